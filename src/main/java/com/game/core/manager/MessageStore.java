package com.game.core.manager;

import java.util.ArrayList;
import java.util.List;

/**
 * Per-user store of the session's mails; ServerSession empties it on logout.
 */
public final class MessageStore {
	private static MessageStore instance = new MessageStore();
	private List mails = new ArrayList();

	public static MessageStore getInstance() {
		return instance;
	}

	public final void clear() {
		this.mails.clear();
	}
}

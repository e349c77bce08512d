package com.game.core.manager;

import java.util.ArrayList;
import java.util.List;

/**
 * Per-user store of the session's activities; ServerSession empties it on logout.
 */
public final class ActivityStore {
	private static ActivityStore instance = new ActivityStore();
	private List activities = new ArrayList();

	public static ActivityStore getInstance() {
		return instance;
	}

	public final void clear() {
		this.activities.clear();
	}
}

package com.game.core.manager;

import java.util.ArrayList;
import java.util.List;

/**
 * Per-user store of the notices that weak-network mode shows instead of a sync.
 */
public final class NoticeStore {
	private static NoticeStore instance = new NoticeStore();
	private List notices = new ArrayList();

	public static NoticeStore getInstance() {
		return instance;
	}

	/**
	 * Returns the live list.
	 */
	public final List getNotices() {
		return this.notices;
	}

	public final void clear() {
		this.notices.clear();
	}
}

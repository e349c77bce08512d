package com.game.core.manager;

import java.util.ArrayList;
import java.util.List;

/**
 * Per-user store of the session's tasks; ServerSession empties it on logout.
 */
public final class TaskStore {
	private static TaskStore instance = new TaskStore();
	private List tasks = new ArrayList();

	public static TaskStore getInstance() {
		return instance;
	}

	public final void clear() {
		this.tasks.clear();
	}
}

package com.game.core.manager;

import java.util.ArrayList;
import java.util.List;

/**
 * Per-user store of the session's achievements; ServerSession empties it on logout.
 */
public final class AchievementStore {
	private static AchievementStore instance = new AchievementStore();
	private List achievements = new ArrayList();

	public static AchievementStore getInstance() {
		return instance;
	}

	public final void clear() {
		this.achievements.clear();
	}
}

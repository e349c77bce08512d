package com.rennorix;

import com.rennorix.pojo.User;

/**
 * The client's own session: the user that is signed in.
 */
public final class GameClient {

	private static GameClient instance = new GameClient();

	private User user = new User();

	public static GameClient getInstance() {
		return instance;
	}

	public User getUser() {
		return user;
	}
}

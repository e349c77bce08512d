/*
 * Unpacks a RoomMessage into players, mode, seat, ready flag and limit for the MatchLoginListener.
 * Along the way it saves the nickname to UserPrefs when the nickname has non-blank content.
 */
package com.game.handler.profile;

import com.jalrolin.prefs.UserPrefs;
import com.game.error.ListenerMissingException;
import com.game.handler.BaseHandler;
import com.game.listener.matchlogin.MatchLoginListener;
import com.game.net.Request;
import com.game.message.profile.RoomMessage;

import java.util.List;

public final class RoomHandler extends BaseHandler {

	private static RoomHandler instance = new RoomHandler();

	public static RoomHandler getInstance() {
		return instance;
	}

	private MatchLoginListener listener;

	public final void setListener(MatchLoginListener listener) {
		this.listener = listener;
	}

	@Override
	public final void handle(Request request) throws ListenerMissingException {
		RoomMessage msg = (RoomMessage) request;

		if (listener == null) throw new ListenerMissingException(MatchLoginListener.class);

		List players = msg.getPlayers();
		int mode = msg.getMode();
		int seat = msg.getSeat();
		boolean ready = msg.isReady();
		String nickname = msg.getNickname();
		int limit = msg.getLimit();

		boolean isNull;
		// Null, empty or whitespace-only nicknames such as "  " are skipped, so the stored
		// nickname is kept. The nickname itself is not passed to the listener.
		isNull = nickname == null || nickname.trim().length() == 0;
		if (!isNull) UserPrefs.getInstance().setNickname(nickname);

		listener.onMatchLoginSuccess(players, mode, seat, ready, limit);
	}

}

/*
 * Delivers the data and text of a NoticeMessage to the NoticeListener, but only for code 1.
 */
package com.game.handler.user;

import com.game.core.ServerSession;
import com.game.error.ListenerMissingException;
import com.game.handler.BaseHandler;
import com.game.listener.user.NoticeListener;
import com.game.net.Request;
import com.game.message.user.NoticeMessage;

/**
 * 通知回调处理器。
 */

public final class NoticeHandler extends BaseHandler {

	private static NoticeHandler instance = new NoticeHandler();

	public static NoticeHandler getInstance() {
		return instance;
	}

	private NoticeListener listener;

	public final void setListener(NoticeListener listener) {
		this.listener = listener;
	}

	@Override
	public final void handle(Request request) throws ListenerMissingException {
		NoticeMessage msg = (NoticeMessage) request;
		byte code = msg.getCode();
		// data is read before the code test but is used only on the code 1 path.
		int data = msg.getData();

		// Any other code returns before the listener check, so it neither throws nor notifies,
		// even when no listener is set.
		if (!(code == 1)) return;
		String text = msg.getText();

		ServerSession.getInstance().getUserInfo();

		if (listener == null) throw new ListenerMissingException(NoticeListener.class);

		listener.onNotice(data, text);
	}

}

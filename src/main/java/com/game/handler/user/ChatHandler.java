/*
 * Forwards each ChatMessage to the ChatListener as channel, type, text and target id, in that
 * argument order, without storing anything.
 */
package com.game.handler.user;

import com.game.error.ListenerMissingException;
import com.game.handler.BaseHandler;
import com.game.listener.user.ChatListener;
import com.game.net.Request;
import com.game.message.user.ChatMessage;

public final class ChatHandler extends BaseHandler {

    private static ChatHandler instance = new ChatHandler();

    public static ChatHandler getInstance() {
        return instance;
    }

    private ChatListener listener;

    public final void setListener(ChatListener listener) {
        this.listener = listener;
    }

    @Override
    public final void handle(Request request) throws ListenerMissingException {
        ChatMessage msg = (ChatMessage) request;

        // This throws before any field is read, so setListener must run before the first chat
        // message arrives.
        if (listener == null) throw new ListenerMissingException(ChatListener.class);
        int channel = msg.getChannel();
        // The message type is passed as the listener's second argument, named data here.
        int data = msg.getType();
        String text = msg.getText();
        int playerId = msg.getTarget();
        listener.onChat(channel, data, text, playerId);
    }

}

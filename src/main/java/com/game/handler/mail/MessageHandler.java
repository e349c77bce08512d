/*
 * Forwards the MailInfo from each MailMessage to the MessageListener installed by setListener.
 */
package com.game.handler.mail;

import com.game.error.ListenerMissingException;
import com.game.handler.BaseHandler;
import com.game.listener.mail.MessageListener;
import com.game.net.Request;
import com.game.message.mail.MailMessage;
import com.game.model.MailInfo;

/**
 * 消息回调处理器。
 */

public final class MessageHandler extends BaseHandler {

    private static MessageHandler instance = new MessageHandler();

    public static MessageHandler getInstance() {
        return instance;
    }

    private MessageListener listener;

    public final void setListener(MessageListener listener) {
        this.listener = listener;
    }

    @Override
    public final void handle(Request request) throws ListenerMissingException {
        MailMessage msg = (MailMessage) request;

        // The mail is read before the listener check, but nothing is stored, so a missing listener
        // only causes ListenerMissingException.
        MailInfo mail = msg.getMail();

        if (listener == null) throw new ListenerMissingException(MessageListener.class);

        listener.onMessage(mail);
    }

}

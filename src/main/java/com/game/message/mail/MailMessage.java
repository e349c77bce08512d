/*
 * Decodes the reply for message id 142 into a MailInfo. addParams adds nothing. The mail object is
 * created only in onResponse, so getMail returns null until a response has been handled.
 */
package com.game.message.mail;

import com.game.model.MailInfo;
import com.game.net.Request;
import com.game.protocol.DataReader;

import java.util.Map;

/**
 * Reply handled by the mail MessageHandler: one mail.
 */
public final class MailMessage extends Request {
    private MailInfo mail;

    public MailMessage() {
        super(142);
    }

    public void addParams(Map params) {
    }

    public void onResponse(DataReader reader) {
        mail = new MailInfo();
    }

    public final MailInfo getMail() {
        return mail;
    }
}

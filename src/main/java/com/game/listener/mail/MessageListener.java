/*
 * Callback that receives one MailInfo through onMessage.
 */
package com.game.listener.mail;

import com.game.model.MailInfo;

public interface MessageListener {
    void onMessage(MailInfo mail);
}

package com.game.model;

/**
 * A mail pushed by the server; the mail handler hands it on unread.
 */
public final class MailInfo {
}

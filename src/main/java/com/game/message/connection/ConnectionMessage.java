/*
 * Declares an empty class with no fields, methods or superclass.
 */
package com.game.message.connection;

public class ConnectionMessage {
}

/*
 * Interface that declares no methods, so implementing it requires nothing.
 */
package com.game.listener.user;

public interface TaskListener {
}

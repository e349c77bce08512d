package com.game.listener.share;

/**
 * Interface that declares no methods, so implementing it requires nothing.
 */
public interface ShareListener {
}

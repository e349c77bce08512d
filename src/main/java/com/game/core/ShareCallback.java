/*
 * Holds the facade reference and overrides no ShareListener method.
 */
package com.game.core;

import com.game.listener.share.ShareListener;

final class ShareCallback implements ShareListener {
	final GameFacade facade;

	ShareCallback(GameFacade facade) {
		this.facade = facade;
	}
	
}

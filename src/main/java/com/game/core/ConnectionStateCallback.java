/*
 * Receives connection state changes from the server session and only logs the type and the
 * connected flag; no game state or screen is touched.
 */
package com.game.core;

import com.game.listener.connection.ConnectionStateListener;

final class ConnectionStateCallback implements ConnectionStateListener {
	final GameFacade facade;

	ConnectionStateCallback(GameFacade facade) {
		this.facade = facade;
	}

    @Override
    public final void onConnectionState(int type  , boolean isConnected)
    {
    	
    	System.out.println(type+"---"+isConnected);

    	}
	


}

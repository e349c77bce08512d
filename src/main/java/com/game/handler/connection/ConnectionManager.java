package com.game.handler.connection;

import com.game.message.connection.ConnectionMessage;
import com.game.transport.HttpTransport;

import java.util.concurrent.TimeUnit;

/**
 * Closes the open server connections when the server asks for it; the next request opens new ones.
 */
public final class ConnectionManager {

    private static ConnectionManager instance = new ConnectionManager();

    public static ConnectionManager getInstance() {
        return instance;
    }

    public void close(ConnectionMessage message) {
        HttpTransport.getInstance().getClient().getConnectionManager().closeIdleConnections(0, TimeUnit.SECONDS);
    }
}

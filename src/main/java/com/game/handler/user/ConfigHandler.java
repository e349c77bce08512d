/*
 * A singleton that holds the shared ConfigListener, which other handlers fetch through getListener
 * to deliver type -1 config. Its own handle does nothing.
 */
package com.game.handler.user;

import com.game.handler.BaseHandler;
import com.game.core.listener.user.StubConfigCallback;
import com.game.listener.user.ConfigListener;
import com.game.net.Request;

public final class ConfigHandler extends BaseHandler {

    private static ConfigHandler instance = new ConfigHandler();

    public static ConfigHandler getInstance() {
        return instance;
    }

    private StubConfigCallback config;

    private ConfigListener listener;

    /**
     * Returns null until setListener is called, and callers invoke onConfig directly on the
     * result.
     */
    public final ConfigListener getListener() {
        return listener;
    }

    public final void setListener(ConfigListener listener) {
        this.listener = listener;
    }

    public final void setConfig(StubConfigCallback config) {
        this.config = config;
    }

    @Override
    public final void handle(Request request) {
    }
}

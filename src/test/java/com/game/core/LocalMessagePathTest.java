package com.game.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.SharedPreferences;

import com.game.core.request.user.StageEventRequest;
import com.game.error.ListenerMissingException;
import com.game.handler.user.LogoutHandler;
import com.jallatro.host.GarageStart;
import com.jallatro.host.HostTest;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * The routing rules the local login rests on (the login itself: LauncherToGarageTest). While the
 * session needs its bootstrap, an allowed id is posted over HTTP, any other id is queued and
 * answered by the local handler com.game.message.MessageType names, and a reply handler without
 * its listener fails as written. One app start, as the launcher makes it.
 */
public class LocalMessagePathTest extends HostTest {
    @Test
    public void allowedIdGoesToHttpQueuedIdToLocalHandlerHandlerNeedsListener() throws Exception {
        GarageStart.garage();
        assertTrue(ServerSession.needsBootstrap);

        // the client posts to whatever GameFacade.serverUrl names when it sends
        BlockingQueue<String> posted = new LinkedBlockingQueue<String>();
        HttpServer capture = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        capture.createContext("/", exchange -> {
            posted.add(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
            byte[] none = new byte[4];
            exchange.sendResponseHeaders(200, none.length);
            exchange.getResponseBody().write(none);
            exchange.close();
        });
        capture.start();
        String serverUrl = GameFacade.serverUrl;
        GameFacade.serverUrl = "http://127.0.0.1:" + capture.getAddress().getPort() + "/GameServer/client/index.jsp";
        try {
            // login key request (3) is allowed: posted
            ServerSession.getInstance().sendLogin("20:1:0");
            assertTrue(postedWith(posted, "mid=3&", 5000));

            // the tutorial step (82) is not: queued, answered by UpdateTeachHandler from the prefs
            SharedPreferences user = ServerSession.getInstance().getContext().getSharedPreferences("jalrolin_user", 0);
            int teach = user.getInt("teachState", -3);
            GameFacade.updateTeach();
            long end = System.currentTimeMillis() + 5000;
            while (user.getInt("teachState", -3) == teach && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            assertEquals(teach + 1, user.getInt("teachState", -3));
            assertTrue(!postedWith(posted, "mid=82&", 300));
        } finally {
            GameFacade.serverUrl = serverUrl;
            capture.stop(0);
        }

        // the login reply's handler without its listener throws, and handles nothing
        LogoutHandler.getInstance().setListener(null);
        try {
            LogoutHandler.getInstance().handle(new StageEventRequest());
            fail("no listener set");
        } catch (ListenerMissingException expected) {
        } finally {
            ServerSession.registerLoginSuccessListener(new LoginSuccessListener(GameFacade.getInstance()));
        }
    }

    private static boolean postedWith(BlockingQueue<String> posted, String field, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        for (String form; (form = posted.poll(Math.max(1, end - System.currentTimeMillis()), TimeUnit.MILLISECONDS)) != null; ) {
            if (("&" + form + "&").contains("&" + field)) {
                return true;
            }
        }
        return false;
    }
}

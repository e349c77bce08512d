package com.game.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.SharedPreferences;

import com.game.core.manager.CarManager;
import com.game.core.request.user.StageEventRequest;
import com.game.core.request.user.VerifyRequest;
import com.game.error.ListenerMissingException;
import com.game.handler.user.LogoutHandler;
import com.game.model.UserData;
import com.jallatro.race.BaseScreen;
import com.jallatro.ultraman.baidu.MainActivity;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The login job on the local message path, and the routing rules it rests on: while the session
 * needs its bootstrap, an allowed id is posted over HTTP and any other id is answered by the
 * local handler that com.game.message.MessageType names.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalMessagePathTest {
    private HttpServer server;
    private final BlockingQueue<String> posted = new ArrayBlockingQueue<String>(8);

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            posted.add(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
            byte[] none = new byte[4];
            exchange.sendResponseHeaders(200, none.length);
            exchange.getResponseBody().write(none);
            exchange.close();
        });
        server.start();
        GameFacade.serverUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/GameServer/client/index.jsp";
        MainActivity.appContext = RuntimeEnvironment.getApplication();
        MainActivity.instance = Robolectric.buildActivity(MainActivity.class).get();
        GameFacade.getInstance();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private static void await(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    @Test
    public void firstLoginCreatesUserInPrefsThroughLocalHandler() throws Exception {
        GameFacade.sendStageEvent("860000000000000", "model");

        await(() -> BaseScreen.loginSuccess);
        UserData user = ServerSession.getInstance().getUserInfo();
        assertTrue(BaseScreen.loginFlag);
        assertEquals(1, user.getLevel());
        assertEquals(0, CarManager.getInstance().getActiveEntry().getCarId());
        SharedPreferences prefs = ServerSession.getInstance().getContext().getSharedPreferences("jalrolin_user", 0);
        await(() -> !prefs.getBoolean("isFirst", true));
        assertEquals(user.getNickname(), prefs.getString("nickname", null));
        assertEquals(1, ServerSession.getInstance().getContext().getSharedPreferences("jalrolin_car", 0).getInt("carSize", 0));
    }

    @Test
    public void allowedIdIsPostedAndQueuedIdIsAnsweredLocally() throws Exception {
        ServerSession.getInstance().sendLogin("20:1:0");
        String form = posted.poll(5, TimeUnit.SECONDS);
        assertTrue(form, form.contains("mid=3"));

        SharedPreferences prefs = ServerSession.getInstance().getContext().getSharedPreferences("jalrolin_user", 0);
        int teach = prefs.getInt("teachState", -3);
        VerifyRequest verify = new VerifyRequest();
        verify.send(verify);
        await(() -> prefs.getInt("teachState", -3) == teach + 1);
        assertNull(posted.poll(200, TimeUnit.MILLISECONDS));
    }

    @Test
    public void loginReplyFailsWithoutLoginListener() throws Exception {
        LogoutHandler.getInstance().setListener(null);
        try {
            LogoutHandler.getInstance().handle(new StageEventRequest());
            fail("no listener set");
        } catch (ListenerMissingException expected) {
        } finally {
            ServerSession.registerLoginSuccessListener(new LoginSuccessListener(GameFacade.getInstance()));
        }
    }
}

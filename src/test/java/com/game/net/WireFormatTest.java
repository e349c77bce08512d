package com.game.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.core.GameFacade;
import com.game.core.ServerSession;
import com.game.core.listener.activity.ActivityListListener;
import com.game.core.listener.user.RechargeCallback;
import com.game.core.listener.userlist.ListListener;
import com.game.handler.activity.CompetitiveHandler;
import com.game.handler.lottery.LotteryHandler;
import com.game.handler.profile.RankListHandler;
import com.game.handler.profile.RoomHandler;
import com.game.handler.user.StatusHandler;
import com.game.listener.matchlogin.MatchLoginListener;
import com.game.listener.user.SignInListener;
import com.game.lottery.LotteryItem;
import com.game.model.RewardItem;
import com.game.model.UserData;
import com.game.rank.RankEntry;
import com.jallatro.ultraman.baidu.MainActivity;
import com.jalrolin.prefs.UserPrefs;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Replies as docs/wire-format.md writes them, posted by a local server and read by SendTask,
 * DataReader and the reply's handler, one per job that waits for the server.
 */
@RunWith(RobolectricTestRunner.class)
public class WireFormatTest {
    private HttpServer server;
    private final BlockingQueue<String> posted = new ArrayBlockingQueue<String>(4);
    private final BlockingQueue<Object[]> heard = new ArrayBlockingQueue<Object[]>(4);
    private byte[] reply;

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            posted.add(new String(in.readAllBytes(), "UTF-8"));
            exchange.sendResponseHeaders(200, reply.length);
            OutputStream out = exchange.getResponseBody();
            out.write(reply);
            out.close();
        });
        server.start();
        GameFacade.serverUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/GameServer/client/index.jsp";
        MainActivity.appContext = RuntimeEnvironment.getApplication();
        ServerSession.getInstance().init();
        UserData user = new UserData();
        user.setDiamond(500);
        ServerSession.getInstance().setUserInfo(user);
        UserPrefs.getInstance().addDiamond(500);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /** The framed reply: the int that says a message follows, then the message. */
    private static byte[] frame(ByteArrayOutputStream message) throws Exception {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(body);
        out.writeInt(message.size());
        out.write(message.toByteArray());
        return body.toByteArray();
    }

    @Test
    public void diamondLotteryReplyChargesAndReachesListener() throws Exception {
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(message);
        out.writeInt(15);
        out.writeByte(1);
        out.writeInt(1);
        out.writeInt(1);
        out.writeInt(7);
        out.writeInt(2);
        out.writeInt(30);
        reply = frame(message);
        LotteryHandler.getInstance().setListener((ListListener) (code, list) -> heard.add(new Object[] {code, list}));

        GameFacade.startLottery("draw", 1);

        String form = posted.poll(5, TimeUnit.SECONDS);
        assertTrue(form, form.contains("mid=15") && form.contains("value=1") && form.contains("gameId=1057"));
        Object[] call = heard.poll(5, TimeUnit.SECONDS);
        assertEquals(1, call[0]);
        LotteryItem item = (LotteryItem) ((List) call[1]).get(0);
        assertEquals(7, item.getPosition());
        assertEquals(2, item.getType());
        assertEquals(30, item.getCount());
        assertEquals(400, ServerSession.getInstance().getUserInfo().getDiamond());
    }

    @Test
    public void signInAndGrandPrixAndRechargeRepliesReachTheirListeners() throws Exception {
        RankListHandler.getInstance().setListener((SignInListener) (days, signed, rewards) -> heard.add(new Object[] {days, signed}));
        RoomHandler.getInstance().setListener((MatchLoginListener) (players, mode, seat, ready, limit) ->
                heard.add(new Object[] {((RankEntry) players.get(0)).getName(), ((RankEntry) players.get(0)).getScore(), limit}));
        StatusHandler.getInstance().setListener((RechargeCallback) (code, text) -> heard.add(new Object[] {code, text}));

        ByteArrayOutputStream message = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(message);
        out.writeInt(104);
        out.writeInt(3);
        out.writeByte(1);
        reply = frame(message);
        ServerSession.getInstance().sendLogin("log");
        Object[] call = heard.poll(5, TimeUnit.SECONDS);
        assertEquals(3, call[0]);
        assertEquals(true, call[1]);

        message.reset();
        out.writeInt(116);
        out.writeInt(1);
        out.writeUTF("\u8f66\u624b");
        out.writeInt(880);
        out.writeInt(0);
        out.writeInt(2);
        out.writeByte(1);
        out.writeUTF("");
        out.writeInt(30);
        reply = frame(message);
        ServerSession.getInstance().sendLogin("log");
        call = heard.poll(5, TimeUnit.SECONDS);
        assertEquals("\u8f66\u624b", call[0]);
        assertEquals(880, call[1]);
        assertEquals(30, call[2]);

        message.reset();
        out.writeInt(58);
        out.writeInt(1);
        out.writeUTF("ok");
        reply = frame(message);
        ServerSession.getInstance().sendLoginEnter("recharge");
        call = heard.poll(5, TimeUnit.SECONDS);
        assertEquals(1, call[0]);
        assertEquals("ok", call[1]);
    }

    @Test
    public void activityReplySetsServerDateAndListsActivities() throws Exception {
        CompetitiveHandler.getInstance().setListener((ActivityListListener) (flag, items) -> heard.add(new Object[] {items}));
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(message);
        out.writeInt(119);
        out.writeInt(0);
        out.writeInt(2);
        out.writeInt(6);
        out.writeInt(648);
        out.writeInt(1);
        out.writeInt(23);
        out.writeInt(5);
        out.writeUTF("a br b");
        out.writeUTF("2024-01-01");
        out.writeUTF("2024-01-31");
        out.writeUTF("2024-01-15");
        out.writeUTF("");
        reply = frame(message);

        ServerSession.getInstance().sendLogin("log");

        List items = (List) heard.poll(5, TimeUnit.SECONDS)[0];
        RewardItem item = (RewardItem) items.get(0);
        assertEquals(23, item.getType());
        assertEquals("a br b", item.getText());
        assertEquals("2024-01-15", UserPrefs.getInstance().getTodayDate());
        assertEquals(648, com.game.core.GameFacade.getFreeCount());
    }

    @Test
    public void replyWithoutMessageRunsNoHandler() throws Exception {
        LotteryHandler.getInstance().setListener((ListListener) (code, list) -> heard.add(new Object[] {code}));
        reply = new byte[] {0, 0, 0, 0};

        GameFacade.startLottery("draw", 1);

        assertTrue(posted.poll(5, TimeUnit.SECONDS) != null);
        assertEquals(null, heard.poll(1, TimeUnit.SECONDS));
    }
}

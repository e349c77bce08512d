/*
 * Stand-in for the game's server (GameFacade.serverUrl), which is not rebuilt. A small HTTP server on
 * 127.0.0.1 that answers each message the client posts (form fields; `mid` is the message id) with a
 * reply in the wire format of docs/wire-format.md, computed from the request and the little state it
 * keeps per user: sign-in days, redeemed codes, claimed packs, grand-prix scores and nicknames, which
 * make the ranking. Ids it does not serve get the empty reply (00 00 00 00), which the client drops.
 * It also answers ServerHost's clientip query, the notice page, the version check and the package of
 * the build it offers. The client finds it through the system property game.server (host:port). Its
 * own settings, system properties read as it answers: game.server.latest, the latest build it offers
 * (versionCode:versionName[:every], every 0 for an update that may be skipped and 1, the default, for
 * one that must be taken; without it none newer than the asking one), and game.server.activities,
 * the ids of the running activities (default 23,27,1).
 */
package com.jallatro.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public final class GameServerStandIn {
    /** Slot by slot (1 to 16): prize type and count of the diamond wheel, as LotteryItem reads them. */
    private static final int[][] WHEEL = {
        {1, 5000}, {3, 1}, {2, 10}, {4, 1}, {1, 10000}, {7, 1}, {5, 1}, {1, 2000},
        {3, 3}, {2, 20}, {4, 3}, {6, 1}, {1, 20000}, {7, 3}, {2, 50}, {1, 1000}
    };
    /** The grand prix's prizes, one line each, as RankScreen shows them (split on "br"). */
    private static final String GRAND_PRIX_PRIZES = "第1名: 500钻石br第2-10名: 200钻石br第11-30名: 100钻石";
    /** The issued redeem codes and the prize text of each. */
    private static final Map<String, String> CODES = Map.of(
            "VIP2024", "获得100钻石", "SPEED888", "获得10000金币", "NITRO5", "获得5个氮气");

    private static HttpServer server;
    private static Map<String, Player> players;
    private static Random random = new Random();

    /** What the server keeps about one user. */
    private static final class Player {
        int signDays;
        LocalDate signDate;
        Set<String> redeemed = new HashSet<String>();
        Set<String> claimed = new HashSet<String>();
        int bestScore = -1;
        String nickname = "";
    }

    /** Starts on 127.0.0.1 with empty state; port 0 takes any free port. Returns the bound port. */
    public static int start(int port) throws IOException {
        players = new HashMap<String, Player>();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", GameServerStandIn::serve);
        server.start();
        return server.getAddress().getPort();
    }

    public static void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("game server stand-in on 127.0.0.1:" + start(Integer.parseInt(args[0])));
    }

    private static synchronized void serve(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        byte[] body;
        String type = "application/octet-stream";
        String latest = System.getProperty("game.server.latest");
        if (latest != null && exchange.getRequestURI().getPath().equals(packagePath(latest))) {
            // a placeholder for the package of the build on offer
            body = ("placeholder package of build " + latest).getBytes(StandardCharsets.UTF_8);
            type = "application/vnd.android.package-archive";
        } else if ("clientip".equals(params.get("type"))) {
            body = exchange.getRemoteAddress().getAddress().getHostAddress().getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
        } else if ("info".equals(params.get("action"))) {
            body = ("<html><body><h3>活动公告</h3><p>大奖赛 " + LocalDate.now().withDayOfMonth(1) + " 至 "
                    + LocalDate.now().withDayOfMonth(LocalDate.now().lengthOfMonth()) + "</p><p>"
                    + GRAND_PRIX_PRIZES.replace("br", "<br>") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=UTF-8";
        } else if (params.containsKey("version") && !params.containsKey("mid")) {
            // The build on offer, with its package here; without one, none newer than the asking one.
            // Its update must be taken ("every" 1) unless the setting's third field says 0.
            String[] build = latest != null ? latest.split(":") : new String[] {params.get("version"), ""};
            body = ("{\"versionCode\":" + Integer.parseInt(build[0]) + ",\"versionName\":\"" + build[1]
                    + "\",\"every\":\"" + (build.length > 2 ? build[2] : "1")
                    + "\",\"title\":\"" + (latest != null ? "新版本 " + build[1] : "")
                    + "\",\"text\":\"" + (latest != null ? "版本" + build[1] + "已发布br请更新后继续游戏" : "")
                    + "\",\"url\":\"" + (latest != null ? "http://" + exchange.getRequestHeaders().getFirst("Host")
                    + packagePath(latest) : "") + "\",\"chinaMobile\":0}").getBytes(StandardCharsets.UTF_8);
            type = "application/json";
        } else {
            body = answer(params);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** Where the package of a build (versionCode:versionName) is served. */
    private static String packagePath(String build) {
        return "/GameServer/game" + build.split(":")[1] + ".apk";
    }

    private static void parse(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** The reply to one posted message, by its mid. */
    private static byte[] answer(Map<String, String> params) throws IOException {
        int mid = Integer.parseInt(params.containsKey("mid") ? params.get("mid") : "0");
        // A user is known by the id the client posts once it has one, else by the device id (the
        // sign-in sends it as itemName).
        String user = params.containsKey("userId") ? params.get("userId") : params.containsKey("deviceId")
                ? params.get("deviceId") : mid == 90 ? params.get("itemName") : "";
        Player player = players.get(user);
        if (player == null) {
            player = new Player();
            players.put(user, player);
        }
        LocalDate today = LocalDate.now();
        switch (mid) {
        case 15: {
            // Diamond lottery: 1 or 10 draws of the wheel; any other count draws nothing.
            int count = Integer.parseInt(params.get("value"));
            List<Object[]> prizes = new ArrayList<Object[]>();
            if (count == 1 || count == 10) {
                for (int i = 0; i < count; i++) {
                    int slot = random.nextInt(WHEEL.length);
                    prizes.add(new Object[] {slot + 1, WHEEL[slot][0], WHEEL[slot][1]});
                }
            }
            return reply(15, (byte) (prizes.isEmpty() ? 0 : 1), count, prizes);
        }
        case 20: {
            // Redeem code: an issued code, once per user, for its prize.
            String code = params.get("content").trim();
            if (!CODES.containsKey(code)) {
                return reply(156, 0, "兑换码无效", "");
            }
            if (!player.redeemed.add(code)) {
                return reply(156, 2, "兑换码已使用", "");
            }
            return reply(156, 1, "兑换成功", CODES.get(code));
        }
        case 58:
            return reply(58, 1, "");
        case 88: {
            // Grand-prix score: the best one counts; the nickname comes with it.
            int score = Integer.parseInt(params.get("eventType"));
            String nickname = params.get("message");
            if (nickname != null && !nickname.trim().isEmpty() && !nickname.equals("null")) {
                player.nickname = nickname;
            }
            boolean best = score > player.bestScore;
            if (best) {
                player.bestScore = score;
            }
            return reply(154, best ? 1 : 2, rankOf(player));
        }
        case 89: {
            // Activity pack claim: type 0 the starter pack, type 1 the small pack, each once.
            int type = Integer.parseInt(params.get("type"));
            return reply(140, player.claimed.add("pack" + type) ? 1 : 0, type);
        }
        case 105:
            // Sign-in state: days signed this month and whether today is signed.
            resetMonth(player, today);
            return reply(104, player.signDays, (byte) (today.equals(player.signDate) ? 1 : 0));
        case 90: {
            // Sign-in: the last signed day's index, and today's index when it is signed now.
            resetMonth(player, today);
            boolean signed = today.equals(player.signDate);
            int day = player.signDays;
            if (!signed) {
                player.signDays++;
                player.signDate = today;
            }
            return reply(115, 0, (byte) (signed ? 1 : 0), day - 1, day);
        }
        case 118: {
            // Grand-prix entry: the top 30 by best score (empty rows as "", 0), then the player's own.
            List<Player> ranked = ranking();
            List<Object[]> rows = new ArrayList<Object[]>();
            for (int i = 0; i < 30; i++) {
                rows.add(i < ranked.size() ? new Object[] {ranked.get(i).nickname, ranked.get(i).bestScore} : new Object[] {"", 0});
            }
            return reply(116, rows, Math.max(player.bestScore, 0), ranked.size(),
                    (byte) (player.nickname.isEmpty() ? 1 : 0), player.nickname, rankOf(player));
        }
        case 61: {
            // The sync after a login gets the activities that run this month, by default the grand prix
            // (23), the notice (27) and the 0.1-yuan newbie pack (1), which can be bought once a day.
            String start = today.withDayOfMonth(1) + " 00:00:00";
            String end = today.withDayOfMonth(today.lengthOfMonth()) + " 23:59:59";
            List<Object[]> activities = new ArrayList<Object[]>();
            for (String id : System.getProperty("game.server.activities", "23,27,1").split(",")) {
                int n = Integer.parseInt(id.trim());
                activities.add(new Object[] {n, n == 1 ? 1 : 0, n == 23 ? GRAND_PRIX_PRIZES : n == 27 ? "活动公告" : "", start, end});
            }
            return reply(119, new ArrayList<Object[]>(), new ArrayList<Object[]>(), activities, today.toString(), "");
        }
        default:
            return new byte[4];
        }
    }

    /** A new month starts the sign-in calendar again. */
    private static void resetMonth(Player player, LocalDate today) {
        if (player.signDate != null && (player.signDate.getMonthValue() != today.getMonthValue()
                || player.signDate.getYear() != today.getYear())) {
            player.signDays = 0;
        }
    }

    /** Players with a score, best first. */
    private static List<Player> ranking() {
        List<Player> ranked = new ArrayList<Player>();
        for (Player p : players.values()) {
            if (p.bestScore >= 0) {
                ranked.add(p);
            }
        }
        ranked.sort((a, b) -> b.bestScore - a.bestScore);
        return ranked;
    }

    /** 1-based place in the ranking; 0 without a score. */
    private static int rankOf(Player player) {
        return ranking().indexOf(player) + 1;
    }

    /**
     * A reply: int32 1 (a message follows), the id, then the fields: Integer int32, Byte byte, String
     * u16 byte count and UTF-8, List int32 count and each item's fields (Object[]).
     */
    private static byte[] reply(int id, Object... fields) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(1);
        out.writeInt(id);
        write(out, fields);
        return bytes.toByteArray();
    }

    private static void write(DataOutputStream out, Object[] fields) throws IOException {
        for (Object field : fields) {
            if (field instanceof Integer) {
                out.writeInt((Integer) field);
            } else if (field instanceof Byte) {
                out.writeByte((Byte) field);
            } else if (field instanceof String) {
                byte[] text = ((String) field).getBytes(StandardCharsets.UTF_8);
                out.writeShort(text.length);
                out.write(text);
            } else {
                List<?> items = (List<?>) field;
                out.writeInt(items.size());
                for (Object item : items) {
                    write(out, item instanceof Object[] ? (Object[]) item : new Object[] {item});
                }
            }
        }
    }
}

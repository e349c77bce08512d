/*
 * A static gateway that the game's screens call for player data and server traffic. Most methods
 * either forward to a prefs singleton such as UserPrefs, RacerPrefs, CarPrefs or PropsPrefs, which
 * keep local progress, or forward to the shared ServerSession held in network. getInstance must
 * run before any method that uses network. It creates the session, reads the channel id into
 * userId and the app version into deviceCode, and registers every server callback with the new
 * instance. A few methods bridge the two sides by copying a changed local balance into the
 * session's user data so that both agree.
 */
package com.game.core;

import com.game.message.config.GameConfig;
import com.jalrolin.prefs.CarPrefs;
import com.jalrolin.prefs.GrandPrixPrefs;
import com.jalrolin.prefs.LogPrefs;
import com.jalrolin.prefs.NewTaskPrefs;
import com.game.data.prefs.ProgressPrefs;
import com.jalrolin.prefs.PropsPrefs;
import com.jalrolin.prefs.RacerPrefs;
import com.jalrolin.prefs.RechargePrefs;
import com.jalrolin.prefs.UserPrefs;
import com.jallatro.util.DeviceInfo;
import com.jallatro.log.DebugLog;
import com.jallatro.ultraman.baidu.MainActivity;
import com.jallatro.ultraman.baidu.PaymentHelper;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public final class GameFacade {
	private static GameFacade instance = null;
	/**
	 * Built once when the class loads. The host and port come from the game.server system
	 * property, with a built-in default when the property is unset.
	 */
	public static String serverUrl = "http://" + System.getProperty("game.server", "gameserver.example:1286") + "/GameServer/client/index.jsp";
	/**
	 * App version code, read in getInstance and handed to the session through setStatus.
	 */
	private static int deviceCode = 0;
	/**
	 * Filled in getInstance and attached to several server sends, including score submission, item
	 * sends, named events and stage events.
	 */
	public static int userId = 0; // 渠道号
	/**
	 * Shared with DisconnectCallback, which allows a retry only while the value is 0 or less and
	 * increments it when it does.
	 */
	public static int reconnectCount=0;
	HashMap cache = new HashMap();
	/**
	 * Activities from the server's activity list, by id; ActivityListCallback fills it.
	 */
	public HashMap activities = new HashMap();
	/**
	 * Assigned only in getInstance. Any method that uses it throws NullPointerException if it is
	 * called before getInstance.
	 */
	static ServerSession network;
	
	public static int buyRacer(int id, boolean forParty) {
		return RacerPrefs.getInstance().buyRacer(id, forParty);
	}

	public static void addTaskProgress(int type, int lotteryTimes) {
		NewTaskPrefs.getInstance().addTaskProgress(type, lotteryTimes);
	}

	public static void consumeProp(int props) {
		System.out.println("useGrandProps"+props);
		GrandPrixPrefs.getInstance().consumeProp(props);
	}

	public static int upgradeRacer(int id) {
		return RacerPrefs.getInstance().upgradeRacer(id);
	}

	public static void submitScore(int num) {
		System.out.println("开始提交大将比赛积分");
		// The nickname is taken from local prefs, not from the session's user data.
		String nickName = UserPrefs.getInstance().getNickname();		
		network.sendDeviceEvent(num, userId,nickName);
	}

	/**
	 * Differs from startBonusMode only in the flag passed to sendDeviceRequest: 0 here, 1 there.
	 */
	public static void startNormalMode() {
		network.sendDeviceRequest(0);
	}

	public static void startBonusMode() {
		network.sendDeviceRequest(1);
	}

	public static List getFreeLotteryList(int index) {
		return UserPrefs.getInstance().rollFreeLottery(1);
	}
	
	public static void markFirstHand(boolean play) {
		UserPrefs.getInstance().markFirstHand(play);
		
	}
	public static boolean isFirstHand() {
		return UserPrefs.getInstance().isEligibleForSpecialOffer();
	}

	public static void setSelectedRacer(int id) {
		RacerPrefs.getInstance().setSelectedRacer(id);
	}

	/**
	 * Sends the lottery request only when the local diamond count covers the draw. Type 1 needs at
	 * least 100 and type 10 needs at least 800; any other type sends nothing. For example, 500
	 * diamonds allow a type 1 draw but not a type 10 one. Nothing is deducted here, and the caller
	 * gets no signal when the request is dropped.
	 */
	public static void startLottery(String note, int type) {
		System.out.println("lottery11");
		int diamond = UserPrefs.getInstance().getDiamond();
		if (type == 1) {
			if (diamond >= 100) {
				network.sendTimedEvent(note, type);
			}
		} else if (type == 10 && diamond >= 800) {
			System.out.println("lottery222");
			network.sendTimedEvent(note, type);
		}
	}

	/**
	 * Gives 32 hex characters by removing the four hyphens from the standard 36-character UUID
	 * text.
	 */
	public static String generateUuid() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	public static void sendPlayerAction(int id) {
		network.sendPlayerEvent("", id, "");
	}

	public static void sendItem(String note) {
		network.sendItem(note, userId);
	}

	/**
	 * Lazily builds the singleton on the first call. The steps run in order: userId and deviceCode
	 * are read, then the session is initialised and given deviceCode, and then the callbacks are
	 * created with the new instance.
	 */
	public static GameFacade getInstance() {
		if (instance == null) {
			
			// parseInt throws NumberFormatException if the channel id is not numeric. instance
			// then stays null, and the next call runs the whole block again.
			userId=Integer.parseInt(PaymentHelper.getChannelId(MainActivity.appContext));
			
				deviceCode = DeviceInfo.getAppVersionCode(MainActivity
						.getInstance());
				System.out.println("CODE"+deviceCode);
			instance = new GameFacade();
			network = ServerSession.getInstance().init();
			// Reuses the version code read just above.
			network.setStatus(deviceCode);
			// register the server callbacks
			ServerSession.registerLoginSuccessListener(new LoginSuccessListener(instance));
			ServerSession.registerLoginResultListener(new LoginResultListener(instance));
			ServerSession.registerRaceEnterListener(new PveStartCallback(instance));
			ServerSession.registerRaceListListener(new RankCallback(instance));
			ServerSession.registerPrizeDrawListener(new AvatarCallback(instance));
			// NetworkErrorCallback and TeachCallback go through the generic addListener instead of
			// a dedicated register method.
			ServerSession.addListener(new NetworkErrorCallback(instance));
			ServerSession.registerActivityBListener(new DisconnectCallback(instance));
			ServerSession.registerHeartbeatListener(new ConnectionStateCallback(instance));
			ServerSession.addListener(new TeachCallback(instance));
			ServerSession.registerCarBuyListener(new CarBuyListener(instance));
			ServerSession.registerDailyRewardListener(new DailyRewardListener(instance));
			ServerSession.registerStubDoubleListener(new StubDoubleListener(instance));
			ServerSession.registerKingRankListener(new KingRankingListener(instance));
			ServerSession.registerTopRankingListener(new TopRankingListener(instance));
			ServerSession.registerStubCallbackListener(new StubCallbackListener(instance));
			ServerSession.registerPvpStartListener(new PvpStartListener(instance));
			ServerSession.registerBattleEndListener(new BattleEndListener(instance));
			ServerSession.registerStrengthListener(new StrengthListener(instance));
			ServerSession.registerBattleRecordListener(new BattleRecordListener(instance));
			ServerSession.registerCarStateChangeListener(new CarStateChangeListener(instance));
			ServerSession.registerRechargeListener(new RechargeListener(instance));
			ServerSession.registerStubListener(new StubListener(instance));
			ServerSession.registerExchangeListener(new TipCallback(instance));
			ServerSession.registerPrizeListener(new ListenerStub(instance));
			ServerSession.registerEventListener(new ExchangeCodeCallback(instance));
			ServerSession.registerRankUpdateListener(new CompetitionCallback(instance));		
			ServerSession.registerCompetitiveListener(new ActivityListCallback(instance));
			ServerSession.registerServerListener(new RankCallback2(instance));
			ServerSession.registerLotteryListener(new ListCallback(instance));
			ServerSession.registerCarListener(new DataLoadCallback(instance));
			ServerSession.registerActionListener(new MatchSubmitCallback(instance));
			ServerSession.registerMailStateListener(new ShareCallback(instance));
			ServerSession.registerActivityListener(new ScoreCallback(instance));
			ServerSession.registerRoomListener(new MatchLoginCallback(instance));
			ServerSession.registerServerStateListener(new SignInCallback(instance));


		}

		return instance;
	}

	public static void syncState() {
		network.syncCarState();
	}

	public static void sendSystemInfo(int tagId) {
		network.sendSystemInfo(tagId, 0, userId);
	}

	/**
	 * Reads from the session's user data, not from UserPrefs, as getScoreRank does too.
	 */
	public static int getTeamRank() {
		return network.getUserInfo().getTeamRank();
	}

	public static void refreshPlayer() {
		UserPrefs.getInstance().claimCompetitionReward();
	}

	/**
	 * The start's refresh, with the SIM operator type (DeviceInfo.getSimOperatorType). Nothing
	 * reads what it would keep, so it pays, sends and needs nothing: the delivery of the paid
	 * 0.1-yuan pack is refreshPlayer().
	 */
	public static void refreshPlayer(int simOperatorType) {
	}

	public static int getScoreRank() {
		return network.getUserInfo().getScoreRank();
	}

	public static void pauseSession() {
		network.sendDeviceInfo();
	}

	public static void sendAction(int actionId) {
		network.sendAction(actionId);
	}

	public static void stopMatch() {
		network.sendCarCheck();
	}

	/**
	 * Returns the session's user data object, not the session itself.
	 */
	public static com.game.model.UserData getNetwork() {
		return network.getUserInfo();
	}

	/**
	 * Renews the period in UserPrefs first, then copies the resulting day count into the session's
	 * user data so both show the same value.
	 */
	public static void resetLottery() {
		UserPrefs.getInstance().renewPeckPeriod();
		int days = UserPrefs.getInstance().getPeckDays();
		network.getUserInfo().setPeckDays(days);
	}

	public static void claimReward() {
		network.getUserInfo().claimReward(3);
	}


	/**
	 * Returns the level reported by CarPrefs and logs the id and level under the upcar tag.
	 */
	public static int upgradeCar(int cardId) {
		int cardLevel = CarPrefs.getInstance().upgradeCar(cardId);
		DebugLog.warn("upcar", cardId+"::"+cardLevel);
		return cardLevel;
	}

	public static int addCar(int cardId) {
		return CarPrefs.getInstance().addCar(cardId);
	}

	public static void buyStrengthPack(int id) {
		UserPrefs.getInstance().buyStrengthPack(10);
	}

	public static void buyFullStrength(int id) {
		UserPrefs.getInstance().buyFullStrength(5);
	}

	public static void buyGoldPack(int id) {
		UserPrefs.getInstance().buyRankPackA(10);
	}

	public static void buyPropPack(int id) {
		UserPrefs.getInstance().buyRankPackB(10);
	}

	public static void setNickname(String nickname) {
		UserPrefs.getInstance().setNickname(nickname);
	}

	public static int getGold() {
		return UserPrefs.getInstance().getBhTimes();
	}

	public static void setGold(int gold) {
		UserPrefs.getInstance().setLotteryMoney(gold);
	}

	public static void enterLotteryMatch() {
		System.out.println("登录大奖比赛");
		network.sendUserDevice(userId);
	}

	public static int getTickets() {
		return UserPrefs.getInstance().getLotteryTimes();
	}

	public static void clearRewards() {
		UserPrefs.getInstance().recordYueKaDate();
	}

	public static int getFreeCount() {
		return RechargePrefs.getInstance().getRechargeMax();
	}

	public static int getWinCount() {
		return RechargePrefs.getInstance().getRechargeMin();
	}

	public static void resetTasks() {
		UserPrefs.getInstance().markFirstFailed();

	}

	/**
	 * Returns GameConfig.randomPlayerName(), so repeated calls need not give the same string.
	 */
	public static String getChannel() {
		return GameConfig.randomPlayerName();
	}

	public static String getNickname() {

		return UserPrefs.getInstance().getNickname();

	}

	public static void addProp(int type, int n) {
		PropsPrefs.getInstance().addProp(type, n);
	}

	/**
	 * Updates UserPrefs, marks the account as charged, copies the new stored total into the
	 * session's user data, and logs event "4" with the added amount. The steps run in this order,
	 * so the session always gets the total read after the addition.
	 */
	public static void addDiamond(int num) {
		DebugLog.warn("addDiamond", "" + num);
		UserPrefs.getInstance().addDiamond(num);
		UserPrefs.getInstance().markCharged();
		int diamond = UserPrefs.getInstance().getDiamond();
		network.getUserInfo().setDiamond(diamond);
		LogPrefs.getInstance().logEvent("4", num);
	}
	


	/**
	 * Logs out only when the session has user data; with none, the call does nothing.
	 */
	public static void exitGame() {

		if (network.getUserInfo() != null) {
			System.out.println("退出---");
			network.logout();
		}

	}

	/**
	 * Follows the same pattern as addDiamond: it updates UserPrefs, then pushes the stored long
	 * total into the session's user data.
	 */
	public static void addGold(int gold) {
		UserPrefs.getInstance().addGold(gold);
		long gold1 = UserPrefs.getInstance().getGold();
		network.getUserInfo().setGold(gold1);
	}

	public static void spendDiamondsForStrength(int index, int n) {
		UserPrefs.getInstance().spendDiamondsForStrength(index, n);
	}

	public static void addFreeLotteryTimes(int times) {
		UserPrefs.getInstance().addFreeLotteryTimes(times);
	}

	public static void resetDaily() {
		UserPrefs.getInstance().markSpecialOfferShown();
	}

	public static void spendDiamondsForGold(int num) {
		UserPrefs.getInstance().spendDiamondsForGold(num, network.getUserInfo());
	}

	public static boolean hasTicket() {
		return UserPrefs.getInstance().isFirstPunch();
	}

	/**
	 * Marks the first recharge as paid, so its double diamonds are granted only once.
	 */
	public static void clearCache() {
		UserPrefs.getInstance().markFirstPunch();
	}

	/**
	 * Adds strength; UserPrefs caps it at 5.
	 */
	public static void addHearts(int n) {
		UserPrefs.getInstance().addStrength(n);
	}

	public static boolean isLotteryReady() {
		return UserPrefs.getInstance().hasCompetitionTimesLeft();
	}

	public static boolean isBanned() {
		return UserPrefs.getInstance().isMoreChargeAvailable();
	}

	public static boolean isUserGuideNotDone(int id) {
		return UserPrefs.getInstance().isUserGuideNotDone(id);
	}

	public static void resetMatch() {
		UserPrefs.getInstance().markMoreCharge();
	}

	public static void shutdownNetwork() {
		network.sendBattleInfo();
	}

	public static void refreshRacerUpTimes(int n) {
		RacerPrefs.getInstance().refreshRacerUpTimes(n);
	}

	public static void removeProp(int type) {
		PropsPrefs.getInstance().removeProp(type);
	}

	public static void setUpgrade(int type, int level) {
		PropsPrefs.getInstance().setPropLevel(type, level);
	}

	public static void logout() {
		network.goOffline();
	}

	public static void markUserGuideDone(int id) {
		UserPrefs.getInstance().markUserGuideDone(id);
	}

	public static List drawLottery(int m, boolean isBig) {
		return UserPrefs.getInstance().drawLottery(m, isBig);
	}

	public static void sendRecord(int m, long time, int index,
			int arrivalOrder, boolean isWin) {
		network.sendRecord(m, time, index, arrivalOrder, isWin);

	}

	public static int getFreeLotteryTimes() {
		return UserPrefs.getInstance().getFreeLotteryTimes();
	}

	/**
	 * Grants exactly one free lottery time, the same as addFreeLotteryTimes(1).
	 */
	public static void upgrade() {
		UserPrefs.getInstance().addFreeLotteryTimes(1);
	}
	public static int getPower() {
		return UserPrefs.getInstance().getLotteryMoney();		
	}
	
	public static int queryRankScore(int rankingId, int page, boolean bigRace) {
		return UserPrefs.getInstance().getRankScore(rankingId, page, bigRace);
	}

	public static void sendNamedEvent(String note) {
		network.sendNamedEvent(userId, note);
		
	}

	public static void updateTeach() {
		System.out.println("update_teach");
		network.sendVerify();
	}

	public static void completeTask(int id) {
		NewTaskPrefs.getInstance().completeTask(id);
		
	}
	public static void sendQuery(int query) {
		network.sendQuery(query);
		
	}

	public static void sendCarUpdate(int level,int type) {
		network.sendCarUpdate(level,type);
		
	}

	public static void sendCarRecord(int record) {
		network.sendCarRecord(record);
		
	}

	/**
	 * DisconnectCallback also uses this to report a lost connection. The channel id is always
	 * added as the middle argument.
	 */
	public static void sendStageEvent(String note,String resultNote ) {
		network.sendStageEvent(note, userId,resultNote);
		
	}

	public static int getProgress() {
		return ProgressPrefs.getInstance().getProgress();
	}

	/**
	 * The int key is boxed to Integer, so it matches only entries stored under Integer keys, and
	 * an absent id returns null. A stored value of another type makes the cast throw
	 * ClassCastException.
	 */
	public final com.game.core.model.ActivityItem getCacheEntry(int key) {
		return (com.game.core.model.ActivityItem) activities.get(key);
	}

	
}

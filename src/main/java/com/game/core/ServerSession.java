/*
 * Keeps one shared server session created lazily by getInstance; init loads the app context, the
 * RequestGateway, an id-to-RequestType table and allowed codes, and may start bootstrapping and
 * sync. Most instance methods fill one typed request from the stored UserData, the CarManager
 * roster or the device id and hand it to the gateway, so init must precede any send and user-based
 * sends need setUserInfo. Static register methods route listeners to handler singletons; logout
 * and goOffline send a logout, clear the stores and drop the user so another can be set.
 */
package com.game.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.game.handler.activity.ActivityHandler;
import com.game.handler.activity.CompetitiveHandler;
import com.game.core.dispatch.activity.SubActivityHandler;
import com.game.core.dispatch.battle.BattleEndHandler;
import com.game.core.dispatch.battle.BattleRecordHandler;
import com.game.core.dispatch.battle.DailyRewardHandler;
import com.game.core.dispatch.battle.PvpStartHandler;
import com.game.core.dispatch.battle.RankUpdateHandler;
import com.game.core.dispatch.battle.RankingHandler;
import com.game.core.dispatch.event.EventHandler;
import com.game.core.dispatch.exchange.ActionRequestHandler;
import com.game.core.dispatch.exchange.CodeRequestHandler;
import com.game.core.dispatch.exchange.SimpleRequestHandler;
import com.game.core.dispatch.garage.CarHandler;
import com.game.core.dispatch.heartbeat.HeartbeatHandler;
import com.game.core.dispatch.list.PairRequestHandler;
import com.game.handler.item.ItemHandler;
import com.game.handler.lottery.LotteryHandler;
import com.game.core.dispatch.message.MailStateHandler;
import com.game.handler.mail.MessageHandler;
import com.game.handler.prize.PrizeHandler;
import com.game.handler.race.RaceEnterHandler;
import com.game.handler.race.RaceListHandler;
import com.game.handler.profile.RankListHandler;
import com.game.handler.profile.RoomHandler;
import com.game.handler.user.BalanceHandler;
import com.game.handler.user.ChristmasHandler;
import com.game.handler.user.ConfigHandler;
import com.game.handler.user.ExchangeHandler;
import com.game.handler.user.LogoutHandler;
import com.game.handler.user.PrizeDrawHandler;
import com.game.handler.user.ShutdownHandler;
import com.game.handler.user.StatusHandler;
import com.game.listener.score.ScoreListener;
import com.game.core.listener.activity.ActivityListListener;
import com.game.listener.user.DisconnectListener;
import com.game.core.listener.battle.BattleEndCallback;
import com.game.core.listener.battle.BattleRecordCallback;
import com.game.core.listener.battle.BattleStubCallback;
import com.game.core.listener.battle.DailyRewardCallback;
import com.game.core.listener.battle.KingRankingCallback;
import com.game.core.listener.battle.PvpStartCallback;
import com.game.core.listener.competition.CompetitionListener;
import com.game.core.listener.battle.StubDoubleCallback;
import com.game.core.listener.battle.TopRankingCallback;
import com.game.core.listener.redeem.ExchangeCodeListener;
import com.game.core.listener.exchange.CarBuyCallback;
import com.game.core.listener.exchange.CarStateChangeCallback;
import com.game.core.listener.exchange.SimpleListener;
import com.game.core.listener.data.DataLoadListener;
import com.game.listener.connection.ConnectionStateListener;
import com.game.listener.matchlogin.MatchLoginListener;
import com.game.listener.matchsubmit.MatchSubmitListener;
import com.game.core.listener.userlist.ListListener;
import com.game.listener.share.ShareListener;
import com.game.listener.mail.MessageListener;
import com.game.core.listener.misc.StubListener;
import com.game.core.listener.pve.PveStartListener;
import com.game.listener.rank.RankListener;
import com.game.listener.user.ConfigListener;
import com.game.core.listener.rank.TipListener;
import com.game.core.listener.user.LoginResultCallback;
import com.game.core.listener.user.LoginSuccessCallback;
import com.game.listener.user.AvatarListener;
import com.game.core.listener.user.RechargeCallback;
import com.game.listener.user.SignInListener;
import com.game.core.listener.user.StrengthCallback;
import com.game.core.listener.user.StubConfigCallback;
import com.game.listener.network.NetworkErrorListener;
import com.game.listener.teach.TeachListener;
import com.game.response.info.InfoHandler;
import com.game.ui.notice.FailureNotifier;
import com.game.core.manager.AchievementStore;
import com.game.core.manager.ActivityStore;
import com.game.core.manager.CarManager;
import com.game.core.manager.LevelStore;
import com.game.core.manager.MessageStore;
import com.game.core.manager.NoticeStore;
import com.game.core.manager.RankStore;
import com.game.sync.SyncManager;
import com.game.core.manager.TaskStore;
import com.game.manager.data.DrawCache;
import com.game.manager.data.ItemCache;
import com.game.model.UserData;
import com.a.car.UserCar;
import com.game.core.net.RequestGateway;
import com.game.core.request.RequestType;
import com.game.core.request.battle.BattleInfoRequest;
import com.game.core.request.car.CarActionRequest;
import com.game.core.request.car.CarCheckRequest;
import com.game.core.request.car.DeviceEventRequest;
import com.game.core.request.device.DeviceIdRequest;
import com.game.core.request.device.DeviceInfoRequest;
import com.game.core.request.device.UserDeviceRequest;
import com.game.core.request.event.EventRequest;
import com.game.core.request.log.TimedEventRequest;
import com.game.core.request.login.DeviceRequest;
import com.game.core.request.login.LoginEnterRequest;
import com.game.core.request.login.LoginRequest;
import com.game.core.request.login.RegisterRequest;
import com.game.core.request.login.SystemInfoRequest;
import com.game.core.request.race.RaceCarRequest;
import com.game.core.request.race.RaceResultRequest;
import com.game.core.request.sync.SyncRequest;
import com.game.core.request.user.ItemCountRequest;
import com.game.core.request.user.LogoutRequest;
import com.game.core.request.user.PlayerEventRequest;
import com.game.core.request.user.QueryRequest;
import com.game.core.request.user.StageEventRequest;
import com.game.core.request.user.VerifyRequest;
import com.game.core.util.Bootstrapper;
import com.jalrolin.prefs.LogPrefs;
import com.game.core.weaknet.WeakNetManager;
import com.jallatro.ultraman.baidu.MainActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class ServerSession
{
  private static ServerSession instance = null;
  /**
   * Membership list read by isAllowedCode; init appends 21 codes to it.
   */
  private List allowedCodes = new ArrayList();
  private RequestGateway gateway = null;
  private UserData userInfo = null;
  /**
   * Next value handed out by nextSequence; starts at 0 by Java's field default.
   */
  private int sequence;
  private int startSeconds;
  /**
   * Plain value slot behind setStatus and getStatus; 0 until set.
   */
  private int status = 0;
  /**
   * Maps each RequestType id to its constant; filled by init and read by getEnumById.
   */
  private Map enumById = new HashMap();
  private String pendingLabel = null;
  private Context context;
  /**
   * Read once inside init: when true, init starts the Bootstrapper before checking the network, so
   * it has to be set before init runs.
   */
  public static boolean needsBootstrap = true;

  /**
   * Creates the session on first call without running init; callers chain init, which returns this
   * same instance, because gateway and context stay null until then.
   */
  public static ServerSession getInstance()
  {
    if (instance == null)
      instance = new ServerSession();
    return instance;
  }

  /**
   * Carries no user id, so it can be sent before setUserInfo as long as init has set the gateway.
   */
  public void sendTimedEvent(String eventName, int value)
  {
    TimedEventRequest request = new TimedEventRequest();
    request.setValue(value);
    request.setEventName(eventName);
    this.gateway.send(request);
  }

  /**
   * Tags the event with the device id from the telephony service instead of a user id; the context
   * from init must be set.
   */
  public void sendNamedEvent(int type, String content)
  {
    EventRequest request = new EventRequest();
    request.setType(type);
    request.setContent(content);
    request.setDeviceId(((TelephonyManager)this.context.getSystemService("phone")).getDeviceId());
    this.gateway.send(request);
  }

  /**
   * Unlike sendTimedEvent, this stamps the logged-in user's id, so userInfo must be set first.
   */
  public void sendPlayerEvent(String eventName, int value, String extra)
  {
    PlayerEventRequest request = new PlayerEventRequest();
    request.setUserId(this.userInfo.getUserId());
    request.setEventName(eventName);
    request.setValue(value);
    request.setExtra(extra);
    this.gateway.send(request);
  }

  /**
   * Sends only the device id, read through the telephony service of the init context.
   */
  public void sendDeviceId() {
    DeviceIdRequest request = new DeviceIdRequest();
    request.setDeviceId(((TelephonyManager)this.context.getSystemService("phone")).getDeviceId());
    gateway.send(request);
  }

  /**
   * Order matters: context comes first because isNetworkConnected below reads it, the table and
   * code list are filled before getEnumById or isAllowedCode can answer, and gateway is set before
   * anything can send.
   */
  public ServerSession init()
  {
    this.context = MainActivity.appContext;
    // If two RequestType constants share an id, the later one in values() order keeps the map
    // slot.
    for (RequestType type : RequestType.values())
      enumById.put(type.getId(), type);

    // The codes go in a fixed order, but isAllowedCode only tests membership, so the order has no
    // effect.
    allowedCodes.add(Integer.valueOf(88));
    allowedCodes.add(Integer.valueOf(89));
    allowedCodes.add(Integer.valueOf(90));
    allowedCodes.add(Integer.valueOf(15));
    allowedCodes.add(Integer.valueOf(3));
    allowedCodes.add(Integer.valueOf(62));
    allowedCodes.add(Integer.valueOf(58));
    allowedCodes.add(Integer.valueOf(86));
    allowedCodes.add(Integer.valueOf(61));
    allowedCodes.add(Integer.valueOf(118));
    allowedCodes.add(Integer.valueOf(105));
    allowedCodes.add(Integer.valueOf(20));
 
    allowedCodes.add(Integer.valueOf(91));
    allowedCodes.add(Integer.valueOf(92));
    allowedCodes.add(Integer.valueOf(93));
 
    allowedCodes.add(Integer.valueOf(104));
    allowedCodes.add(Integer.valueOf(117));
    allowedCodes.add(Integer.valueOf(115));
    allowedCodes.add(Integer.valueOf(116));
    allowedCodes.add(Integer.valueOf(119));
    allowedCodes.add(Integer.valueOf(133));

    this.gateway = RequestGateway.getInstance();
    Calendar now = Calendar.getInstance();
    // 11, 12 and 13 are the Calendar HOUR_OF_DAY, MINUTE and SECOND fields; at 14:05:30 the sum
    // below is 14*3600 + 5*60 + 30 = 50730.
    int hour = now.get(11);
    int minute = now.get(12);
    int second = now.get(13);
    // seconds elapsed since midnight
    this.startSeconds = (second + (hour * 3600 + minute * 60));
    if (needsBootstrap) {
      Bootstrapper.getInstance().start();
    }
    // SyncManager starts only if a network is up at the moment init runs; nothing here retries
    // later.
    if (isNetworkConnected()) {
      SyncManager.getInstance().start();
    }

    // Returns the static field, which is this object when the session came from getInstance.
    return instance;
  }

  /**
   * Static and gateway-free: the event is handed to LogPrefs.recordRecharge rather than sent to
   * the server here.
   */
  public static void sendEvent(int eventType, int eventValue, String eventName, int eventCount,
		String extra) {
	    LogPrefs.getInstance().recordRecharge(eventType, eventValue, eventName, eventCount, extra);}
  /**
   * Each static register method below passes its listener to one handler singleton's setter and
   * touches no session state, so it works before init.
   */
  public static void registerActionListener(MatchSubmitListener listener)
  {
    PairRequestHandler.getInstance().setListener(listener);
  }
  public static void registerCarListener(DataLoadListener listener)
  {CarHandler.getInstance().setListener(listener);
  }
  public static void registerCarBuyListener(CarBuyCallback listener)
  {ActionRequestHandler.getInstance().setListener(listener);}
  
  public static void registerCarUpdateListener(SimpleListener listener)
  {SimpleRequestHandler.getInstance().setListener(listener);}
  
  public static void registerCarStateChangeListener(CarStateChangeCallback listener)
  {CodeRequestHandler.getInstance().setListener(listener);}
  
  public static void registerEventListener(ExchangeCodeListener listener)
  {
    EventHandler.getInstance().setListener(listener);
  }

  public static void registerHeartbeatListener(ConnectionStateListener listener)
  {HeartbeatHandler.getInstance().setListener(listener);}
  public static void registerRoomListener(MatchLoginListener listener) {
	RoomHandler.getInstance().setListener(listener);
}
  /**
   * Fills BattleEndHandler's separate stub slot; registerBattleEndListener fills that handler's
   * main slot.
   */
  public static void registerStubCallbackListener(BattleStubCallback listener)
  {
   BattleEndHandler.getInstance().setStubListener(listener);
  }

  public static void registerBattleRecordListener(BattleRecordCallback listener)
  {
    BattleRecordHandler.getInstance().setListener(listener);
  }

  public static void registerDailyRewardListener(DailyRewardCallback listener)
  {
    DailyRewardHandler.getInstance().setListener(listener);
  }
  /**
   * Shares DailyRewardHandler with registerDailyRewardListener but fills its double-listener slot.
   */
  public static void registerStubDoubleListener(StubDoubleCallback listener)
  {
    DailyRewardHandler.getInstance().setDoubleListener(listener);
  }
  /**
   * RankingHandler keeps separate king and top slots; registerTopRankingListener fills the other
   * one.
   */
  public static void registerKingRankListener(KingRankingCallback listener)
  {
    RankingHandler.getInstance().setKingListener(listener);
  }

  public static void registerTopRankingListener(TopRankingCallback listener)
  {RankingHandler.getInstance().setTopListener(listener);
  }

  public static void registerPvpStartListener(PvpStartCallback listener)
  {PvpStartHandler.getInstance().setListener(listener);
  }

  public static void registerBattleEndListener(BattleEndCallback listener)
  {
    BattleEndHandler.getInstance().setListener(listener);
  }

  public static void registerRankUpdateListener(CompetitionListener listener)
  {RankUpdateHandler.getInstance().setListener(listener);}
  
  public static void registerLotteryListener(ListListener listener)
  {
    LotteryHandler.getInstance().setListener(listener);
  }

  public static void registerMessageListener(MessageListener listener)
  {
    MessageHandler.getInstance().setListener(listener);
  }

  public static void registerMailStateListener(ShareListener listener)
  {MailStateHandler.getInstance().setListener(listener);
  }

  public static void registerActivityListener(ScoreListener listener)
  {
    ActivityHandler.getInstance().setListener(listener);
  }
  public static void registerActivityBListener(DisconnectListener listener)
  {
	  SubActivityHandler.getInstance().setListener(listener);
	  }
  public static void registerCompetitiveListener(ActivityListListener listener)
  {
    CompetitiveHandler.getInstance().setListener(listener);
  }

  public static void registerPrizeListener(StubListener listener)
  {
    PrizeHandler.getInstance().setListener(listener);
  }

  public static void registerRaceListListener(RankListener listener)
  {RaceListHandler.getInstance().setListener(listener);}
  
  public static void registerRaceEnterListener(PveStartListener listener)
  {RaceEnterHandler.getInstance().setListener(listener);}
  
  
  public static void registerStrengthListener(StrengthCallback listener)
  {
    BalanceHandler.getInstance().setListener(listener);
  }

  /**
   * The same tip listener also shows the tips of message 84, through ItemHandler's public field.
   */
  public static void registerExchangeListener(TipListener listener)
  {
    // DailyRewardListener reaches ExchangeHandler's listener through getListener to show its
    // first-login tip.
    ExchangeHandler.getInstance().setListener(listener);
    ItemHandler.getInstance().listener = listener;
  }
  public static void registerPrizeDrawListener(AvatarListener listener)
  {PrizeDrawHandler.getInstance().setListener(listener);}
  
  /**
   * ConfigHandler has two slots: this fills setListener, while registerStubListener fills
   * setConfig.
   */
  public static void registerConfigListener(ConfigListener listener)
  {ConfigHandler.getInstance().setListener(listener);}
  
  /**
   * Routes to ShutdownHandler's slot; LoginResultListener is one implementation of this callback.
   */
  public static void registerLoginResultListener(LoginResultCallback listener)
  {
    ShutdownHandler.getInstance().setListener(listener);
  }

  /**
   * Goes to LogoutHandler, which answers the login message.
   */
  public static void registerLoginSuccessListener(LoginSuccessCallback listener)
  {LogoutHandler.getInstance().setListener(listener);}
  
  public static void registerRechargeListener(RechargeCallback listener)
  {
    StatusHandler.getInstance().setListener(listener);
  }

  public static void registerStubListener(StubConfigCallback listener)
  {
    ConfigHandler.getInstance().setConfig(listener);
  }

  /**
   * The parameter type is fully qualified because the imported RankListener is a different type
   * from com.game.listener.rank.
   */
  public static void registerServerListener(com.game.core.listener.rank.RankListener listener)
  {ChristmasHandler.getInstance().setListener(listener);}
  
  public static void registerServerStateListener(SignInListener listener)
  {RankListHandler.getInstance().setListener(listener);}
  /**
   * Hands the game-info listener to InfoHandler, which answers message 44.
   */
  public static void addListener(TeachListener listener)
  {
    InfoHandler.getInstance().setListener(listener);
  }

  /**
   * Hands the failure listener to FailureNotifier, which reports a failed send by message id.
   */
  public static void addListener(NetworkErrorListener listener)
  {
    FailureNotifier.getInstance().setListener(listener);
  }

  /**
   * Clears eight data stores in a fixed sequence; shared by logout and goOffline.
   */
  private static void releaseModules()
  {
    CarManager.getInstance().clear();
    RankStore.getInstance().clear();
    NoticeStore.getInstance().clear();
    LevelStore.getInstance().clear();
    TaskStore.getInstance().clear();
    AchievementStore.getInstance().clear();
    ActivityStore.getInstance().clear();
    MessageStore.getInstance().clear();
  }

  /**
   * First non-null value wins: later calls are ignored until logout or goOffline reset userInfo to
   * null, so switching users needs one of those first.
   */
  public final void setUserInfo(UserData userData)
  {
    if (this.userInfo == null)
      this.userInfo = userData;
  }

  public final void logout()
  {
    LogoutRequest request = new LogoutRequest();
    // The user id is read here, before userInfo is cleared at the end; reversing that order would
    // dereference null.
    request.setUserId(this.userInfo.getUserId());
    this.gateway.send(request);
    System.out.println("退出弱联网--");
    releaseModules();
    ItemCache.getInstance().clearAll();
    DrawCache.getInstance().clearAll();
    WeakNetManager.getInstance().stop();
    this.userInfo = null;
  }

  /**
   * Like logout but leaves ItemCache, DrawCache and WeakNetManager untouched; only the stores and
   * the user are released.
   */
  public final void goOffline()
  {
    LogoutRequest request = new LogoutRequest();
    request.setUserId(this.userInfo.getUserId());
    this.gateway.send(request);
    
    releaseModules();
    this.userInfo = null;
  }

  /**
   * Carries the device id rather than a user id, so it works before login once init has set the
   * context.
   */
  public final void sendDeviceEvent(int eventType, int eventCode, String message)
  {
    DeviceEventRequest request = new DeviceEventRequest();
    request.setDeviceId(((TelephonyManager)this.context.getSystemService("phone")).getDeviceId());
    request.setEventCode(eventCode);
    request.setEventType(eventType);
    request.setMessage(message);
    this.gateway.send(request);
  }

  public final void sendCarCheck()
  {
    CarCheckRequest request = new CarCheckRequest();
    UserCar selectedCar = CarManager.getInstance().getActiveEntry();
    // Nothing is sent when CarManager has no active car; with one, both user id and car id go out.
    if (selectedCar != null)
    {
      request.setUserId(this.userInfo.getUserId());
      request.setCarId(selectedCar.getCarId());
      this.gateway.send(request);
    }
  }

  /**
   * Sends the given action id for the current user; userInfo must be set.
   */
  public final void sendAction(int actionId)
  {
    CarActionRequest request = new CarActionRequest();
    request.setUserId(this.userInfo.getUserId());
    request.setActionId(actionId);
    this.gateway.send(request);
  }

  /**
   * The device id is also printed to standard output before it goes into the request.
   */
  public final void sendSystemInfo(int type, int extra, int value)
  {
    SystemInfoRequest request = new SystemInfoRequest();
    String deviceId = ((TelephonyManager)this.context.getSystemService("phone")).getDeviceId();
    System.out.println("---------------SYSTEM INFO--------" + deviceId);
    request.setDeviceId(deviceId);
    request.setType(type);
    request.setValue(value);
    this.gateway.send(request);
  }

  /**
   * Sends stage, value and extra only; no user or device id is attached.
   */
  public final void sendStageEvent(String stage, int value, String extra)
  {
    StageEventRequest request = new StageEventRequest();
    request.setStage(stage);
    request.setValue(value);
    request.setExtra(extra);
    this.gateway.send(request);
  }

  /**
   * Sends an item name and count without any user id.
   */
  public final void sendItem(String itemName, int count)
  {
    ItemCountRequest request = new ItemCountRequest();
    request.setItemName(itemName);
    request.setCount(count);
    this.gateway.send(request);
  }

  /**
   * A logged-in user registers with their existing account; otherwise a random UUID with its four
   * hyphens removed, 32 hex characters, becomes the account.
   */
  public final void sendRegister(String loginKey)
  {
    RegisterRequest request = new RegisterRequest();
    String account = UUID.randomUUID().toString().replace("-", "");
    if (this.userInfo != null) {
      account = this.userInfo.getAccount();
    }
    request.setAccount(account);
    request.setLoginKey(loginKey);
    this.gateway.send(request);
  }

  /**
   * Returns true only when the connectivity service exists, reports an active network, and that
   * network is both connected and in State.CONNECTED.
   */
  public final boolean isNetworkConnected()
  {
    boolean connected = false;
    // Any exception, such as a null context before init, yields false instead of propagating.
    try {
      ConnectivityManager manager = (ConnectivityManager)this.context.getSystemService("connectivity");
      if (manager != null) {
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo != null)
          connected = (networkInfo.isConnected()) && (networkInfo.getState() == NetworkInfo.State.CONNECTED);
      }
    } catch (Exception e) {
      return false;
    }

    return connected;
  }

  /**
   * Builds the battle profile from user data plus two cars: the strongest roster entry as default
   * and the active entry as selected, with id and level 0 when no car is active.
   */
  public final void sendBattleInfo()
  {

    int selectedLevel = 0;
    BattleInfoRequest request = new BattleInfoRequest();
    request.setUserId(this.userInfo.getUserId());
    request.setServerId(this.userInfo.getServerId());
    request.setAccount(this.userInfo.getAccount());
    request.setNickname(this.userInfo.getNickname());
    request.setSignature(this.userInfo.getSignature());
    request.setGold(this.userInfo.getGold());
    UserCar defaultCar = CarManager.getInstance().getStrongestEntry();
    request.setDefaultCarId(defaultCar.getCarId());
    request.setDefaultCarLevel(defaultCar.getLevel());
    UserCar selectedCar = CarManager.getInstance().getActiveEntry();
    int selectedId = 0;
    if (selectedCar != null) {
      selectedId = selectedCar.getCarId();
      selectedLevel = selectedCar.getLevel();
    }
    request.setSelectedCarId(selectedId);
    request.setSelectedCarLevel(selectedLevel);
    this.gateway.send(request);
  }

  /**
   * Sends a query of the given type for the current user.
   */
  public final void sendQuery(int queryType)
  {
    QueryRequest request = new QueryRequest();
    request.setUserId(this.userInfo.getUserId());
    request.setQueryType(queryType);
    this.gateway.send(request);
  }

  /**
   * Uses the caller's car id, whereas sendCarRecord takes the active car; both fix mode at 0.
   */
  public final void sendCarUpdate(int trackId, int carId)
  {
    RaceCarRequest request = new RaceCarRequest();
    request.setUserId(this.userInfo.getUserId());
    request.setMode(0);
    request.setTrackId(trackId);
    request.setCarId(carId);
    this.gateway.send(request);
  }

  /**
   * Without a user the literal account "no" is sent; the request is flagged online in every case.
   */
  public final void sendLogin(String loginKey)
  {
    LoginRequest request = new LoginRequest();
    String account = "no";
    if (this.userInfo != null) {
      account = this.userInfo.getAccount();
    }
    request.setAccount(account);
    request.setOnline(true);
    request.setLoginKey(loginKey);
    this.gateway.send(request);
  }

  /**
   * Same account rule and online flag as sendLogin, plus the user's server id.
   */
  public final void sendLoginEnter(String loginKey)
  {
    LoginEnterRequest request = new LoginEnterRequest();
    String account = "no";
    if (this.userInfo != null) {
      account = this.userInfo.getAccount();
    }
    request.setAccount(account);
    request.setOnline(true);
    request.setLoginKey(loginKey);
    request.setServerId(this.userInfo.getServerId());
    this.gateway.send(request);
  }

  /**
   * Returns null for any id init did not register, since HashMap.get finds no entry.
   */
  public RequestType getEnumById(int id)
  {
    return (RequestType)this.enumById.get(Integer.valueOf(id));
  }

  /**
   * Post-increment: the first call returns 0 and leaves 1, the next returns 1; past
   * Integer.MAX_VALUE the int wraps to Integer.MIN_VALUE.
   */
  public final int nextSequence()
  {
    int current = this.sequence;
    this.sequence = (current + 1);
    return current;
  }

  /**
   * Linear search over the init list; false for any code init did not add, and for every code
   * before init runs.
   */
  public final boolean isAllowedCode(int code)
  {
    return this.allowedCodes.contains(Integer.valueOf(code));
  }

  public final void setStatus(int status)
  {
    this.status = status;
  }

  public final int getStatus()
  {
    return this.status;
  }

  /**
   * Sends the same user and car fields as sendBattleInfo, but as a SyncRequest.
   */
  public final void syncCarState()
  {
    int selectedLevel = 0;
    List notices = NoticeStore.getInstance().getNotices();
    // in weak-network mode, pending notices are delivered locally instead of syncing
    if ((WeakNetManager.getInstance().isActive()) && (notices.size() != 0)) {
      DailyRewardHandler.getInstance().getListener().onDailyReward(false, 0, notices);
      return;
    }
    // Weak-network mode with an empty notice list still falls through to this normal sync.
    SyncRequest request = new SyncRequest();
    request.setUserId(this.userInfo.getUserId());
    request.setServerId(this.userInfo.getServerId());
    request.setAccount(this.userInfo.getAccount());
    request.setNickname(this.userInfo.getNickname());
    request.setSignature(this.userInfo.getSignature());
    request.setGold(this.userInfo.getGold());
    UserCar defaultCar = CarManager.getInstance().getStrongestEntry();
    request.setDefaultCarId(defaultCar.getCarId());
    request.setDefaultCarLevel(defaultCar.getLevel());
    UserCar selectedCar = CarManager.getInstance().getActiveEntry();
    int selectedId;
    if (selectedCar != null) {
      selectedId = selectedCar.getCarId();
      selectedLevel = selectedCar.getLevel();
    } else {
      selectedId = 0;
    }
    request.setSelectedCarId(selectedId);
    request.setSelectedCarLevel(selectedLevel);
    this.gateway.send(request);
  }

  /**
   * Null before setUserInfo and again after logout or goOffline.
   */
  public final UserData getUserInfo()
  {
    return this.userInfo;
  }

  /**
   * No request goes out when no car is active.
   */
  public final void sendCarRecord(int trackId)
  {
    UserCar selectedCar = CarManager.getInstance().getActiveEntry();
    if (selectedCar != null) {
      RaceCarRequest request = new RaceCarRequest();
      request.setUserId(this.userInfo.getUserId());
      request.setMode(0);
      request.setTrackId(trackId);
      request.setCarId(selectedCar.getCarId());
      this.gateway.send(request);
    }
  }

  /**
   * The context assigned in init; null before that.
   */
  public final Context getContext()
  {
    return this.context;
  }

  /**
   * Sends a race result for the current user with mode 0; time is a long while rank and score are
   * ints.
   */
  public final void sendRecord(int trackId, long time, int rank, int score, boolean win)
  {
    RaceResultRequest request = new RaceResultRequest();
    request.setUserId(this.userInfo.getUserId());
    request.setMode(0);
    request.setTrackId(trackId);
    request.setTime(time);
    request.setRank(rank);
    request.setScore(score);
    request.setWin(win);
    this.gateway.send(request);
  }

  public final void sendVerify()
  {
    // The local user is marked verified before the request is built, whatever the server later
    // answers.
    this.userInfo.markVerified();
    VerifyRequest request = new VerifyRequest();
    request.setUserId(this.userInfo.getUserId());
    this.gateway.send(request);
  }

  /**
   * Device id plus a type; needs the init context but no user.
   */
  public final void sendDeviceRequest(int type)
  {
    DeviceRequest request = new DeviceRequest();
    request.setDeviceId(((TelephonyManager)this.context.getSystemService("phone")).getDeviceId());
    request.setType(type);
    this.gateway.send(request);
  }

  /**
   * Mixes the device id with user profile fields, so it needs both init and setUserInfo.
   */
  public final void sendDeviceInfo()
  {
    DeviceInfoRequest request = new DeviceInfoRequest();
    request.setDeviceId(((TelephonyManager)this.context.getSystemService("phone")).getDeviceId());
    request.setNickname(this.userInfo.getNickname());
    request.setSignature(this.userInfo.getSignature());
    request.setGold(this.userInfo.getGold());
    this.gateway.send(request);
  }

  /**
   * Same shape as sendDeviceRequest but built as a UserDeviceRequest.
   */
  public final void sendUserDevice(int type)
  {
    UserDeviceRequest request = new UserDeviceRequest();
    request.setDeviceId(((TelephonyManager)this.context.getSystemService("phone")).getDeviceId());
    request.setType(type);
    this.gateway.send(request);
  }
}

/*
 * Hosts the game. onCreate registers the payment, messaging and analytics services and resolves a
 * device id and a carrier code. It then configures jPCT and the GL view, installs the screen
 * objects on GameView, loads saved settings and schedules the logo loader. State is shared through
 * static fields such as instance, appContext, activityRef, globalContext and forceUpgrade, which
 * other classes and the static helpers here read. So onCreate must run before cutePing, pay_pop,
 * versionUpgrade or getInstance are used, and MyLogo must set globalContext before extractAsset
 * runs. The pause and resume callbacks stop and restart music, payment statistics and the
 * accelerometer listener, and key events go to the GL view.
 */
package com.jallatro.ultraman.baidu;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.game.core.GameFacade;
import com.game.core.ServerSession;
import com.threed.jpct.Config;
import com.threed.jpct.Logger;
import com.threed.jpct.Virtualizer;
import com.jallatro.client.MessageManager;
import com.jallatro.font.FontFace;
import com.jallatro.font.FontManager;
import com.jallatro.garage.RaceScreen;
import com.jallatro.garage.ShopScreen;
import com.jallatro.garage.SplashScreen;
import com.jallatro.log.DebugLog;
import com.jallatro.pay.util.PubUtils;
import com.jallatro.payflow.DuokuPayManager;
import com.jallatro.payflow.EventLogger;
import com.jallatro.payflow.PayCallback2;
import com.jallatro.payflow.ProductConfig;
import com.jallatro.activity.ActivityController;
import com.jallatro.gamedata.VibrationHelper;
import com.jallatro.race.BaseScreen;
import com.jallatro.race.BattleScene;
import com.jallatro.race.GameView;
import com.jallatro.race.SceneRenderer;
import com.jallatro.race.ScreenRenderer;
import com.jallatro.sound.MusicPlayer;
import com.jallatro.sound.SoundEffectLoader;
import com.jallatro.tools.AssetLoader;
import com.jallatro.tools.GameState;
import com.jallatro.tools.TextRenderer;
import com.jallatro.ui.LoadingDialog;
import com.jallatro.ui.PayMmDialog;
import com.jallatro.ui.ThreeChoiceDialog;
import com.jallatro.ui.UpgradeDialog;
import com.jallatro.util.DeviceInfo;
import com.jallatro.util.SignatureHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;

import org.json.JSONObject;

public class MainActivity extends Activity {

	public static ActivityController contentObserver;
	static ThreeChoiceDialog dialogHolder;
	public static DisplayMetrics displayMetrics;
	public static Context appContext;
	private SensorManager sensorManager;
	private Sensor accelerometer;
	private GameView glView;
	public static boolean windowFocused;
	public static EventLogger appState;
	public static boolean flagA = true;
	public static boolean flagB = true;
	public static boolean flagC = false;
	public static boolean flagD = false;
	public static boolean flagE = false;
	public static boolean gameReady = true;
	public static boolean flagG = true;
	public static boolean isChannelThree = false;
	public static boolean isSpecialApp = false;
	public static boolean flagI = false;
	public static boolean flagJ = false;
	public static boolean flagK = false;
	public static boolean flagL = false;
	
	public static boolean flagM = false;
	
	private static boolean useEglClient2 = true;

	/**
	 * When this is non-null at onCreate, every field its class declares is copied into the new
	 * activity through copyFieldsFrom.
	 */
	public static MainActivity pendingActivity = null;
	public static Activity activityRef = null;
	public static MainActivity instance = null;
	public static boolean flagO = false;
	public static boolean paused = false;

	static {
		// Runs once when the class initializes, before any instance exists; if the library is
		// missing, UnsatisfiedLinkError stops the class from loading.
		System.loadLibrary("Native");
	}

	public static boolean debugMode = false;

	
	public static boolean flagU = false;
	
	/**
	 * Set on every onPause and cleared in onResume once the current BaseScreen state has been
	 * re-applied outside GameView mode 1.
	 */
	public static boolean needsResumeSync = false;
	public static boolean flagW = false;
		
	/**
	 * Joins all lines of ultraman.txt on external storage with no separators between them. It
	 * returns null when storage is not mounted or on any exception, such as a missing file, and
	 * returns "" for an empty file; onCreate treats both results as "no stored id".
	 */
	private static String readUltramanFile() {
		try {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				File file = Environment.getExternalStorageDirectory();
				FileInputStream fin;

				fin = new FileInputStream(file.getCanonicalPath() + "/ultraman.txt");
				
				BufferedReader read = new BufferedReader(
						new InputStreamReader(fin));
				StringBuilder sb = new StringBuilder("");
				String line = null;
				try {
					while ((line = read.readLine()) != null) {
						sb.append(line);
					}
				} finally {
					read.close();
				}
				return sb.toString();
			}
		} catch (Exception e) {
	
			e.printStackTrace();
		}
		return null;
	}
	public static boolean flagX = false;


	// Copies every declared field of the given activity into this one.
	private void copyFieldsFrom(Object object) {
		
		
		try {

			Logger.log("Copying data from master Activity!");
			// Only fields declared directly on the source's runtime class are copied, and static
			// ones are included, so they get reassigned to their own value; any reflection failure
			// is rethrown unchecked and aborts onCreate.
			Field[] fs = object.getClass().getDeclaredFields();
			for (Field f : fs) {
				f.setAccessible(true);
				f.set(this, f.get(object));
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Returns true only when the id bytes were written; if storage is not mounted it shows a toast
	 * and returns false, and exceptions are swallowed, leaving false.
	 */
	private boolean writeUltramanFile(String ID) {
		boolean isHave = false;
		try {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				File file = Environment.getExternalStorageDirectory();
				
				// saveFileName is the same "/ultraman.txt" path that readUltramanFile opens, so a
				// read after a successful write sees this data.
				File location = new File(file.getCanonicalPath() + saveFileName);
				RandomAccessFile raf = new RandomAccessFile(location, "rw");
				try {
					// Appends at the end of the file; onCreate calls this only when the file is
					// missing or empty, so the id becomes the file's whole content.
					raf.seek(location.length());
					raf.write(ID.getBytes());
				} finally {
					raf.close();
				}
				
				isHave = true;
			} else {
				Toast.makeText(MainActivity.this, "读取SD卡失败！",
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isHave;
	}

	static {
		// globalContext stays null until MyLogo.onCreate assigns it.
		globalContext = null;
	}

	protected static String logTag = "StudioMain_Activity";

	public static Context globalContext;

	public static boolean flagY = false;
	public static boolean flagZ = false;
	public static boolean flagAlpha=false;
	public static boolean flagBeta=false;
	/**
	 * Feature switches that nothing sets; like the unused flags above they start off. payCheck
	 * adds the second confirmation before a payment, cheat grants currency on closing help,
	 * unlockAllLevels opens locked levels.
	 */
	public static boolean payCheckEnabled=false;
	public static boolean cheatEnabled=false;
	public static boolean unlockAllLevels=false;
	public static boolean paidCarsEnabled=false;
	public static boolean show360Button=false;
	public static boolean promptEnabled=false;
	public static boolean hideItemOverlays=false;
	public static boolean extendedLayout=false;
	public static boolean storyPending=false;
	public static boolean forceUpgrade=false;
	
	/**
	 * Captures the current window through its decor view's drawing cache and returns a fixed 638
	 * by 372 crop starting at (77, 37). activityRef must already be set by onCreate.
	 */
	public static Bitmap cutePing() {
		
		final Window window= activityRef.getWindow();
		View decorView = window.getDecorView();
		decorView.setDrawingCacheEnabled(true);
		decorView.buildDrawingCache();
		Bitmap bitmap = decorView.getDrawingCache();
		int width = 638;
		int height = 372;
			
		int shiftx=77;
		int shifty=37;
		
		// Bitmap.createBitmap throws IllegalArgumentException when the crop leaves the source, so
		// the cached window must be at least 715 by 409 pixels (77+638, 37+372).
		Bitmap temp = Bitmap.createBitmap(bitmap, shiftx, shifty, width, height);
		return temp;
	
	}
	
	public static Runnable exitRunnable=new ExitRunnable();
	/**
	 * Game and message shutdown errors are swallowed, so exitRunnable is always posted, 350 ms
	 * later on uiHandler.
	 */
	public static void exit_All(){
		
		try{
				GameFacade.getInstance().exitGame();
				MessageManager.getInstance().postMsg("tuichu","");
		}catch(Exception e){
			
		}
		uiHandler.postDelayed(exitRunnable, 350);
	}
	public static int currentVersion=1;
	final String saveFileName = "/ultraman.txt";
	
	protected void onCreate(Bundle savedInstanceState) {
		DebugLog.warn("activity","createActivity");
		super.onCreate(savedInstanceState);
		BaseScreen.logLoadTime("MainActivityCreate0");
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		MainActivity.appState = EventLogger.getInstance(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// These must be set first: PaymentHelper.init below receives getInstance(), which returns
		// this field.
		this.instance = this;
		this.appContext = this;
		activityRef=MainActivity.this;
		GameState.scoreBonus=-1;
		BaseScreen.logLoadTime("MainActivityCreate1");

		PaymentHelper.init(MainActivity.getInstance(), GameState.scoreBonus);
		BaseScreen.logLoadTime("MainActivityCreate2");
		SignatureHelper signatureHelper = new SignatureHelper();
		String signature = signatureHelper.getAppSignatureHash("iisnglepqsdgetttl", this);
		// The app signature hash and channel id go into MessageManager.init before the "login_1"
		// message is posted.
		MessageManager.getInstance().init(this,1057,PaymentHelper.getChannelId(appContext),signature);
		
		BaseScreen.logLoadTime("MainActivityCreate2.1");
		MessageManager.getInstance().postMsg("login_1","");
		BaseScreen.logLoadTime("MainActivityCreate2.2");
		GameFacade.getInstance().clearRewards();
		
		
		BaseScreen.logLoadTime("MainActivityCreate2.3");
		ServerSession.getInstance().sendDeviceId();
		BaseScreen.logLoadTime("MainActivityCreate3");
		
		DebugLog.warn("mac","" + ((TelephonyManager)appContext.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
		LoadingDialog.showLoading(appContext, "加载中！");
		

		// Outside debug mode, console output goes through a filtering stream.
		if (!MainActivity.debugMode) {
			PrintStream ps=new SilentPrintStream(System.out);
			System.setOut(ps);
			System.setErr(ps);
		}
		
		DebugLog.warn("activity","oncreate"+"::"+PaymentHelper.getChannelId(appContext));
		// Both branches set gameReady; only operator type 3 also clears isChannelThree.
		if(DeviceInfo.getSimOperatorType(appContext)==3){
		MainActivity.gameReady = true;
		MainActivity.isChannelThree = false;
		
		}else{
			MainActivity.gameReady = true;
			
		}
		GameFacade.getInstance().refreshPlayer(DeviceInfo.getSimOperatorType(appContext));
		TextRenderer.init(instance);
		BaseScreen.logLoadTime("MainActivityCreate4");
		contentObserver = new ActivityController(this, new Handler());
		if (pendingActivity != null) {
			copyFieldsFrom(pendingActivity);
		}
		

		// The Virtualizer lives in static GameState, so a recreated activity reuses the first one
		// and the context it was given.
		if (GameState.virtualizer == null) {

			GameState.virtualizer = new Virtualizer();
			GameState.virtualizer.setContext(this);
		}
		BaseScreen.logLoadTime("MainActivityCreate5");
		glView = new GameView(appContext, 0, 0);
		new AssetLoader(getResources());


		// useEglClient2 picks an OpenGL ES 2 context with the default chooser; otherwise
		// EglConfigChooser decides the config. Both choices are made before setRenderer below.
		if (useEglClient2) {
			glView.setEGLContextClientVersion(2);
			glView.setEGLConfigChooser(true);
		} else {
			glView.setEGLConfigChooser(new EglConfigChooser(this));
		}
		BaseScreen.logLoadTime("MainActivityCreate6");
		// jPCT's global Config is set before any renderer or screen object below is constructed.
		Config.maxPolysVisible = 290;
		Config.glDebugLevel = 0;
		Config.glTransparencyMul = 0.1f;
		Config.glTransparencyOffset = 0.1f;
		Config.glUseIgnorantBlits = true;
		Config.cacheCompressedTextures = true;
		Config.glIgnoreNearPlane = true;
		Config.reuseTextureBuffers = true;
		Config.skipDefaultShaders = true;
		Config.aggressiveStripping = true;
	

		Config.internalMipmapCreation = true;
		Config.useNormalsFromOBJ = false;
		Config.useVBO = true;

		Config.internalMipmapCreation = false;
		Config.internalMipmapCreation = false;
		Config.glDither = false;

		
		if (!MainActivity.debugMode)
			Logger.setLogLevel(0);

		if (PubUtils.getAppID(appContext).equals("8368"))
			MainActivity.isSpecialApp = true;

		glView.setRenderer(new SceneRenderer(getBaseContext(), glView));

		// Each onCreate replaces these static GameView screen slots with objects bound to the new
		// glView.
		GameView.logic = new BattleScene(getBaseContext(), glView);
		GameView.menu = new BaseScreen(getBaseContext(), glView);
		GameView.hud = new SplashScreen(getBaseContext(), glView);
		GameView.stage = new ShopScreen(getBaseContext(), glView);
		GameView.dialog = new RaceScreen(getBaseContext(), glView);
		GameView.renderer = new ScreenRenderer(getBaseContext(), glView);
		
		setContentView(glView);
		BaseScreen.logLoadTime("MainActivityCreate7");
		TelephonyManager telephonyManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		String IMEI = telephonyManager.getDeviceId();
		String IMSI = telephonyManager.getSubscriberId();

		// IMEI goes to dialogText and IMSI to hintText; a null IMEI triggers the stored-id
		// fallback below.
		GameState.dialogText = IMEI;
		GameState.hintText = IMSI;

		// Carrier from the IMSI prefix: 0 China Mobile, 1 China Unicom, 2 China Telecom, 3 other or unknown.
		if (IMSI == null)
			GameState.bonusCount = 3;
		else if (IMSI.startsWith("46000") || IMSI.startsWith("46002")
				|| IMSI.startsWith("46007"))
			GameState.bonusCount = 0;
		else if (IMSI.startsWith("46001"))
			GameState.bonusCount = 1;
		else if (IMSI.startsWith("46003"))
			GameState.bonusCount = 2;
		else
			GameState.bonusCount = 3;

		// Without a device id, fall back to an id stored on the SD card, creating it if needed.
		if (GameState.dialogText == null) {
			try {
				GameState.dialogText = readUltramanFile();

			} catch (Exception e) {
				GameState.dialogText = null;

			}
			if (GameState.dialogText == null
					|| GameState.dialogText.equals("")) {
				// The new id is read back after writing, so dialogText matches what is on disk; if
				// the write fails, dialogText keeps the null or "" read earlier.
				String text = GameFacade.getInstance().generateUuid();
				if (writeUltramanFile(text)) {
					GameState.dialogText = readUltramanFile();

				}
			}

		}
		BaseScreen.logLoadTime("MainActivityCreate7.1");
		System.out.println("IMEI" + GameState.dialogText);
		System.out.println("IMsI" + GameState.hintText);

		GameState.tipText = android.os.Build.MODEL;
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

		displayMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		// Scale factors are relative to an 800 by 480 layout, e.g. a 1280 by 720 screen gives
		// cameraX 1.6 and cameraY 1.5.
		GameState.touchX = displayMetrics.widthPixels;
		GameState.touchY = displayMetrics.heightPixels;
		GameState.cameraX = GameState.touchX / 800f;
		GameState.cameraY = GameState.touchY / 480f;

		BaseScreen.logLoadTime("MainActivityCreate7.2");
		FontFace.init(this);
		BaseScreen.logLoadTime("MainActivityCreate7.3");
		VibrationHelper.init(this);
		BaseScreen.logLoadTime("MainActivityCreate7.4");

		if (!FontManager.loaded)
			FontManager.setFonts(new FontFace("car3d_ziti.ttf"),
					new FontFace("car3d_ziti.ttf"));
		
		BaseScreen.logLoadTime("MainActivityCreate7.5");

		SoundEffectLoader.getInstance(((Activity) appContext));
		BaseScreen.logLoadTime("MainActivityCreate7.6");
		
		BaseScreen.logLoadTime("MainActivityCreate8");

		GameState.initDefaultSettings();
		BaseScreen.logLoadTime("MainActivityCreate9");

		// The "musicOn" preference lands in GameState.paused, which onResume checks before
		// starting music.
		GameState.paused = VibrationHelper.getBoolPref("musicOn", false);

		BaseScreen.gravityEnabled = VibrationHelper.getBoolPref("Is_ZhongliPre", false);
		BaseScreen.vibrationOn = VibrationHelper.getBoolPref("Is_ZhendongPre", false);
		GameState.pvpUnlocked = VibrationHelper.getBoolPref("PVPUnlock", false);
		VibrationHelper.vibrationEnabled = BaseScreen.vibrationOn;
		// difficulty mirrors the gravity preference: 1 when enabled, 0 otherwise.
		if (BaseScreen.gravityEnabled)
			GameState.difficulty = 1;
		else
			GameState.difficulty = 0;
		
		DuokuPayManager.getInstance(this);

		currentVersion=DeviceInfo.getAppVersionCode(this);
		// A missing "saveVersion" counts as 1, e.g. app version 3 against stored 2 sets
		// forceUpgrade, which makes extractAsset replace existing copies.
		int saveVersion=VibrationHelper.getIntPref("saveVersion", 1);
		System.out.println("NowVersion"+currentVersion);
		System.out.println("SaveVersion"+saveVersion);
		if(currentVersion!= saveVersion){
			forceUpgrade=true;
		}
		// The logo loading step runs 1.5 s after onCreate finishes, on the static uiHandler.
		uiHandler.postDelayed(new LogoLoadRunnable(this), 1500);
		
		BaseScreen.logLoadTime("MainActivityCreate10");
		SceneRenderer.callback.menu.recordStartTime();

		
		
		

	}
	static UpgradeDialog upgradeDialog;
	/**
	 * Created at class load and shared by all instances; onCreate and exit_All post delayed work
	 * on it.
	 */
	public static Handler uiHandler=new GameHandler();
	protected void onStart() {
		super.onStart();
	}

	public boolean isHavedSDcard() {
		boolean is = false;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			is = true;
		}
		return is;
	}
	
	
	/**
	 * Always returns false.
	 */
	public static boolean isChristmas(){
		boolean christmas=false;
		return christmas;
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		DebugLog.warn("activity","onRestart");
		
	}



	
	@Override
	protected void onResume() {
		GameState.isCharging = true;
		super.onResume();
		// appContext points at the resumed activity, which pay_pop and versionUpgrade use for
		// their dialogs.
		this.appContext = this;
		PaymentHelper.onResume(this);
		DuokuPayManager.resumeStatistics();

		paused = false;
		

		DebugLog.warn("activity","onResume");

		// GameState.paused holds the "musicOn" preference loaded in onCreate, so music restarts
		// only when that is true.
		if (GameState.paused){
			MusicPlayer.startMusic();
			MusicPlayer.getMediaPlayer().start();
		}
		
		// Paired with unregisterListener in onPause, so glView gets accelerometer events only
		// while resumed.
		sensorManager.registerListener(glView, accelerometer,SensorManager.SENSOR_DELAY_GAME);
	
		// In mode 1 the flag stays set until a later resume happens outside that mode.
		if (GameView.mode != 1 && needsResumeSync){			
			BaseScreen.setState(BaseScreen.getState());
			needsResumeSync = false;
		}
	}
	@Override
	protected void onPause() {	
		MainActivity.needsResumeSync = true;
		MusicPlayer.pauseMusic();
		paused = true;
		PaymentHelper.onPause(this);
		DuokuPayManager.pauseStatistics();

		// The same "tuichu" message that exit_All sends is posted on every pause.
		MessageManager.getInstance().postMsg("tuichu","");
		DebugLog.warn("activity","onPause");
		// Elapsed time is updated only in mode 1 and only when the BattleScene phase is neither 2
		// nor 3.
		if (GameView.mode == 1   && BattleScene.getPhase() != 3  && BattleScene.getPhase() != 2)
			BattleScene.updateElapsedTime();
	
		sensorManager.unregisterListener(glView);
		super.onPause();
		
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStop() {
		System.out.println("activity1Onstop");
		
		super.onStop();
		DebugLog.warn("activity","onStop");

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// glView's return value decides whether the key event counts as handled.
		return glView.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return glView.onKeyUp(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
			System.out.println("activity1onDestroy");
		super.onDestroy();
		DebugLog.warn("activity","onDestroy");
	}
	double accumulator = 0;

		/**
		 * Builds JSON with "mac" and "device_id". The device_id falls back from IMEI to MAC to
		 * ANDROID_ID, e.g. an empty IMEI with MAC present yields the MAC twice. Returns null if
		 * anything throws, including a SecurityException when phone-state permission is missing.
		 */
		public static String getDeviceInfo(Context context) {
			String json = null;
			try {
				JSONObject json2 = new JSONObject();
				String key =null;
				TelephonyManager tm = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				key=tm.getDeviceId();
				WifiManager wm = (WifiManager) context
						.getSystemService(Context.WIFI_SERVICE);
				String macaddr = wm.getConnectionInfo().getMacAddress();
				json2.put("mac", macaddr);
				if (TextUtils.isEmpty(key)) {
					key=macaddr;
				}
				if (TextUtils.isEmpty(key)) {
					key=Settings.Secure.getString(context.getContentResolver(),
							Settings.Secure.ANDROID_ID);
				}	
				json2.put("device_id", key);
				json=json2.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return json;
		}

		/**
		 * Opens the purchase dialog for product index i and clears GameState.isActive first. An
		 * index outside ProductConfig's arrays throws ArrayIndexOutOfBoundsException.
		 */
		public static void pay_pop(final String mark, int i,String name) {
			GameState.isActive=false;
			DismissClickListener dismiss = new DismissClickListener();

			PayOptionClickListener payListener = new PayOptionClickListener(i,
					name);
			
			// Prices are in hundredths: 50 gives 0.5 and shows "0.5"; 600 shows "6" by integer
			// division; 650 also shows "6" because the fraction is cut.
			float number = ProductConfig.prices[i] / 100f;

			String bonus="";
			if (number < 1)
				bonus = "" + number;
			else
				bonus = "" + (ProductConfig.prices[i] / 100);
	        String message=ProductConfig.productNames[i]+",超值特卖！#";
	       message+="仅需"+bonus+"元!#";
	       	
	       message+="立刻成为赛道王者！";
			payDialog = new PayMmDialog(appContext,R.style.l_alert_dialog_DialogAlert,message,dismiss,payListener);
			payDialog.show();
		}
		static PayMmDialog payDialog;
		/**
		 * Builds the same message as the other overload, but the click listener also carries
		 * payCallback and isBroadcast.
		 */
		public static void pay_pop(final String mark, int i,String name,PayCallback2 payCallback,int isBroadcast) {
			GameState.isActive=false;
			ConfirmDismissListener dismiss = new ConfirmDismissListener();

			PayItemClickListener payListener = new PayItemClickListener(i,
					name,payCallback,isBroadcast);
			
			float number = ProductConfig.prices[i] / 100f;

			String bonus="";
			if (number < 1)
				bonus = "" + number;
			else
				bonus = "" + (ProductConfig.prices[i] / 100);
			// Dividing before scaling truncates first: 600 gives 6*1.5 = 9, and any price under
			// 100 gives 0, which becomes "1".
			int score=(int)(ProductConfig.prices[i]/100*1.5);
			String socreBonus=score==0?"1":"" + score;
	        String message=ProductConfig.productNames[i]+",超值特卖！#";
	       message+="仅需"+bonus+"元!#";
	       	
	       message+="立刻成为赛道王者！";
			payDialog = new PayMmDialog(appContext,R.style.l_alert_dialog_DialogAlert,message,dismiss,payListener);
			payDialog.show();
		}

		/**
		 * every equal to "0" sets upgradeSkipFlag, which is handed to UpgradeDialog; a null every
		 * throws NullPointerException.
		 */
		public static void versionUpgrade(String message,String version,String every){
			upgradeSkipFlag=false;
			if(every.equals("0"))
				upgradeSkipFlag=true;
			CloseDialogListener closeListener = new CloseDialogListener();
			UpdateDialogClickListener updateListener = new UpdateDialogClickListener();
			upgradeDialog = new UpgradeDialog(appContext,R.style.l_alert_dialog_DialogAlert,closeListener,updateListener,upgradeSkipFlag,message,version);
			upgradeDialog.show();
		}

		static boolean upgradeSkipFlag=false;
	
		
		/**
		 * Returns the activity from the latest onCreate, or null before any has run.
		 */
		public static MainActivity getInstance() {
			return instance;
		}
		
		/**
		 * Copies an asset to LocalPath plus the asset's last path segment. It reads through
		 * globalContext, so MyLogo must have set it, and any failure deletes the partial file and
		 * logs.
		 */
		public static void extractAsset(String LocalPath, String AssetPath) {

			
			
			
			// Plain concatenation, so LocalPath needs a trailing separator: "/data/x/" with
			// "models/car.obj" gives "/data/x/car.obj".
			String filename = LocalPath
					+ AssetPath.split("/")[AssetPath.split("/").length - 1];
			try {

				File file = new File(filename);
				File directory = new File(LocalPath);

				// An existing copy is kept unless the app version changed.
				if (file.exists()) {
					if (forceUpgrade) {
						// File.delete on the directory succeeds only if it is empty; mkdirs below
						// recreates it when needed.
						file.delete();
						directory.delete();
						System.out.println("IsUpVersion=false");
					} else {
						return;
					}
				}

				directory.mkdirs();
				file.createNewFile();

				RandomAccessFile raf = new RandomAccessFile(file, "rw");
				InputStream is = null;
				try {
					is = MainActivity.globalContext.getResources()
							.getAssets().open(AssetPath);

					// Copies in 1024-byte chunks until read returns 0 or -1.
					byte[] data = new byte[1024];
					int bytesRead = is.read(data, 0, 1024);

					while (bytesRead > 0) {
						raf.write(data, 0, bytesRead);
						bytesRead = is.read(data, 0, 1024);
					}
				} finally {
					raf.close();
					if (is != null)
						is.close();
				}
			} catch (Exception e) {
				new File(filename).delete();
				Log.e(logTag, "JallaTroActivity.extractAsset(): " + e.toString()
						+ " " + filename);
			}

			// Reached after a copy or a failure, not after the early return for an existing file.
			Log.d(logTag, filename);
		}
		@Override
		public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if(hasFocus){
			// windowFocused mirrors the window's current focus.
			windowFocused = true;
		}else{
			windowFocused = false;
		}
		}
		@Override
		public void onConfigurationChanged(Configuration newConfig) {
			// Only logs the new orientation before the default handling.
			if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
				System.out.println("ORIENTATION_LANDSCAPE");
			}else {
				System.out.println("else");
			};
			super.onConfigurationChanged(newConfig);
		};


}

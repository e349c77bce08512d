/*
 * Splash activity. onCreate makes the window full screen and keeps the screen on, registers itself
 * with MyApplication, and shows the logo layout. It records the screen size, posts startRunnable
 * on handler2, starts ResourceLoadThread, and wires UpdateGame to an UpgradeCallback;
 * startMainActivity launches MainActivity.
 */
package com.jallatro.ultraman.baidu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jallatro.pay.util.update.UpdateGame;
import com.jallatro.race.BaseScreen;

public class MyLogo extends Activity {
	public static Context appContext;
	public static UpdateGame updateGame = null;
	public ImageView startLogo;
	public static boolean isUpdate = false;
	public static boolean splashDone = false;
	public static int screenWidth = 0;
	public static int screenHeight = 0;
	int waitTime = 0;
	/**
	 * handler2 is created with this activity and runs startRunnable, which is posted once from
	 * onCreate.
	 */
	Handler handler2 = new LogoHandler(this);

	public static String channelName;
	public static String appId;

	Runnable startRunnable = new LogoTimerRunnable(this);

	public static String buildTag;
	public static String versionName;
	public static String packageName;
		
	public final void startMainActivity() {
		BaseScreen.logLoadTime("CD_OC_Runnable1");
		startActivity(new Intent(MyLogo.this, MainActivity.class));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Window window = getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		MyApplication.getInstance().addActivity(this);

		setContentView(R.layout.log);

		appContext = MyLogo.this;
		// MainActivity.extractAsset opens assets through globalContext, and this is the line that
		// sets it.
		MainActivity.globalContext = this;

		startLogo = (ImageView)findViewById(R.id.startlogo);

		// Display.getWidth and getHeight give the current size in pixels.
		screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
		
		BaseScreen.logLoadTime("CD_OC_Runnable0");
		handler2.post(startRunnable);
			
		new ResourceLoadThread().start();
	
		BaseScreen.logLoadTime("CD_OC_Runnable0.1");
		updateGame = new UpdateGame(this);
		updateGame.setShowUpgrade(new UpgradeCallback(this));
	
	}
}

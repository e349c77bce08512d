/*
 * Shows a server notice page in a WebView inside a dialog whose close image is wired to the given
 * listener. onCreate sets the zoom from GameState.touchX, attaches NoticeChromeClient and
 * NoticeWebViewClient, clears the cache, and loads the notice URL with channel, game, mac and
 * version query parameters appended. The shared static helper is told to dismissAll right after
 * the load starts and again by the chrome client when progress reaches 100.
 */
package com.jallatro.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.jallatro.util.DeviceInfo;
import com.jallatro.tools.GameState;
import com.jallatro.ultraman.baidu.MainActivity;
import com.jallatro.ultraman.baidu.PaymentHelper;
import com.jallatro.ultraman.baidu.R;

public final class NoticeWebDialog extends Dialog {
	Context context;
	String noticeUrl;
	View.OnClickListener closeListener;
	public static DialogManager helper = new DialogManager();
	ImageView closeButton;

	public NoticeWebDialog(final Context context,final int themeResId,
			final View.OnClickListener closeListener) {
		super(context, R.style.l_alert_dialog_DialogAlert);// 获取style中的属性
		// The host comes from the game.server system property with a built-in fallback;
		// NoticeWebViewClient compares link hosts against this URL.
		noticeUrl = "http://" + System.getProperty("game.server", "notice.example:1286") + "/GameServer/notice?action=info";
		this.context = context;
		this.closeListener = closeListener;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activities);
		this.closeButton = (ImageView) this.findViewById(R.id.login_back);
		this.closeButton.setOnClickListener(closeListener);
		final WebView webView1 = (WebView) this.findViewById(R.id.web);
		webView1.setVerticalScrollBarEnabled(true);// 显示滚动条
		final WebSettings webSettings = webView1.getSettings();
		webSettings.setJavaScriptEnabled(false);
		webSettings.setBuiltInZoomControls(true);
		// The context must be an Activity, or the cast on the next statement throws
		// ClassCastException.
		final DisplayMetrics dm = new DisplayMetrics();
		((Activity) this.context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		// The checks below run in order, so a touchX of exactly 1794 gets 200 before the 1800
		// branch could give 165; for example 1080 gets 130, and anything above 1920 falls back to
		// 130. setInitialScale takes a percentage.
		System.out.println("Commons.UI_Width" + GameState.touchX);
		//zoom scale
		if (GameState.touchX <= 860) {
			webView1.setInitialScale(100);
		} else if (GameState.touchX <= 1280) {
			webView1.setInitialScale(130);
		} else if (GameState.touchX == 1794) {
			webView1.setInitialScale(200);
		} else if (GameState.touchX <= 1800) {
			webView1.setInitialScale(165);
		} else if (GameState.touchX <= 1920) {
			webView1.setInitialScale(200);
		} else {
			webView1.setInitialScale(130);
		}
		
		webView1.setWebChromeClient(new NoticeChromeClient(this));
		webView1.setWebViewClient(new NoticeWebViewClient(this));

		// Passing true also drops cached files on disk, so each opening fetches the notice afresh.
		webView1.clearCache(true);
		final StringBuilder urlHelper = new StringBuilder(noticeUrl);
		urlHelper.append("&channel=").append(
				PaymentHelper.getChannelId(MainActivity.appContext));
		urlHelper.append("&gameId=1057");
		// The mac parameter is filled from GameState.dialogText and the version from the app's
		// version code.
		urlHelper.append("&mac=").append(GameState.dialogText);
		urlHelper.append("&version=").append(
				DeviceInfo.getAppVersionCode(context));
		webView1.loadUrl(urlHelper.toString());
		helper.dismissAll();
	}

}

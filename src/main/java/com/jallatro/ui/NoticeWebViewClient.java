package com.jallatro.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class NoticeWebViewClient extends WebViewClient {

	final NoticeWebDialog dialog;

	NoticeWebViewClient(NoticeWebDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Returning true marks the navigation as handled here, so the explicit loadUrl is what
	 * actually opens the link.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(final WebView view, final String url) {// 重写此方法表明点击网页里面的链接还是在当前的webView里跳转，不跳到浏览器那边
		view.loadUrl(url);
		return true;
	}
}

package com.jallatro.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class NoticeWebViewClient extends WebViewClient {

	final NoticeWebDialog dialog;

	NoticeWebViewClient(NoticeWebDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Returning true marks the navigation as handled here: a link on the notice's own host opens
	 * in this view through the explicit loadUrl, and any other link opens in the browser.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
		if (Uri.parse(dialog.noticeUrl).getHost().equals(Uri.parse(url).getHost())) {
			view.loadUrl(url);
		} else {
			view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
		return true;
	}
}

/*
 * Watches the notice page load and calls NoticeWebDialog.helper.dismissAll once progress reaches
 * 100; lower progress values do nothing.
 */
package com.jallatro.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class NoticeChromeClient extends WebChromeClient {

	final NoticeWebDialog dialog;

	NoticeChromeClient(NoticeWebDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onProgressChanged(final WebView view, final int progress) {
		if (progress == 100) {
			NoticeWebDialog.helper.dismissAll();
		}
	}

}

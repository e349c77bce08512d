/*
 * Handles the exchange dialog's confirm button by reading the code typed into
 * ExchangeDialog.codeInput, which that dialog's onCreate must already have set. An empty code or a
 * missing network connection only shows a short toast; otherwise it clears
 * BaseScreen.requestFinished, posts message 10 to BaseScreen.mainHandler and passes the code to
 * GameFacade.sendNamedEvent.
 */
package com.jallatro.ui;

import android.view.View;
import android.widget.Toast;

import com.game.core.GameFacade;
import com.game.core.ServerSession;
import com.jallatro.race.BaseScreen;
import com.jallatro.ultraman.baidu.MainActivity;

final class ExchangeConfirmListener implements View.OnClickListener {

	@Override
	public void onClick(final View view) {
		System.out
				.println("i_alert_main_name_t.getText().toString()"
						+ ExchangeDialog.codeInput.getText().toString());
		if (ExchangeDialog.codeInput.getText().toString().equals("")) {
			Toast.makeText(MainActivity.appContext, "兑换码不能为空", 0)
					.show();
		} else {
			final String text1 = ExchangeDialog.codeInput.getText()
					.toString();
			final boolean isNetOk = ServerSession.getInstance().isNetworkConnected();
			if (isNetOk) {
				
				BaseScreen.requestFinished=false;
				BaseScreen.mainHandler.sendEmptyMessage(10);
				GameFacade.getInstance().sendNamedEvent(text1);
			} else {
				Toast.makeText(MainActivity.appContext, "请检查网络！", 0).show();
			}
		}
	}
}

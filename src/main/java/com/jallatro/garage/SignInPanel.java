/*
 * Draws a modal offer to spend 200 diamonds and handles its touches through two hover flags.
 * isPlaceable sets the flags from the touch position, drawOverlay draws the close and buy sprites
 * at 0.9 scale while a flag is set, and onTouch clears both flags before acting. Closing sets
 * BaseScreen.revengeClosed, while buying either deducts diamonds and reloads game data or, when
 * the balance is short, starts the payment flow.
 */
package com.jallatro.garage;

import android.graphics.Color;
import android.widget.Toast;

import com.game.core.GameFacade;
import com.game.core.ServerSession;
import com.jallatro.payflow.PayManager;
import com.jallatro.race.BaseScreen;
import com.jallatro.race.BattleScene;
import com.jallatro.tools.SpriteDrawer;
import com.jallatro.tools.TextRenderer;
import com.jallatro.ultraman.baidu.MainActivity;

import javax.microedition.khronos.opengles.GL10;

public final class SignInPanel extends BattleScene {
	private static boolean hoverSignIn = false;
	private static boolean hoverBuy = false;

	/**
	 * Both flags are recomputed on every call, so moving off a button clears it. The close box
	 * spans x 605 to 637 and y 52 to 81, the buy box x 371 to 496 and y 375 to 431, with edges
	 * excluded.
	 */
	public static void isPlaceable(float touchX, float touchY) {
		// 关闭按钮
		if (touchX > 605.0f && touchX < 605.0f + 32
				&& touchY > 52.0f && touchY < 52.0f + 29) {
			hoverSignIn = true;
		} else {
			hoverSignIn = false;
		}
		// 购买按钮
		if (touchX > 365.0f + 6 && touchX < 365.0f + 6 + 125
				&& touchY > 375.0f && touchY < 375.0f + 56) {
			hoverBuy = true;
		} else {
			hoverBuy = false;
		}
	}

	public static void drawOverlay(GL10 gl) {
		// The full 800 by 480 dim layer is drawn first so the panel covers the scene underneath.
		SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
		SpriteDrawer.drawSpriteSized(frameBuffer, "car4_qiandao_bg.png",
				175 + 10, 30 + 6, 460, 410);
		SpriteDrawer.drawSprite(frameBuffer, "car4_fuchou_biaoti.png", 312, 35);
		SpriteDrawer.drawSprite(frameBuffer, "car4_fuchou_tu.png", 200 - 2, 88 + 5);
		SpriteDrawer.drawSprite(frameBuffer, "car4_fuchou_tiao.png", 200 + 7, 56 + 9);
		TextRenderer.drawGLText(gl, ServerSession.getInstance().getUserInfo().getDiamonds() + "",
				227 - 1, 60 + 8, 16, Color.WHITE);
		if (hoverSignIn) {
			SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_qiandao_cha.png", 610, 57, 0.9f);
		} else {
			SpriteDrawer.drawSprite(frameBuffer, "car4_qiandao_cha.png", 610, 57);
		}

		SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-jingbi22.png", 200 - 4, 56 + 9);

		if (hoverBuy) {
			SpriteDrawer.drawTextureScaled(frameBuffer, "car4_shangcheng_button_green2.png", 365, 375, 0.9f);
		} else {
			SpriteDrawer.drawTexture(frameBuffer, "car4_shangcheng_button_green2.png", 365, 375);
		}

		SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-jingbi22.png", 372, 390);
		TextRenderer.drawGLText(gl, "200复仇", 405, 391, 22, Color.WHITE);
	}

	public static void onTouch(float touchX, float touchY) {
		if (hoverSignIn) {
			hoverSignIn = false;
		}
		if (hoverBuy) {
			hoverBuy = false;
		}

		if (touchX > 605.0f && touchX < 605.0f + 32
				&& touchY > 52.0f && touchY < 52.0f + 29) {
			BaseScreen.revengeClosed = true;
		} else if (touchX > 365.0f + 6 && touchX < 365.0f + 6 + 125
				&& touchY > 375.0f && touchY < 375.0f + 56) {
			// 检查钻石是否足够
			if (ServerSession.getInstance().getUserInfo().getDiamonds() >= 200) {
				GameFacade.getInstance();
				GameFacade.addDiamond(200 * -1);
				BaseScreen.revengePaid = true;
				BaseScreen.loadGameData();
			} else {
				// 钻石不足提示并跳转充值
				Toast.makeText(MainActivity.appContext, "钻石不足", 0).show();
				if (PayManager.instance == null) {
					PayManager.instance = new PayManager();
				}
				PayManager.instance.payRemainingSimple(200);
			}
		}
	}

	protected SignInPanel() {
		super(null, null);
	}
}

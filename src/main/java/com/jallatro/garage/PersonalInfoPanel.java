/*
 * Renders a profile screen and handles its taps. draw reads the active avatar, experience, coins,
 * diamonds, unlocked level count, avatar slots and car roster from singletons and paints them at
 * fixed offsets from the static layout origins. updateBackHover and onTouch share the inherited
 * backPressed flag: the hover call sets it so draw shows the pressed back sprite, and onTouch
 * clears it before acting. A tap on the back button calls setState with backPage, and a tap on the
 * first avatar slot shows a loading dialog and sends slot 0 to GameFacade.
 */
package com.jallatro.garage;

import android.graphics.Color;

import com.game.core.GameFacade;
import com.game.core.ServerSession;
import com.game.core.manager.CarManager;
import com.game.core.manager.CarRepository;
import com.game.core.manager.LevelStore;
import com.game.model.avatar.AvatarInfo;
import com.a.car.UserCar;
import com.jallatro.race.BaseScreen;
import com.jallatro.tools.GameState;
import com.jallatro.tools.SpriteDrawer;
import com.jallatro.tools.TextRenderer;
import com.jallatro.ui.LoadingDialog;
import com.jallatro.ultraman.baidu.MainActivity;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public final class PersonalInfoPanel extends BaseScreen {
	/**
	 * Screen origins for the outer panel, the avatar card and the list area; every draw call and
	 * hit test is an offset from these.
	 */
	private static int panelX = 131;
	private static int panelY = 91;
	private static int avatarPanelX = 143;
	private static int avatarPanelY = 140;
	private static int listX = 290;
	private static int listY = 170;
	/**
	 * slotStepX spaces the avatar slots, while slotStepY serves both as the horizontal spacing of
	 * car frames and as the gap between the two car rows.
	 */
	private static int slotStepX = 72;
	private static int slotStepY = 60;
	public static int selectedAvatar = 0;
	/**
	 * State id passed to setState when the back button is tapped.
	 */
	public static int backPage = 0;

	/**
	 * Only ever sets the flag, strictly inside a 90 by 53 box, so leaving the box does not clear
	 * it until onTouch runs.
	 */
	public static void updateBackHover(float touchX, float touchY) {
		// 检查返回按钮触摸
		if (touchX > backButtonX && touchX < backButtonX + 90 && touchY > backButtonY && touchY < backButtonY + 53) {
			backPressed = true;
		}
	}

	public static void draw(GL10 gl) {
		// The active slot id picks both the portrait file (id plus one) and the index into
		// GameState.labelTexts, so it must stay within that array.
		int carRepoHashCode = CarRepository.getInstance().getActiveSlot().getId();
		// 绘制背景
		SpriteDrawer.drawSprite(frameBuffer, "car4_gerenxinxi_bg.png", panelX, panelY);
		SpriteDrawer.drawSprite(frameBuffer, "car4_gerenxinxi_ziti4.png", panelX + 6, panelY + 8);

		// 绘制角色头像
		SpriteDrawer.drawSprite(frameBuffer, "car4_jiaose_kuang_nomal.png", avatarPanelX, avatarPanelY);
		SpriteDrawer.drawSprite(frameBuffer, "car4_jiaose_kuang_touxiang" + (carRepoHashCode + 1) + ".png", avatarPanelX + 5, avatarPanelY + 5);
		SpriteDrawer.drawSprite(frameBuffer, "car4_jiaose_kuang_xinxi.png", avatarPanelX + 11, avatarPanelY + 199);
		TextRenderer.drawGLText(gl, GameState.labelTexts[carRepoHashCode], avatarPanelX + 39, avatarPanelY + 174, 16, Color.WHITE);
		//绘制积分、金币、钻石信息
		TextRenderer.drawGLText(gl, ServerSession.getInstance().getUserInfo().getExperience() + "", avatarPanelX + 75, avatarPanelY + 217, 14, Color.WHITE);
		TextRenderer.drawGLText(gl, ServerSession.getInstance().getUserInfo().getCoins() + "", avatarPanelX + 51, avatarPanelY + 252, 14, Color.WHITE);
		TextRenderer.drawGLText(gl, ServerSession.getInstance().getUserInfo().getDiamonds() + "", avatarPanelX + 51, avatarPanelY + 281, 14, Color.WHITE);
		// Counts unlocked levels among ids 1 to 50; the label shows one less, so three unlocked
		// levels display as 2/50.
		int iconNum = 0;
		for (int i = 0; i <= 49; i++) {
			if (LevelStore.getInstance().isUnlocked(i + 1)) {
				++iconNum;
			}
		}
		// 绘制返回按钮
		if (backPressed) {
			SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-fanhui0.png", backButtonX, backButtonY);
		} else {
			SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-fanhui1.png", backButtonX, backButtonY);
		}
		SpriteDrawer.drawTexture(frameBuffer, "car4_gerenxinxi_ziti2.png", avatarPanelX + 19, avatarPanelY + 208);
		SpriteDrawer.drawTextureSized(frameBuffer, "car-zhujiemian-jingbi.png", avatarPanelX + 25, avatarPanelY + 247, 23, 21);
		SpriteDrawer.drawTextureSized(frameBuffer, "car-zhujiemian-zuanshi.png", avatarPanelX + 25, avatarPanelY + 275, 26, 18);
		SpriteDrawer.drawTexture(frameBuffer, "car4_gerenxinxi_ziti1.png", panelX + 174, panelY + 45);
		TextRenderer.drawGLText(gl, (iconNum - 1) + "/50", panelX + 271, panelY + 54, 16, Color.WHITE);
		SpriteDrawer.drawSprite(frameBuffer, "car4_gerenxinxi_kuang.png", listX, listY);

		// One portrait per avatar slot in a single row, 72 pixels apart from listX plus 31, with
		// the file index being the slot id plus one.
		List<AvatarInfo> avatarList = CarRepository.getInstance().getSlots();
		for (int i = 0; i < avatarList.size(); i++) {
			SpriteDrawer.drawSprite(frameBuffer, "car4_gerenxinxi_touxiang_nomal" + (avatarList.get(i).getId() + 1) + ".png", listX + 31 + slotStepX * i, listY + 43);
		}

		List<UserCar> carList = CarManager.getInstance().getRoster();
		// Cars fill two rows: indices 0 to 4 sit at listY plus 143, and index 5 onward sit 60
		// pixels lower with x restarting from i minus 5. For example, index 6 lands at x 365, y
		// 373.
		for (int i = 0; i < carList.size(); i++) {
			int carID = carList.get(i).getCarId();
			if (i < 5) {
				SpriteDrawer.drawSprite(frameBuffer, "car-cheshouxinxi-chekuang.png", listX + 15 + slotStepY * i, listY + 143);
				// Ids 0 to 7 each map to one icon; any other id gets only the frame and the name
				// sprite.
				if (carID == 0) {
					SpriteDrawer.drawSpriteSized(frameBuffer, "car-duobao-daoju13.png", listX + 18 + slotStepY * i, listY + 143, 70, 60);
				} else if (carID == 1) {
					SpriteDrawer.drawSpriteSized(frameBuffer, "car-duobao-daoju11.png", listX + 18 + slotStepY * i, listY + 143, 70, 60);
				} else if (carID == 2) {
					SpriteDrawer.drawSpriteSized(frameBuffer, "car-duobao-daoju10.png", listX + 18 + slotStepY * i, listY + 143, 70, 60);
				} else if (carID == 3) {
					SpriteDrawer.drawSpriteSized(frameBuffer, "car-duobao-daoju9.png", listX + 18 + slotStepY * i, listY + 143, 70, 60);
				} else if (carID == 4) {
					SpriteDrawer.drawSpriteSized(frameBuffer, "car-duobao-daoju8.png", listX + 18 + slotStepY * i, listY + 143, 70, 60);
				} else if (carID == 5) {
					SpriteDrawer.drawSpriteSized(frameBuffer, "car-duobao-daoju12.png", listX + 18 + slotStepY * i, listY + 143, 70, 60);
				} else if (carID == 6) {
					SpriteDrawer.drawSpriteSized(frameBuffer, "car-duobao-daoju7.png", listX + 18 + slotStepY * i, listY + 143, 70, 60);
				} else if (carID == 7) {
					SpriteDrawer.drawSpriteSized(frameBuffer, "car-duobao-daoju6.png", listX + 18 + slotStepY * i, listY + 143, 70, 60);
				}
				SpriteDrawer.drawSprite(frameBuffer, "car-cheshouxinxi-cheming" + carID + ".png", listX + 27 + slotStepY * i, listY + 188);
			} else {
				SpriteDrawer.drawSprite(frameBuffer, "car-cheshouxinxi-chekuang.png", listX + 15 + (i - 5) * slotStepY, listY + 143 + slotStepY);
				if (carID == 0) {
					SpriteDrawer.drawSpriteSized(frameBuffer, "car-duobao-daoju13.png", listX + 18 + (i - 5) * slotStepY, listY + 143 + slotStepY, 70, 60);
				} else if (carID == 1) {
					SpriteDrawer.drawSpriteSized(frameBuffer, "car-duobao-daoju11.png", listX + 18 + (i - 5) * slotStepY, listY + 143 + slotStepY, 70, 60);
				} else if (carID == 2) {
					SpriteDrawer.drawSpriteSized(frameBuffer, "car-duobao-daoju10.png", listX + 18 + (i - 5) * slotStepY, listY + 143 + slotStepY, 70, 60);
				} else if (carID == 3) {
					SpriteDrawer.drawSpriteSized(frameBuffer, "car-duobao-daoju9.png", listX + 18 + (i - 5) * slotStepY, listY + 143 + slotStepY, 70, 60);
				} else if (carID == 4) {
					SpriteDrawer.drawSpriteSized(frameBuffer, "car-duobao-daoju8.png", listX + 18 + (i - 5) * slotStepY, listY + 143 + slotStepY, 70, 60);
				} else if (carID == 5) {
					SpriteDrawer.drawSpriteSized(frameBuffer, "car-duobao-daoju12.png", listX + 18 + (i - 5) * slotStepY, listY + 143 + slotStepY, 70, 60);
				} else if (carID == 6) {
					SpriteDrawer.drawSpriteSized(frameBuffer, "car-duobao-daoju7.png", listX + 18 + (i - 5) * slotStepY, listY + 143 + slotStepY, 70, 60);
				} else if (carID == 7) {
					SpriteDrawer.drawSpriteSized(frameBuffer, "car-duobao-daoju6.png", listX + 18 + (i - 5) * slotStepY, listY + 143 + slotStepY, 70, 60);
				}
				SpriteDrawer.drawSprite(frameBuffer, "car-cheshouxinxi-cheming" + carID + ".png", listX + 27 + (i - 5) * slotStepY, listY + 188 + slotStepY);
			}
		}

	}

	public static void onTouch(float touchX, float touchY) {
		// Clears the pressed state set by updateBackHover so the next draw shows the normal back
		// sprite.
		if (backPressed) {
			backPressed = false;
		}
		// 检查返回按钮触摸
		if (touchX > backButtonX && touchX < backButtonX + 90 && touchY > backButtonY && touchY < backButtonY + 53) {
			setState(backPage);
		// 点击第一个头像
		} else if (touchX > listX + 31
				&& touchX < listX + 31 + 55
				&& touchY > listY + 43
				&& touchY < listY + 43 + 58
				) {
			// Only the first avatar slot is hit-tested, using a 55 by 58 box that matches where
			// draw places it. The slot index is stored in BaseScreen.uploadSlot before the dialog
			// opens and the action is sent.
			BaseScreen.uploadSlot = 0;
			LoadingDialog.showLoading(MainActivity.appContext, "上传中...");
			GameFacade.getInstance();
			GameFacade.sendPlayerAction(BaseScreen.uploadSlot);
		}

	}

	/**
	 * Holds no instance state; all work goes through the static methods.
	 */
	protected PersonalInfoPanel() {
		super(null, null);
	}
}

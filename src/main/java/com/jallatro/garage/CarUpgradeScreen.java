/*
 * Draws the garage main screen each frame and turns touches on it into purchases, upgrades and
 * screen changes. drawMainScreen paints the sparkle particles, the selected car's info panel, menu
 * buttons, arrows, page dots and prices, then the top bar through drawHud, and finally the guide
 * overlay. pressScreen runs on touch down and only sets the pressed flags that pick button frames.
 * releaseScreen runs on touch up, clears those flags and performs the action under the finger. All
 * three share static state: the inherited currentIndex, the pressed flags, the animation counters,
 * and the beam positions that startUpgradeBeams sets and drawMainScreen counts down.
 * GameState.teachState gates input: at 0 only the buy button responds, at 1 only the story button,
 * and higher values enable the full screen.
 */
package com.jallatro.garage;

import android.content.Context;
import android.widget.Toast;

import com.game.core.GameFacade;
import com.game.core.ServerSession;
import com.game.core.manager.CarManager;
import com.game.core.manager.CarRepository;
import com.a.car.Car;
import com.a.car.UserCar;
import com.threed.jpct.RGBColor;
import com.jallatro.actor.GameTables;
import com.jallatro.gamedata.GameDataSaver;
import com.jallatro.sound.SoundEffectLoader;
import com.jallatro.payflow.EventLogger;
import com.jallatro.race.BaseScreen;
import com.jallatro.sound.MusicPlayer;
import com.jallatro.tools.GameState;
import com.jallatro.tools.MathUtils;
import com.jallatro.tools.SpriteDrawer;
import com.jallatro.tools.TextRenderer;
import com.jallatro.tools.UiKeys;
import com.jallatro.ui.NicknameDialog;
import com.jallatro.ultraman.baidu.MainActivity;
import com.jallatro.ultraman.baidu.EventConstants;

import javax.microedition.khronos.opengles.GL10;

// Garage main screen: car carousel, top HUD, menu buttons,
// car buy / upgrade and the first-run guide.
public final class CarUpgradeScreen extends BaseScreen {

	public static NicknameDialog uiPanel = null;

	/** Direction of the grand-prix arrow bob */
	private static boolean blinkReversed = false;

	/**
	 * Falling sparkle particles, 4 columns by 5 rows.
	 */
	static ShopTouchState[][] sparkSlots = new ShopTouchState[4][5];

	public static int bannerX = 130;
	public static int bannerY = -224;
	public static int bannerHideY = -344;

	private static int hudIconX = 192;
	private static int hudIconY = 115;

	private static float hudScrollX = 0.0f;

	public static int pauseLabelY = 482;

	/**
	 * Page part of the race number passed to enterRace in the story guide step: race = pageIndex *
	 * 10 + rowIndex + 1, so page 0 and row 0 give race 1.
	 */
	public static int pageIndex = 0;
	private static int pageScrollX = 0;
	private static int pageScrollY = 480;
	private static float pageScrollSpeed = 0.0f;

	public static int wideOffsetX = 804;

	private static int wideOffsetY = 478;
	private static int wideOffsetStep = 76;
	private static float wideOffsetSpeed = 0.0f;
	private static boolean scrollLocked = false;

	/** Guide panel X offset for the slide animation */
	public static int slideOffsetX = -800;

	/** Direction of slide: 1=in, -1=out, 0=stopped */
	public static int slideDirection = 1;

	/** Slide animation speed */
	public static int slideStep = 50;

	/** Button: 大奖赛 (Grand prix) */
	public static int dajiangsaiX = 355;
	/**
	 * Grand prix hit box is 110 wide and 40 tall from this corner, in both pressScreen and
	 * releaseScreen.
	 */
	public static int dajiangsaiY = 433;
	/** Button: 夺宝 (Treasure) */
	public static int duobaoX = 125;
	public static int duobaoY = 433;
	public static int renwuSubX = 240;
	public static int renwuBaseY = 433;
	/** Button: 任务 (Mission) */
	public static int renwuX = 240;
	public static int renwuY = 433;
	/** Button: 挑战 (Challenge) */
	public static int tiaozhanX = 475;
	/**
	 * Challenge hit box is 110 by 110; its decoration sprite is drawn 35 px to the right,
	 * underneath the button.
	 */
	public static int tiaozhanY = 355;

	/** Button: 剧情 (Story) X */
	public static int juqingX = 630;

	/** Button: 剧情 (Story) Y */
	public static int juqingY = 355;

	/** Button: 车手 (Driver) X */
	public static int cheshouX = 10;

	/** Button: 车手 (Driver) Y */
	public static int cheshouY = 433;

	/** Left scroll arrow X */
	public static int leftArrowX = 112;

	/** Left scroll arrow Y */
	public static int leftArrowY = 265;

	/** Right scroll arrow X */
	public static int rightArrowX = 642;

	/** Right scroll arrow Y */
	public static int rightArrowY = 265;
	/**
	 * Counts 0 to 100 and wraps. Each arrow is pushed outward by arrowTick / 5, so the offset
	 * grows from 0 to 20 px and then snaps back.
	 */
	private static int arrowTick = 0;

	/** Start X of the car page dots */
	public static int dotStartX = 404;
	/** Y of the car page dots */
	public static int dotY = 148;
	/**
	 * Spacing between car page dots.
	 */
	public static int dotSpacing = 23;

	/** Buy / upgrade button X */
	public static int buyButtonX = 665;
	/** Buy / upgrade button Y */
	public static int buyButtonY = 79;
	/** Car info panel X */
	public static int infoPanelX = 210;
	/** Car info panel Y */
	public static int infoPanelY = 80;

	/** Button: 大奖赛 click state */
	public static boolean dajiangsaiPressed = false;
	/** Button: 夺宝 click state */
	public static boolean duobaoPressed = false;
	/** Button: 任务 click state */
	public static boolean renwuPressed = false;
	/** Button: 剧情 click state */
	public static boolean juqingPressed = false;
	/** Button: 挑战 click state */
	public static boolean tiaozhanPressed = false;
	/** Buy / upgrade button click state */
	public static boolean goumaiPressed = false;

	/**
	 * Cleared on every release in releaseScreen.
	 */
	private static boolean extraPressed = false;
	public static boolean introShown = true;
	/** Ping-pong pulse value between 0 and 10 */
	private static int pulseLevel = 0;
	/** Frame counter for pulse steps */
	private static int pulseTick = 0;
	/** True while the pulse counts down */
	private static boolean pulseDown = false;
	/**
	 * Bob offset of the grand-prix arrow and hint.
	 */
	private static int blinkCounter = 0;
	static int tutorialStep = 0;
	/** 车手 click state */
	public static boolean cheshouPressed = false;
	/** Blink counter for the upgrade bar tip */
	private static int idleFrame = 0;

	public static boolean dianPressed = false;

	// ---------------------------------------------------------------------------
	// 按钮区域
	// ---------------------------------------------------------------------------

	/** Button: 商城 (Shop) X */
	public static int shangchengX = 578;
	/** Button: 商城 (Shop) Y */
	public static int shangchengY = 2;
	/** Coin frame button X */
	public static int qiankuangAX = 223;
	/** Coin frame button Y */
	public static int qiankuangAY = 2;
	/** Diamond frame button X */
	public static int qiankuangBX = 400;
	/** Diamond frame button Y */
	public static int qiankuangBY = 2;

	/** Coin frame click state */
	public static boolean qiankuangAPressed = false;
	/** Diamond frame click state */
	public static boolean qiankuangBPressed = false;
	/** 商城 click state */
	public static boolean shangchengPressed = false;

	// ---------------------------------------------------------------------------
	// 闪光点动画
	// ---------------------------------------------------------------------------

	/** Animated upgrade light beams, Y positions. */
	private static int beam1Y = 140;

	/** beam animation Y */
	private static int beam2Y = 140;

	/** beam animation Y */
	private static int beam3Y = 140;

	/** beam animation Y */
	private static int beam4Y = 140;

	/** beam animation Y */
	private static int beam5Y = 140;

	/** beam animation Y */
	private static int beam6Y = 140;

	/** beam animation Y */
	private static int beam7Y = 140;

	/** beam animation Y */
	private static int beam8Y = 140;

	/** beam animation speed */
	private static float beamSpeed = 10.0f;

	// ---------------------------------------------------------------------------
	// 页面跳转
	// ---------------------------------------------------------------------------

	/** Scene opened by the back button */
	public static int nextScene = 2;

	// ---------------------------------------------------------------------------
	// 数据缓存（从 GameDataSaver 读取）
	// ---------------------------------------------------------------------------

	/** Cached coin count */
	public static long coins = 0;
	/** Cached diamond count */
	public static int diamonds = 0;
	/** While set, drawHud keeps the cached counts instead of re-reading them every frame. */
	private static boolean statsLoaded = false;

	// ---------------------------------------------------------------------------
	// 按钮点击区域处理
	// ---------------------------------------------------------------------------

	public static void pressButtons(float x, float y) {
		// Hit boxes use strict comparisons, so a touch exactly on an edge pixel sets nothing. The
		// coin and diamond frames are 180 by 40, the shop is 130 by 40 and back is 90 by 53.
		// pressScreen calls this only once the guide is past step 1.
		if (x > qiankuangAX && x < qiankuangAX + 180
				&& y > qiankuangAY && y < qiankuangAY + 40) {
			qiankuangAPressed = true;
		}
		if (x > qiankuangBX && x < qiankuangBX + 180
				&& y > qiankuangBY && y < qiankuangBY + 40) {
			qiankuangBPressed = true;
		}
		if (x > shangchengX && x < shangchengX + 130
				&& y > shangchengY && y < shangchengY + 40) {
			shangchengPressed = true;
		}
		if (x > backButtonX && x < backButtonX + 90
				&& y > backButtonY && y < backButtonY + 53) {
			backPressed = true;
		}
	}

	// ---------------------------------------------------------------------------
	// HUD 绘制（顶部栏）
	// ---------------------------------------------------------------------------

	/** Draws the top bar: avatar, level, coins and diamonds. */
	public static void drawHud(GL10 gl) {
		// 顶部栏背景
		SpriteDrawer.drawTexture(frameBuffer,
				"car-zhujiemian-wanjiaxinxikuang.png", 0, 0);
		// 体力图标
		SpriteDrawer.drawTexture(frameBuffer,
				"car-zhujiemian-tili0.png", 60, 35);
		// 等级边框
		SpriteDrawer.drawTexture(frameBuffer,
				"car-zhujiemian-dengji.png", 63, -5);

		// 钱框按钮
		if (qiankuangAPressed) {
			// Pressed frames use suffix 0 and idle frames suffix 1 for the coin frame, the diamond
			// frame and the shop button alike.
			SpriteDrawer.drawTexture(frameBuffer,
					"car-zhujiemian-qiankuang0.png", qiankuangAX, qiankuangAY);
		} else {
			SpriteDrawer.drawTexture(frameBuffer,
					"car-zhujiemian-qiankuang1.png", qiankuangAX, qiankuangAY);
		}

		// 钻框按钮
		if (qiankuangBPressed) {
			SpriteDrawer.drawTexture(frameBuffer,
					"car-zhujiemian-qiankuang0.png", qiankuangBX, qiankuangBY);
		} else {
			SpriteDrawer.drawTexture(frameBuffer,
					"car-zhujiemian-qiankuang1.png", qiankuangBX, qiankuangBY);
		}

		// 商城按钮
		if (shangchengPressed) {
			SpriteDrawer.drawTexture(frameBuffer,
					"car-zhujiemian-shangcheng0.png", shangchengX, shangchengY);
		} else {
			SpriteDrawer.drawTexture(frameBuffer,
					"car-zhujiemian-shangcheng1.png", shangchengX, shangchengY);
		}

		// 钱币图标
		SpriteDrawer.drawTexture(frameBuffer,
				"car-zhujiemian-jingbi.png", 230, 12);
		SpriteDrawer.drawTexture(frameBuffer,
				"car-zhujiemian-zuanshi.png", 410, 12);

		// 战斗力文字
		GameFacade.getInstance();
		// The combined score comes from the static queryRankScore(0, 0, true) and is drawn in
		// opaque yellow (ARGB 0xFFFFFF00).
		TextRenderer.drawGLText(gl,
				"综合竞技力："
				+ GameFacade.queryRankScore(0, 0, true),
				75, 42, 15, 0xFFFFFF00);

		// 用户头像
		SpriteDrawer.drawSprite(frameBuffer,
				"car-zhujiemian-touxiang"
				+ CarRepository.getInstance().getActiveSlot()
				.getId() + ".png",
				0, 0);

		// 等级数字（图片数字渲染）
		SpriteDrawer.drawCharTextures(frameBuffer,
				"" + ServerSession.getInstance().getUserInfo().getLevel(),
				100, -5, "car-zhujiemian-shuzixiao", 12);

		// The name label is indexed by the active slot's id, the same id that picks the avatar
		// file above, so labelTexts needs an entry for every slot id.
		TextRenderer.drawGLText(gl,
				GameState.labelTexts[CarRepository.getInstance().getActiveSlot()
				.getId()],
				75, 21, 16, 0xFFFFFFFF);

		// 金币显示
		if (coins > 1000000L) {
			// Above one million, coins are shown in units of ten thousand with a suffix character,
			// and integer division truncates: 1,234,567 becomes "123" plus the suffix. Exactly
			// 1,000,000 is still printed in full.
			TextRenderer.drawGLText(gl,
					coins / 10000L + "万", 260, 10, 26, 0x8);
		} else {
			TextRenderer.drawGLText(gl,
					"" + coins, 260, 10, 26, 0x8);
		}

		// 钻石显示
		TextRenderer.drawGLText(gl,
				"" + diamonds, 450, 10, 26, 0x8);

		// 检查加载标志并刷新数据
		if (!statsLoaded) {
			// The refresh runs after drawing, so each frame shows the counts read on the previous
			// frame and a change appears one frame later.
			coins = GameDataSaver.getInstance()
					.getListener().getCoins();
			diamonds = GameDataSaver.getInstance()
					.getListener().getDiamonds();
		}
	}

	// ---------------------------------------------------------------------------
	// 输入事件处理
	// ---------------------------------------------------------------------------

	public static void releaseButtons(float x, float y) {
		// 返回按钮
		if (backPressed) {
			// The back flag is dropped on any release. The back action itself is handled in
			// releaseScreen.
			backPressed = false;
		}
		// 钱框按钮释放
		if (x > qiankuangAX && x < qiankuangAX + 180
				&& y > qiankuangAY && y < qiankuangAY + 40) {
			qiankuangAPressed = false;
			// The coin frame opens state 1 on tab 0; the diamond frame and the shop button both
			// open it on tab 1.
			ShopScreen2.tabIndex = 0;
			EventLogger.getInstance(
					MainActivity.globalContext);
			setState(1);
		} else {
			// The flag is cleared whether or not the finger lifted inside the box, so sliding off
			// a button cancels it.
			qiankuangAPressed = false;
		}

		// 钻框按钮释放
		if (x > qiankuangBX && x < qiankuangBX + 180
				&& y > qiankuangBY && y < qiankuangBY + 40) {
			qiankuangBPressed = false;
			ShopScreen2.tabIndex = 1;
			EventLogger.getInstance(
					MainActivity.globalContext);
			setState(1);
		} else {
			qiankuangBPressed = false;
		}

		// 商城按钮释放
		if (x > shangchengX && x < shangchengX + 130
				&& y > shangchengY && y < shangchengY + 40) {
			shangchengPressed = false;
			ShopScreen2.tabIndex = 1;
			EventLogger.getInstance(
					MainActivity.globalContext);
			setState(1);
		} else {
			shangchengPressed = false;
		}
	}

	/**
	 * Draw order matters, because later sprites cover earlier ones: particles, bottom bar and info
	 * panel, car stats, menu buttons, arrows and dots, prices, limited-time tag, back button, HUD,
	 * grand-prix hint, car badge, and the guide overlay last so its backdrop dims everything.
	 */
	public static void drawMainScreen(GL10 gl) {
		// Gift dialog after the guide
		if (screenId == 6
				&& GameState.teachState >= 3
				&& !rewardDone
				&& armed
				&& GameFacade.getInstance().getCacheEntry(5) != null) {
			// Reached only on screen 6 after guide step 3, with the reward not done, armed set and
			// cache entry 5 present. When isBanned is true it moves to state 18 with subState 22.
			// Clearing armed and checking subState keep this to one switch.
			GameFacade.getInstance();
			if (GameFacade.isBanned() && subState != 22) {
				armed = false;
				subState = 22;
				setState(18);
			}
		}

		// 飘落的火花粒子
		for (int col = 0; col < 4; col++) {
			for (int row = 0; row < 5; row++) {
				// Slots are created the first time they are visited, so the array can start filled
				// with nulls.
				if (sparkSlots[col][row] == null) {
					sparkSlots[col][row] = new ShopTouchState();
				}
				if (!sparkSlots[col][row].active) {
					// An inactive slot respawns and draws nothing this frame. Its x is its column
					// times 200, plus 60, plus a jitter of about 30 px (column 2 lands near 430 to
					// 490). Its baseY is row * -80 + 40 with about 35 px of jitter (row 3 near
					// -200).
					sparkSlots[col][row].x = col * 200 + 60 + MathUtils.randomInt(-30, 30);
					sparkSlots[col][row].baseY = row * -80 + 40 + MathUtils.randomInt(-35, 35);
					sparkSlots[col][row].fall = 0.0F;
					sparkSlots[col][row].swayLeft = MathUtils.randomBoolean();
					sparkSlots[col][row].swaySpeed = 0.0F;
					sparkSlots[col][row].variant = MathUtils.randomInt(1, 3);
					sparkSlots[col][row].active = true;
					sparkSlots[col][row].scale = MathUtils.randomFloat(0.5F, 1.0F);
					sparkSlots[col][row].yOffset = MathUtils.randomInt(0, 3);
				} else {
					// Each active particle falls 0.6 px per frame.
					sparkSlots[col][row].fall += 0.6F;
					if (sparkSlots[col][row].swayLeft) {
						// Sway speed keeps growing toward one side by a random 0.05 to 0.25 per
						// frame. It reverses once it passes a threshold drawn fresh each frame
						// between 1.5 and 4, so the drift swings left and right unevenly.
						sparkSlots[col][row].swaySpeed -= MathUtils.randomFloat(0.05F, 0.25F);
						sparkSlots[col][row].x += sparkSlots[col][row].swaySpeed;
						if (sparkSlots[col][row].swaySpeed <= -MathUtils.randomFloat(1.5F, 4.0F)) {
							sparkSlots[col][row].swayLeft = false;
						}
					} else {
						sparkSlots[col][row].swaySpeed += MathUtils.randomFloat(0.05F, 0.25F);
						sparkSlots[col][row].x += sparkSlots[col][row].swaySpeed;
						if (sparkSlots[col][row].swaySpeed >= MathUtils.randomFloat(1.5F, 4.0F)) {
							sparkSlots[col][row].swayLeft = true;
						}
					}
					int drawX = (int) sparkSlots[col][row].x;
					// Screen Y is baseY + fall - 40 * row + yOffset. Row 0 with baseY 40 and
					// yOffset 0 reaches 480 after fall hits 440, about 734 frames at 0.6 px each.
					int drawY = (int) (sparkSlots[col][row].baseY + sparkSlots[col][row].fall + row * -40)
							+ sparkSlots[col][row].yOffset;
					if (drawY >= 480) {
						// On reaching the bottom the particle is still drawn once at baseY this
						// frame, then respawns on the next frame.
						sparkSlots[col][row].fall = 0.0F;
						drawY = (int) sparkSlots[col][row].baseY;
						sparkSlots[col][row].active = false;
					}
					// variant 1 to 3 picks one of three sprite files, and scale 0.5 to 1 sizes it.
					SpriteDrawer.drawSpriteColoredScaled(frameBuffer, "c4_51_sp" + sparkSlots[col][row].variant + ".png",
							drawX, drawY, 0, 0, 255, false, null, sparkSlots[col][row].scale);
				}
			}
		}

		SpriteDrawer.drawSprite(frameBuffer, "car-zhujiemian-xiakuang.png", 0, 431);
		SpriteDrawer.drawSprite(frameBuffer, "car-zhujiemian-chexinxikuang.png", infoPanelX, infoPanelY);
		// carIndex indexes the car list, GameTables.levelSpeeds and the eight page dots. The arrows
		// keep it within 0 to 7, so the car list must hold at least 8 entries.
		Car car = (Car) GameDataSaver.getInstance().getRacerList().get(currentIndex);
		// A null entry means the player does not own this car. The unowned branch shows the
		// catalogue force and level 0; the owned branch shows totals from the UserCar.
		if (CarManager.getInstance().getEntryById(currentIndex) == null) {
			// 未拥有的车辆
			SpriteDrawer.drawCharTextures(frameBuffer, "" + car.getCompetitiveForce(), infoPanelX + 166, infoPanelY + 33,
					"car-zhujiemian-jinjishu", 15);
			// Digits are drawn from the number sprite strip, with a leading "d" sprite before the
			// level.
			SpriteDrawer.drawCharTextures(frameBuffer, "d0", infoPanelX + 361, infoPanelY + 35,
					"car-zhujiemian-jinjishu", 15);
			// The bar background is drawn first, then a fill whose width in px is levelSpeeds for
			// this car; owned cars add 2 px per level.
			SpriteDrawer.drawSprite(frameBuffer, "car-zhujiemian-datiao0.png", infoPanelX + 276, infoPanelY + 15);
			SpriteDrawer.drawSpriteSized(frameBuffer, "car-zhujiemian-datiao1.png", infoPanelX + 276, infoPanelY + 15,
					GameTables.levelSpeeds[currentIndex], 15);
			// The lock is drawn twice: an animated frame and a static sprite slightly offset, 90
			// px square.
			SpriteDrawer.drawAnimFrame(frameBuffer, "car-zhujiemian-suo1.png", 356, 208, 80, 80, 255, false, null, -200);
			SpriteDrawer.drawSpriteSized(frameBuffer, "car-zhujiemian-suo0.png", 350, 205, 90, 90);
			// When paidCarsEnabled is set, cars 2, 4, 6 and 7 use the underscore-named buy
			// sprites, drawn 7 px higher. All other unowned cars use the hyphen-named set.
			if (MainActivity.paidCarsEnabled && (currentIndex == 2 || currentIndex == 4 || currentIndex == 6 || currentIndex == 7)) {
				if (goumaiPressed) {
					SpriteDrawer.drawSprite(frameBuffer, "car_zhujiemian_goumai1.png", buyButtonX, buyButtonY - 7);
				} else {
					SpriteDrawer.drawSprite(frameBuffer, "car_zhujiemian_goumai0.png", buyButtonX, buyButtonY - 7);
				}
			} else if (goumaiPressed) {
				SpriteDrawer.drawSprite(frameBuffer, "car-zhujiemian-goumai1.png", buyButtonX, buyButtonY);
			} else {
				SpriteDrawer.drawSprite(frameBuffer, "car-zhujiemian-goumai0.png", buyButtonX, buyButtonY);
			}
		} else {
			// 已拥有的车辆
			UserCar userCar = CarManager.getInstance().getEntryById(currentIndex);
			SpriteDrawer.drawCharTextures(frameBuffer, "" + userCar.getTotalCompetitiveForce(), infoPanelX + 166, infoPanelY + 33,
					"car-zhujiemian-jinjishu", 15);
			SpriteDrawer.drawCharTextures(frameBuffer, "d" + userCar.getLevel(), infoPanelX + 361, infoPanelY + 35,
					"car-zhujiemian-jinjishu", 15);
			SpriteDrawer.drawSprite(frameBuffer, "car-zhujiemian-datiao0.png", infoPanelX + 276, infoPanelY + 15);
			// Example: a levelSpeeds entry of 100 and car level 5 give a fill 110 px wide.
			SpriteDrawer.drawSpriteSized(frameBuffer, "car-zhujiemian-datiao1.png", infoPanelX + 276, infoPanelY + 15,
					GameTables.levelSpeeds[currentIndex] + userCar.getLevel() * 2, 15);
			// A car at max level shows only a capped sprite: no upgrade button, no price and no
			// bar tip.
			if (CarManager.getInstance().getEntryById(currentIndex).isMaxLevel()) {
				SpriteDrawer.drawSprite(frameBuffer, "car-zhujiemian-qianghua2.png", buyButtonX - 10, buyButtonY - 30);
			} else {
				// idleFrame runs 0 to 49, so the tip at the bar's end is shown for 25 frames out
				// of every 50. Its x is the bar's right end minus 71.
				if (idleFrame < 25) {
					SpriteDrawer.drawSprite(frameBuffer, "car-zhujiemian-datiao2.png",
							infoPanelX + 276 - 71 + GameTables.levelSpeeds[currentIndex] + userCar.getLevel() * 2,
							infoPanelY + 14);
				}
				if (goumaiPressed) {
					SpriteDrawer.drawSprite(frameBuffer, "car-zhujiemian-qianghua1.png", buyButtonX, buyButtonY);
				} else {
					SpriteDrawer.drawSprite(frameBuffer, "car-zhujiemian-qianghua0.png", buyButtonX, buyButtonY);
				}
				// The upgrade cost from getUpGold is printed in white (-1) over the button.
				TextRenderer.drawGLText(gl, "" + CarManager.getInstance().getEntryById(currentIndex).getUpGold(),
						buyButtonX + 35, buyButtonY + 33, 18, -1);
			}
			// 升级光柱
			if (beam1Y > 140) {
				SpriteDrawer.blitTextureColor(frameBuffer, "car-bosszhunbei-shengjiguang1.jpg", 305, beam1Y, 63, 126,
						(beam1Y - 125) * 10 / 220, true, RGBColor.WHITE);
				beam1Y = (int) (beam1Y - beamSpeed);
			}
			// This block and the next reuse beam1Y, so one frame draws three columns 10 px apart
			// sideways and 10 px apart vertically, and beam1Y drops by 30.
			if (beam1Y > 140) {
				SpriteDrawer.blitTextureColor(frameBuffer, "car-bosszhunbei-shengjiguang1.jpg", 315, beam1Y, 63, 126,
						(beam1Y - 125) * 10 / 220, true, RGBColor.WHITE);
				beam1Y = (int) (beam1Y - beamSpeed);
			}
			if (beam1Y > 140) {
				SpriteDrawer.blitTextureColor(frameBuffer, "car-bosszhunbei-shengjiguang1.jpg", 325, beam1Y, 63, 126,
						(beam1Y - 125) * 10 / 220, true, RGBColor.WHITE);
				beam1Y = (int) (beam1Y - beamSpeed);
			}
			if (beam2Y > 125) {
				SpriteDrawer.blitTextureColor(frameBuffer, "car-bosszhunbei-shengjiguang1.jpg", 350, beam2Y, 43, 106,
						(beam2Y - 125) * 10 / 220, true, RGBColor.WHITE);
				beam2Y = (int) (beam2Y - beamSpeed);
			}
			// beam2Y is shared by two blocks, and beam8Y below by three, in the same cascading
			// way.
			if (beam2Y > 125) {
				SpriteDrawer.blitTextureColor(frameBuffer, "car-bosszhunbei-shengjiguang1.jpg", 360, beam2Y, 43, 106,
						(beam2Y - 125) * 10 / 220, true, RGBColor.WHITE);
				beam2Y = (int) (beam2Y - beamSpeed);
			}
			if (beam3Y > 125) {
				SpriteDrawer.blitTextureColor(frameBuffer, "car-bosszhunbei-shengjiguang1.jpg", 370, beam3Y, 63, 126,
						(beam3Y - 125) * 10 / 220, true, RGBColor.WHITE);
				beam3Y = (int) (beam3Y - beamSpeed);
			}
			if (beam4Y > 125) {
				SpriteDrawer.blitTextureColor(frameBuffer, "car-bosszhunbei-shengjiguang1.jpg", 420, beam4Y, 63, 126,
						(beam4Y - 125) * 10 / 220, true, RGBColor.WHITE);
				beam4Y = (int) (beam4Y - beamSpeed);
			}
			if (beam5Y > 125) {
				SpriteDrawer.blitTextureColor(frameBuffer, "car-bosszhunbei-shengjiguang1.jpg", 520, beam5Y, 63, 126,
						(beam5Y - 125) * 10 / 220, true, RGBColor.WHITE);
				beam5Y = (int) (beam5Y - beamSpeed);
			}
			if (beam6Y > 125) {
				SpriteDrawer.blitTextureColor(frameBuffer, "car-bosszhunbei-shengjiguang1.jpg", 550, beam6Y, 63, 126,
						(beam6Y - 125) * 10 / 220, true, RGBColor.WHITE);
				beam6Y = (int) (beam6Y - beamSpeed);
			}
			if (beam7Y > 125) {
				SpriteDrawer.blitTextureColor(frameBuffer, "car-bosszhunbei-shengjiguang1.jpg", 570, beam7Y, 53, 116,
						(beam7Y - 125) * 10 / 220, true, RGBColor.WHITE);
				beam7Y = (int) (beam7Y - beamSpeed);
			}
			if (beam8Y > 125) {
				SpriteDrawer.blitTextureColor(frameBuffer, "car-bosszhunbei-shengjiguang1.jpg", 600, beam8Y, 43, 106,
						(beam8Y - 125) * 10 / 220, true, RGBColor.WHITE);
				beam8Y = (int) (beam8Y - beamSpeed);
			}
			if (beam8Y > 125) {
				SpriteDrawer.blitTextureColor(frameBuffer, "car-bosszhunbei-shengjiguang1.jpg", 610, beam8Y, 43, 106,
						(beam8Y - 125) * 10 / 220, true, RGBColor.WHITE);
				beam8Y = (int) (beam8Y - beamSpeed);
			}
			if (beam8Y > 125) {
				SpriteDrawer.blitTextureColor(frameBuffer, "car-bosszhunbei-shengjiguang1.jpg", 620, beam8Y, 43, 106,
						(beam8Y - 125) * 10 / 220, true, RGBColor.WHITE);
				beam8Y = (int) (beam8Y - beamSpeed);
			}
		}
		// The counter wraps at 50 and drives the blinking bar tip.
		if (++idleFrame >= 50) {
			idleFrame = 0;
		}

		// 底部菜单按钮
		if (cheshouPressed) {
			SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-cheshou1.png", cheshouX, cheshouY);
			// The red badge dot is drawn in both button states at the same offset (+100, +2), 12
			// px square, whenever the flag is set.
			if (GameState.driverBadge) {
				SpriteDrawer.drawTextureSized(frameBuffer, "car-zhujiemian-hongdian.png", cheshouX + 100, cheshouY + 2, 12, 12);
			}
		} else {
			SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-cheshou0.png", cheshouX, cheshouY);
			if (GameState.driverBadge) {
				SpriteDrawer.drawTextureSized(frameBuffer, "car-zhujiemian-hongdian.png", cheshouX + 100, cheshouY + 2, 12, 12);
			}
		}
		if (dajiangsaiPressed) {
			SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-dajiangsai1.png", dajiangsaiX, dajiangsaiY);
		} else {
			SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-dajiangsai0.png", dajiangsaiX, dajiangsaiY);
		}
		if (duobaoPressed) {
			// The treasure button's frame numbering is the reverse of the driver, grand prix and
			// mission buttons: its pressed frame is 0.
			SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-duobao0.png", duobaoX, duobaoY);
			if (GameState.treasureBadge) {
				SpriteDrawer.drawTextureSized(frameBuffer, "car-zhujiemian-hongdian.png", duobaoX + 100, duobaoY + 2, 12, 12);
			}
		} else {
			SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-duobao1.png", duobaoX, duobaoY);
			if (GameState.treasureBadge) {
				SpriteDrawer.drawTextureSized(frameBuffer, "car-zhujiemian-hongdian.png", duobaoX + 100, duobaoY + 2, 12, 12);
			}
		}
		if (renwuPressed) {
			SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-renwu1.png", renwuX, renwuY);
			if (GameState.missionBadge) {
				SpriteDrawer.drawTextureSized(frameBuffer, "car-zhujiemian-hongdian.png", renwuX + 100, renwuY + 2, 12, 12);
			}
		} else {
			SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-renwu0.png", renwuX, renwuY);
			if (GameState.missionBadge) {
				SpriteDrawer.drawTextureSized(frameBuffer, "car-zhujiemian-hongdian.png", renwuX + 100, renwuY + 2, 12, 12);
			}
		}
		// The decoration is drawn before the button so the button overlaps it; the story button
		// below does the same.
		SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-tiaozhan4.png", tiaozhanX + 35, tiaozhanY);
		if (tiaozhanPressed) {
			SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-tiaozhan0.png", tiaozhanX, tiaozhanY);
		} else {
			SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-tiaozhan1.png", tiaozhanX, tiaozhanY);
		}
		SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-juqing4.png", juqingX + 35, juqingY);
		if (juqingPressed) {
			SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-juqing0.png", juqingX, juqingY);
		} else {
			SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-juqing1.png", juqingX, juqingY);
		}

		// 左右箭头
		if (++arrowTick > 100) {
			arrowTick = 0;
		}
		// Both arrows move away from the car in step, up to 20 px, so they look like they are
		// pulling outward.
		SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-zuojiantou.png", leftArrowX - arrowTick / 5, leftArrowY);
		SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-youjiantou.png", rightArrowX + arrowTick / 5, rightArrowY);
		// Eight dots sit 23 px apart from x 404, so dot 7 is at 565. Only the dot matching
		// currentIndex uses the filled frame.
		for (int dot = 0; dot < 8; dot++) {
			if (currentIndex == dot) {
				SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-dian0.png", dotStartX + dotSpacing * dot, dotY);
			} else {
				SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-dian1.png", dotStartX + dotSpacing * dot, dotY);
			}
		}
		SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-jinjili0.png", infoPanelX + 100, infoPanelY + 33);
		SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-jinjili2.png", infoPanelX + 276, infoPanelY + 35);

		// 价格
		if (CarManager.getInstance().getEntryById(currentIndex) == null) {
			// Prices are shown only for unowned cars. For car 5, the block below always draws the
			// diamond price; this branch adds to it only while slotsFree is false.
			if (currentIndex != 5 || !slotsFree) {
				// Paid cars get a price frame plus a price sprite; cars 4, 6 and 7 also get a
				// corner tag, car 2 has none.
				if (MainActivity.paidCarsEnabled && (currentIndex == 2 || currentIndex == 4 || currentIndex == 6 || currentIndex == 7)) {
					SpriteDrawer.drawTexture(frameBuffer, "car_zhujiemian_xianjiakuang.png", buyButtonX - 34, buyButtonY + 48);
					if (currentIndex == 4) {
						SpriteDrawer.drawTexture(frameBuffer, "car_zhujiemian_renqi.png", buyButtonX + 68, buyButtonY - 26);
						SpriteDrawer.drawTexture(frameBuffer, "car_zhujiemian_19yuan.png", buyButtonX - 33, buyButtonY + 48);
					} else if (currentIndex == 6) {
						SpriteDrawer.drawTexture(frameBuffer, "car_zhujiemian_rexiao.png", buyButtonX + 68, buyButtonY - 26);
						SpriteDrawer.drawTexture(frameBuffer, "car_zhujiemian_29yuan.png", buyButtonX - 33, buyButtonY + 48);
					} else if (currentIndex == 7) {
						SpriteDrawer.drawTexture(frameBuffer, "car_zhujiemian_4zhe.png", buyButtonX + 68, buyButtonY - 26);
						SpriteDrawer.drawTexture(frameBuffer, "car_zhujiemian_3600zuan.png", buyButtonX - 33, buyButtonY + 48);
					} else if (currentIndex == 2) {
						SpriteDrawer.drawTexture(frameBuffer, "car_zhujiemian_15yuan.png", buyButtonX - 33, buyButtonY + 48);
					}
				} else {
					// Other unowned cars show a diamond icon and the getMasonry price, except cars
					// 2, 4 and 6, which show no price when paid cars are off.
					if (currentIndex != 2 && currentIndex != 4 && currentIndex != 6) {
						SpriteDrawer.drawTextureSized(frameBuffer, "car-zhujiemian-zuanshi.png", buyButtonX + 5, buyButtonY + 33, 23, 18);
						TextRenderer.drawGLText(gl, "" + car.getMasonry(), buyButtonX + 35, buyButtonY + 33, 18, -10288895);
					}
				}
			}
			if (currentIndex == 5) {
				SpriteDrawer.drawTextureSized(frameBuffer, "car-zhujiemian-zuanshi.png", buyButtonX + 5, buyButtonY + 33, 23, 18);
				TextRenderer.drawGLText(gl, "" + car.getMasonry(), buyButtonX + 35, buyButtonY + 33, 18, -10288895);
			}
		}

		// Pulse value bounces between 0 and 10, one step every 2 frames
		if (pulseLevel >= 10) {
			pulseDown = true;
		} else if (pulseLevel <= 0) {
			pulseDown = false;
		}
		pulseTick++;
		// Each step takes 2 frames, so the value climbs from 0 to 10 in 20 frames and one full
		// up-and-down cycle lasts 40 frames.
		if (pulseDown) {
			if (pulseTick >= 2) {
				pulseTick = 0;
				pulseLevel--;
			}
		} else if (pulseTick >= 2) {
			pulseTick = 0;
			pulseLevel++;
		}

		// 大奖赛提示箭头
		if (MainActivity.flagK) {
			// The counter runs up to 61, then down to -1, and back. The arrow's Y is blinkCounter
			// / 4 + 400, which with Java integer division spans 400 to 415; the hint drawn after
			// the HUD uses the same counter plus 350.
			if (blinkReversed) {
				if (--blinkCounter < 0) {
					blinkReversed = false;
				}
			} else if (++blinkCounter > 60) {
				blinkReversed = true;
			}
			SpriteDrawer.drawTexture(frameBuffer, "car4_dajiangsai_jiantou.png", 390, blinkCounter / 4 + 400);
		}

		// 限时活动
		if (isFreeSlotAvailable()) {
			// On car 5 a corner sprite is shown. On any other car the tag at (625, 188) is drawn,
			// which releaseScreen treats as a shortcut to car 5.
			if (currentIndex == 5) {
				SpriteDrawer.drawTexture(frameBuffer, "car_fengmian_shengdanjiaqian.png", 708, 54);
			} else {
				SpriteDrawer.drawTextureSized(frameBuffer, "car_zhujiemian_xianshi2.png", 522, 152, 9, 66);
				SpriteDrawer.drawTexture(frameBuffer, "car_zhujiemian_xianshi1.png", 522, 207);
				SpriteDrawer.drawTexture(frameBuffer, "car_zhujiemian_xianshi.png", 625, 188);
			}
		}
		if (backPressed) {
			SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-fanhui0.png", backButtonX, backButtonY);
		} else {
			SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-fanhui1.png", backButtonX, backButtonY);
		}
		// The HUD is drawn after the buttons so the top bar covers anything that reaches it. The
		// grand-prix hint comes after the HUD so it stays visible.
		drawHud(gl);
		if (MainActivity.flagK) {
			SpriteDrawer.drawSprite(frameBuffer, "car4_dajiangsai_tishi.png", 338, blinkCounter / 4 + 350);
		}

		// 车标
		if (car.getCarId() == 2) {
			// The badge file is chosen by car id. Ids 2 and 4 share the offset (+5, -23), id 7
			// uses (-10, -23), id 1 uses (-5, -33), id 0 uses (-5, -30), and every other id uses
			// (-10, -35).
			SpriteDrawer.drawSprite(frameBuffer, "car-zhujiemian-chebiao" + car.getCarId() + ".png", infoPanelX + 5, infoPanelY - 23);
		} else if (car.getCarId() == 4) {
			SpriteDrawer.drawSprite(frameBuffer, "car-zhujiemian-chebiao" + car.getCarId() + ".png", infoPanelX + 5, infoPanelY - 23);
		} else if (car.getCarId() == 7) {
			SpriteDrawer.drawSprite(frameBuffer, "car-zhujiemian-chebiao" + car.getCarId() + ".png", infoPanelX - 10, infoPanelY - 23);
		} else if (car.getCarId() == 1) {
			SpriteDrawer.drawSprite(frameBuffer, "car-zhujiemian-chebiao" + car.getCarId() + ".png", infoPanelX - 5, infoPanelY - 33);
		} else if (car.getCarId() == 0) {
			SpriteDrawer.drawSprite(frameBuffer, "car-zhujiemian-chebiao" + car.getCarId() + ".png", infoPanelX - 5, infoPanelY - 30);
		} else {
			SpriteDrawer.drawSprite(frameBuffer, "car-zhujiemian-chebiao" + car.getCarId() + ".png", infoPanelX - 10, infoPanelY - 35);
		}

		// 新手引导
		if (GameState.teachState == 0) {
			// Guide step 0 slides the panel in at slideStep px per frame: from -800 at 50 px it
			// reaches 0 after 16 frames, and the next frame stops it. Sliding out moves back to
			// -800 the same way and then advances teachState.
			if (slideDirection == 1) {
				if (slideOffsetX < 0) {
					slideOffsetX += slideStep;
				} else {
					slideDirection = 0;
					slideOffsetX = 0;
				}
			} else if (slideDirection == -1) {
				if (slideOffsetX > -800) {
					slideOffsetX -= slideStep;
				} else {
					slideDirection = 0;
					slideOffsetX = -800;
					GameState.teachState++;
				}
			}
			// A full-screen dark backdrop is drawn first. The highlighted buttons are then redrawn
			// on top with their "t"-prefixed sprites, so only they stand out.
			SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
			SpriteDrawer.drawSprite(frameBuffer, "car-yindao-dikuang.png", slideOffsetX + 167, 57);
			if (slideOffsetX >= 0) {
				// Text is drawn only once the panel is fully in place, so it never slides with the
				// panel.
				TextRenderer.drawGLText(gl, "\u5965\u7279\u66fc\u7ade\u6280\u4e16\u754c", slideOffsetX + 322, 165, 24, -18352);
				TextRenderer.drawWrappedGLText(gl,
						"\u60f3\u8981\u6253\u8d25\u602a\u517d,\u6ca1\u6709\u6218\u8f66\u53ef\u4e0d\u884c\u54e6!",
						slideOffsetX + 323, 200, 17, -1, 16, 22);
				TextRenderer.drawWrappedGLText(gl, "\u8d76\u5feb\u4e3a\u81ea\u5df1\u4e70\u4e00\u8f86\u5427!", slideOffsetX + 323, 230,
						17, -1, 14, 22);
			}
			if (goumaiPressed) {
				SpriteDrawer.drawSprite(frameBuffer, "tcar-zhujiemian-goumai1.png", buyButtonX, buyButtonY);
			} else {
				SpriteDrawer.drawSprite(frameBuffer, "tcar-zhujiemian-goumai0.png", buyButtonX, buyButtonY);
			}
			SpriteDrawer.drawSpriteSized(frameBuffer, "tcar-zhujiemian-zuanshi.png", buyButtonX + 5, buyButtonY + 33, 23, 18);
			SpriteDrawer.drawSpriteSized(frameBuffer, "car-zhujiemian-zuanshi.png", buyButtonX + 5, buyButtonY + 33, 23, 18);
			// The guide always prices car 0 from the racer list, whichever car is selected.
			TextRenderer.drawGLText(gl, "" + ((Car) GameDataSaver.getInstance().getRacerList().get(0)).getMasonry(),
					buyButtonX + 35, buyButtonY + 33, 18, -1);
			// The guide arrow's vertical position comes from layoutX, which releaseScreen sets to
			// 260 when the purchase step ends.
			SpriteDrawer.drawSpriteSized(frameBuffer, "car_jiesuan_jixujiantou.png", 677, layoutX, 70, 90);
		} else if (GameState.teachState == 1) {
			// Step 1 dims the screen and raises only the story button, matching the one touch
			// target pressScreen accepts at this step.
			SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
			SpriteDrawer.drawSpriteSized(frameBuffer, "car_jiesuan_jixujiantou.png", 687, layoutX, 70, 90);
			SpriteDrawer.drawSprite(frameBuffer, "tcar-zhujiemian-juqing4.png", juqingX + 35, juqingY);
			if (juqingPressed) {
				SpriteDrawer.drawSprite(frameBuffer, "tcar-zhujiemian-juqing0.png", juqingX, juqingY);
			} else {
				SpriteDrawer.drawSprite(frameBuffer, "tcar-zhujiemian-juqing1.png", juqingX, juqingY);
			}
		}
	}

	/**
	 * During the guide, touches reach only the highlighted button: buy while teachState is 0, story
	 * while it is 1. All other buttons are checked only after that.
	 */
	public static void pressScreen(float x, float y) {
		if (GameState.teachState == 0) {
			// The buy hit box is 80 by 55 from the button corner.
			if (x > buyButtonX && x < buyButtonX + 80 && y > buyButtonY && y < buyButtonY + 55) {
				goumaiPressed = true;
			}
		} else if (GameState.teachState == 1) {
			if (x > juqingX && x < juqingX + 170 && y > juqingY && y < juqingY + 110) {
				juqingPressed = true;
			}
		} else {
			// HUD buttons are checked first. Each box below is tested on its own, so every box
			// containing the touch lights up.
			pressButtons(x, y);
			// The grand prix button lights only while MainActivity.flagK is set, yet releaseScreen
			// still reacts to a tap there when it is not set.
			if (x > dajiangsaiX && x < dajiangsaiX + 110 && y > dajiangsaiY && y < dajiangsaiY + 40
					&& MainActivity.flagK) {
				dajiangsaiPressed = true;
			}
			if (x > duobaoX && x < duobaoX + 110 && y > duobaoY && y < duobaoY + 40) {
				duobaoPressed = true;
			}
			if (x > renwuX && x < renwuX + 110 && y > renwuY && y < renwuY + 40) {
				renwuPressed = true;
			}
			if (x > tiaozhanX && x < tiaozhanX + 110 && y > tiaozhanY && y < tiaozhanY + 110) {
				tiaozhanPressed = true;
			}
			if (x > juqingX && x < juqingX + 170 && y > juqingY && y < juqingY + 110) {
				juqingPressed = true;
			}
			if (x > buyButtonX && x < buyButtonX + 80 && y > buyButtonY && y < buyButtonY + 55) {
				goumaiPressed = true;
			}
			if (x > cheshouX && x < cheshouX + 110 && y > cheshouY && y < cheshouY + 40) {
				cheshouPressed = true;
			}
		}
	}

	/**
	 * Release first clears the flags that need no position check, then acts on the box under the
	 * finger according to GameState.teachState.
	 */
	public static void releaseScreen(float x, float y) {
		if (backPressed) {
			backPressed = false;
		}
		if (extraPressed) {
			extraPressed = false;
		}
		// These flags are dropped on any release, wherever the finger lifted.
		if (duobaoPressed) {
			duobaoPressed = false;
		}
		if (dajiangsaiPressed) {
			dajiangsaiPressed = false;
		}
		if (GameState.teachState == 0) {
			// 引导：购买第一辆车
			if (goumaiPressed) {
				// The buy flag is cleared first, so the button shows released even if the purchase
				// below changes the screen.
				goumaiPressed = false;
			}
			// Completing the guide purchase saves, advances teachState to the story step, starts
			// the panel sliding out and resets the guide arrow to Y 260.
			if (x > buyButtonX && x < buyButtonX + 80 && y > buyButtonY && y < buyButtonY + 55) {
				// If the selected car is already owned, the guide charges 600 diamonds through
				// addDiamond(-600) instead of buying it.
				if (CarManager.getInstance().getEntryById(currentIndex) != null) {
					GameFacade.getInstance();
					GameFacade.addDiamond(-600);
				} else {
					buyCar(currentIndex);
				}
				// updateTeach is called twice here and once in the story step, while the local
				// teachState advances by one in each step.
				GameFacade.getInstance();
				GameFacade.updateTeach();
				GameFacade.getInstance();
				GameFacade.updateTeach();
				GameState.teachState++;
				slideDirection = -1;
				GameState.guideTapCount = 0;
				layoutX = 260;
				layoutY = 260;
			}
		} else if (GameState.teachState == 1) {
			// 引导：进入剧情
			if (juqingPressed) {
				juqingPressed = false;
			}
			// Completing the story step resets the pause, dialog and preview flags, sets
			// screenWidth to 480, marks the stage ready and enters race pageIndex * 10 + rowIndex
			// + 1.
			if (x > juqingX && x < juqingX + 170 && y > juqingY && y < juqingY + 110) {
				GameState.guideTapCount++;
				EventLogger.logEvent(MainActivity.appContext, UiKeys.storyPage);
				GameFacade.getInstance();
				GameFacade.updateTeach();
				GameState.teachState++;
				paused = false;
				screenWidth = 480;
				showingDialog = false;
				showingCarPreview = false;
				stageReady = true;
				enterRace(pageIndex * 10 + rowIndex + 1);
			}
		} else {
			// Outside the guide, HUD buttons are handled first, then each area below is tested in
			// order. A single release can therefore trigger more than one action when boxes
			// overlap.
			releaseButtons(x, y);
			// 头像
			if (x < 82.0F && y < 62.0F) {
				PersonalInfoPanel.backPage = 6;
				EventLogger.getInstance(MainActivity.globalContext);
				setState(16);
			}
			// The grand prix needs flagK and an owned selected car; otherwise the player gets a
			// toast. An unowned car leads to state 18 with returnScreen 6, bonusMode 1 and
			// subState 30, the same trio the challenge and story buttons use.
			if (x > dajiangsaiX && x < dajiangsaiX + 110 && y > dajiangsaiY && y < dajiangsaiY + 40) {
				if (MainActivity.flagK) {
					if (CarManager.getInstance().getEntryById(currentIndex) != null) {
						GameFacade.getInstance();
						GameFacade.enterLotteryMatch();
					} else {
						returnScreen = 6;
						bonusMode = 1;
						subState = 30;
						setState(18);
					}
				} else {
					Toast.makeText(MainActivity.appContext,
							"\u5927\u5956\u8d5b\u6d3b\u52a8\u5c1a\u672a\u5f00\u542f,\u656c\u8bf7\u671f\u5f85",
							Toast.LENGTH_SHORT).show();
				}
			}
			System.out.println("mainui.TouchUp");
			// On an unowned car, a tap in the lock area (340 to 460 by 220 to 270) buys it.
			// Otherwise any tap in the wide car area opens state 23 with openedFromGarage set.
			// Because of the else, a lock tap never opens that screen.
			if (CarManager.getInstance().getEntryById(currentIndex) == null && x > 340.0F && x < 460.0F && y > 220.0F
					&& y < 270.0F) {
				buyCar(currentIndex);
			} else if (x > 200.0F && x < 600.0F && y > 168.0F && y < 358.0F) {
				CarUpgradeScreen2.openedFromGarage = true;
				setState(23);
			}
			// Treasure goes straight to state 19, with no ownership check.
			if (x > duobaoX && x < duobaoX + 110 && y > duobaoY && y < duobaoY + 40) {
				setState(19);
			}
			// The mission flag is cleared whether or not the release was inside its box.
			if (x > renwuX && x < renwuX + 110 && y > renwuY && y < renwuY + 40) {
				renwuPressed = false;
				setState(21);
			} else {
				renwuPressed = false;
			}
			if (cheshouPressed) {
				cheshouPressed = false;
			}
			// The driver button opens state 22 and sets CarShopScreen.returnScreen to 6.
			if (x > cheshouX && x < cheshouX + 110 && y > cheshouY && y < cheshouY + 40) {
				CarShopScreen.returnScreen = 6;
				EventLogger.getInstance(MainActivity.globalContext);
				setState(22);
			}
			if (x > tiaozhanX && x < tiaozhanX + 110 && y > tiaozhanY && y < tiaozhanY + 110) {
				tiaozhanPressed = false;
				// Challenge with an owned car opens state 13, logs the PVP page and calls
				// shutdownNetwork.
				if (CarManager.getInstance().getEntryById(currentIndex) != null) {
					setState(13);
					EventLogger.logEvent(MainActivity.appContext, UiKeys.pvpPage);
					GameFacade.getInstance();
					GameFacade.shutdownNetwork();
				} else {
					returnScreen = 6;
					bonusMode = 1;
					subState = 30;
					setState(18);
				}
			} else {
				tiaozhanPressed = false;
			}
			if (x > juqingX && x < juqingX + 170 && y > juqingY && y < juqingY + 110) {
				if (CarManager.getInstance().getEntryById(currentIndex) != null) {
					EventLogger.logEvent(MainActivity.appContext, UiKeys.storyPage);
					setState(11);
				} else {
					returnScreen = 6;
					bonusMode = 1;
					subState = 30;
					// The story button with no owned car also sets storyPending before leaving for
					// state 18.
					MainActivity.storyPending = true;
					setState(18);
				}
				juqingPressed = false;
			} else {
				juqingPressed = false;
			}
			// 购买 / 强化
			if (x > buyButtonX && x < buyButtonX + 80 && y > buyButtonY && y < buyButtonY + 55) {
				EventLogger.getInstance(MainActivity.globalContext);
				Context _ctx = MainActivity.appContext;
				String event_key = UiKeys.buycarButton;
				if (CarManager.getInstance().getEntryById(currentIndex) != null) {
					if (!CarManager.getInstance().getEntryById(currentIndex).isMaxLevel()) {
						if (checkLevelStatus(CarManager.getInstance().getEntryById(currentIndex).getUpGold()) == 0) {
							GameFacade.getInstance();
							if (GameFacade.upgradeCar(currentIndex) == 1) {
								MusicPlayer.playEffectWithInterval(SoundEffectLoader.updateSound, Long.valueOf(0L));
								// The event key is built from the index, so car 3 posts
								// "b_car3update".
								EventConstants.postMessage("2", "b_car" + currentIndex + "update", "", "0");
								startUpgradeBeams();
							}
						} else {
							returnScreen = 6;
							bonusMode = 1;
							subState = 28;
							setState(18);
						}
					}
				} else {
					buyCar(currentIndex);
				}
				goumaiPressed = false;
			} else {
				goumaiPressed = false;
			}
			// 限时活动车辆
			if (x > 625.0F && x < 717.0F && y > 188.0F && y < 243.0F && isFreeSlotAvailable() && currentIndex != 5) {
				// The limited-time tag jumps straight to car 5. It also stamps lastClickTime, so
				// the arrows stay blocked for the next 700 ms.
				currentIndex = 5;
				lastClickTime = System.currentTimeMillis();
				showCarModel(currentIndex);
				int selected = currentIndex;
				if (CarManager.getInstance().getEntryById(currentIndex) != null) {
					// Only owned cars become the selected car, and selecting one also calls
					// stopMatch. Unowned cars are just displayed.
					CarManager.getInstance().selectById(selected);
					GameFacade.getInstance();
					GameFacade.stopMatch();
				}
			}
			// 左箭头
			if (x > leftArrowX && x < leftArrowX + 50 && y > leftArrowY && y < leftArrowY + 70 && currentIndex != 0
					&& System.currentTimeMillis() - lastClickTime > 700L) {
				// The left arrow needs currentIndex above 0 and more than 700 ms since the last
				// switch. The pre-decrement means showCarModel receives the new index.
				lastClickTime = System.currentTimeMillis();
				showCarModel(--currentIndex);
				int selected = currentIndex;
				if (CarManager.getInstance().getEntryById(currentIndex) != null) {
					CarManager.getInstance().selectById(selected);
					GameFacade.getInstance();
					GameFacade.stopMatch();
				}
			}
			// 右箭头
			if (x > rightArrowX && x < rightArrowX + 50 && y > rightArrowY && y < rightArrowY + 70 && currentIndex < 7
					&& System.currentTimeMillis() - lastClickTime > 700L) {
				// The right arrow stops at index 7, matching the eight page dots, with the same
				// 700 ms spacing.
				lastClickTime = System.currentTimeMillis();
				showCarModel(++currentIndex);
				int selected = currentIndex;
				if (CarManager.getInstance().getEntryById(currentIndex) != null) {
					CarManager.getInstance().selectById(selected);
					GameFacade.getInstance();
					GameFacade.stopMatch();
				}
			}
			// 返回
			if (x > backButtonX && x < backButtonX + 90 && y > backButtonY && y < backButtonY + 53) {
				// After a tool purchase flagged by LevelSelectScreen, back restores currentIndex
				// from savedMode, opens state 11 and clears the flag. Otherwise it opens nextScene
				// (2 at first) and sets it to 22 for later presses.
				backPressed = false;
				if (LevelSelectScreen.toolBought) {
					currentIndex = LevelSelectScreen.savedMode;
					setState(11);
					LevelSelectScreen.toolBought = false;
				} else {
					setState(nextScene);
					nextScene = 22;
				}
			}
		}
	}

	/** Starts the light beam animation shown after an upgrade. */
	public static void startUpgradeBeams() {
		// The starting heights lie above the 140 and 125 stops, so each beam plays on the
		// following frames. beam3 at 345 rises 10 px per frame and stops after 22 frames; beam1,
		// drawn by three blocks, stops after 6.
		beam1Y = 315;
		beam2Y = 335;
		beam3Y = 345;
		beam4Y = 325;
		beam5Y = 305;
		beam6Y = 345;
		beam7Y = 325;
		beam8Y = 315;
	}

	/**
	 * Every member shown is static. The constructor only satisfies BaseScreen, passing two nulls.
	 */
	protected CarUpgradeScreen() {
		super(null, null);
	}
}

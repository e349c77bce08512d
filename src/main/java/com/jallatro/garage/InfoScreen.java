/*
 * Draws three full-screen info panels chosen by a page index and handles their touches: 0 is help
 * text, 1 is about details, and 2 is settings with music, vibration and control-mode toggles. draw
 * lays out each page by assigning the shared static geometry fields (panelX, panelY, panelHeight,
 * closeButtonX, closeIconX), then paints sprites and text into frameBuffer. onTouchDown and
 * onTouchUp hit-test against those same fields, so a page must be drawn before its touches are
 * judged. Touch down only marks a button as pressed, which draw shows at 0.9 scale. Touch up
 * inside the button clears the mark and calls setState(22); touch up outside only clears it.
 */
package com.jallatro.garage;

import android.graphics.Color;

import com.game.core.GameFacade;
import com.jallatro.gamedata.VibrationHelper;
import com.jallatro.race.BaseScreen;
import com.jallatro.sound.MusicPlayer;
import com.jallatro.tools.GameState;
import com.jallatro.tools.SpriteDrawer;
import com.jallatro.tools.TextRenderer;
import com.jallatro.ultraman.baidu.MainActivity;
import com.jallatro.util.DeviceInfo;

import javax.microedition.khronos.opengles.GL10;

/**
 * All members are static, so callers use the class without creating an instance.
 */
public final class InfoScreen extends BaseScreen {
	/** 信息页面 (说明、关于、设置) */

	static int lineSpacing = 28;

	// 抬起触摸，page：说明0，关于1，设置2
	public static void onTouchUp(float x, float y, int page) {
		// Button rectangles here must match the ones draw places and the ones onTouchDown tests,
		// or the pressed look and the release action will disagree.
		switch (page) {
		case 0:
			// The close button on pages 0 and 1 is 126 wide and 55 tall and sits on the footer
			// strip at panelY + 42 + panelHeight. With draw's values (panelY 52, panelHeight 305)
			// it covers x 330..456 and y 399..454. The else-if repeats the inverse test, so any
			// release inside the rectangle reaches it.
			if (x < closeButtonX || x > closeButtonX + 126 || y < panelY + 45 - 3 + panelHeight
					|| y > panelY + 45 - 3 + panelHeight + 55) {
				closeTapped = false;
			} else if (x >= closeButtonX && x <= closeButtonX + 126 && y >= panelY + 45 - 3 + panelHeight
					&& y <= panelY + 45 - 3 + panelHeight + 55) {
				// 开挂
				if (MainActivity.cheatEnabled) {
					try {
						// When MainActivity.cheatEnabled is set, closing the help page also grants
						// 1000 * 10 = 10000 diamonds and 50 * 10000 = 500000 gold. Any exception
						// from these calls is dropped, so the close still goes ahead.
						GameFacade.getInstance().addDiamond(
								1000 * 10);
						GameFacade.getInstance().addGold(50 * 10000);
					} catch (Exception e) {
					}
				}
				closeTapped = false;
				// The pressed flag is cleared before leaving, so the button is not drawn scaled
				// the next time the page opens.
				setState(22);
			}
			break;
		case 1:
			if (x < closeButtonX || x > closeButtonX + 126 || y < panelY + 45 - 3 + panelHeight
					|| y > panelY + 45 - 3 + panelHeight + 55) {
				closeTapped = false;
			} else if (x >= closeButtonX && x <= closeButtonX + 126 && y >= panelY + 45 - 3 + panelHeight
					&& y <= panelY + 45 - 3 + panelHeight + 55) {
				closeTapped = false;
				setState(22);
			}
			break;
		case 2:
			// The settings page closes through a 32 by 32 icon at the top right; with panelY 77
			// this is x 610..642 and y 81..113.
			if (x < closeIconX || x > closeIconX + 32 || y < panelY + 4 || y > panelY + 4 + 32) {
				closeIconPressed = false;
			} else if (x >= closeIconX && x <= closeIconX + 32 && y >= panelY + 4
					&& y <= panelY + 4 + 32) {
				closeIconPressed = false;
				setState(22);
			}
			// 判断音乐选项
			if (x >= panelX + 320 && x <= panelX + 320 + 140 && y >= panelY + 60
					&& y <= panelY + 60 + 56) {
				// Each toggle is a 140 by 56 area at x panelX + 320, which is 447..587. Rows start
				// at panelY + 60 and step by 80, giving y 137..193 for music, 217..273 for
				// vibration and 297..353 for control mode. These checks run independently of the
				// close test, and because the rows don't overlap, one release flips at most one
				// toggle. GameState.paused acts as "music on": it is stored under musicOn, draw
				// shows the on sprite while it is true, and music resumes when it becomes true.
				GameState.paused = !GameState.paused;
				VibrationHelper.setBoolPref("musicOn", GameState.paused);
				if (!GameState.paused) {
					MusicPlayer.pauseMusic();
				} else {
					MusicPlayer.resumeMusic();
				}
				// The main background track is started, with volume 0.8 on both channels, after
				// either branch.
				MusicPlayer.playMusicFile("bg_main.ogg");
				MusicPlayer.getMediaPlayer().setVolume(0.8f, 0.8f);
			}

			if (x >= panelX + 320 && x <= panelX + 320 + 140 && y >= panelY + 60 + 0 + 80
					&& y <= panelY + 60 + 0 + 80 + 56) {
				// The new vibration value is copied into VibrationHelper.vibrationEnabled so it
				// takes effect at once, and it is also persisted.
				vibrationOn = !vibrationOn;
				VibrationHelper.vibrationEnabled = vibrationOn;
				VibrationHelper.setBoolPref("Is_ZhendongPre", vibrationOn);
			}
			if (x >= panelX + 320 && x <= panelX + 320 + 140 && y >= panelY + 60 + 160
					&& y <= panelY + 60 + 160 + 56) {
				// Control mode: gravityEnabled true sets GameState.difficulty to 1, false sets it
				// to 0, and the choice is persisted.
				gravityEnabled = !gravityEnabled;
				VibrationHelper.setBoolPref("Is_ZhongliPre", gravityEnabled);
				if (gravityEnabled) {
					com.jallatro.tools.GameState.difficulty = 1;
				} else {
					com.jallatro.tools.GameState.difficulty = 0;
				}
			}
			break;
		}
	}

	// 绘制页面，page：说明0，关于1，设置2
	public static void draw(GL10 gL10, int page) {
		// Each case first assigns the panel geometry, because the touch handlers read it. Pages 0
		// and 1 use the same values; page 2 moves the panel down to y 77 and shortens the body to
		// 250.
		switch (page) {
			// 说明
			case 0:
				panelX = 127;
				panelY = 52;
				closeButtonX = 330;
				closeIconX = 610;
				panelHeight = 305;
				// The panel is built from a full 800 by 480 backdrop, a 50-tall header at panelY,
				// and a body of height panelHeight starting at panelY + 45. A 55-tall footer
				// starts 3 px above the body's end, at panelY + 42 + panelHeight.
				SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
				SpriteDrawer
						.drawSpriteColored(frameBuffer,
								"car4_guanyu_bg1.png", panelX, panelY, panelWidth, 50,
								255, false, null);

				SpriteDrawer
						.drawSpriteColored(frameBuffer,
								"car4_guanyu_bg3.png", panelX, panelY + 45 - 3 + panelHeight,
								panelWidth, 55, 255, false,
								null);

				SpriteDrawer
						.drawSpriteColored(frameBuffer,
								"car4_guanyu_bg2.png", panelX, panelY + 45, panelWidth, panelHeight,
								255, false, null);

				SpriteDrawer.drawSprite(frameBuffer,
						"car4_bangzhu_ziti.png", panelX + 10, panelY + 5);
				// Resetting the spacing keeps the rows fixed. With it, the last help row (n = 9)
				// lands at 52 + 70 + 252 = 374, above the footer at 399.
				lineSpacing = 28;
				TextRenderer.drawGLText(gL10,
						"操控方式:", panelX + 40, panelY + 70, 20,
						Color.WHITE);

				TextRenderer.drawGLText(
						gL10,
						"您可以使用重力或按键两种方式操控车辆。",
						panelX + 40, panelY + 70 + lineSpacing * 1, 20, Color.WHITE);

				TextRenderer.drawGLText(
						gL10,
						"在屏幕上方能够切换操作方式。",
						panelX + 40, panelY + 70 + lineSpacing * 2,
						20, Color.WHITE);

				TextRenderer.drawGLText(gL10,
						"点击屏幕两侧图标可使用相应的道具。",
						panelX + 40, panelY + 70 + lineSpacing * 3,
						20, Color.WHITE);

				TextRenderer.drawGLText(gL10, "玩法：", panelX + 40,
						panelY + 70 + lineSpacing * 4, 20, Color.WHITE);

				TextRenderer.drawGLText(
						gL10,
						"在【剧情模式】取得前三名即能解锁下一条赛道。",
						panelX + 40, panelY + 70 + lineSpacing * 5,
						20, Color.WHITE);

				TextRenderer.drawGLText(
						gL10,
						"想要获得丰厚的奖励？去【挑战模式】试试吧！",
						panelX + 40, panelY + 70 + lineSpacing * 6,
						20, Color.WHITE);

				TextRenderer.drawGLText(gL10, "增强实力：", panelX + 40,
						panelY + 70 + lineSpacing * 7, 20, Color.WHITE);

				TextRenderer.drawGLText(gL10,
						"购买赛车/车手，或者使用金币强化能显著增强您的实力。",
						panelX + 40, panelY + 70 + lineSpacing * 8, 20,
						Color.WHITE);

				TextRenderer.drawGLText(gL10,
						"在赛道中使用道具也能助您一臂之力。",
						panelX + 40, panelY + 70 + lineSpacing * 9, 20,
						Color.WHITE);

				// While pressed (set by onTouchDown) the button is drawn at 0.9 scale; the label
				// stays at the same position either way.
				if (!closeTapped) {
					SpriteDrawer
							.drawSprite(frameBuffer,
									"car4_shangcheng_button_green2.png",
									closeButtonX, panelY + 45 - 3 + panelHeight);
					TextRenderer.drawGLText(gL10, "关闭",
							closeButtonX + 40, panelY + 45 - 3 + panelHeight + 15, 25,
							Color.WHITE);

				} else if (closeTapped) {
					SpriteDrawer
							.drawSpriteScaled(frameBuffer,
									"car4_shangcheng_button_green2.png",
									closeButtonX, panelY + 45 - 3 + panelHeight, 0.9f);
					TextRenderer.drawGLText(gL10, "关闭",
							closeButtonX + 40, panelY + 45 - 3 + panelHeight + 15, 25,
							Color.WHITE);

				}
				break;
			// 关于
			case 1:
				panelX = 127;
				panelY = 52;
				closeButtonX = 330;
				closeIconX = 610;
				panelHeight = 305;
				// versionY is assigned and used only in the else branch.
				int versionY;
				SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
				SpriteDrawer
						.drawSpriteColored(frameBuffer,
								"car4_guanyu_bg1.png", panelX, panelY, panelWidth, 50,
								255, false, null);

				SpriteDrawer
						.drawSpriteColored(frameBuffer,
								"car4_guanyu_bg2.png", panelX, panelY + 45, panelWidth, panelHeight,
								255, false, null);

				SpriteDrawer
						.drawSpriteColored(frameBuffer,
								"car4_guanyu_bg3.png", panelX, panelY + 45 - 3 + panelHeight,
								panelWidth, 55, 255, false,
								null);
				SpriteDrawer.drawSprite(frameBuffer,
						"car4_guanyu_ziti.png", panelX + 10, panelY + 5);
				if (MainActivity.isSpecialApp) {
					TextRenderer.drawGLText(
							gL10,
							"发行商：示例出版方",
							panelX + 40, panelY + 30 + lineSpacing * 1, 20,
							Color.WHITE);

					TextRenderer.drawGLText(
							gL10,
							"游戏名称：奥特曼铠甲飞车",
							panelX + 40, panelY + 30 + lineSpacing * 2, 20,
							Color.WHITE);

					TextRenderer.drawGLText(
							gL10,
							"游戏类型：竞技类",
							panelX + 40, panelY + 30 + lineSpacing * 3, 20,
							Color.WHITE);
					// The version text is looked up through DeviceInfo from MainActivity's package
					// name each time this page is drawn.
					TextRenderer.drawGLText(
							gL10,
							"版本号："
									+ DeviceInfo
											.getPackageVersionName(appContext,
													MainActivity.getInstance()
															.getPackageName()),
							panelX + 40, panelY + 30 + lineSpacing * 4, 20,
							Color.WHITE);
					TextRenderer.drawGLText(
							gL10,
							"© 1996-2006 TSUBURAYA PRODUCTIONS",
							panelX + 40, panelY + 30 + lineSpacing * 6, 20,
							Color.WHITE);
					SpriteDrawer
							.drawSpriteSized(frameBuffer,
									"cultureRecord.png",
									panelX + 40, panelY + 30 + lineSpacing * 7, 34, 39);

					// The record text starts 49 px right of the icon's left edge, which leaves a
					// 15 px gap after the 34-wide icon. It sits 7 px below the icon's top.
					TextRenderer.drawGLText(
							gL10,
							"文网游备字(2015) M-CSG 1221号",
							panelX + 89, panelY + 37 + lineSpacing * 7,
							20, Color.WHITE);
				} else {
					TextRenderer.drawGLText(
							gL10,
							"发行商：示例出版方",
							panelX + 40, panelY + 30 + lineSpacing * 1, 20,
							Color.WHITE);
					TextRenderer.drawGLText(
							gL10,
							"游戏名称：奥特曼铠甲飞车",
							panelX + 40, panelY + 30 + lineSpacing * 2, 20,
							Color.WHITE);
					TextRenderer.drawGLText(
							gL10,
							"游戏类型：竞技类",
							panelX + 40, panelY + 30 + lineSpacing * 3, 20,
							Color.WHITE);
					versionY = panelY + 30 + lineSpacing * 4;
					TextRenderer
							.drawGLText(gL10,
									"版本号："
											+ DeviceInfo
											.getPackageVersionName(appContext,
													MainActivity.getInstance()
															.getPackageName()),
									panelX + 40, versionY, 20,
									Color.WHITE);
					TextRenderer.drawGLText(
							gL10,
							"© 1996-2006 TSUBURAYA PRODUCTIONS",
							panelX + 40, panelY + 30 + lineSpacing * 8, 20,
							Color.WHITE);
					SpriteDrawer
							.drawSpriteSized(frameBuffer,
									"cultureRecord.png",
									panelX + 40, panelY + 30 + lineSpacing * 9, 34, 39);
					TextRenderer.drawGLText(
							gL10,
							"文网游备字(2015) M-CSG 1221号",
							panelX + 89, panelY + 37 + lineSpacing * 9,
							20, Color.WHITE);
				}
				if (!closeTapped) {
					SpriteDrawer
							.drawSprite(frameBuffer,
									"car4_shangcheng_button_green2.png",
									closeButtonX, panelY + 45 - 3 + panelHeight);
					TextRenderer.drawGLText(gL10, "关闭",
							closeButtonX + 40, panelY + 45 - 3 + panelHeight + 15, 25,
							Color.WHITE);
				} else {
					SpriteDrawer.drawSpriteScaled(frameBuffer,
							"car4_shangcheng_button_green2.png", closeButtonX,
							panelY + 45 - 3 + panelHeight, 0.9f);
					TextRenderer.drawGLText(gL10, "关闭",
							closeButtonX + 40, panelY + 45 - 3 + panelHeight + 15, 25,
							Color.WHITE);
				}
				break;
			// 设置
			case 2:

				panelX = 127;
				panelY = 77;
				closeButtonX = 330;
				closeIconX = 610;
				panelHeight = 200 + 50;
				SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
				SpriteDrawer
						.drawSpriteColored(frameBuffer,
								"car4_guanyu_bg1.png", panelX, panelY, panelWidth, 50,
								255, false, null);

				SpriteDrawer
						.drawSpriteColored(frameBuffer,
								"car4_guanyu_bg3.png", panelX, panelY + 45 - 3 + panelHeight,
								panelWidth, 55, 255, false,
								null);

				SpriteDrawer
						.drawSpriteColored(frameBuffer,
								"car4_guanyu_bg2.png", panelX, panelY + 45, panelWidth, panelHeight,
								255, false, null);

				SpriteDrawer.drawSprite(frameBuffer,
						"car4_shezhi_ziti.png", panelX + 10, panelY + 5);

				TextRenderer.drawGLText(gL10, "游戏音效：",
						panelX + 120, panelY + 70, 25, Color.WHITE);



				// The music row reads GameState.paused directly, so its sprite follows the flag
				// that onTouchUp toggles.
				if (GameState.paused) {
					SpriteDrawer.drawSprite(
							frameBuffer,
							"car4_shezhi_button_kaiqi.png", panelX
									+ 320, panelY + 60 + 0);

				} else {
					SpriteDrawer
							.drawSprite(frameBuffer,
									"car4_shezhi_button_guanbi.png",
									panelX + 320, panelY + 60 + 0);
				}
				// 震动反馈
				TextRenderer.drawGLText(gL10, "震动反馈：",
						panelX + 120, panelY + 70 + 0 + 80, 25, Color.WHITE);


				if (vibrationOn) {
					SpriteDrawer.drawSprite(frameBuffer,
							"car4_shezhi_button_kaiqi.png",
							panelX + 320, panelY + 60 + 0 + 80);
				} else {
					SpriteDrawer
							.drawSprite(frameBuffer,
									"car4_shezhi_button_guanbi.png",
									panelX + 320, panelY + 60 + 0 + 80);
				}
				// 操作方式
				TextRenderer.drawGLText(gL10, "操控方式：",
						panelX + 120, panelY + 70 + 160, 25, Color.WHITE);


				// If gravityEnabled, a green button labelled gravity is shown; otherwise a yellow
				// one labelled touch screen. Both are placed at the origin of the hit area that
				// onTouchUp tests.
				if (gravityEnabled) {
					SpriteDrawer
							.drawSprite(frameBuffer,
									"car4_shangcheng_button_green2.png",
									panelX + 320, panelY + 60 + 160);
					TextRenderer.drawGLText(gL10, "重力",
							panelX + 320 + 40, panelY + 60 + 160 + 15, 25,
							Color.WHITE);
				} else {
					SpriteDrawer
							.drawSprite(frameBuffer,
									"car4_shangcheng_button_yellow2.png",
									panelX + 320, panelY + 60 + 160);
					TextRenderer.drawGLText(gL10, "触屏",
							panelX + 320 + 40, panelY + 60 + 160 + 15, 25,
							Color.WHITE);
				}

				// 关闭

				if (!closeIconPressed) {
					// The close icon is drawn at 0.9 scale while closeIconPressed is set, and only
					// onTouchDown sets it.
					SpriteDrawer.drawSprite(frameBuffer,
							"car4_confirm_close.png", closeIconX, panelY + 4);

				} else {
					SpriteDrawer.drawSpriteScaled(frameBuffer,
							"car4_confirm_close.png", closeIconX, panelY + 4, 0.9f);
				}

				break;
		}

	}

	// 按下触摸，page：说明0，关于1，设置2
	public static void onTouchDown(float x, float y, int page) {
		// Only sets or clears the pressed flags; nothing fires until onTouchUp. A release outside
		// the button therefore clears the flag without closing the page.
		switch (page) {
		case 0:
			if (x < closeButtonX || x > closeButtonX + 126 || y < panelY + 45 - 3 + panelHeight
					|| y > panelY + 45 - 3 + panelHeight + 55) {
				closeTapped = false;
			} else if (x >= closeButtonX && x <= closeButtonX + 126 && y >= panelY + 45 - 3 + panelHeight
					&& y <= panelY + 45 - 3 + panelHeight + 55) {
				closeTapped = true;

			}
			break;
		case 1:
			if (x < closeButtonX || x > closeButtonX + 126 || y < panelY + 45 - 3 + panelHeight
					|| y > panelY + 45 - 3 + panelHeight + 55) {
				closeTapped = false;
			} else if (x >= closeButtonX && x <= closeButtonX + 126 && y >= panelY + 45 - 3 + panelHeight
					&& y <= panelY + 45 - 3 + panelHeight + 55) {
				closeTapped = true;
			}
			break;
		// The settings toggles act only on release, so touch down on page 2 tracks just the close
		// icon.
		case 2:
			if (x < closeIconX || x > closeIconX + 32 || y < panelY + 4 || y > panelY + 4 + 32) {
				closeIconPressed = false;
			} else if (x >= closeIconX && x <= closeIconX + 32 && y >= panelY + 4
					&& y <= panelY + 4 + 32) {
				closeIconPressed = true;
			}
			break;
		}
	}

	/**
	 * Both base arguments are null; nothing in this class reads instance state.
	 */
	protected InfoScreen() {
		super(null, null);
	}

}

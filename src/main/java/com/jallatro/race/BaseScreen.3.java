package com.jallatro.race;

import com.threed.jpct.FrameBuffer;
import com.threed.jpct.PolygonManager;
import com.jallatro.garage.BossPrepScreen;
import com.jallatro.garage.CarShopScreen;
import com.jallatro.garage.CarUpgradeScreen;
import com.jallatro.garage.DuobaoScreen;
import com.jallatro.garage.LevelSelectScreen;
import com.jallatro.garage.ShopScreen;
import com.jallatro.garage.ShopScreen2;
import com.jallatro.tools.SpriteDrawer;
import com.jallatro.tools.TextRenderer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Holds shared static state for the overlay dialogs drawn over other screens. Dialog coordinates,
 * pressed flags and the active subState are static, so a value set by one dialog is seen by every
 * other dialog.
 */
public class BaseScreen extends GameTimer {
	static int frameCount;
	public static PolygonManager polygonManager;
	public static FrameBuffer frameBuffer = null;
	/**
	 * -1 marks "not started"; the countdown in state 33 treats it as expired and resets on first
	 * draw.
	 */
	public static long startTime = -1L;
	/**
	 * With this starting value, panels that add bonusOffsetY begin fully above the screen: 60 -
	 * 480 = -420, and a 208-high panel ends at -212.
	 */
	public static int bonusOffsetY = -480;
	public static int buttonX = 649;
	public static int buttonY = 93;
	public static boolean button1Pressed = false;
	/**
	 * With this starting value, the sliding panel in state 6 starts at 60 - 400 = -340 and ends at
	 * -123, entirely off-screen.
	 */
	protected static int scrollOffset = -400;
	public static int panelX = 113;
	public static int panelY = 61;
	public static boolean buyHighlight = false;
	public static boolean confirmOpen = false;
	public static int lastScreen = -1;
	public static int subState = 0;
	public static int panelX2 = 150;
	public static int panelY2 = 60;
	public static int rowY = 110;
	public static int panelWidth = 547;
	public static int panelHeight = 60;
	public static int okButtonX = 330;
	public static int closeButtonX = 620;
	public static boolean backTapped = false;
	public static boolean confirmTapped = false;
	public static int returnScreen = 0;
	int animTick = 0;
	private int spacing = 20;

	// Draws the dialog for the current sub-state on top of the screen behind it
	private void drawScreen(GL10 gl) {

// States 0 and 3 draw nothing here, and so does any subState not matched below.
if (subState == 0||subState == 3) {
			// nothing to draw
	
}
		else if (subState == 6) { // exit confirmation
			// The order matters in every branch: the screen behind is drawn first, then a full
			// 800x480 dimming layer, then the panel. Swapping any two of these hides the content
			// underneath.
			CarShopScreen.drawShop(gl);
			SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);

			// This is called before any panel piece is drawn, so every piece in this frame uses
			// the same scrollOffset.
			updateSlide();
			
			SpriteDrawer.drawSpriteColored(frameBuffer, "car4_guanyu_bg1.png", panelX2, panelY2+scrollOffset, panelWidth, 50, 255, false, null);
			// The panel is three slices: the top one is 50 high at panelY2, the middle one is
			// panelHeight high at panelY2+45, and the bottom one is at panelY2+42+panelHeight.
			// With the defaults these span 60–110, 105–165 and 162–217. The middle slice is drawn
			// last so it covers both overlaps.
			SpriteDrawer.drawSpriteColored(frameBuffer, "car4_guanyu_bg3.png", panelX2, panelY2+45-3+panelHeight+scrollOffset, panelWidth, 55, 255, false, null);
			SpriteDrawer.drawSpriteColored(frameBuffer, "car4_guanyu_bg2.png", panelX2, panelY2+45+scrollOffset, panelWidth, panelHeight, 255, false, null);// BG
		SpriteDrawer.drawSprite(frameBuffer, "car4_tishi_ziti.png", panelX2+10, panelY2+5+scrollOffset);

			// The prompt's y does not include scrollOffset, so it is drawn only once the panel is
			// at rest at 0; drawing it earlier would leave the text fixed while the panel moves.
			if(scrollOffset == 0){
				
			// With the defaults this lands at y 145, inside the middle slice (105–165).
			TextRenderer.drawGLText(gl, "您确定退出游戏吗", panelX2+170, panelY2+45+40 , 25, 0xFFFFFFFF);
			}

			if (confirmTapped) {
				
				SpriteDrawer.drawTextureScaled(frameBuffer, "car4_shangcheng_button_green2.png",okButtonX,panelY2+45-3+panelHeight+scrollOffset,0.9f);// button

				if(scrollOffset == 0){
				TextRenderer.drawGLText(gl, "确定", okButtonX+40, panelY2+45-3+panelHeight+15+scrollOffset , 25, 0xFFFFFFFF);
				}
			} else {
				
				SpriteDrawer.drawTexture(frameBuffer, "car4_shangcheng_button_green2.png",okButtonX,panelY2+45-3+panelHeight+scrollOffset);
				if(scrollOffset == 0){
				TextRenderer.drawGLText(gl, "确定", okButtonX+40, panelY2+45-3+panelHeight+15+scrollOffset , 25, 0xFFFFFFFF);
				}
			}

			if (backTapped) {
			
				// The pressed state is shown by drawing the same sprite at 0.9 scale at the same
				// origin.
				SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_confirm_close.png", closeButtonX, panelY2+4 + scrollOffset, 0.9f);// Close

				} else {
				SpriteDrawer.drawSprite(frameBuffer, "car4_confirm_close.png", closeButtonX, panelY2+4 + scrollOffset);// Close

			}
		}
		else if (subState == 8) { // 19元礼包
		
			ShopScreen2.draw(gl);
		
			SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
			SpriteDrawer.drawSprite(frameBuffer, "car4_qiandao_bg.png",panelX2,panelY2);// BG
			SpriteDrawer.drawSprite(frameBuffer, "car-19yuan-biaotou.png",panelX2+182,panelY2+4);

			SpriteDrawer.drawSprite(frameBuffer, "car-libao-dikuang.png", panelX2+33,panelY2+80);// BG
			
			SpriteDrawer.drawSprite(frameBuffer, "car-libao-meizi.png",panelX2+7,panelX2+8);

			SpriteDrawer.drawSprite(frameBuffer, "car-19yuan-xiaozi.png", panelX2+150,panelY2+120);

			SpriteDrawer.drawSprite(frameBuffer, "car-19yuan-wu1.png", panelX2+180,panelY2+173);

			  // okButtonX is static, so this assignment (354 with the default panelX2) persists.
			  // States 6, 13 and 14 read okButtonX afterwards.
			  okButtonX = panelX2+204;
			if (confirmTapped) {
				
				SpriteDrawer.drawSpriteScaled(frameBuffer, "car-shijia-queding1.png",okButtonX,panelY2+317,0.9f);// button
			} else {
				
				SpriteDrawer.drawSprite(frameBuffer, "car-shijia-queding0.png",okButtonX,panelY2+317);// button
			}
	
		}else if (subState == 9) { // 19元礼包
		
			CarUpgradeScreen.drawMainScreen(gl);
		
			SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
			SpriteDrawer.drawSprite(frameBuffer, "car4_qiandao_bg.png",panelX2,panelY2);// BG
			SpriteDrawer.drawSprite(frameBuffer, "car-19yuan-biaotou.png",panelX2+182,panelY2+4);

			SpriteDrawer.drawSprite(frameBuffer, "car-libao-dikuang.png", panelX2+33,panelY2+80);// BG
			
			SpriteDrawer.drawSprite(frameBuffer, "car-libao-meizi.png",panelX2+7,panelX2+8);

			SpriteDrawer.drawSprite(frameBuffer, "car-19yuan-xiaozi.png", panelX2+150,panelY2+120);

			SpriteDrawer.drawSprite(frameBuffer, "car-19yuan-wu0.png", panelX2+180,panelY2+173);

			  okButtonX = panelX2+204;
			if (confirmTapped) {
				
				SpriteDrawer.drawSpriteScaled(frameBuffer, "car-shijia-queding1.png",okButtonX,panelY2+317,0.9f);// button
			} else {
				
				SpriteDrawer.drawSprite(frameBuffer, "car-shijia-queding0.png",okButtonX,panelY2+317);// button
			}
	
		}else if (subState == 13) { // skill 1 gift pack
			drawShopScreen();
	
			// panelY2 is static and read by every dialog. This state forces it back to 60 each
			// frame before drawing.
			panelY2 = 60;
			// This dims with alpha 125 instead of drawing the opaque black_bg.png used by the
			// other states, so the shop behind stays partly visible.
			SpriteDrawer.drawSpriteColored(frameBuffer, "black_bg", 0, 0, 800, 480, 125, false, null);

			updateSlide();
			
			// The slices are fixed at 512 wide, not panelWidth. The middle slice spans 49 to 234
			// relative to panelY2, and the bottom one starts at 228, so the bottom slice, drawn
			// after it, covers the 6-pixel overlap.
			SpriteDrawer.drawSpriteColored(frameBuffer, "c_tankuang_1_lite", panelX2, panelY2+scrollOffset, 512, 50, 255, false, null);
			SpriteDrawer.drawSpriteColored(frameBuffer, "c_tankuang_2_lite", panelX2, panelY2+ 49+scrollOffset, 512, 185, 255, false, null);// BG
			SpriteDrawer.drawSpriteColored(frameBuffer, "c_tankuang_3_lite", panelX2, panelY2+50+ 178 + scrollOffset, 512, 56, 255, false, null);
		
			SpriteDrawer.drawSpriteColored(frameBuffer, "props_gift_packs_lite", panelX2+185, panelY2+8 + scrollOffset, 0, 0, 255, false, null);
			SpriteDrawer.drawSpriteColored(frameBuffer, "props_gift_packs_bk", panelX2+12, panelY2+36 + scrollOffset, 486, 184, 255, false, null);

			SpriteDrawer.drawSpriteColored(frameBuffer, "jineng_fanhudun_lite", panelX2+200, panelY2+150 + scrollOffset, 0, 0, 255, false, null);
    SpriteDrawer.drawSpriteColored(frameBuffer, "diamond_200", panelX2+340,panelY2+ 180 + scrollOffset, 0, 0, 255, false, null);
		SpriteDrawer.drawSpriteColored(frameBuffer, "text_multiply_ten_lite", panelX2+265,panelY2+190 + scrollOffset, 0, 0, 255, false, null);

			SpriteDrawer.drawSpriteColored(frameBuffer, "skill_1_introduce_lite", panelX2+195, panelY2+65 + scrollOffset, 0, 0, 255, false, null);
			
			if (confirmTapped) {
				
				SpriteDrawer.drawSpriteColored(frameBuffer, "c_btn_queding_2_lite", okButtonX, rowY-10 + scrollOffset, 0, 0, 255, false, null);

			} else {
				
SpriteDrawer.drawSpriteColored(frameBuffer, "c_btn_queding_1_lite", okButtonX, rowY-10 + scrollOffset, 0, 0, 255, false, null);

			}
			if (backTapped) {
				
				SpriteDrawer.drawSpriteColored(frameBuffer, "set_closed_lite", closeButtonX, panelY2 +10+ scrollOffset, 0, 0, 255, false, null);
				} else {
				
				SpriteDrawer.drawSpriteColored(frameBuffer, "set_closed_lite", closeButtonX, panelY2 +10+ scrollOffset, 0, 0, 255, false, null);
			}
		} else if (subState == 14) { // skill 2 gift pack
			drawShopScreen();
			panelY2 = 60;
			SpriteDrawer.drawSpriteColored(frameBuffer, "black_bg", 0, 0, 800, 480, 125, false, null);

			updateSlide();
			SpriteDrawer.drawSpriteColored(frameBuffer, "c_tankuang_1_lite", panelX2, panelY2+scrollOffset, 512, 50, 255, false, null);
			SpriteDrawer.drawSpriteColored(frameBuffer, "c_tankuang_2_lite", panelX2, panelY2+ 49+scrollOffset, 512, 185, 255, false, null);// BG
			SpriteDrawer.drawSpriteColored(frameBuffer, "c_tankuang_3_lite", panelX2, panelY2+50+ 178 + scrollOffset, 512, 56, 255, false, null);
		
			SpriteDrawer.drawSpriteColored(frameBuffer, "props_gift_packs_lite", panelX2+185, panelY2+8 + scrollOffset, 0, 0, 255, false, null);
			SpriteDrawer.drawSpriteColored(frameBuffer, "props_gift_packs_bk", panelX2+12, panelY2+36 + scrollOffset, 486, 184, 255, false, null);

			SpriteDrawer.drawSpriteColored(frameBuffer, "jineng_shandian_lite", panelX2+200, panelY2+150 + scrollOffset, 0, 0, 255, false, null);
    SpriteDrawer.drawSpriteColored(frameBuffer, "diamond_350", panelX2+340,panelY2+ 180 + scrollOffset, 0, 0, 255, false, null);
		SpriteDrawer.drawSpriteColored(frameBuffer, "text_multiply_ten_lite", panelX2+265,panelY2+190 + scrollOffset, 0, 0, 255, false, null);

			SpriteDrawer.drawSpriteColored(frameBuffer, "skill_2_introduce_lite", panelX2+195, panelY2+65 + scrollOffset, 0, 0, 255, false, null);
			
			if (confirmTapped) {
				
				SpriteDrawer.drawSpriteColored(frameBuffer, "c_btn_queding_2_lite",okButtonX,rowY- 10+ scrollOffset, 0, 0, 255, false, null);

			} else {
				
SpriteDrawer.drawSpriteColored(frameBuffer, "c_btn_queding_1_lite",okButtonX,rowY- 10+ scrollOffset, 0, 0, 255, false, null);

			}
			if (backTapped) {
			
				SpriteDrawer.drawSpriteColored(frameBuffer, "set_closed_lite", closeButtonX, panelY2+10+ scrollOffset, 0, 0, 255, false, null);

				} else {
				
				SpriteDrawer.drawSpriteColored(frameBuffer, "set_closed_lite", closeButtonX, panelY2+10+ scrollOffset, 0, 0, 255, false, null);

			}
			
		} else if (subState == 15) {
		
			drawShopScreen();
			// State 15 draws nothing of its own here; the dialog comes entirely from
			// drawSkillDialog.
			drawSkillDialog();
		
		} else if (subState == 22) {
		
			CarUpgradeScreen.drawMainScreen(gl);
			SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);

			SpriteDrawer.drawSprite(frameBuffer, "pay_mm_car_tanchuang_bg.png",
					panelX2, panelY2+scrollOffset);// BG
			SpriteDrawer
					.drawSprite(frameBuffer, "car4_huodong_ziti2.png", panelX2+128,
							panelY2+11+scrollOffset);
			SpriteDrawer
					.drawSprite(frameBuffer, "car4_huodong_ziti1.png", panelX2+176,
							panelY2+107+scrollOffset);
			SpriteDrawer
			.drawSprite(frameBuffer, "car4_confirm_close.png", panelX2+539, panelY2+7+scrollOffset);

			SpriteDrawer.drawSprite(frameBuffer, "car4_huodong_kuang_15_nomal.png", panelX2+85,panelY2+162+scrollOffset);
			SpriteDrawer.drawSprite(frameBuffer, "car4_huodong_kuang_29_pass.png", panelX2+233,panelY2+157+scrollOffset);
			SpriteDrawer.drawSprite(frameBuffer, "car4_huodong_kuang_19_nomal.png", panelX2+377,panelY2+162+scrollOffset);

			updateSlide();
		
	} else if (subState == 23) {
		
			ShopScreen.drawShop(gl);
	} else if (subState == 24) {
			drawShopScreen();
			// As in state 15, the dialog comes entirely from drawExchangeDialog over the shop.
			drawExchangeDialog();

	} else if (subState == 27) { // bounty race entry prompt
			ShopScreen.drawShop(gl);
		SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);

			SpriteDrawer.drawSpriteSized(frameBuffer, "car4_gerenxinxi_bg.png",
					panelX2, panelY2, panelWidth, 208);
			SpriteDrawer.drawSpriteSized(frameBuffer, "car4_tishi_ziti.png", panelX2 + 5, panelY2 + 2, 90,
					20);
			// Close icon
			if (backTapped) {
				SpriteDrawer.drawSpriteScaled(frameBuffer,
						"car4_confirm_close.png", panelX2 + 498, panelY2 + 7, 0.9f);
			} else {
				SpriteDrawer.drawSprite(frameBuffer, "car4_confirm_close.png", panelX2 + 498,
						panelY2 + 7);
			}
			TextRenderer.drawGLText(gl, "您是否使用", panelX2 + 50, panelY2 + 80, 28,
						0xffffffff);
			// Absolute position, unlike the neighbouring text which is relative to panelX2 and
			// panelY2.
			SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-jingbi22.png", 313, 208);
			// The string is drawn with the given sprite prefix, not with the GL text renderer used
			// for the words around it, so it must only contain characters that prefix has sprites
			// for.
			SpriteDrawer.drawCharSprites(frameBuffer, "x20",panelX2+218,panelY2+86, "car4_duobao_shuzi_", 14);
			TextRenderer.drawGLText(gl, "进入赏金赛?",panelX2+277,panelY2+80, 28,
						0xffffffff);
			if (confirmTapped) {
				SpriteDrawer.drawTextureScaled(frameBuffer,
						"car4_shangcheng_button_green2.png", panelX2 + 207, panelY2 + 144, 0.9f);
			} else {
				SpriteDrawer.drawTexture(frameBuffer, "car4_shangcheng_button_green2.png",
						panelX2 + 207, panelY2 + 144);// button
			}
			// Absolute position; with the defaults the button itself sits at 357, 204, and this
			// caption is placed over it independently of panelX2 and panelY2.
			TextRenderer.drawGLText(gl, "确 定", 370, 283, 22,
					0xffffffff);
	}else if (subState == 28) { // gold exchange prompt
			// Only returnScreen values 19, 22, 18, 7 and 6 draw a screen underneath; any other
			// value leaves just the dimming layer and the panel.
			if(returnScreen == 19){
				DuobaoScreen.draw(gl);
			}else if(returnScreen == 22){
				CarShopScreen.drawShop(gl);
			}else if(returnScreen == 18){
				ShopScreen.drawShop(gl);
			}else if(returnScreen == 7){
				BossPrepScreen.draw(gl);
			}else if(returnScreen == 6){
				CarUpgradeScreen.drawMainScreen(gl);
			}
		SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);

			SpriteDrawer.drawSpriteSized(frameBuffer, "car4_gerenxinxi_bg.png",
					panelX2, panelY2+bonusOffsetY, panelWidth, 208);
			SpriteDrawer.drawSpriteSized(frameBuffer, "car4_tishi_ziti.png", panelX2 + 5, panelY2 + 2+bonusOffsetY, 90,
					20);
			// Close icon
			if (backTapped) {
				SpriteDrawer.drawSpriteScaled(frameBuffer,
						"car4_confirm_close.png", panelX2 + 498, panelY2 + 7+bonusOffsetY, 0.9f);
			} else {
				SpriteDrawer.drawSprite(frameBuffer, "car4_confirm_close.png", panelX2 + 498,
						panelY2 + 7+bonusOffsetY);
			}
			// The text y values follow bonusOffsetY, but the text is drawn only once the panel has
			// reached or passed its resting position, so none of it shows while the panel starts
			// above the screen.
			if(bonusOffsetY>=0){
				TextRenderer.drawGLText(gl, "您是否使用", panelX2 + 50, panelY2 + 80+bonusOffsetY, 28,
						0xffffffff);
			// The x position here is absolute, not relative to panelX2, so moving the panel
			// horizontally leaves this icon behind; only its y follows bonusOffsetY.
			SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-jingbi22.png", 310, bonusOffsetY+208);
			SpriteDrawer.drawCharSprites(frameBuffer, "x3000",panelX2+215,panelY2+80+bonusOffsetY, "car-duihuan-shuzi",16);
			TextRenderer.drawGLText(gl, "兑换", panelX2 + 307, panelY2 + 80+bonusOffsetY, 28,
						0xffffffff);
				SpriteDrawer.drawCharSprites(frameBuffer, "210w", panelX2 + 363, panelY2+80+bonusOffsetY,
									"car-duihuan-shuzi",16);
			TextRenderer.drawGLText(gl, "金币?", panelX2 + 450, panelY2 + 80+bonusOffsetY, 28,
					0xffffffff);
			}
			if (confirmTapped) {
				SpriteDrawer.drawTextureScaled(frameBuffer,
						"car4_shangcheng_button_green2.png", panelX2 + 207, panelY2 + 144+bonusOffsetY, 0.9f);
			} else {
				SpriteDrawer.drawTexture(frameBuffer, "car4_shangcheng_button_green2.png",
						panelX2 + 207, panelY2 + 144+bonusOffsetY);// button
			}
			// The button caption uses absolute coordinates (370, 283 plus the offset), so it does
			// not follow changes to panelX2 or panelY2.
			TextRenderer.drawGLText(gl, "确 定", 370, 283+bonusOffsetY, 22,
					0xffffffff);
	} else if (subState == 29) { // diamond purchase prompt
		
			SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);

			SpriteDrawer.drawSpriteSized(frameBuffer, "car4_gerenxinxi_bg.png",
					panelX2, panelY2, panelWidth, 208);
			SpriteDrawer.drawSpriteSized(frameBuffer, "car4_tishi_ziti.png", panelX2+5, panelY2+2, 90,
					20);
			// Close icon
			if (backTapped) {
				SpriteDrawer.drawSpriteScaled(frameBuffer,
						"car4_confirm_close.png", panelX2 + 498, panelY2 + 7, 0.9f);
			} else {
				SpriteDrawer.drawSprite(frameBuffer, "car4_confirm_close.png", panelX2 + 498,
						panelY2 + 7);
			}
				TextRenderer.drawGLText(gl, "您是否花费", panelX2 + 50, panelY2 + 80, 28,
						0xffffffff);

				// These x positions are shifted 40 or 60 left from the layout used in state 28, so
				// the shorter strings still line up between the text labels.
				SpriteDrawer.drawCharSprites(frameBuffer, "29y",panelX2+218-40,panelY2+80,
									"car-duihuan-shuzi",16);
			TextRenderer.drawGLText(gl, "购买", panelX2 + 297-60, panelY2 + 80, 28,
						0xffffffff);
			SpriteDrawer.drawCharSprites(frameBuffer, "3688", panelX2 + 353-60, panelY2+80,
									"car-duihuan-shuzi",16);
			TextRenderer.drawGLText(gl, "钻石?", panelX2 + 450-60, panelY2 + 80, 28,
					0xffffffff);

			if (confirmTapped) {
				SpriteDrawer.drawTextureScaled(frameBuffer,
						"car4_shangcheng_button_green2.png", panelX2 + 207, panelY2 + 144, 0.9f);
			} else {
				SpriteDrawer.drawTexture(frameBuffer, "car4_shangcheng_button_green2.png",
						panelX2 + 207, panelY2 + 144);// button
			}
		TextRenderer.drawGLText(gl, "确 定", 370, 283, 22,
					0xffffffff);
	} else if (subState == 30) { // car purchase prompt
		
			CarUpgradeScreen.drawMainScreen(gl);
			SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);

			SpriteDrawer.drawSpriteSized(frameBuffer, "car4_gerenxinxi_bg.png",
					panelX2, panelY2+bonusOffsetY, panelWidth, 208);
			SpriteDrawer.drawSpriteSized(frameBuffer, "car4_tishi_ziti.png", panelX2+5, panelY2+2+bonusOffsetY, 90,
					20);
			// Close icon
			if (backTapped) {
				SpriteDrawer.drawSpriteScaled(frameBuffer,
						"car4_confirm_close.png", panelX2 + 498, panelY2 + 7+bonusOffsetY, 0.9f);
			} else {
				SpriteDrawer.drawSprite(frameBuffer, "car4_confirm_close.png", panelX2 + 498,
						panelY2 + 7+bonusOffsetY);
			}
			if(bonusOffsetY>=0){
				TextRenderer.drawGLText(gl, "你没有此辆车，是否现在购买使用?", panelX2 + 50, panelY2 + 80+bonusOffsetY, 28,
						0xffffffff);
			
			}
			// Purchase button
			if (confirmTapped) {

				SpriteDrawer.drawTextureScaled(frameBuffer,
						"car-shangcheng-goumai2.png", panelX2 + 207,
						panelY2 + 144+bonusOffsetY, 0.9f);
			} else {

				SpriteDrawer.drawTexture(frameBuffer,
						"car-shangcheng-goumai02.png", panelX2 + 207,
						panelY2 + 144+bonusOffsetY);// button
			}
			
	} else if (subState == 31) {
			// Only lastScreen 6 or 22 draws a screen underneath. The initial value -1 draws none.
			if(lastScreen==6){
				CarUpgradeScreen.drawMainScreen(gl);
			}else if(lastScreen==22){
				CarShopScreen.drawShop(gl);
			}
			SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);

			updateSlide();
			// The backing panel is drawn 35 pixels left of panelX2 at a fixed 637x364, so with the
			// default it starts at x 115.
			SpriteDrawer.drawSpriteSized(frameBuffer, "car_jifeitanchuang_diban1.png", panelX2-35, panelY2+scrollOffset, 637, 364);// BG

SpriteDrawer.drawCharSprites(frameBuffer, "g3",panelX2+70,panelY2+scrollOffset+200,
					"car_jifeitanchuang_shub_",18);
			SpriteDrawer.drawCharSprites(frameBuffer, "g3",panelX2+195,panelY2+scrollOffset+200,
					"car_jifeitanchuang_shub_",18);
SpriteDrawer.drawCharSprites(frameBuffer, "g3",panelX2+320,panelY2+scrollOffset+200,
					"car_jifeitanchuang_shub_",18);
SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_0.1_zuanshi.png", panelX2+415,panelY2+scrollOffset+158);
SpriteDrawer.drawCharSprites(frameBuffer, "g100",panelX2+420,panelY2+scrollOffset+200,
					"car_jifeitanchuang_shub_",18);
				if (backTapped) {
					SpriteDrawer.drawSpriteScaled(frameBuffer,"car4_erci_button_cha_pass.png", panelX2 + 535, panelY2 + 55+scrollOffset, 0.9f);// Close
				} else {
					SpriteDrawer.drawSprite(frameBuffer,"car4_erci_button_cha_nomal.png", panelX2 + 535, panelY2 + 55+scrollOffset);// Close
				}
				SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_0.1_biaotou.png", panelX2 + 176, panelY2 + 7+scrollOffset);// 头标
SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_0.1.png", panelX2 + 178, panelY2 + 90+scrollOffset);
SpriteDrawer.drawSprite(frameBuffer, "car_jifeitanchuang_0.1_wenzi.png", panelX2 + 95, panelY2 + 243+scrollOffset);
frameCount++;
				// Purchase button with animated highlight effect
				if (confirmTapped) {
					
					// frameCount is incremented just above, so the frame suffix cycles 1 to 5,
					// changing every 10 draws; for example frameCount 37 gives 3 % 5 + 1 = 4.
					// frameCount is static and is also advanced in states 35 and 36, so the
					// animation phase carries over between these dialogs.
					SpriteDrawer.drawSpriteScaled(frameBuffer,
							"car_jifeitanchuang_goumaism"+String.valueOf((frameCount/10)%5+1)+".png", panelX2 + 435-60, panelY2 + 268+scrollOffset, 0.9f);
				} else {
					
					SpriteDrawer.drawSprite(frameBuffer,
							"car_jifeitanchuang_goumaism"+String.valueOf((frameCount/10)%5+1)+".png", panelX2 + 435-60, panelY2 + 268+scrollOffset);// button
				}
			
	} else if (subState == 32) { // Ultraman purchase prompt
			CarShopScreen.drawShop(gl);
			SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);

			SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);

			SpriteDrawer.drawSpriteSized(frameBuffer, "car4_gerenxinxi_bg.png",
					panelX2, panelY2+bonusOffsetY, panelWidth, 208);
			SpriteDrawer.drawSpriteSized(frameBuffer, "car4_tishi_ziti.png", panelX2+5, panelY2+2+bonusOffsetY, 90,
					20);
			// Close icon
			if (backTapped) {
				SpriteDrawer.drawSpriteScaled(frameBuffer,
						"car4_confirm_close.png", panelX2 + 498, panelY2 + 7+bonusOffsetY, 0.9f);
			} else {
				SpriteDrawer.drawSprite(frameBuffer, "car4_confirm_close.png", panelX2 + 498,
						panelY2 + 7+bonusOffsetY);
			}
			if(bonusOffsetY>=0){
				TextRenderer.drawGLText(gl, "你没有此奥特曼，是否现在购买使用?", panelX2 + 50, panelY2 + 80+bonusOffsetY, 28,
						0xffffffff);
			}
			// purchase button
			if (confirmTapped) {
				
				SpriteDrawer.drawTextureScaled(frameBuffer,
						"car-shangcheng-goumai2.png", panelX2 + 207,
						panelY2 + 144+bonusOffsetY, 0.9f);
			} else {
				
				SpriteDrawer.drawTexture(frameBuffer,
						"car-shangcheng-goumai02.png", panelX2 + 207,
						panelY2 + 144+bonusOffsetY);// 按钮
			}
	} else if (subState == 33) { // limited-time offer with countdown
			CarShopScreen.drawShop(gl);
			updateSlide();
			SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
			SpriteDrawer.drawSprite(frameBuffer, "car_xianshi_diban.png", panelX2, panelY2+scrollOffset);// BG
			// Close icon
			if (backTapped) {
				SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_confirm_close.png", panelX2+628, panelY2+30+scrollOffset, 0.9f);// Close
			} else {
				SpriteDrawer.drawSprite(frameBuffer, "car4_confirm_close.png", panelX2+628, panelY2+30+scrollOffset);// Close
			}
			
			SpriteDrawer.drawCharSprites(frameBuffer, "3788z",panelX2+203,panelY2+340+scrollOffset, "car_xianshi_shuzhong",21);
			SpriteDrawer.drawCharSprites(frameBuffer, "4",panelX2+401,panelY2+336+scrollOffset, "car_xianshi_shuda",29);
SpriteDrawer.drawCharSprites(frameBuffer, "1600",panelX2+458,panelY2+335+scrollOffset, "car_xianshi_shuda",26);
			// the countdown restarts every hour
			long endTime = 60*60*1000 - (System.currentTimeMillis()-startTime);
			// startTime starts at -1, so the first time this dialog is drawn the elapsed time is
			// the whole clock value, endTime goes negative and the timer resets here. startTime is
			// static and only reset in this branch, so time keeps running while the dialog is
			// hidden.
			if(endTime<=0){
				startTime = System.currentTimeMillis();// init start time
				endTime = 60*60*1000 - (System.currentTimeMillis()-startTime);
			}
			// Worked example: 1,234,567 ms elapsed gives endTime 2,365,433, so min is 39 and
			// second is 2365 % 60 = 25, shown as "39分25秒". Just after a reset endTime is about
			// 3,600,000, which shows as "60分00秒" for the first second.
			long min = (int)((endTime)/1000/60.0);// minute
			// The cast binds before the %, so this is whole seconds modulo 60; fractions are
			// truncated, not rounded.
			long second = (int)(((endTime))/1000.0)%60;
			if(scrollOffset>=0){
				TextRenderer.drawGLText(gl, "离活动结束:", panelX2 + 126, panelY2 + 387+scrollOffset , 17, 0xFFFFFFFF);
				// Pads to two digits, so 5 seconds shows as "05".
				String timeStr = second>=10?""+second:"0"+second;
				timeStr = (min>=10?""+min:"0"+min)+"分"+timeStr+"秒";
				TextRenderer.drawGLText(gl, timeStr, panelX2 + 126, panelY2 + 409+scrollOffset , 17, 0xFFFFFFFF);
			}
			// purchase button
			if (confirmTapped) {
				SpriteDrawer.drawSpriteScaled(frameBuffer,
						"car_xianshi_goumai0.png", panelX2 + 277, panelY2 + 378+scrollOffset,0.9f);// BUT
			} else {
				SpriteDrawer.drawSprite(frameBuffer,
						"car_xianshi_goumai1.png", panelX2 + 277,
						panelY2 + 378+scrollOffset);// BUTTON
			}
			
	}else if (subState == 34) {
			updateSlide();
			// mode 12 takes priority; otherwise the boss screen is drawn only at stageIndex 7, and
			// with neither there is no screen underneath.
			if(ShopScreen.mode == 12){
				ShopScreen.drawShop(gl);
			}else{
				if(BossPrepScreen.stageIndex == 7){
					BossPrepScreen.draw(gl);
			}
			}
			SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
			// This state positions its panel at fixed coordinates and its buttons from panelX and
			// panelY rather than panelX2 and panelY2. With the defaults, buy sits at 208, 331 and
			// continue at 448, 331.
			SpriteDrawer.drawSprite(frameBuffer, "jalrolin_new_bg2.png", 40,42+bonusOffsetY);// BG
			
			if (buyHighlight) {
				
				SpriteDrawer.drawSpriteScaled(frameBuffer, "jalrolin_new_anniu_goumai.png",panelX+435-340,panelY+270, 0.9f);
			} else {
				
				SpriteDrawer.drawSprite(frameBuffer, "jalrolin_new_anniu_goumai.png",panelX+435-340,panelY+270+bonusOffsetY);
			}
			if (confirmOpen) {
				
				SpriteDrawer.drawSpriteScaled(frameBuffer, "jalrolin_new_anniu_jixu.png",panelX+435-100,panelY+270, 0.9f);
				
			} else {
				
				SpriteDrawer.drawSprite(frameBuffer, "jalrolin_new_anniu_jixu.png",panelX+435-100,panelY+270+bonusOffsetY);
				
			}
			
		} else if (subState == 35) {
			CarUpgradeScreen.drawMainScreen(gl);
			SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_bg2.png",496,120+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_tubiao_huojian.png",536,132+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti7.png",578,141+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti12.png",646,142+bonusOffsetY);

			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_tubiao_shandian.png",536,177+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti8.png",578,189+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti12.png",646,190+bonusOffsetY);

			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_tubiao_chongci.png",536,224+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti9.png",578,237+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti12.png",646,238+bonusOffsetY);

			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_tubiao_jinbi.png",536,267+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti10.png",578,275+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti11.png",623,275+bonusOffsetY);

			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_tubiao_song.png",476,115+bonusOffsetY);

			frameCount++;
			if (buyHighlight) {
				
				// With the defaults this is drawn at 493, 306 before adding bonusOffsetY.
				SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_button_goumaiO"+String.valueOf((frameCount/10)%5+1)+".png", panelX + 440-60, panelY + 275-30+bonusOffsetY,0.9f);// BUT
				
			} else {
				SpriteDrawer.drawSprite(frameBuffer, "car4_erci_button_goumaiO"+String.valueOf((frameCount/10)%5+1)+".png", panelX + 440-60, panelY + 275-30+bonusOffsetY);// BUT
			}
			
				// pulsing label on the buy button
				if(frameCount/15%2 == 0)
					SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_button_zitiO1.png", panelX + 465-40, panelY + 290-10+bonusOffsetY,1.05f);// EFF
				else
					SpriteDrawer.drawSprite(frameBuffer, "car4_erci_button_zitiO1.png", panelX + 465-40, panelY + 290-10+bonusOffsetY);// EFF
					
			SpriteDrawer.drawSprite(frameBuffer, "jalrolin_new_ziti_2.png", 208,340+bonusOffsetY);
		} else if (subState == 36) {
			CarUpgradeScreen.drawMainScreen(gl);
			SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
			SpriteDrawer.drawSprite(frameBuffer, "jalrolin_new_bg.png", 40,42+bonusOffsetY);// BG
			SpriteDrawer.drawSprite(frameBuffer, "jalrolin_new_ziti_5.png", 86, 50+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "jalrolin_star1.png", 161, 50+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "jalrolin_star2.png", 549, 55+bonusOffsetY);

			SpriteDrawer.drawSprite(frameBuffer, "jalrolin_new_ziti_4.png", 260, 50+bonusOffsetY);
			if (button1Pressed) {
				// The close button uses buttonX and buttonY, which default to 649, 68 after the
				// -25.
				SpriteDrawer.drawSprite(frameBuffer, "car4_erci_button_cha_pass.png", buttonX, buttonY-25+bonusOffsetY);// Close
			} else {
				SpriteDrawer.drawSprite(frameBuffer, "car4_erci_button_cha_nomal.png", buttonX, buttonY-25+bonusOffsetY);// Close
			}
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti14.png",135,135+bonusOffsetY);
			SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_car4.png",75,131+bonusOffsetY, 0.9f);
			SpriteDrawer.drawSprite(frameBuffer, "jalrolin_new_ziti_3.png", 101,306+bonusOffsetY);

			// two-frame blink animation
			animTick++;
			// animTick is incremented before the test, so ticks 1 to 29 show the first frame and
			// ticks 30 to 61 the second. At 61 it resets, so one cycle is 61 draws. animTick is an
			// instance field shared with state 37.
			if(animTick<30)
				SpriteDrawer.drawSprite(frameBuffer, "jalrolin_new_xkl1.png", 358,303+bonusOffsetY);
			else{
				SpriteDrawer.drawSprite(frameBuffer, "jalrolin_new_xkl2.png", 358,303+bonusOffsetY);
				if(animTick>60){
					animTick=0;
				}
			}

			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_bg2.png",496,120+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_tubiao_huojian.png",536,132+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti7.png",578,141+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti19.png",646,142+bonusOffsetY);

			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_tubiao_shandian.png",536,177+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti8.png",578,189+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti19.png",646,190+bonusOffsetY);

			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_tubiao_chongci.png",536,224+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti9.png",578,237+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti19.png",646,238+bonusOffsetY);

			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_tubiao_jinbi.png",536,267+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti10.png",578,275+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti18.png",623,275+bonusOffsetY);

			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_tubiao_song.png",476,115+bonusOffsetY);

			frameCount++;
			if (buyHighlight) {
				SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_button_goumaiO"+String.valueOf((frameCount/10)%5+1)+".png", panelX + 440-60, panelY + 275-30+bonusOffsetY, 0.9f);// BUT
				
			} else {
				SpriteDrawer.drawSprite(frameBuffer, "car4_erci_button_goumaiO"+String.valueOf((frameCount/10)%5+1)+".png", panelX + 440-60, panelY + 275-30+bonusOffsetY);// BUT
			}

				// pulsing label on the buy button
				if(frameCount/15%2 == 0)
					SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_button_zitiO1.png", panelX + 465-40, panelY + 290-10+bonusOffsetY, 1.05f);// EFF
				else
					SpriteDrawer.drawSprite(frameBuffer, "car4_erci_button_zitiO1.png", panelX + 465-40, panelY + 290-10+bonusOffsetY);// EFF
					
			SpriteDrawer.drawSprite(frameBuffer, "jalrolin_new_ziti_6.png", 208,340+bonusOffsetY);
		} else if (subState == 37) {
			LevelSelectScreen.drawScreen(gl);
			SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
			SpriteDrawer.drawSprite(frameBuffer, "jalrolin_new_bg.png", 40,42+bonusOffsetY);// BG
			SpriteDrawer.drawSprite(frameBuffer, "jalrolin_new_ziti_1.png", 86, 50+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "jalrolin_new_ziti_9.png", 230, 50+bonusOffsetY);
			
			if (button1Pressed) {
				SpriteDrawer.drawSprite(frameBuffer, "car4_erci_button_cha_pass.png", buttonX, buttonY-25);// Close
			} else {
				SpriteDrawer.drawSprite(frameBuffer, "car4_erci_button_cha_nomal.png", buttonX, buttonY-25+bonusOffsetY);// Close
			}
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti3.png",135,135+bonusOffsetY);
			SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_car1.png",75,131+bonusOffsetY, 0.9f);
			SpriteDrawer.drawSprite(frameBuffer, "jalrolin_new_ziti_8.png", 101,306+bonusOffsetY);

			// two-frame blink animation
			animTick++;
			if(animTick<30)
				SpriteDrawer.drawSprite(frameBuffer, "jalrolin_new_mks1.png", 168,306+bonusOffsetY);
			else{
				SpriteDrawer.drawSprite(frameBuffer, "jalrolin_new_mks2.png", 168,306+bonusOffsetY);
				if(animTick>60){
					animTick=0;
				}
			}

			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_bg2.png",496,120+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_tubiao_huojian.png",536,132+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti7.png",578,141+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti12.png",646,142+bonusOffsetY);

			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_tubiao_shandian.png",536,177+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti8.png",578,189+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti12.png",646,190+bonusOffsetY);

			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_tubiao_chongci.png",536,224+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti9.png",578,237+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti12.png",646,238+bonusOffsetY);

			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_tubiao_jinbi.png",536,267+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti10.png",578,275+bonusOffsetY);
			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti11.png",623,275+bonusOffsetY);

			SpriteDrawer.drawSprite(frameBuffer, "car4_yici_tubiao_song.png",476,115+bonusOffsetY);

			if (buyHighlight) {
				
				SpriteDrawer.drawSpriteScaled(frameBuffer, "jalrolin_new_anniu_goumai.png",panelX+435-140,panelY+280, 0.9f);// BUTTONS
			} else {
				SpriteDrawer.drawSprite(frameBuffer, "jalrolin_new_anniu_goumai.png",panelX+435-140,panelY+280+bonusOffsetY);
				
			}
			if (confirmOpen) {
				SpriteDrawer.drawSpriteScaled(frameBuffer, "jalrolin_new_anniu_jixu.png",panelX+435+20,panelY+280, 0.9f);
				
			} else {
				SpriteDrawer.drawSprite(frameBuffer, "jalrolin_new_anniu_jixu.png",panelX+435+20,panelY+280+bonusOffsetY);
			}

			SpriteDrawer.drawSprite(frameBuffer, "jalrolin_new_ziti_7.png", 208,340+bonusOffsetY);
	
	}
	
	}
}

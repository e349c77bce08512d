/*
 * Draws the stage-select map each frame and turns taps on it into state changes. drawScreen
 * refreshes the static power score from GameFacade.queryRankScore and compares it with 8000, 15000
 * and 50000, unless GameState.pvpUnlocked is set. That comparison picks, for each of three stages,
 * a locked or open look and a lock icon, and picks which single map node gets the highlight and
 * bobbing marker. handlePress runs on release and reads the power cached by the last drawn frame.
 * It writes fields of BattleScene, BossPrepScreen, ShopScreen and UpgradeReadyScreen before
 * calling setState.
 */
package com.jallatro.garage;

import com.game.core.GameFacade;
import com.game.core.ServerSession;
import com.threed.jpct.RGBColor;
import com.jallatro.race.BattleScene;
import com.jallatro.race.BaseScreen;
import com.jallatro.tools.GameState;
import com.jallatro.tools.SpriteDrawer;
import com.jallatro.tools.TextRenderer;

import javax.microedition.khronos.opengles.GL10;

public final class StageSelectScreen extends BaseScreen {
   private static int panelX = 0;
   private static int panelY = 71;
   /**
    * Origin of the card row; drawScreen and handlePress add the same offsets to it, so moving it
    * keeps hit areas on the drawn cards. The map nodes and the marker use fixed coordinates and do
    * not move with it.
    */
   private static int offsetX = 0;
   private static int offsetY = 140;
   private static float spinAngle = 0.0F;
   /**
    * Rank score cached by drawScreen and read by handlePress; the initial 2 only matters for a tap
    * handled before the first frame, where it counts as below every threshold.
    */
   private static int power = 2;
   /**
    * Three entries; the tipIndex < 3 check and the wrap at 3 in drawScreen both assume this
    * length.
    */
   private static String[] tips = new String[]{"\u5982\u7ade\u6280\u529b\u4e0d\u8db3,\u8bf7\u5c1d\u8bd5\u66f4\u6362\u8d5b\u8f66\u6216\u66f4\u6362\u8f66\u624b\u3002", "\u5f3a\u5316\u8d5b\u8f66\u548c\u8bad\u7ec3\u8f66\u624b\u80fd\u5927\u5e45\u63d0\u5347\u7ade\u6280\u529b\u54e6!", "\u7ade\u6280\u529b\u8d8a\u9ad8\uff0c\u83b7\u5f97\u7684\u5956\u52b1\u8d8a\u4e30\u539a!"};
   /**
    * Index into tips of the tip shown; frameTicks counts the frames it has been shown.
    */
   private static int tipIndex = 0;
   private static int frameTicks = 0;

   /**
    * Draws back to front, so later calls cover earlier ones: background, marker, top bar, cards,
    * map nodes, HUD, back button, card overlays, tip bar.
    */
   public static void drawScreen(GL10 gl) {
      power = GameFacade.getInstance().queryRankScore(0, 0, true);
      SpriteDrawer.drawSprite(frameBuffer, "car-xuanguan-ditu0.jpg", 0, 0);
      // Grows by 0.05 per frame, so sin(spinAngle) repeats about every 126 frames (2π / 0.05) and
      // wobble stays within -1..1.
      spinAngle += 0.05F;
      float wobble;

      // Marker over the highest stage the current power reaches
      if(!GameState.pvpUnlocked && power < 50000) {
         wobble = (float)Math.sin((double)spinAngle);
         // Example: power 10000 fails < 8000, enters the second branch and places the marker at
         // (226, 194).
         if(power < 8000) {
            SpriteDrawer.drawSpriteScaled(frameBuffer, "car-xuanguan-ditu2.png", -24, 230, wobble);
         } else if(power >= 8000 && power < 15000) {
            SpriteDrawer.drawSpriteScaled(frameBuffer, "car-xuanguan-ditu2.png", 226, 194, wobble);
         } else if(power >= 15000 && power < 50000) {
            SpriteDrawer.drawSpriteScaled(frameBuffer, "car-xuanguan-ditu2.png", 400, 303, wobble);
         }
      } else {
         // Reached when pvpUnlocked is set or power is 50000 or more; the marker sits on the
         // fourth node.
         wobble = (float)Math.sin((double)spinAngle);
         SpriteDrawer.drawSpriteScaled(frameBuffer, "car-xuanguan-ditu2.png", 593, 230, wobble);
      }

      SpriteDrawer.drawSprite(frameBuffer, "car-shangjin-shangkuang.png", panelX, panelY);
      SpriteDrawer.drawSprite(frameBuffer, "car-shangjin-tili0.png", panelX + 12, panelY + 27);

      // The first getEnergyLevel() of the five slots are filled: with level 3, the slots at x
      // offsets 100, 140 and 180 are filled and those at 220 and 260 are empty. A level of 0 or
      // below fills none.
      for(int i = 0; i < 5; ++i) {
         if(i < ServerSession.getInstance().getUserInfo().getEnergyLevel()) {
            SpriteDrawer.drawSprite(frameBuffer, "car-shangjin-til1.png", panelX + 100 + i * 40, panelY + 21);
         } else {
            SpriteDrawer.drawSprite(frameBuffer, "car-shangjin-til12.png", panelX + 100 + i * 40, panelY + 21);
         }
      }

      SpriteDrawer.drawSprite(frameBuffer, "car-shangjin-jingjili.png", panelX + 553, panelY + 24);
      // Queries the score again instead of using power, so the shown number and the tested value
      // come from separate calls.
      TextRenderer.drawGLText(gl, GameFacade.getInstance().queryRankScore(0, 0, true) + "", panelX + 703, panelY + 28, 23, -1);
      SpriteDrawer.drawSprite(frameBuffer, "car-xuanguan-ditu1.png", offsetX, offsetY);
      SpriteDrawer.drawSprite(frameBuffer, "car-shangjin-kuang0.png", offsetX + 2, offsetY + 21);
      TextRenderer.drawGLText(gl, "\u5269\u4f59\u6b21\u6570: " + GameFacade.getInstance().getGold(), offsetX + 55, offsetY + 24, 13, -734177);
      // Free card, with no lock state; handlePress maps the box from offsetX+2 to offsetX+200 and
      // from offsetY+21 to offsetY+170 to it.
      SpriteDrawer.drawSprite(frameBuffer, "car-shangjin-shangjinsaidao.png", offsetX + 48, offsetY + 108);
      // Each stage card shows its first-branch sprites while power is under that card's threshold
      // and pvpUnlocked is false.
      if(power < 8000 && !GameState.pvpUnlocked) {
         SpriteDrawer.drawSprite(frameBuffer, "car-shangjin-kuang1.png", offsetX + 255, offsetY - 13);
         SpriteDrawer.drawSprite(frameBuffer, "car-shangjin-xinshou1.png", offsetX + 48 + 248, offsetY + 105 - 35);
      } else {
         SpriteDrawer.drawSprite(frameBuffer, "car-shangjin-kuang0.png", offsetX + 255, offsetY - 13);
         SpriteDrawer.drawSprite(frameBuffer, "car-shangjin-xinshou0.png", offsetX + 48 + 248, offsetY + 105 - 35);
      }

      TextRenderer.drawGLText(gl, "\u7ade\u6280\u529b: 8000", offsetX + 55 + 253, offsetY + 16 - 26, 13, -1);
      if(power < 15000 && !GameState.pvpUnlocked) {
         SpriteDrawer.drawSprite(frameBuffer, "car-shangjin-kuang1.png", offsetX + 429, offsetY + 93);
         SpriteDrawer.drawSprite(frameBuffer, "car-shangjin-zhenshen1.png", offsetX + 48 + 423, offsetY + 105 + 72);
      } else {
         SpriteDrawer.drawSprite(frameBuffer, "car-shangjin-kuang0.png", offsetX + 429, offsetY + 93);
         SpriteDrawer.drawSprite(frameBuffer, "car-shangjin-zhanshen0.png", offsetX + 48 + 423, offsetY + 105 + 72);
      }

      TextRenderer.drawGLText(gl, "\u7ade\u6280\u529b: 15000", offsetX + 55 + 427, offsetY + 16 + 79, 13, -1);
      if(power < 50000 && !GameState.pvpUnlocked) {
         SpriteDrawer.drawSprite(frameBuffer, "car-shangjin-kuang1.png", offsetX + 621, offsetY + 22);
         SpriteDrawer.drawSprite(frameBuffer, "car-shangjin-chaoshen1.png", offsetX + 48 + 619, offsetY + 107);
      } else {
         SpriteDrawer.drawSprite(frameBuffer, "car-shangjin-kuang0.png", offsetX + 621, offsetY + 22);
         SpriteDrawer.drawSprite(frameBuffer, "car-shangjin-chaoshen0.png", offsetX + 48 + 619, offsetY + 107);
      }

      TextRenderer.drawGLText(gl, "\u7ade\u6280\u529b: 50000", offsetX + 55 + 619, offsetY + 16 + 8, 13, -1);
      // Exactly one of the four nodes gets the raised sprite plus glow: the ranges <8000,
      // 8000..14999, 15000..49999 and the rest split every power, and pvpUnlocked sends it to the
      // fourth. The raised sprite is offset 10 px up and left.
      if(power < 8000 && !GameState.pvpUnlocked) {
         SpriteDrawer.drawTexture(frameBuffer, "car-xuanguan-xuanguan2.png", 66, 306);
         SpriteDrawer.blitTextureColor(frameBuffer, "car-xuanguan-guang1.jpg", -61, 253, 300, 147, 10, true, RGBColor.WHITE);
      } else {
         SpriteDrawer.drawTexture(frameBuffer, "car-xuanguan-xuanguan0.png", 76, 316);
      }

      if(power >= 8000 && power < 15000 && !GameState.pvpUnlocked) {
         SpriteDrawer.drawTexture(frameBuffer, "car-xuanguan-xuanguan2.png", 316, 270);
         SpriteDrawer.blitTextureColor(frameBuffer, "car-xuanguan-guang1.jpg", 189, 217, 300, 147, 10, true, RGBColor.WHITE);
      } else {
         SpriteDrawer.drawTexture(frameBuffer, "car-xuanguan-xuanguan0.png", 326, 280);
      }

      if(power >= 15000 && power < 50000 && !GameState.pvpUnlocked) {
         SpriteDrawer.drawTexture(frameBuffer, "car-xuanguan-xuanguan2.png", 490, 379);
         SpriteDrawer.blitTextureColor(frameBuffer, "car-xuanguan-guang1.jpg", 363, 326, 300, 147, 10, true, RGBColor.WHITE);
      } else {
         SpriteDrawer.drawTexture(frameBuffer, "car-xuanguan-xuanguan0.png", 500, 389);
      }

      if(power < 50000 && !GameState.pvpUnlocked) {
         SpriteDrawer.drawTexture(frameBuffer, "car-xuanguan-xuanguan0.png", 693, 316);
      } else {
         SpriteDrawer.drawTexture(frameBuffer, "car-xuanguan-xuanguan2.png", 683, 306);
         SpriteDrawer.blitTextureColor(frameBuffer, "car-xuanguan-guang1.jpg", 556, 253, 300, 147, 10, true, RGBColor.WHITE);
      }

      CarUpgradeScreen.drawHud(gl);
      if(backPressed) {
         SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-fanhui0.png", backButtonX, backButtonY);
      } else {
         SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-fanhui1.png", backButtonX, backButtonY);
      }

      // Card frames are drawn again over the HUD; a lock icon is added only to cards whose
      // threshold power has not reached.
      SpriteDrawer.drawSprite(frameBuffer, "car-shangjin-kuang3.jpg", offsetX + 11, offsetY + 41);
      if(power < 8000 && !GameState.pvpUnlocked) {
         SpriteDrawer.drawSprite(frameBuffer, "car-shangjin-kuang4.jpg", offsetX + 13 + 253, offsetY + 33 - 26);
         SpriteDrawer.drawSprite(frameBuffer, "car-shangjin-suotou.png", offsetX + 255 + 68, offsetY + 35);
      } else {
         SpriteDrawer.drawSprite(frameBuffer, "car-shangjin-kuang4.jpg", offsetX + 13 + 253, offsetY + 33 - 26);
      }

      if(power < 15000 && !GameState.pvpUnlocked) {
         SpriteDrawer.drawSprite(frameBuffer, "car-shangjin-kuang5.jpg", offsetX + 13 + 427, offsetY + 33 + 79);
         SpriteDrawer.drawSprite(frameBuffer, "car-shangjin-suotou.png", offsetX + 429 + 68, offsetY + 93 + 35);
      } else {
         SpriteDrawer.drawSprite(frameBuffer, "car-shangjin-kuang5.jpg", offsetX + 13 + 427, offsetY + 33 + 79);
      }

      if(power < 50000 && !GameState.pvpUnlocked) {
         SpriteDrawer.drawSprite(frameBuffer, "car-shangjin-kuang6.jpg", offsetX + 13 + 619, offsetY + 33 + 10);
         SpriteDrawer.drawSprite(frameBuffer, "car-shangjin-suotou.png", offsetX + 621 + 68, offsetY + 22 + 45);
      } else {
         SpriteDrawer.drawSprite(frameBuffer, "car-shangjin-kuang6.jpg", offsetX + 13 + 619, offsetY + 33 + 10);
      }

      SpriteDrawer.drawSprite(frameBuffer, "car-shangjin-xiakuang.png", 0, 449);
      if(tipIndex < 3) {
         TextRenderer.drawGLText(gl, tips[tipIndex], 241, 459, 18, -1);
      }

      // Rotate to the next tip every 180 frames
      ++frameTicks;
      // After 180 frames the next tip is selected and the counter restarts; after the third tip it
      // wraps to the first.
      if(frameTicks >= 180) {
         ++tipIndex;
         if(tipIndex >= 3) {
            tipIndex = 0;
         }

         frameTicks = 0;
      }

   }

   /**
    * Acts on release, without checking where the press began, and only on the first rectangle hit
    * in the else-if order. The stage cards are 179 by 149. With the default offsets the first two
    * overlap near x 430, y 250, and a tap there opens the first card.
    */
   public static void handlePress(float x, float y) {
      CarUpgradeScreen.releaseButtons(x, y);
      if(backPressed) {
         backPressed = false;
      }

      if(x > (float)backButtonX && x < (float)(backButtonX + 90) && y > (float)backButtonY && y < (float)(backButtonY + 53)) {
         setState(6);
      } else if(x > (float)(offsetX + 2) && x < (float)(offsetX + 21 + 179) && y > (float)(offsetY + 21) && y < (float)(offsetY + 21 + 149)) {
         // Free card: battleId 3 and ShopScreen.mode 13 are set with no power check.
         gameMode = 1;
         subState = 23;
         BattleScene.battleId = 3;
         ShopScreen.mode = 13;
         setState(18);
      } else if(x > (float)(offsetX + 255) && x < (float)(offsetX + 255 + 179) && y > (float)(offsetY - 13) && y < (float)(offsetY - 13 + 149)) {
         UpgradeReadyScreen.tier = 0;
         // Locked path: bonusMode 1 then setState(14). With bonusMode 1,
         // UpgradeReadyScreen.drawPanel skips all its text, because each label needs bonusMode 0.
         // The tier set above picks that panel's title and rewards.
         if(power < 8000 && !GameState.pvpUnlocked) {
            bonusMode = 1;
            setState(14);
         } else {
            // battleId 0, 1 or 2 follows card order, while stageIndex is 13 for all three.
            gameMode = 2;
            BattleScene.battleId = 0;
            BossPrepScreen.stageIndex = 13;
            setState(7);
         }

         // Called in both branches, so every stage-card tap runs it, locked or not.
         BattleScene.finishPhase(2);
      } else if(x > (float)(offsetX + 429) && x < (float)(offsetX + 429 + 179) && y > (float)(offsetY + 93) && y < (float)(offsetY + 93 + 149)) {
         UpgradeReadyScreen.tier = 1;
         if(power < 15000 && !GameState.pvpUnlocked) {
            bonusMode = 1;
            setState(14);
         } else {
            gameMode = 2;
            BattleScene.battleId = 1;
            BossPrepScreen.stageIndex = 13;
            setState(7);
         }

         BattleScene.finishPhase(2);
      } else if(x > (float)(offsetX + 621) && x < (float)(offsetX + 621 + 179) && y > (float)(offsetY + 22) && y < (float)(offsetY + 22 + 149)) {
         UpgradeReadyScreen.tier = 2;
         if(power < 50000 && !GameState.pvpUnlocked) {
            bonusMode = 1;
            setState(14);
         } else {
            gameMode = 2;
            BattleScene.battleId = 2;
            BossPrepScreen.stageIndex = 13;
            setState(7);
         }

         BattleScene.finishPhase(2);
      }

   }

   /**
    * Marks the back button only while the touch is inside its 90 by 53 box; drawScreen shows the
    * pressed sprite until handlePress clears the flag.
    */
   public static void handleTouchDown(float x, float y) {
      CarUpgradeScreen.pressButtons(x, y);
      if(x > (float)backButtonX && x < (float)(backButtonX + 90) && y > (float)backButtonY && y < (float)(backButtonY + 53)) {
         backPressed = true;
      }

   }

   protected StageSelectScreen() {
      super(null, null);
   }
}

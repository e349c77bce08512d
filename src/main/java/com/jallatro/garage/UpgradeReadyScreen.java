/*
 * Draws a modal stage-requirement panel over a full-screen backdrop and handles its three buttons.
 * tier picks the title, requirement line and reward slots, and text labels are drawn only while
 * bonusMode is 0. handlePress just raises pressed flags for drawing, and handleRelease clears them
 * and acts on where the touch lifts. On release it may spend 600 gold to set GameState.pvpUnlocked
 * and the saved PVPUnlock flag, open a payment flow, switch state, or set bonusMode to -1. Every
 * element except the backdrop is shifted by bonusOffsetY.
 */
package com.jallatro.garage;

import com.game.core.GameFacade;
import com.game.core.ServerSession;
import com.jallatro.gamedata.VibrationHelper;
import com.jallatro.payflow.PayManager;
import com.jallatro.race.BaseScreen;
import com.jallatro.tools.GameState;
import com.jallatro.tools.SpriteDrawer;
import com.jallatro.tools.TextRenderer;

import javax.microedition.khronos.opengles.GL10;

public final class UpgradeReadyScreen extends BaseScreen {
   /**
    * 0, 1 or 2, written by StageSelectScreen.handlePress for the tapped card; any other value
    * draws the panel without title, requirement or rewards.
    */
   public static int tier = 0;
   /**
    * Panel origin shared by drawing and hit tests, so moving it moves both together.
    */
   private static int baseX = 95;
   private static int baseY = 50;
   /**
    * Pressed flags stay true from press until the next handleRelease and only choose the pressed
    * sprites.
    */
   private static boolean closePressed = false;
   private static boolean suggestionChecked = false;
   private static boolean shopPressed = false;

   /**
    * Only marks a button as pressed so drawPanel shows its pressed sprite; no action runs until
    * handleRelease. Hit areas ignore bonusOffsetY, so they line up with the drawn buttons only
    * while bonusOffsetY is 0. With the default origin, the left button spans x 188..308 and y
    * 385..435.
    */
   public static void handlePress(float x, float y) {
      if(y > (float)(baseY + 335) && y <= (float)(baseY + 385)) {
         if(x >= (float)(baseX + 93) && x <= (float)(baseX + 213)) {
            suggestionChecked = true;
         } else if(x >= (float)(baseX + 373) && x <= (float)(baseX + 493)) {
            shopPressed = true;
         }
      } else if(x > (float)(baseX + 565) && x <= (float)(baseX + 596) && y > (float)(baseY + 17) && y <= (float)(baseY + 49)) {
         closePressed = true;
      }

   }

   public static void drawPanel(GL10 gl) {
      // The backdrop covers the full 800 by 480 screen and is the only element not moved by
      // bonusOffsetY.
      SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
      SpriteDrawer.drawSprite(frameBuffer, "car4_qiandao_bg.png", baseX, baseY + bonusOffsetY);
      SpriteDrawer.drawSpriteSized(frameBuffer, "car4_guanyu_bg2.png", baseX + 25, baseY + 75 + bonusOffsetY, 276, 120);
      SpriteDrawer.drawSpriteSized(frameBuffer, "car4_guanyu_bg2.png", baseX + 310, baseY + 75 + bonusOffsetY, 263, 120);
      SpriteDrawer.drawSpriteSized(frameBuffer, "car4_guanyu_bg2.png", baseX + 25, baseY + 205 + bonusOffsetY, 547, 139);
      SpriteDrawer.drawSprite(frameBuffer, "car4_fuchou_tiao.png", baseX + 27, baseY + 75 + bonusOffsetY);
      SpriteDrawer.drawSprite(frameBuffer, "car4_fuchou_tiao.png", baseX + 27, baseY + 135 + bonusOffsetY);
      SpriteDrawer.drawSprite(frameBuffer, "car-shangjin-til1.png", baseX + 35, baseY + 160 + bonusOffsetY);
      // Labels need bonusMode 0. At 1, which StageSelectScreen sets for a locked stage, or at -1,
      // only sprites appear.
      if(bonusMode == 0) {
         TextRenderer.drawGLText(gl, "\u89e3\u9501\u6761\u4ef6", baseX + 31, baseY + 76 + bonusOffsetY, 21, -1);
         TextRenderer.drawGLText(gl, "\u4f53\u529b\u6d88\u8017", baseX + 31, baseY + 136 + bonusOffsetY, 21, -1);
         TextRenderer.drawGLText(gl, "X1", baseX + 78, baseY + 168 + bonusOffsetY, 21, -19196);
         TextRenderer.drawGLText(gl, "\u6e29\u99a8\u63d0\u793a:", baseX + 322, baseY + 91 + bonusOffsetY, 22, -10894090);
         TextRenderer.drawWrappedGLText(gl, "\u60a8\u53ef\u901a\u8fc7\u66f4\u6362\u8d5b\u8f66\u3001\u5965\u7279\u66fc\u6216\u5f3a\u5316\u8bad\u7ec3\u6765\u63d0\u5347\u7ade\u6280\u529b!", baseX + 364, baseY + 116 + bonusOffsetY, 22, -10894090, 10, 22);
      }

      SpriteDrawer.drawSprite(frameBuffer, "car-shangjinzhunbei-jiangli.png", baseX + 23, baseY + 195 + bonusOffsetY);
      if(suggestionChecked) {
         SpriteDrawer.drawSpriteScaled(frameBuffer, "car_shangjinzhunbei_yijian1.png", baseX + 90, baseY + 338 + bonusOffsetY, 0.8F);
      } else {
         SpriteDrawer.drawSpriteScaled(frameBuffer, "car_shangjinzhunbei_yijian0.png", baseX + 90, baseY + 338 + bonusOffsetY, 0.8F);
      }

      if(bonusMode == 0) {
         TextRenderer.drawGLText(gl, "600", baseX + 150, baseY + 371 + bonusOffsetY, 19, -1);
      }

      // Pressed buttons are drawn at 0.9 scale from the same top-left corner, so they shrink
      // toward that corner.
      if(shopPressed) {
         SpriteDrawer.drawTextureScaled(frameBuffer, "car4_shangcheng_button_yellow2.png", baseX + 370, baseY + 343 + bonusOffsetY, 0.9F);
      } else {
         SpriteDrawer.drawTexture(frameBuffer, "car4_shangcheng_button_yellow2.png", baseX + 370, baseY + 343 + bonusOffsetY);
      }

      if(bonusMode == 0) {
         TextRenderer.drawGLText(gl, "\u66f4\u6362/\u5f3a\u5316", baseX + 393, baseY + 350 + bonusOffsetY, 21, -1);
         TextRenderer.drawGLText(gl, "\u8d5b\u8f66", baseX + 417, baseY + 371 + bonusOffsetY, 19, -1);
      }

      if(closePressed) {
         SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_confirm_close.png", baseX + 565, baseY + 17 + bonusOffsetY, 0.9F);
      } else {
         SpriteDrawer.drawSprite(frameBuffer, "car4_confirm_close.png", baseX + 565, baseY + 17 + bonusOffsetY);
      }

      // Tier 0 fills two reward slots, at x offsets 118 and 239; tiers 1 and 2 fill three, adding
      // one at 360.
      if(tier == 0) {
         SpriteDrawer.drawSprite(frameBuffer, "car-shangjinzhunbei-biaoti0.png", baseX + 145, baseY + bonusOffsetY);
         if(bonusMode == 0) {
            TextRenderer.drawGLText(gl, "\u7efc\u5408\u7ade\u6280\u529b\u9700\u8fbe\u52308000", baseX + 31, baseY + 102 + bonusOffsetY, 22, -19196);
         }

         SpriteDrawer.drawSprite(frameBuffer, "car-shangjinzhunbei-jianglikuang.png", baseX + 118, baseY + 208 + bonusOffsetY);
         SpriteDrawer.drawSprite(frameBuffer, "car-shangjinzhunbei-jiangli2.png", baseX + 128, baseY + 223 + bonusOffsetY);
         if(bonusMode == 0) {
            TextRenderer.drawGLText(gl, "\u53ef\u80fd\u6389\u843d", baseX + 137, baseY + 289 + bonusOffsetY, 19, -1);
         }

         SpriteDrawer.drawSprite(frameBuffer, "car-shangjinzhunbei-jianglikuang.png", baseX + 239, baseY + 208 + bonusOffsetY);
         SpriteDrawer.drawSprite(frameBuffer, "car-shangjinzhunbei-jiangli1.png", baseX + 249, baseY + 223 + bonusOffsetY);
         if(bonusMode == 0) {
            TextRenderer.drawGLText(gl, "\u5173\u5361\u6389\u843d", baseX + 258, baseY + 289 + bonusOffsetY, 19, -1);
         }
      } else if(tier == 1) {
         SpriteDrawer.drawSprite(frameBuffer, "car-shangjinzhunbei-biaoti1.png", baseX + 145, baseY + bonusOffsetY);
         if(bonusMode == 0) {
            TextRenderer.drawGLText(gl, "\u7efc\u5408\u7ade\u6280\u529b\u9700\u8fbe\u523015000", baseX + 31, baseY + 102 + bonusOffsetY, 22, -19196);
         }

         SpriteDrawer.drawSprite(frameBuffer, "car-shangjinzhunbei-jianglikuang.png", baseX + 118, baseY + 208 + bonusOffsetY);
         SpriteDrawer.drawSprite(frameBuffer, "car-shangjinzhunbei-jiangli2.png", baseX + 128, baseY + 223 + bonusOffsetY);
         if(bonusMode == 0) {
            TextRenderer.drawGLText(gl, "\u5173\u5361\u6389\u843d", baseX + 137, baseY + 289 + bonusOffsetY, 19, -1);
         }

         SpriteDrawer.drawSprite(frameBuffer, "car-shangjinzhunbei-jianglikuang.png", baseX + 239, baseY + 208 + bonusOffsetY);
         SpriteDrawer.drawSprite(frameBuffer, "car-shangjinzhunbei-jiangli1.png", baseX + 249, baseY + 223 + bonusOffsetY);
         if(bonusMode == 0) {
            TextRenderer.drawGLText(gl, "\u5173\u5361\u6389\u843d", baseX + 258, baseY + 289 + bonusOffsetY, 19, -1);
         }

         SpriteDrawer.drawSprite(frameBuffer, "car-shangjinzhunbei-jianglikuang.png", baseX + 360, baseY + 208 + bonusOffsetY);
         SpriteDrawer.drawSprite(frameBuffer, "car-shangjinzhunbei-jiangli0.png", baseX + 370, baseY + 223 + bonusOffsetY);
         if(bonusMode == 0) {
            TextRenderer.drawGLText(gl, "\u53ef\u80fd\u6389\u843d", baseX + 379, baseY + 289 + bonusOffsetY, 19, -1);
         }
      } else if(tier == 2) {
         SpriteDrawer.drawSprite(frameBuffer, "car-shangjinzhunbei-biaoti2.png", baseX + 145, baseY + bonusOffsetY);
         SpriteDrawer.drawSprite(frameBuffer, "car-shangjinzhunbei-jianglikuang.png", baseX + 118, baseY + 208 + bonusOffsetY);
         SpriteDrawer.drawSprite(frameBuffer, "car-shangjinzhunbei-jiangli2.png", baseX + 128, baseY + 223 + bonusOffsetY);
         SpriteDrawer.drawSprite(frameBuffer, "car-shangjinzhunbei-jianglikuang.png", baseX + 239, baseY + 208 + bonusOffsetY);
         SpriteDrawer.drawSprite(frameBuffer, "car-shangjinzhunbei-jiangli1.png", baseX + 249, baseY + 223 + bonusOffsetY);
         SpriteDrawer.drawSprite(frameBuffer, "car-shangjinzhunbei-jianglikuang.png", baseX + 360, baseY + 208 + bonusOffsetY);
         SpriteDrawer.drawSprite(frameBuffer, "car-shangjinzhunbei-jiangli0.png", baseX + 370, baseY + 223 + bonusOffsetY);
         // For tier 2 all labels are drawn in one block after the sprites, while tiers 0 and 1
         // alternate sprite and label.
         if(bonusMode == 0) {
            TextRenderer.drawGLText(gl, "\u7efc\u5408\u7ade\u6280\u529b\u9700\u8fbe\u523050000", baseX + 31, baseY + 102 + bonusOffsetY, 22, -19196);
            TextRenderer.drawGLText(gl, "\u5173\u5361\u6389\u843d", baseX + 137, baseY + 289 + bonusOffsetY, 19, -1);
            TextRenderer.drawGLText(gl, "\u5173\u5361\u6389\u843d", baseX + 258, baseY + 289 + bonusOffsetY, 19, -1);
            TextRenderer.drawGLText(gl, "\u5173\u5361\u6389\u843d", baseX + 379, baseY + 289 + bonusOffsetY, 19, -1);
         }
      }

   }

   /**
    * Flags are cleared first so the pressed look ends on any lift, even outside the buttons. The
    * action then depends only on the lift point, not on which button was pressed. The rectangles
    * match handlePress and also ignore bonusOffsetY.
    */
   public static void handleRelease(float x, float y) {
      if(closePressed) {
         closePressed = false;
      }

      if(suggestionChecked) {
         suggestionChecked = false;
      }

      if(shopPressed) {
         shopPressed = false;
      }

      // With the default origin the right button spans x 468..588, and the close box spans x
      // 661..691 and y 68..99.
      if(y > (float)(baseY + 335) && y <= (float)(baseY + 385)) {
         if(x >= (float)(baseX + 93) && x <= (float)(baseX + 213)) {
            // Unlock costs 600 gold; without enough gold the payment flow is opened
            long gold = ServerSession.getInstance().getUserInfo().getGold();
            boolean enough;
            if(gold >= 600) {
               enough = true;
            } else {
               enough = false;
            }

            if(enough) {
               GameFacade facade = GameFacade.getInstance();
               boolean unlocked = true;
               // Setting GameState.pvpUnlocked makes every lock test in StageSelectScreen false
               // from its next frame. All three stages then draw as open and the marker moves to
               // the fourth node.
               facade.addGold(-600);
               bonusMode = -1;
               VibrationHelper.setBoolPref("PVPUnlock", unlocked);
               GameState.pvpUnlocked = unlocked;
            } else {
               // PayManager.instance is created on first need and reused after that.
               if(PayManager.instance == null) {
                  PayManager.instance = new PayManager();
               }

               PayManager.payRemainingSimple(600);
            }

            VibrationHelper.getBoolPref("PVPUnlock", false);
         } else if(x >= (float)(baseX + 373) && x <= (float)(baseX + 493)) {
            // bonusOffsetY -480 moves the panel up by the full 480-pixel backdrop height.
            // panelState 0 brings the text labels back for the next time the panel is drawn.
            CarUpgradeScreen.nextScene = 13;
            bonusOffsetY = -480;
            bonusMode = 0;
            // This is the same state 6 that StageSelectScreen's back button selects.
            setState(6);
         }
      } else if(x > (float)(baseX + 565) && x <= (float)(baseX + 596) && y > (float)(baseY + 17) && y <= (float)(baseY + 49)) {
         // Only bonusMode changes here; the pressed flags were already cleared above.
         bonusMode = -1;
      }

   }

   /**
    * Protected; every member is static and is used without an instance.
    */
   protected UpgradeReadyScreen() {
      super(null, null);
   }
}

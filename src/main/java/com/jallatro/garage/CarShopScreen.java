/*
 * Runs the garage screen, where the player picks one of five racers, buys it, levels it up, and
 * reaches the side menus. Every field and method is static, so the screen's state lives in the
 * class and other screens read or set its public fields directly. Input comes in two steps:
 * onPress only marks which button is held, so drawShop can draw it pressed, and onRelease clears
 * those marks and then acts on the button under the release point. drawShop runs once per frame
 * and also moves every counter-driven animation forward one step. It advances screenState when the
 * current racer model's effect finishes, and negative GameState.teachState values swap in the
 * tutorial overlays.
 */
package com.jallatro.garage;

import android.widget.Toast;

import com.game.core.GameFacade;
import com.game.core.ServerSession;
import com.game.model.avatar.AvatarInfo;
import com.game.core.manager.CarRepository;
import com.game.manager.data.GroupCache;
import com.threed.jpct.RGBColor;
import com.jallatro.actor.ModelManager;
import com.jallatro.client.MessageManager;
import com.jallatro.gamedata.GameDataSaver;
import com.jallatro.payflow.DuokuPayManager;
import com.jallatro.payflow.EventLogger;
import com.jallatro.payflow.PayManager;
import com.jallatro.race.BaseScreen;
import com.jallatro.race.SceneRenderer;
import com.jallatro.sound.MusicPlayer;
import com.jallatro.sound.SoundEffectLoader;
import com.jallatro.tools.GameState;
import com.jallatro.tools.SpriteDrawer;
import com.jallatro.tools.TextRenderer;
import com.jallatro.ui.GameOverGiftTwoDialog;
import com.jallatro.ultraman.baidu.EventConstants;
import com.jallatro.ultraman.baidu.MainActivity;

import javax.microedition.khronos.opengles.GL10;

/**
 * Holds no instance state. Every member is static and the constructor passes nulls to the base
 * screen, so callers use the class directly.
 */
public final class CarShopScreen extends BaseScreen {
   /**
    * Set again on every stat-drawing frame from the repository slot for racerIndex. Null means the
    * racer is not owned, which makes drawShop show the buy button and leave out the
    * earned-progress cells.
    */
   static AvatarInfo currentRacerInfo;
   /**
    * Indexes racerNames and the five portraits, which take 0 to 4. The stat tables have only four
    * rows, so each owned-racer stat path in drawShop and onRelease first checks racerIndex < 4.
    */
   public static int racerIndex = 0;
   static int racerCount = 0;
   static int[] racerOrder = new int[]{1, 0, 2, 3, 4};
   /**
    * These are the "+n" values drawn beside the three stat bars. For an owned racer drawShop
    * copies them from its AvatarInfo each frame, and otherwise from the group's base values.
    */
   private static int skillBonus = 2;
   private static int attackBonus = 2;
   private static int survivalBonus = 2;
   public static boolean stateFlag = false;
   private static int panelX = 31;
   private static int panelY = 97;
   /**
    * One row per racer, holding {cells in the bar, cells always filled}. For racer 0, {7, 2} draws
    * seven empty cells and fills the first two; the progress fill can add up to the remaining
    * five.
    */
   private static int[][] skillBarSteps = new int[][]{{7, 2}, {8, 3}, {9, 4}, {10, 6}};
   private static int[][] attackBarSteps = new int[][]{{8, 2}, {9, 3}, {10, 5}, {10, 6}};
   private static int[][] survivalBarSteps = new int[][]{{6, 1}, {7, 2}, {9, 5}, {10, 6}};
   private static boolean payButtonHeld = false;
   private static boolean upgradeButtonHeld = false;
   private static boolean newbieGiftHeld = false;
   private static int giftX = 490;
   private static int giftY = 133;
   static float pulseTime = 0.0F;
   public static int infoIconX = 490;
   public static int infoIconY = 46;
   private static boolean infoHeld = false;
   /**
    * Moves in steps of 0.002 between 0.5 and 0.6. The gift icon passes it as the last argument to
    * drawSpriteScaled, and the info icon passes 1.5 times it, about 0.75 to 0.9. While
    * glowFadingIn is true the value falls.
    */
   public static float glowAlpha = 0.5F;
   public static boolean glowFadingIn = true;
   private static boolean buyButtonHeld = false;
   /**
    * animFrame picks one of the six "jixu" button frames. animTicks counts ten drawShop calls per
    * frame, so one full cycle takes 60 calls.
    */
   private static int animTicks = 0;
   private static int animFrame = 1;
   /**
    * Scale for the icon drawn only under an unowned racer. It moves 0.002 per frame and turns
    * around at 1.0 and at 0.9.
    */
   private static float tubiaoScale = 1.0F;
   private static boolean tubiaoGrowing = false;
   /**
    * Counts 0 to 100 and wraps. drawShop divides it by 5, so the two arrows drift up to 20 pixels
    * outward before they jump back.
    */
   private static int bannerTick = 0;
   /**
    * Racer-switch animation phase. Switching sets -2, and drawShop then moves it to -1, 2 and 3
    * each time the model effect reports completion. Touch input is ignored while it is -1 or -2.
    */
   public static int screenState = 2;
   /**
    * Passed to the selected model's animateEffect on every frame.
    */
   static float animSpeed = 0.008F;
   public static int statusCode = 2;
   /**
    * Geometry of the rising ring and beam. resetBonusAnimations restarts the effect by setting
    * cheshouY to 373. The effect runs only while cheshouY > 113, so the starting value of 110
    * keeps it idle.
    */
   private static int cheshouX = 153;
   private static int cheshouY = 110;
   private static int cheshouW = 151;
   private static int cheshouStep = 4;
   private static int beamX = 155;
   private static int beamY = 202;
   private static int beamW = 0;
   private static int beamH = 0;
   /**
    * Y positions of six rising glow strips. Each strip is drawn and moved up only while above its
    * own stop (108, 113, 110, 108, 108 or 120). With the starting value of 110, at most one strip
    * gets one frame, and that frame's computed level is 0.
    */
   private static int glowY1 = 110;
   private static int glowY2 = 110;
   private static int glowY3 = 110;
   private static int glowY4 = 110;
   private static int glowY5 = 110;
   private static int glowY6 = 110;
   static String[] racerNames = new String[]{"盖亚奥特曼", "戴拿奥特曼", "希卡利奥特曼", "麦克斯奥特曼", "迪迦奥特曼"};
   static boolean menuLocked = false;
   /** While set, drawShop leaves the garage background model as it is. */
   static boolean hideBackground = false;
   public static int pendingState = 0;
   public static int tutorialState = 0;
   /**
    * Phase of a sine wave used as the scale of the intro glow: 0.7 + 0.3·sin, so it swings between
    * 0.4 and 1.0.
    */
   private static double pulsePhase = 1.0D;
   /**
    * Frames since the gift intro began. The gift panel starts at 60, the claim button fades in
    * from 70, and it becomes fully drawn at 75.
    */
   private static int introTicks = 0;
   private static float giftAlpha = 0.0F;
   private static int giftButtonX = 313;
   private static int giftButtonY = 423;
   private static float giftAlphaStep = 0.0F;
   public static int dialogX = 165;
   public static int dialogY = 55;
   public static int slotX = 458;
   public static int slotY = 265;
   /**
    * Vertical offset of the tutorial dialog. It runs from -400 (off screen) to 0 (in place) in
    * steps of 20, so it lands exactly on 0 after 20 frames.
    */
   public static int tutorialSlideX = -400;
   public static float tutorialFade = 0.0F;
   public static int hintX = 5;
   public static int hintY = 7;
   private static int signX = 5;
   private static int signY = 7;
   private static boolean signInHeld = false;
   public static int menuBaseX = 717;
   public static int menuBaseY = 7;
   public static int btn360X = 5;
   public static int btn360Y = 7;
   public static int menuY = 446;
   public static int exitX = 170;
   public static int aboutX = 250;
   public static int helpX = 331;
   public static int settingsX = 414;
   public static int exchangeX = 495;
   public static int extraX = 580;
   /**
    * Slide of the bottom menu bar, 0 to 30 in steps of 5. At 30 the buttons draw at y 476, near
    * the bottom of the 480-high screen. onRelease acts on menu buttons only at 0.
    */
   public static int menuSlideOffset = 0;
   public static boolean menuOpen = true;
   public static boolean panelFlag = false;
   public static boolean exitHeld = false;
   public static boolean aboutHeld = false;
   public static boolean helpHeld = false;
   public static boolean settingsHeld = false;
   public static boolean exchangeHeld = false;
   public static boolean extraHeld = false;
   public static boolean unusedHeld = false;
   public static boolean btn360Held = false;
   public static boolean coinAddPressed = false;
   public static boolean diamondAddPressed = false;
   public static int coinAddX = 268;
   public static int coinAddY = 5;
   public static int diamondAddX = 645;
   public static int diamondAddY = 5;
   /**
    * Read fresh from the saved-data listener every frame and only displayed. The affordability
    * checks in onRelease read ServerSession's user info instead.
    */
   public static long coins = 0L;
   public static int diamonds = 0;
   /**
    * Grows by 2 per frame to drive the triangle-wave brightness of the halo behind the model.
    */
   static int phaseCounter = 0;
   public static boolean hudVisible = true;
   private static GameOverGiftTwoDialog currentDialog = null;
   /**
    * 0 before the first mode-0 showRacerSlot call, 1 after that call shows every model, and 2 once
    * drawShop has narrowed the display back to the current racer.
    */
   static int slotInitState = 0;

   /**
    * Hit-tests the press point in a fixed order and marks at most one button as held. The first
    * matching rectangle wins, so overlapping areas go to the earlier test. During a racer switch
    * (screenState -1 or -2) nothing is marked.
    */
   public static void onPress(float x, float y) {
      if (screenState == -1) {
         ;
      } else if (screenState == -2) {
         ;
      } else if (GameState.teachState == -3) {
         // In the gift step only the 180×43 claim button reacts. Every other area is left
         // unmarked.
         if (racerIndex < 4 && x > (float)giftButtonX && x < (float)(giftButtonX + 180) && y > (float)giftButtonY && y < (float)(giftButtonY + 43)) {
            payButtonHeld = true;
         }
      } else if (GameState.teachState == -2) {
         if (racerIndex < 4 && x > 4.0F && x < 144.0F && y > 404.0F && y < 457.0F) {
            payButtonHeld = true;
         }
      } else if (GameState.teachState == -1) {
         // In the final tutorial step any press marks the continue button, so it draws pressed
         // wherever the player touches. onRelease still needs the release inside the button.
         buyButtonHeld = true;
      } else if (racerIndex < 4 && x > 4.0F && x < 144.0F && y > 404.0F && y < 457.0F) {
         payButtonHeld = true;
      } else if (x > 652.0F && x < 793.0F && y > 404.0F && y < 457.0F) {
         buyButtonHeld = true;
      } else if (x > (float)(giftX + 35) && x < (float)(giftX + 105) && y > (float)(giftY + 28) && y < (float)(giftY + 84)) {
         // The gift area reacts only while isFreeSlotAvailable() holds, the same test drawShop
         // uses to decide whether to draw the gift icon.
         if (isFreeSlotAvailable()) {
            newbieGiftHeld = true;
         }
      } else if (x > (float)signX && x < (float)(signX + 80) && y > (float)signY && y < (float)(signY + 50)) {
         signInHeld = true;
      } else if (x > (float)exitX && x < (float)(exitX + 60) && y > (float)menuY && y < (float)(menuY + 35)) {
         // The menu rectangles use menuY without menuSlideOffset, so a press highlights a button
         // at its resting position even while the bar is slid down.
         exitHeld = true;
      } else if (x > (float)aboutX && x < (float)(aboutX + 60) && y > (float)menuY && y < (float)(menuY + 35)) {
         aboutHeld = true;
      } else if (x > (float)helpX && x < (float)(helpX + 60) && y > (float)menuY && y < (float)(menuY + 35)) {
         helpHeld = true;
      } else if (x > (float)settingsX && x < (float)(settingsX + 60) && y > (float)menuY && y < (float)(menuY + 35)) {
         settingsHeld = true;
      } else if (x > (float)exchangeX && x < (float)(exchangeX + 60) && y > (float)menuY && y < (float)(menuY + 35)) {
         exchangeHeld = true;
      } else if (x > (float)extraX && x < (float)(extraX + 60) && y > (float)menuY && y < (float)(menuY + 35)) {
         extraHeld = true;
      } else if (
         GameFacade.getInstance().isFirstHand()
            && MainActivity.flagB
            && x > (float)(infoIconX + 15)
            && x < (float)(infoIconX + 65)
            && y > (float)(infoIconY + 28)
            && y < (float)(infoIconY + 74)
      ) {
         infoHeld = true;
      } else if (x > (float)coinAddX && x < (float)(coinAddX + 50) && y > (float)coinAddY && y < (float)(coinAddY + 26)) {
         coinAddPressed = true;
      } else if (x > (float)diamondAddX && x < (float)(diamondAddX + 50) && y > (float)diamondAddY && y < (float)(diamondAddY + 26)) {
         diamondAddPressed = true;
      } else if (racerIndex < 4 && x > 4.0F && x < 144.0F && y > 343.0F && y < 396.0F) {
         upgradeButtonHeld = true;
      }
   }

   /**
    * Hides every racer model, then shows the one for slot by mode. Modes 1 to 3 behave the same
    * and also make slot the selectedSlot used by drawShop. Mode 0 does not change selectedSlot. A
    * slot of -1 leaves all models hidden, except on the first mode-0 call.
    */
   public static void showRacerSlot(int slot, int mode) {
      System.out.println("changeracer" + mode);

      // ModelManager is created lazily on first use. The check sits inside the loop so the length
      // test never reads a null instance.
      for(int i = 0; ; ++i) {
         if (ModelManager.instance == null) {
            ModelManager.instance = new ModelManager();
         }

         if (i >= ModelManager.instance.manNodes.length) {
            break;
         }

         ModelManager.instance.manNodes[i].setVisibility(false);
      }

      switch(mode) {
         case 0:
            // The first mode-0 call shows every model and sets slotInitState to 1. On the next
            // frame drawShop calls mode 2 for the current racer, which hides the others again.
            if (slotInitState == 0) {
               slotInitState = 1;

               for(int i = 0; ; ++i) {
                  if (ModelManager.instance == null) {
                     ModelManager.instance = new ModelManager();
                  }

                  if (i >= ModelManager.instance.manNodes.length) {
                     break;
                  }

                  ModelManager.instance.manNodes[i].setVisibility(true);
               }
            }

            if (slot != -1) {
               if (ModelManager.instance == null) {
                  ModelManager.instance = new ModelManager();
               }

               ModelManager.instance.manNodes[slot].setVisibility(true);
            }
            break;
         case 1:
            if (slot == -1) {
               ;
            } else {
               if (ModelManager.instance == null) {
                  ModelManager.instance = new ModelManager();
               }

               ModelManager.instance.manNodes[slot].setVisibility(true);
               selectedSlot = slot;
            }
            break;
         case 2:
            if (slot == -1) {
               ;
            } else {
               if (ModelManager.instance == null) {
                  ModelManager.instance = new ModelManager();
               }

               ModelManager.instance.manNodes[slot].setVisibility(true);
               selectedSlot = slot;
            }
            break;
         case 3:
            if (slot == -1) {
               ;
            } else {
               if (ModelManager.instance == null) {
                  ModelManager.instance = new ModelManager();
               }

               ModelManager.instance.manNodes[slot].setVisibility(true);
               selectedSlot = slot;
            }
      }
   }

   /**
    * Draws one frame of the screen and advances every animation counter. The stat panel and model
    * effect are drawn only for racerIndex below 4. The portraits, arrows, currency bar, menu and
    * effects are always drawn, and the tutorial overlays are drawn last, on top.
    */
   public static void drawShop(GL10 gl) {
      if (racerIndex < 4) {
         SpriteDrawer.drawSprite(frameBuffer, "car4_cheshou_button_dengji.png", panelX + 15, panelY + 5);
         // A non-null slot means the racer is owned. Its own bonuses are shown. For an unowned
         // racer the group's base values are shown instead.
         currentRacerInfo = CarRepository.getInstance().getSlotById(racerIndex);
         if (currentRacerInfo != null) {
            skillBonus = currentRacerInfo.getSkillBonus();
            attackBonus = currentRacerInfo.getAttackBonus();
            survivalBonus = currentRacerInfo.getSurvivalBonus();
         } else {
            skillBonus = GroupCache.getInstance().getGroup(racerIndex).getBaseSkill();
            attackBonus = GroupCache.getInstance().getGroup(racerIndex).getBaseAttack();
            survivalBonus = GroupCache.getInstance().getGroup(racerIndex).getBaseSurvival();
         }

         if (currentRacerInfo != null) {
            // Training progress is shown out of 50. The same 50 divides the progress in the
            // cell-fill formula below.
            TextRenderer.drawGLText(gl, currentRacerInfo.getProgress() + "/50", panelX + 65, panelY + 7, 16, -1);
         } else {
            TextRenderer.drawGLText(gl, "0/50", panelX + 65, panelY + 7, 16, -1);
         }

         // Racer 0 never gets this overlay sprite. Any other unowned racer shows its own numbered
         // one.
         if (currentRacerInfo == null && racerIndex != 0) {
            SpriteDrawer.drawSprite(frameBuffer, "car4_jalrolin_xianshi" + racerIndex + ".png", panelX + 17, panelY + 189);
         }

         SpriteDrawer.drawSprite(frameBuffer, "car4_fengmian_tiao.png", 0, 0);
         SpriteDrawer.drawSprite(frameBuffer, "car4_fengmian_tiao2.png", 0, 424 + menuSlideOffset);
         if (signInHeld) {
            SpriteDrawer.drawSprite(frameBuffer, "car4_cheshou_button_qiandao2.png", signX, signY);
         } else {
            SpriteDrawer.drawSprite(frameBuffer, "car4_cheshou_button_qiandao1.png", signX, signY);
         }

         // Unowned racers get only the buy button. Owned racers get the one-tap full upgrade and
         // the single upgrade, or the max badge once isMaxLevel() is true.
         if (currentRacerInfo == null) {
            if (payButtonHeld) {
               SpriteDrawer.drawSpriteSized(frameBuffer, "car4_cheshou_button_goumai.png", 11, 406, 126, 48);
            } else {
               SpriteDrawer.drawSpriteSized(frameBuffer, "car4_cheshou_button_goumai.png", 4, 404, 140, 53);
            }
         } else {
            // The owned branch reads costs from getActiveSlot(), not from the slot for racerIndex.
            // onRelease selects a racer's slot when the player switches to an owned one, which
            // keeps the two in step.
            if (!CarRepository.getInstance().getActiveSlot().isMaxLevel()) {
               if (upgradeButtonHeld) {
                  SpriteDrawer.drawSpriteSized(frameBuffer, "car4_cheshou_button_yijian.png", 11, 343, 126, 48);
                  TextRenderer.drawGLText(gl, CarRepository.getInstance().getActiveSlot().getFullUpgradeCost() + "钻", 51, 368, 18, -1);
               } else {
                  SpriteDrawer.drawSpriteSized(frameBuffer, "car4_cheshou_button_yijian.png", 4, 340, 140, 53);
                  TextRenderer.drawGLText(gl, CarRepository.getInstance().getActiveSlot().getFullUpgradeCost() + "钻", 44, 365, 17, -1);
               }

               if (payButtonHeld) {
                  SpriteDrawer.drawSpriteSized(frameBuffer, "car4_cheshou_button_shengji.png", 11, 406, 126, 48);
                  SpriteDrawer.drawCharSpritesSpaced(frameBuffer, CarRepository.getInstance().getActiveSlot().getUpgradeCost() + "", 59, 409, 16, 18, "car4_duobao_shuzi_", 15);
               } else {
                  SpriteDrawer.drawSpriteSized(frameBuffer, "car4_cheshou_button_shengji.png", 4, 403, 140, 53);
                  SpriteDrawer.drawCharSpritesSpaced(frameBuffer, CarRepository.getInstance().getActiveSlot().getUpgradeCost() + "", 51, 406, 16, 18, "car4_duobao_shuzi_", 15);
                  // The red dot is drawn only when the button is not held and a network object
                  // exists, and compares its coin count with the upgrade cost.
                  if (GameFacade.getInstance().getNetwork() != null) {
                     long ownedCoins = GameFacade.getInstance().getNetwork().getCoins();
                     AvatarInfo racer = CarRepository.getInstance().getActiveSlot();
                     int cost = !racer.isMaxLevel() ? racer.getUpgradeCost() : 0;
                     // red dot when the upgrade is affordable
                     if (ownedCoins >= (racer.isMaxLevel() ? -1 : cost)) {
                        SpriteDrawer.drawTextureSized(frameBuffer, "car-zhujiemian-hongdian.png", 131, 402, 12, 12);
                     }
                  }
               }
            } else {
               SpriteDrawer.drawSpriteSized(frameBuffer, "car4_cheshou_button_max.png", 11, 406, 126, 48);
            }
         }

         SpriteDrawer.drawTexture(frameBuffer, "car4_cheshou_button_jiantou.png", panelX + 9, panelY + 36);
         TextRenderer.drawGLText(gl, "竞技力+" + skillBonus, panelX + 31, panelY + 36, 16, -1);

         // Draws all empty cells first, then paints filled cells over them. Each cell is 15 pixels
         // apart and 17×12 in size.
         for(int i = 0; i < skillBarSteps[racerIndex][0]; ++i) {
            SpriteDrawer.drawTextureSized(frameBuffer, "car4_jalrolin_jindu2.png", panelX + 14 + i * 15, panelY + 60, 17, 12);
         }

         for(int i = 0; i < skillBarSteps[racerIndex][0]; ++i) {
            if (i < skillBarSteps[racerIndex][1]) {
               SpriteDrawer.drawTextureSized(frameBuffer, "car4_jalrolin_jindu1.png", panelX + 14 + i * 15, panelY + 60, 17, 12);
            }

            // Extra filled cells = (cells − base) × progress / 50, in integer math. For racer 0 at
            // progress 25: (7 − 2) × 25 / 50 = 2, so cells 2 and 3 fill after the base cells 0 and
            // 1. With progress at most 50 the extra cells stay inside the row.
            if (currentRacerInfo != null && i < (skillBarSteps[racerIndex][0] - skillBarSteps[racerIndex][1]) * currentRacerInfo.getProgress() / 50) {
               SpriteDrawer.drawTextureSized(frameBuffer, "car4_jalrolin_jindu1.png", panelX + 14 + (skillBarSteps[racerIndex][1] + i) * 15, panelY + 60, 17, 12);
            }
         }

         SpriteDrawer.drawTexture(frameBuffer, "car4_cheshou_button_jiantou.png", panelX + 9, panelY + 87);
         TextRenderer.drawGLText(gl, "攻击伤害+" + attackBonus, panelX + 31, panelY + 87, 16, -1);

         for(int i = 0; i < attackBarSteps[racerIndex][0]; ++i) {
            SpriteDrawer.drawTextureSized(frameBuffer, "car4_jalrolin_jindu2.png", panelX + 14 + i * 15, panelY + 111, 17, 12);
         }

         for(int i = 0; i < attackBarSteps[racerIndex][0]; ++i) {
            if (i < attackBarSteps[racerIndex][1]) {
               SpriteDrawer.drawTextureSized(frameBuffer, "car4_jalrolin_jindu1.png", panelX + 14 + i * 15, panelY + 111, 17, 12);
            }

            if (currentRacerInfo != null && i < (attackBarSteps[racerIndex][0] - attackBarSteps[racerIndex][1]) * currentRacerInfo.getProgress() / 50) {
               SpriteDrawer.drawTextureSized(frameBuffer, "car4_jalrolin_jindu1.png", panelX + 14 + (attackBarSteps[racerIndex][1] + i) * 15, panelY + 111, 17, 12);
            }
         }

         SpriteDrawer.drawTexture(frameBuffer, "car4_cheshou_button_jiantou.png", panelX + 9, panelY + 138);
         TextRenderer.drawGLText(gl, "生存力+" + survivalBonus, panelX + 31, panelY + 138, 16, -1);

         for(int i = 0; i < survivalBarSteps[racerIndex][0]; ++i) {
            SpriteDrawer.drawTextureSized(frameBuffer, "car4_jalrolin_jindu2.png", panelX + 14 + i * 15, panelY + 162, 17, 12);
         }

         for(int i = 0; i < survivalBarSteps[racerIndex][0]; ++i) {
            if (i < survivalBarSteps[racerIndex][1]) {
               SpriteDrawer.drawTextureSized(frameBuffer, "car4_jalrolin_jindu1.png", panelX + 14 + i * 15, panelY + 162, 17, 12);
            }

            if (currentRacerInfo != null && i < (survivalBarSteps[racerIndex][0] - survivalBarSteps[racerIndex][1]) * currentRacerInfo.getProgress() / 50) {
               SpriteDrawer.drawTextureSized(frameBuffer, "car4_jalrolin_jindu1.png", panelX + 14 + (survivalBarSteps[racerIndex][1] + i) * 15, panelY + 162, 17, 12);
            }
         }

         // Only an unowned racer gets the pulsing icon below the buy button.
         if (currentRacerInfo != null || currentRacerInfo != null) {
            ;
         } else {
            if (tubiaoGrowing) {
               tubiaoScale += 0.002F;
            } else {
               tubiaoScale -= 0.002F;
            }

            if (tubiaoScale >= 1.0F) {
               tubiaoGrowing = false;
            } else if ((double)tubiaoScale <= 0.9) {
               tubiaoGrowing = true;
            }

            SpriteDrawer.drawTextureScaled(frameBuffer, "car4_jalrolin_tubiao.png", 103, 390, tubiaoScale);
         }

         // Folds phaseCounter % 255 into a triangle wave from 0 to 127, then adds 128 for a grey
         // from 128 to 255. Example: a counter of 460 gives 205, which folds to 50 and draws grey
         // 178.
         phaseCounter += 2;
         int glow = phaseCounter % 255;
         if (glow >= 128) {
            glow = 255 - glow;
         }

         SpriteDrawer.blitTextureColor(frameBuffer, "car4_cheshou_guanghuan.jpg", 226, 143, 344, 273, 255, true, new RGBColor(glow + 128, glow + 128, glow + 128));
         if (ModelManager.instance == null) {
            ModelManager.instance = new ModelManager();
         }

         // The effect's phase follows screenState. When it reports done, -2 moves to -1 and swaps
         // the shown model to the current racer, -1 moves to 2, and 2 moves to 3. State 3 does not
         // change here.
         if (ModelManager.instance.manNodes[selectedSlot].animateEffect(animSpeed, screenState)) {
            if (screenState == -2) {
               screenState = -1;
               showRacerSlot(racerIndex, 2);
            } else if (screenState == -1) {
               screenState = 2;
            } else if (screenState == 2) {
               screenState = 3;
            }
         }
      }

      // While glowFadingIn is set the value drops, and it flips at 0.5 and 0.6 as described on the
      // field.
      if (glowFadingIn) {
         glowAlpha -= 0.002F;
      } else {
         glowAlpha += 0.002F;
      }

      if ((double)glowAlpha <= 0.5) {
         glowFadingIn = false;
      } else if ((double)glowAlpha >= 0.6) {
         glowFadingIn = true;
      }

      // Five portraits stacked 66 pixels apart from y 52. The current racer uses the "_pass"
      // image.
      for(int i = 0; i < 5; ++i) {
         if (i == racerIndex) {
            SpriteDrawer.drawTextureSized(frameBuffer, "car4_cheshou_touxiang_" + (i + 1) + "_pass.png", 630, i * 66 + 52, 170, 80);
         } else {
            SpriteDrawer.drawTextureSized(frameBuffer, "car4_cheshou_touxiang_" + (i + 1) + "_nomal.png", 630, i * 66 + 52, 170, 80);
         }
      }

      // The left arrow shows only above racer 0 and the right arrow only below racer 4, matching
      // the bounds onRelease enforces.
      ++bannerTick;
      if (bannerTick > 100) {
         bannerTick = 0;
      }

      if (racerIndex > 0) {
         SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-zuojiantou.png", 160 - bannerTick / 5, 300);
      }

      if (racerIndex < 4) {
         SpriteDrawer.drawTexture(frameBuffer, "car-zhujiemian-youjiantou.png", bannerTick / 5 + 590, 300);
      }

      coins = GameDataSaver.getInstance().getListener().getCoins();
      diamonds = GameDataSaver.getInstance().getListener().getDiamonds();
      SpriteDrawer.drawTexture(frameBuffer, "car4_fengmian_jinbitiao.png", 110, -3);
      // Counts above one million are shown in units of ten thousand. For example, 1,234,567 coins
      // becomes 123 followed by the unit character.
      if (coins > 1000000L) {
         TextRenderer.drawGLText(gl, coins / 10000L + "万", 169, 5, 26, 8);
      } else {
         TextRenderer.drawGLText(gl, coins + "", 169, 5, 26, 8);
      }

      if (coinAddPressed) {
         SpriteDrawer.drawTexture(frameBuffer, "car4_fengmian_jinbi_jia2.png", coinAddX, coinAddY);
      } else {
         SpriteDrawer.drawTexture(frameBuffer, "car4_fengmian_jinbi_jia.png", coinAddX, coinAddY);
      }

      SpriteDrawer.drawTexture(frameBuffer, "car4_fengmian_zuanshitiao.png", 485, -3);
      TextRenderer.drawGLText(gl, diamonds + "", 553, 5, 26, 8);
      if (diamondAddPressed) {
         SpriteDrawer.drawTexture(frameBuffer, "car4_fengmian_jinbi_jia2.png", diamondAddX, diamondAddY);
      } else {
         SpriteDrawer.drawTexture(frameBuffer, "car4_fengmian_jinbi_jia.png", diamondAddX, diamondAddY);
      }

      TextRenderer.drawGLText(gl, racerNames[racerIndex], 363, 6, 16, -1);
      // Slides the bar 5 pixels per frame toward 30 while menuOpen and back toward 0 otherwise.
      // Six frames complete a full slide.
      if (menuOpen) {
         if (menuSlideOffset < 30) {
            menuSlideOffset += 5;
         }
      } else if (menuSlideOffset > 0) {
         menuSlideOffset -= 5;
      }

      if (exitHeld) {
         SpriteDrawer.drawTexture(frameBuffer, "car4_fengmian_button_tuichu_pass.png", exitX, menuY + menuSlideOffset);
      } else {
         SpriteDrawer.drawTexture(frameBuffer, "car4_fengmian_button_tuichu_nomal.png", exitX, menuY + menuSlideOffset);
      }

      if (aboutHeld) {
         SpriteDrawer.drawTexture(frameBuffer, "car4_fengmian_button_guanyu_pass.png", aboutX, menuY + menuSlideOffset);
      } else {
         SpriteDrawer.drawTexture(frameBuffer, "car4_fengmian_button_guanyu_nomal.png", aboutX, menuY + menuSlideOffset);
      }

      if (helpHeld) {
         SpriteDrawer.drawTexture(frameBuffer, "car4_fengmian_button_bangzhu_pass.png", helpX, menuY + menuSlideOffset);
      } else {
         SpriteDrawer.drawTexture(frameBuffer, "car4_fengmian_button_bangzhu_nomal.png", helpX, menuY + menuSlideOffset);
      }

      if (settingsHeld) {
         SpriteDrawer.drawTexture(frameBuffer, "car4_fengmian_button_shezhi2_pass.png", settingsX, menuY + menuSlideOffset);
      } else {
         SpriteDrawer.drawTexture(frameBuffer, "car4_fengmian_button_shezhi2_nomal.png", settingsX, menuY + menuSlideOffset);
      }

      if (exchangeHeld) {
         SpriteDrawer.drawTexture(frameBuffer, "car4_fengmian_button_duihuan_pass.png", exchangeX, menuY + menuSlideOffset);
      } else {
         SpriteDrawer.drawTexture(frameBuffer, "car4_fengmian_button_duihuan_nomal.png", exchangeX, menuY + menuSlideOffset);
      }

      // Each strip rises by its step every frame until it reaches its stop. Its level is (y −
      // stop) × 10 / travel. For strip 1, reset to 373, that gives (373 − 108) × 10 / 265 = 10 at
      // the start and 0 at the end.
      if (glowY1 > 108) {
         SpriteDrawer.blitTextureColor(frameBuffer, "car-bosszhunbei-shengjiguang1.jpg", 323, glowY1, 63, 126, (glowY1 - 108) * 10 / 265, true, RGBColor.WHITE);
         glowY1 -= 2;
      }

      if (glowY2 > 113) {
         SpriteDrawer.blitTextureColor(frameBuffer, "car-bosszhunbei-shengjiguang1.jpg", 353, glowY2, 63, 126, (glowY2 - 113) * 10 / 250, true, RGBColor.WHITE);
         glowY2 -= 3;
      }

      if (glowY3 > 110) {
         SpriteDrawer.blitTextureColor(frameBuffer, "car-bosszhunbei-shengjiguang1.jpg", 393, glowY3, 63, 126, (glowY3 - 110) * 10 / 243, true, RGBColor.WHITE);
         --glowY3;
      }

      if (glowY4 > 108) {
         SpriteDrawer.blitTextureColor(frameBuffer, "car-bosszhunbei-shengjiguang1.jpg", 413, glowY4, 63, 126, (glowY4 - 108) * 10 / 255, true, RGBColor.WHITE);
         glowY4 -= 2;
      }

      if (glowY5 > 108) {
         SpriteDrawer.blitTextureColor(frameBuffer, "car-bosszhunbei-shengjiguang1.jpg", 443, glowY5, 63, 126, (glowY5 - 108) * 10 / 265, true, RGBColor.WHITE);
         glowY5 -= 2;
      }

      if (glowY6 > 120) {
         SpriteDrawer.blitTextureColor(frameBuffer, "car-bosszhunbei-shengjiguang1.jpg", 460, glowY6, 63, 126, (glowY6 - 120) * 10 / 243, true, RGBColor.WHITE);
         glowY6 -= 3;
      }

      // Draws the ring and beam with a level that falls from 10 to 0, then moves them 4 pixels up.
      // From 373 to 113 is 260 pixels, so the effect lasts exactly 65 frames.
      if (cheshouY > 113) {
         SpriteDrawer.blitTextureColor(frameBuffer, "car-cheshou-yuanhuan.png", cheshouX, cheshouY, cheshouW, 53, (cheshouY - 113) * 10 / 260, true, RGBColor.WHITE);
         SpriteDrawer.blitTextureColor(frameBuffer, "car-cheshou-guangzhu1.png", beamX, beamY, beamW, beamH, (cheshouY - 113) * 10 / 260, true, RGBColor.WHITE);
         cheshouY -= cheshouStep;
         // Width grows from 153 to 251 as the ring rises. X moves left by half the growth so the
         // centre stays put. Example: at y 113, width = 153 + 260 × 98 / 260 = 251 and x = 333 −
         // 49 = 284. The beam is 40 pixels narrower, centred, and reaches down to y 388.
         cheshouW = 153 + (373 - cheshouY) * 98 / 260;
         cheshouX = 333 - (cheshouW - 153) / 2;
         beamW = cheshouW - 40;
         beamX = cheshouX + 20;
         beamY = cheshouY + 15;
         beamH = 388 - beamY;
      }

      // The background's visibility is checked first, so setVisibility(false) is called only when
      // it is currently shown.
      if (!hideBackground) {
         if (ModelManager.instance == null) {
            ModelManager.instance = new ModelManager();
         }

         if (ModelManager.instance.getBackgroundRoot().getVisibility()) {
            if (ModelManager.instance == null) {
               ModelManager.instance = new ModelManager();
            }

            ModelManager.instance.getBackgroundRoot().setVisibility(false);
         }
      }

      // A held gift icon draws at a fixed 0.5. Otherwise it follows glowAlpha. The icon, its press
      // and its release all share the same isFreeSlotAvailable() test.
      if (isFreeSlotAvailable()) {
         if (newbieGiftHeld) {
            SpriteDrawer.drawSpriteScaled(frameBuffer, "car_juese_xinshoulibao1.png", giftX, giftY, 0.5F);
         } else {
            pulseTime = (float)((double)pulseTime + 0.06);
            SpriteDrawer.drawSpriteScaled(frameBuffer, "car_juese_xinshoulibao0.png", giftX, giftY, glowAlpha);
         }
      }

      if (GameFacade.getInstance().isFirstHand() && MainActivity.flagB) {
         if (infoHeld) {
            SpriteDrawer.drawSpriteScaled(frameBuffer, "car_xianshi_icon1.png", infoIconX, infoIconY + 10, 0.7F);
         } else {
            SpriteDrawer.drawSpriteScaled(frameBuffer, "car_xianshi_icon.png", infoIconX, infoIconY + 10, glowAlpha * 1.5F);
         }
      }

      // Moves the continue button animation one frame every ten calls and wraps from frame 6 back
      // to 1.
      ++animTicks;
      if (animTicks >= 10) {
         ++animFrame;
         animTicks = 0;
      }

      if (animFrame > 6) {
         animFrame = 1;
      }

      if (buyButtonHeld) {
         SpriteDrawer.drawSpriteSized(frameBuffer, "car4_fengmian_button_jixu" + animFrame + ".png", 659, 406, 127, 47);
      } else {
         SpriteDrawer.drawSpriteSized(frameBuffer, "car4_fengmian_button_jixu" + animFrame + ".png", 652, 404, 141, 52);
      }

      if (MainActivity.show360Button) {
         if (btn360Held) {
            SpriteDrawer.drawSprite(frameBuffer, "car4_fengmian_button_360_pass.png", btn360X, btn360Y);
         } else {
            SpriteDrawer.drawSprite(frameBuffer, "car4_fengmian_button_360_nomal.png", btn360X, btn360Y);
         }
      }

      // Gift step: a full-screen dark layer, the pulsing glow, and the chest are drawn over the
      // garage. The claim panel and button then appear on a frame schedule driven by introTicks.
      if (GameState.teachState == -3) {
         SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
         ++introTicks;
         pulsePhase += 0.02D;
         SpriteDrawer.drawSpriteScaled(frameBuffer, "jalrolin_baoxiang_guang1.png", 186, 16, (float)(0.7D + Math.sin(pulsePhase) * 0.3D));
         SpriteDrawer.drawAnimFrame(frameBuffer, "jalrolin_baoxiang_guang2.png", 120, 1, 560, 479, 255, false, null, -200);
         SpriteDrawer.drawSprite(frameBuffer, "jalrolin_baoxiang_ziti1.png", 277, 94);
         SpriteDrawer.drawSprite(frameBuffer, "jalrolin_baoxiang.png", 318, 176);
         // From tick 60 the panel's scale argument grows by 0.1 per frame, so it reaches about 1.0
         // after ten frames.
         if (introTicks >= 60) {
            if (giftAlpha < 1.0F) {
               giftAlpha = (float)((double)giftAlpha + 0.1);
            }

            SpriteDrawer.drawSpriteScaled(frameBuffer, "jalrolin_xinshoulibao_bg.png", 205, 5, giftAlpha);
         }

         // Ticks 70 to 74 grow the button in steps of 0.2, from 0.2 to 1.0. From tick 75 it draws
         // at full size, or at 0.9 while held.
         if (introTicks >= 75) {
            if (payButtonHeld) {
               SpriteDrawer.drawSpriteScaled(frameBuffer, "jalrolin_xinshoulibao_button_lingqu.png", giftButtonX, giftButtonY, 0.9F);
            } else {
               SpriteDrawer.drawSprite(frameBuffer, "jalrolin_xinshoulibao_button_lingqu.png", giftButtonX, giftButtonY);
            }
         } else if (introTicks >= 70) {
            giftAlphaStep = (float)((double)giftAlphaStep + 0.2);
            SpriteDrawer.drawSpriteScaled(frameBuffer, "jalrolin_xinshoulibao_button_lingqu.png", giftButtonX, giftButtonY, giftAlphaStep);
         }
      } else if (GameState.teachState == -2) {
         // tutorialState -1 slides the dialog up and away, 1 slides it down into place, and 0
         // snaps it straight off screen. Each slide moves 20 pixels per frame.
         if (tutorialState == -1) {
            if (tutorialSlideX <= -400) {
               ;
            } else {
               tutorialSlideX -= 20;
            }
         } else if (tutorialState == 1) {
            if (tutorialSlideX < 0) {
               tutorialSlideX += 20;
            }
         } else if (tutorialState == 0) {
            tutorialSlideX = -400;
         }

         SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
         SpriteDrawer.drawSpriteSized(frameBuffer, "car_jiesuan_jixujiantou.png", 40, layoutX, 70, 90);
         SpriteDrawer.drawSprite(frameBuffer, "car-yindao-dikuang.png", dialogX, dialogY + tutorialSlideX);
         // The dialog text is drawn only once the slide has landed exactly on 0. This works
         // because -400 is a multiple of the 20-pixel step.
         if (tutorialSlideX == 0) {
            TextRenderer.drawTextStyled(frameBuffer, "奥特曼训练", dialogX + 156, dialogY + 105, -256, 32.0F, 1);
            TextRenderer.drawTextStyled(frameBuffer, "训练可让你的奥特曼变得更强哦!", dialogX + 150, dialogY + 107 + 45, -1, 20.0F, 100);
         }

         // The upgrade step redraws the stat panel on top of the dark layer with larger 21×13
         // cells, 21 pixels apart. The progress text is fixed at "0/50".
         SpriteDrawer.drawSprite(frameBuffer, "car4_cheshou_button_dengji.png", panelX, panelY);
         TextRenderer.drawGLText(gl, "0/50", panelX + 65, panelY + 7, 16, -1);
         if (payButtonHeld) {
            SpriteDrawer.drawSpriteSized(frameBuffer, "car4_cheshou_button_shengji.png", 11, 406, 126, 48);
            SpriteDrawer.drawCharSpritesSpaced(frameBuffer, CarRepository.getInstance().getActiveSlot().getUpgradeCost() + "", 59, 409, 16, 18, "car4_duobao_shuzi_", 15);
         } else {
            SpriteDrawer.drawSpriteSized(frameBuffer, "car4_cheshou_button_shengji.png", 4, 403, 140, 53);
            SpriteDrawer.drawCharSpritesSpaced(frameBuffer, CarRepository.getInstance().getActiveSlot().getUpgradeCost() + "", 51, 406, 16, 18, "car4_duobao_shuzi_", 15);
         }

         SpriteDrawer.drawTexture(frameBuffer, "car4_cheshou_button_jiantou.png", panelX + 14, panelY + 36);
         TextRenderer.drawGLText(gl, "竞技力+" + skillBonus, panelX + 36, panelY + 36, 16, -1);

         for(int i = 0; i < skillBarSteps[racerIndex][0]; ++i) {
            SpriteDrawer.drawTextureSized(frameBuffer, "car4_jalrolin_jindu2.png", panelX + 19 + i * 21, panelY + 60, 21, 13);
         }

         for(int i = 0; i < skillBarSteps[racerIndex][0]; ++i) {
            if (i < skillBarSteps[racerIndex][1]) {
               SpriteDrawer.drawTextureSized(frameBuffer, "car4_jalrolin_jindu1.png", panelX + 19 + i * 21, panelY + 60, 21, 13);
            }

            if (currentRacerInfo != null && i < (skillBarSteps[racerIndex][0] - skillBarSteps[racerIndex][1]) * currentRacerInfo.getProgress() / 50) {
               SpriteDrawer.drawTextureSized(frameBuffer, "car4_jalrolin_jindu1.png", panelX + 19 + (skillBarSteps[racerIndex][1] + i) * 21, panelY + 60, 21, 13);
            }
         }

         SpriteDrawer.drawTexture(frameBuffer, "car4_cheshou_button_jiantou.png", panelX + 14, panelY + 87);
         TextRenderer.drawGLText(gl, "攻击伤害+" + attackBonus, panelX + 36, panelY + 87, 16, -1);

         for(int i = 0; i < attackBarSteps[racerIndex][0]; ++i) {
            SpriteDrawer.drawTextureSized(frameBuffer, "car4_jalrolin_jindu2.png", panelX + 19 + i * 21, panelY + 111, 21, 13);
         }

         for(int i = 0; i < attackBarSteps[racerIndex][0]; ++i) {
            if (i < attackBarSteps[racerIndex][1]) {
               SpriteDrawer.drawTextureSized(frameBuffer, "car4_jalrolin_jindu1.png", panelX + 19 + i * 21, panelY + 111, 21, 13);
            }

            if (currentRacerInfo != null && i < (attackBarSteps[racerIndex][0] - attackBarSteps[racerIndex][1]) * currentRacerInfo.getProgress() / 50) {
               SpriteDrawer.drawTextureSized(frameBuffer, "car4_jalrolin_jindu1.png", panelX + 19 + (attackBarSteps[racerIndex][1] + i) * 21, panelY + 111, 21, 13);
            }
         }

         SpriteDrawer.drawTexture(frameBuffer, "car4_cheshou_button_jiantou.png", panelX + 14, panelY + 138);
         TextRenderer.drawGLText(gl, "生存力+" + survivalBonus, panelX + 36, panelY + 138, 16, -1);

         for(int i = 0; i < survivalBarSteps[racerIndex][0]; ++i) {
            SpriteDrawer.drawTextureSized(frameBuffer, "car4_jalrolin_jindu2.png", panelX + 19 + i * 21, panelY + 162, 21, 13);
         }

         for(int i = 0; i < survivalBarSteps[racerIndex][0]; ++i) {
            if (i < survivalBarSteps[racerIndex][1]) {
               SpriteDrawer.drawTextureSized(frameBuffer, "car4_jalrolin_jindu1.png", panelX + 19 + i * 21, panelY + 162, 21, 13);
            }

            if (currentRacerInfo != null && i < (survivalBarSteps[racerIndex][0] - survivalBarSteps[racerIndex][1]) * currentRacerInfo.getProgress() / 50) {
               SpriteDrawer.drawTextureSized(frameBuffer, "car4_jalrolin_jindu1.png", panelX + 19 + (survivalBarSteps[racerIndex][1] + i) * 21, panelY + 162, 21, 13);
            }
         }
      } else if (GameState.teachState == -1) {
         // Continue step: only the dark layer, a pointer, and the continue button are shown.
         SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
         SpriteDrawer.drawSpriteSized(frameBuffer, "car_jiesuan_jixujiantou.png", 688, layoutX, 70, 90);
         if (buyButtonHeld) {
            SpriteDrawer.drawSpriteSized(frameBuffer, "car4_cheshou_button_jixu.png", 659, 406, 127, 47);
         } else {
            SpriteDrawer.drawSpriteSized(frameBuffer, "car4_cheshou_button_jixu.png", 652, 404, 141, 52);
         }
      }

      // Finishes the mode-0 initialisation from showRacerSlot. After one frame with every model
      // shown, only the current racer stays visible.
      if (slotInitState == 1) {
         showRacerSlot(racerIndex, 2);
         slotInitState = 2;
      }

      // make sure the selected racer model is shown once the scene has settled
      if (screenState != -1 && screenState != -2 && System.currentTimeMillis() > SceneRenderer.resizeDeadline + 300L) {
         // Sets the current racer's model visible if anything has hidden it. The loop runs once
         // per model node, but every pass touches only racerIndex, and the method returns when the
         // loop ends.
         for(int i = 0; ; ++i) {
            if (ModelManager.instance == null) {
               ModelManager.instance = new ModelManager();
            }

            if (i >= ModelManager.instance.manNodes.length) {
               return;
            }

            if (ModelManager.instance.manNodes[racerIndex] != null) {
               if (!ModelManager.instance.manNodes[racerIndex].getVisibility()) {
                  ModelManager.instance.manNodes[racerIndex].setVisibility(true);
               }
            }
         }
      }
   }

   /**
    * Clears every held mark, then runs the action of the button under the release point. The
    * tutorial steps allow only their single button. During a racer switch (screenState -1 or -2)
    * the whole release is ignored.
    */
   public static void onRelease(float x, float y) {
      if (screenState == -1) {
         ;
      } else if (screenState == -2) {
         ;
      } else {
         // Clearing the marks before the actions means a release anywhere, even off the button,
         // returns each button to its unpressed image.
         if (panelFlag) {
            panelFlag = false;
         }

         if (payButtonHeld) {
            payButtonHeld = false;
         }

         if (buyButtonHeld) {
            buyButtonHeld = false;
         }

         if (newbieGiftHeld) {
            newbieGiftHeld = false;
         }

         if (coinAddPressed) {
            coinAddPressed = false;
         }

         if (diamondAddPressed) {
            diamondAddPressed = false;
         }

         if (exitHeld) {
            exitHeld = false;
         }

         if (aboutHeld) {
            aboutHeld = false;
         }

         if (helpHeld) {
            helpHeld = false;
         }

         if (settingsHeld) {
            settingsHeld = false;
         }

         if (exchangeHeld) {
            exchangeHeld = false;
         }

         if (extraHeld) {
            extraHeld = false;
         }

         if (unusedHeld) {
            unusedHeld = false;
         }

         if (infoHeld) {
            infoHeld = false;
         }

         if (btn360Held) {
            btn360Held = false;
         }

         if (upgradeButtonHeld) {
            upgradeButtonHeld = false;
         }

         if (signInHeld) {
            signInHeld = false;
         }

         // The tutorial runs while teachState is negative. Each completed step adds one: -3 (gift),
         // -2 (forced upgrade), -1 (continue), then 0 for normal use. Only the one button of each
         // step is handled.
         if (GameState.teachState == -3) {
            // Claiming the gift grants 600 diamonds and 1000 gold and advances the tutorial.
            // Setting tutorialState to 1 makes drawShop slide the training dialog in.
            if (racerIndex < 4 && x > (float)giftButtonX && x < (float)(giftButtonX + 180) && y > (float)giftButtonY && y < (float)(giftButtonY + 43)) {
               GameFacade.getInstance().addDiamond(600);
               GameFacade.getInstance().addGold(1000);
               GameFacade.getInstance().updateTeach();
               ++GameState.teachState;
               pendingState = 1;
               tutorialState = 1;
            }
         } else if (GameState.teachState == -2) {
            // The forced upgrade calls upgradeRacer with no coin check, unlike the normal upgrade
            // path below. It then slides the dialog away and moves to the continue step.
            if (racerIndex < 4 && x > 4.0F && x < 144.0F && y > 404.0F && y < 457.0F) {
               GameFacade.getInstance().upgradeRacer(CarRepository.getInstance().getActiveSlot().getId());
               EventConstants.postMessage("2", "b_racer" + racerIndex + "_update", "", "0");
               resetBonusAnimations();
               MusicPlayer.playEffectWithInterval(SoundEffectLoader.updateSound, Long.valueOf(0L));
               pendingState = 2;
               tutorialState = -1;
               GameFacade.getInstance().updateTeach();
               ++GameState.teachState;
            }
         } else if (GameState.teachState == -1) {
            // This leaves the tutorial (teachState reaches 0) and snaps the dialog back off-screen
            // through tutorialState 0.
            if (x > 652.0F && x < 793.0F && y > 404.0F && y < 457.0F) {
               // Hands off to state 6 with nextScene 22, the same hand-off the normal continue
               // button makes for an owned racer.
               CarUpgradeScreen.nextScene = 22;
               layoutX = 0;
               layoutY = 0;
               ++GameState.teachState;
               setState(6);
               tutorialState = 0;
            }
         } else {
            // The arrow zones cover y 250 to 400. A switch is refused during a running switch
            // animation, and the repository selects the new racer only if it is owned.
            if (y > 250.0F && y < 400.0F) {
               if (x > 150.0F && x < 220.0F) {
                  if (racerIndex > 0 && screenState != -1 && screenState != -2) {
                     --racerIndex;
                     setScreenState(-2);
                     MusicPlayer.playEffectWithInterval(SoundEffectLoader.changeRacerSound, Long.valueOf(0L));
                     if (CarRepository.getInstance().getSlotById(racerIndex) != null) {
                        CarRepository.getInstance().selectSlot(racerIndex);
                     }
                  }
               } else if (x > 580.0F && x < 648.0F && racerIndex < 4 && screenState != -1 && screenState != -2) {
                  // The right arrow never moves past index 3. At 3 it shows a toast and leaves the
                  // index unchanged.
                  if (racerIndex == 3) {
                     Toast.makeText(MainActivity.appContext, "迪迦奥特曼即将开启，敬请期待.....", 0).show();
                  } else {
                     ++racerIndex;
                     setScreenState(-2);
                     MusicPlayer.playEffectWithInterval(SoundEffectLoader.changeRacerSound, Long.valueOf(0L));
                     if (CarRepository.getInstance().getSlotById(racerIndex) != null) {
                        CarRepository.getInstance().selectSlot(racerIndex);
                     }
                  }
               }
            }

            // Owned racer: upgrade if coins cover the cost, otherwise go to state 18 with subState
            // 28. A maxed racer does nothing. Unowned racer: buy with diamonds if enough,
            // otherwise start the pay flow.
            if (racerIndex < 4 && x > 4.0F && x < 144.0F && y > 404.0F && y < 457.0F) {
               if (CarRepository.getInstance().getSlotById(racerIndex) != null) {
                  if (!CarRepository.getInstance().getActiveSlot().isMaxLevel()) {
                     if (ServerSession.getInstance().getUserInfo().getCoins() >= CarRepository.getInstance().getActiveSlot().getUpgradeCost()) {
                        GameFacade.getInstance().upgradeRacer(CarRepository.getInstance().getActiveSlot().getId());
                        EventConstants.postMessage("2", "b_racer" + racerIndex + "_update", "", "0");
                        resetBonusAnimations();
                        MusicPlayer.playEffectWithInterval(SoundEffectLoader.updateSound, Long.valueOf(0L));
                     } else {
                        returnScreen = 22;
                        subState = 28;
                        setState(18);
                     }
                  }
               } else {
                  // Price comes from the racer's group. After a purchase, setScreenState(2)
                  // restarts the model effect from phase 2.
                  int price = GroupCache.getInstance().getGroup(racerIndex).getPrice();
                  if (ServerSession.getInstance().getUserInfo().getDiamonds() >= price) {
                     resetBonusAnimations();
                     GameFacade.getInstance().buyRacer(racerIndex, false);
                     EventConstants.postMessage("4", "st_buyracer" + racerIndex, "", "0");
                     setScreenState(2);
                  } else {
                     // PayManager is created on demand. This path passes the full price, while the
                     // full-upgrade path below passes only the shortfall.
                     if (PayManager.instance == null) {
                        PayManager.instance = new PayManager();
                     }

                     PayManager.payRemainingSimple(price);
                  }
               }
            } else if (racerIndex < 4 && x > 4.0F && x < 144.0F && y > 343.0F && y < 396.0F) {
               // The one-tap full upgrade charges getFullUpgradeCost() in diamonds. It refreshes
               // the racer's up-times, subtracts the diamonds, and plays the same burst as a
               // normal upgrade.
               if (CarRepository.getInstance().getSlotById(racerIndex) != null && !CarRepository.getInstance().getActiveSlot().isMaxLevel()) {
                  int fullCost = CarRepository.getInstance().getActiveSlot().getFullUpgradeCost();
                  if (ServerSession.getInstance().getUserInfo().getDiamonds() >= fullCost) {
                     GameFacade.getInstance().refreshRacerUpTimes(racerIndex);
                     GameFacade.getInstance().addDiamond(-fullCost);
                     resetBonusAnimations();
                     MusicPlayer.playEffectWithInterval(SoundEffectLoader.updateSound, Long.valueOf(0L));
                     EventConstants.postMessage("2", "b_racer" + racerIndex + "_fullup", "", "0");
                  } else {
                     if (PayManager.instance == null) {
                        PayManager.instance = new PayManager();
                     }

                     // Example: a full-upgrade cost of 120 with 50 diamonds owned starts the pay
                     // flow for 70.
                     PayManager.payRemainingSimple(fullCost - ServerSession.getInstance().getUserInfo().getDiamonds());
                  }
               }
            } else if (x > 652.0F && x < 793.0F && y > 404.0F && y < 457.0F) {
               // The continue button goes to state 6 for an owned racer. For an unowned one it
               // goes to state 18 with bonusMode 1 and subState 32.
               if (CarRepository.getInstance().getSlotById(racerIndex) != null) {
                  CarUpgradeScreen.nextScene = 22;
                  setState(6);
               } else {
                  returnScreen = 22;
                  bonusMode = 1;
                  subState = 32;
                  setState(18);
               }
            } else if (x > (float)(giftX + 35) && x < (float)(giftX + 105) && y > (float)(giftY + 28) && y < (float)(giftY + 84)) {
               // The same isFreeSlotAvailable() test as the press and the icon guards the action,
               // so the gift cannot open once the icon is hidden.
               if (isFreeSlotAvailable()) {
                  subState = 31;
                  setState(18);
                  MessageManager.getInstance().postMsg("14", "0.1", "", "0");
               }
            } else if (x > (float)signX && x < (float)(signX + 80) && y > (float)signY && y < (float)(signY + 50)) {
               // Check-in needs a network connection. With one, it sends the device id, stores 22
               // in CheckInScreen.currentSlot and switches to state 24. Without one, it shows a
               // toast.
               if (ServerSession.getInstance().isNetworkConnected()) {
                  ServerSession.getInstance().sendDeviceId();
                  CheckInScreen.currentSlot = 22;
                  setState(24);
               } else {
                  Toast.makeText(MainActivity.appContext, "请检查网络", 0).show();
               }
            } else if (x > (float)exitX && x < (float)(exitX + 60) && y > (float)menuY && y < (float)(menuY + 35)) {
               // Menu buttons act only when the bar is fully at rest (offset 0). This keeps a tap
               // during or after a slide from triggering them.
               if (menuSlideOffset <= 0) {
                  DuokuPayManager.getInstance(MainActivity.instance).refreshUi();
               }
            } else if (x > (float)aboutX && x < (float)(aboutX + 60) && y > (float)menuY && y < (float)(menuY + 35)) {
               if (menuSlideOffset <= 0) {
                  setState(5);
               }
            } else if (x > (float)helpX && x < (float)(helpX + 60) && y > (float)menuY && y < (float)(menuY + 35)) {
               if (menuSlideOffset <= 0) {
                  setState(4);
               }
            } else if (x > (float)settingsX && x < (float)(settingsX + 60) && y > (float)menuY && y < (float)(menuY + 35)) {
               if (menuSlideOffset <= 0) {
                  setState(3);
               }
            } else if (x > (float)exchangeX && x < (float)(exchangeX + 60) && y > (float)menuY && y < (float)(menuY + 35)) {
               if (menuSlideOffset <= 0) {
                  mainHandler.sendEmptyMessage(8);
               }
            } else if (x > (float)extraX && x < (float)(extraX + 60) && y > (float)menuY && y < (float)(menuY + 35)) {
               ;
            } else if (
               GameFacade.getInstance().isFirstHand()
                  && MainActivity.flagB
                  && x > (float)(infoIconX + 15)
                  && x < (float)(infoIconX + 65)
                  && y > (float)(infoIconY + 28)
                  && y < (float)(infoIconY + 74)
            ) {
               // startTime is recorded only on the first info tap, so later taps keep the original
               // value.
               if (startTime == -1L) {
                  startTime = System.currentTimeMillis();
               }

               subState = 33;
               setState(18);
            } else if (x > (float)coinAddX && x < (float)(coinAddX + 50) && y > (float)coinAddY && y < (float)(coinAddY + 26)) {
               // Both currency buttons open state 1. Only the tab index differs: 0 for coins and 1
               // for diamonds.
               ShopScreen2.tabIndex = 0;
               EventLogger.getInstance(MainActivity.globalContext);
               setState(1);
            } else if (x > (float)diamondAddX && x < (float)(diamondAddX + 50) && y > (float)diamondAddY && y < (float)(diamondAddY + 26)) {
               ShopScreen2.tabIndex = 1;
               EventLogger.getInstance(MainActivity.globalContext);
               setState(1);
            }

            // The bar toggle hit area is a 62-pixel-wide strip whose height band depends on the
            // bar's state. This runs after the other release handlers on every release outside the
            // tutorial.
            if (menuOpen) {
               if (x > 370.0F && x < 432.0F && y > 454.0F && y < 483.0F) {
                  menuOpen = false;
               }
            } else if (x > 370.0F && x < 432.0F && y > 424.0F && y < 453.0F) {
               menuOpen = true;
            }
         }
      }
   }

   /**
    * Every model's animation time is reset to 0 so the new phase's effect starts from its
    * beginning. ModelManager is created on demand first.
    */
   public static void setScreenState(int state) {
      screenState = state;

      for(int i = 0; ; ++i) {
         if (ModelManager.instance == null) {
            ModelManager.instance = new ModelManager();
         }

         if (i >= ModelManager.instance.manNodes.length) {
            return;
         }

         ModelManager.instance.manNodes[i].resetAnimTime(0.0F);
      }
   }

   /**
    * Moves the ring and the six glow strips back to their start positions. drawShop then plays
    * them upward over the next frames. Called after each successful upgrade, full upgrade or
    * purchase.
    */
   private static void resetBonusAnimations() {
      cheshouX = 333;
      cheshouY = 373;
      cheshouW = 153;
      beamX = 335;
      beamY = 373;
      beamW = 132;
      beamH = 0;
      glowY1 = 373;
      glowY2 = 363;
      glowY3 = 353;
      glowY4 = 363;
      glowY5 = 373;
      glowY6 = 363;
   }

   /**
    * Only passes null to the base constructor. The screen works through static members, so no
    * instance is needed for the methods here.
    */
   protected CarShopScreen() {
      super(null, null);
   }
}

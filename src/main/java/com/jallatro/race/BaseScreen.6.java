package com.jallatro.race;

import com.game.core.manager.ItemBag;
import com.game.core.manager.LevelStore;
import com.threed.jpct.FrameBuffer;
import com.jallatro.tools.GameState;
import com.jallatro.tools.SpriteDrawer;
import com.jallatro.tools.TextRenderer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Screen state and dialog layout are static, so every BaseScreen instance reads and writes the
 * same values.
 */
public class BaseScreen extends GameTimer {
  public static FrameBuffer frameBuffer = null;
  private static int previousState = 0;

  public static boolean backRequested = false;
  protected static boolean pendingAction2 = false;

  private boolean buyPressed1 = false;

  protected static boolean paused = false;

  protected static boolean upgradeMode = false;
  private boolean upgradePressed1 = false;

  public static int subState = 0;
  public static int lastState = 0;

  public int backButtonX = 710;
  public int backButtonY = 15;
  public boolean backPressed = false;

  private static void drawExchangeDialog() {
    int top_height = 50;
    // Overrides the static default of 60 on every call, and the new value stays for every other
    // reader of panelHeight. With rowY 110 the OK button sits at 110 + 180 + 3 = 293.
    panelHeight = 180;

    int okY = rowY + panelHeight + 3;

    // The backdrop covers the whole 800x480 screen and is not offset, so only the panel slides.
    SpriteDrawer.drawSpriteColored(
        frameBuffer, "black_bg", 0, 0, 800, 480, 0xFF, false, null);

    // Called after the full-screen background but before the panel pieces, so every piece below
    // uses this frame's offset. It may also change state mid-draw when a slide-out finishes.
    updateSlide(); // 更新下滑偏移

    // 上框
    SpriteDrawer.drawSpriteColored(
        frameBuffer, "c_tankuang_1", panelX, panelY + scrollOffset, 512, top_height, 0xFF, false, null);

    // 中间自适应区
    SpriteDrawer.drawSpriteColored(
          frameBuffer, "c_tankuang_2", panelX, rowY + scrollOffset, 512, panelHeight, 0xFF, false, null);

    // 底部
    SpriteDrawer.drawSpriteColored(
        frameBuffer,
        "c_tankuang_3",
        panelX,
        rowY + panelHeight - 1 + scrollOffset,
        512,
        55,
        0xFF,
        false,
        null);

    SpriteDrawer.drawSpriteColored(
            frameBuffer, "text_duihuan", panelX + 200, panelY + 10 + scrollOffset, 0, 0, 0xFF, false, null);

    SpriteDrawer.drawSpriteColored(
        frameBuffer,
        "dh_jinbuduihuandiban",
        panelX + 8,
        panelY + 5 + 53 + scrollOffset,
        502,
        237,
        0xFF,
        false,
        null);

    // ===== 右上角：× =====
    boolean closePressed = backTapped;

    // The close button moves with the panel because scrollOffset is added when it is drawn.
    int topClose_y = panelY + 10;
    SpriteDrawer.drawSpriteColored(
            frameBuffer, "set_closed", topClose_x, topClose_y + scrollOffset,
            0, 0, 0xFF, false, null);

    // OK
    if (confirmTapped)
      SpriteDrawer.drawSpriteColored(frameBuffer, "btn_duihuan2_2", okX, okY + scrollOffset, 0, 0, 0xFF, false, null);
    else SpriteDrawer.drawSpriteColored(frameBuffer, "btn_duihuan2_1", okX, okY + scrollOffset, 0, 0, 0xFF, false, null);
  }

  /**
   * Draws the item shop in one of two layouts chosen by upgradeMode. Rows are 70 px apart, so
   * backgrounds sit at y = 84, 154, 224, 294, 364.
   */
  private void drawShopScreen() {

    SpriteDrawer.drawSpriteColored(
            frameBuffer, "goumaidaoju_bk", 0, 0, 800, 480, 0xFF, false, null);
    SpriteDrawer.drawSpriteColored(
            frameBuffer, "goumaidaoju_kuang", 22, 35, 420, 410, 0xFF, false, null);
    BattleScene.isReady();
    ItemBag.getInstance().getCount(3);
    ItemBag.getInstance().getCount(4);
    ItemBag.getInstance().getCount(5);

    ItemBag bag = ItemBag.getInstance();

      if (!upgradeMode) {

        // Rows 0-2 get the diamond background and rows 3-4 the gold one, matching the 200 and
        // 30000 prices drawn below.
        for (int i = 0; i < 5; i++) {
         if (i < 3) {
          SpriteDrawer.drawSpriteColored(
              frameBuffer, "goumaidaoju_diamond", 37, 84 + i * 70, 390, 64, 0xFF,false,null);
          }
          else  {
            SpriteDrawer.drawSpriteColored(
                    frameBuffer, "goumaidaoju_gold", 37, 84 + i * 70, 390, 64, 0xFF,false,null);
          }
        }

        // Upgrade panels for items 0-2 share the 70-pixel row spacing; their buttons sit at y =
        // 77, 147, 217.
        for (int i = 0; i < 3; i++) {
            SpriteDrawer.drawSpriteColored(
                    frameBuffer, "daojuqianghua_gold", 432, 84 + i * 70, 297, 50, 0xFF,false,null);
        }

        // A maxed item shows a grey button and a max label in place of the level number.
        if (bag != null && bag.getItem(0).isMaxLevel()) {
          SpriteDrawer.drawSpriteColored(
                  frameBuffer, "daojuqianghua_qianghua_grey", 703, 77, 77, 64, 0xFF,false,null);
          SpriteDrawer.drawSpriteColored(
                  frameBuffer, "daojuqianghua_max", 485, 66, 0, 0, 0xFF, false, null);
        } else {
          if (upgradePressed1) {
            SpriteDrawer.drawSpriteColored(
                    frameBuffer, "daojuqianghua_qianghua1", 703, 77, 77, 64, 0xFF,false,null);
          } else {
            SpriteDrawer.drawSpriteColored(
                    frameBuffer, "daojuqianghua_qianghua", 703, 77, 77, 64, 0xFF,false,null);
          }
          SpriteDrawer.drawSpriteColored(
                  frameBuffer, "daojuqianghua_lv", 485, 86, 0, 0, 0xFF, false,null);
          SpriteDrawer.drawCharTextures(
                  frameBuffer, "" + bag.getItem(0).getLevel(), 527, 90, "daojuqianghua_", 13);
        }

      if (bag.getItem(1).isMaxLevel()) {

        SpriteDrawer.drawSpriteColored(
                frameBuffer, "daojuqianghua_qianghua_grey", 703, 147, 77, 64, 0xFF,false,null);
        SpriteDrawer.drawSpriteColored(
                frameBuffer, "daojuqianghua_max", 485, 136, 0, 0, 0xFF, false, null);
      } else {
        if (upgradePressed2) {
          SpriteDrawer.drawSpriteColored(
                  frameBuffer, "daojuqianghua_qianghua1", 703, 147, 77, 64, 0xFF,false,null);
        } else {
          SpriteDrawer.drawSpriteColored(
                  frameBuffer, "daojuqianghua_qianghua", 703, 147, 77, 64, 0xFF,false,null);
        }
        SpriteDrawer.drawSpriteColored(
                frameBuffer, "daojuqianghua_lv", 485, 156, 0, 0, 0xFF, false, null);
        SpriteDrawer.drawCharTextures(
                frameBuffer, "" + bag.getItem(1).getLevel(), 527, 160, "daojuqianghua_", 13);
      }

      if (bag.getItem(2).isMaxLevel()) {

        SpriteDrawer.drawSpriteColored(
                frameBuffer, "daojuqianghua_qianghua_grey", 703, 217, 77, 64, 0xFF,false,null);
        SpriteDrawer.drawSpriteColored(
                frameBuffer, "daojuqianghua_max", 485, 206, 0, 0, 0xFF, false, null);
      } else {
        // Row 2's pressed look follows active, not an upgradePressed field.
        if (active) {
          SpriteDrawer.drawSpriteColored(
                  frameBuffer, "daojuqianghua_qianghua1", 703, 217, 77, 64, 0xFF,false,null);
        } else {
          SpriteDrawer.drawSpriteColored(
                  frameBuffer, "daojuqianghua_qianghua", 703, 217, 77, 64, 0xFF,false,null);
        }
        SpriteDrawer.drawSpriteColored(
                frameBuffer, "daojuqianghua_lv", 485, 226, 0, 0, 0xFF, false, null);
        SpriteDrawer.drawCharTextures(
                frameBuffer, "" + bag.getItem(2).getLevel(), 527, 230, "daojuqianghua_", 13);
      }
      SpriteDrawer.drawSpriteColored(
              frameBuffer, "jineng_fanhudun", 44, 88, 55, 55, 0xFF,false,null);
      SpriteDrawer.drawSpriteColored(
              frameBuffer, "jineng_shandian", 44, 158, 55, 55, 0xFF,false,null);
      SpriteDrawer.drawSpriteColored(
              frameBuffer, "jineng_chongci", 44, 228, 55, 55, 0xFF,false,null);
      SpriteDrawer.drawCharTextures(
              frameBuffer, "5", 72, 123, "number_game_0", 12);

      TextRenderer.drawTextScaled(frameBuffer, "" + bag.getItem(0).getUpgradeCost(), 605, 98, 0xFFFFFFFF, 18.0F);
      TextRenderer.drawTextScaled(frameBuffer, "" + bag.getItem(1).getUpgradeCost(), 605, 168, 0xFFFFFFFF, 18.0F);
      TextRenderer.drawTextScaled(frameBuffer, "" + bag.getItem(2).getUpgradeCost(), 605,238, 0xFFFFFFFF, 18.0F);
      TextRenderer.drawTextScaled(frameBuffer, bag.getItem(0).getDescription(), 485, 120, 0xFF444444, 12.0F);
      TextRenderer.drawTextScaled(frameBuffer, bag.getItem(1).getDescription(), 485, 190, 0xFF444444, 12.0F);
      TextRenderer.drawTextScaled(frameBuffer, bag.getItem(2).getDescription(), 485, 260, 0xFF444444, 12.0F);

      TextRenderer.drawTextScaled(frameBuffer, "200", 145, 96, 0xFF000000, 18.0F);
      TextRenderer.drawTextScaled(frameBuffer, "200", 145,166, 0xFF000000, 18.0F);
      TextRenderer.drawTextScaled(frameBuffer, "200", 145, 236, 0xFF000000, 18.0F);
      TextRenderer.drawTextScaled(frameBuffer, "30000", 145, 306, 0xFF000000, 18.0F);
      TextRenderer.drawTextScaled(frameBuffer, "30000", 145, 376, 0xFF000000, 18.0F);

      TextRenderer.drawTextScaled(frameBuffer, "发射火箭弹攻击前方的敌人", 118, 127, 0xFF000000, 18.0F);
      TextRenderer.drawTextScaled(frameBuffer, "使用闪电霹雳攻击敌人", 118, 197, 0xFF000000, 18.0F);
      TextRenderer.drawTextScaled(frameBuffer, "瞬间提高赛车的速度", 118, 267, 0xFF000000, 18.0F);
      TextRenderer.drawTextScaled(frameBuffer, "发车时，启动一次超级冲刺", 118, 337, 0xFF000000, 18.0F);
      TextRenderer.drawTextScaled(frameBuffer, "提高赛车的速度和加速度", 118, 407, 0xFF000000, 18.0F);

      if (buyPressed1) {
        SpriteDrawer.drawSpriteColored(
                frameBuffer, "goumaidaoju_buy1", 327, 96, 90, 40, 0xFF,false,null);
      } else {
        SpriteDrawer.drawSpriteColored(
                frameBuffer, "goumaidaoju_buy", 327, 96, 90, 40, 0xFF,false,null);
      }

      if (buyPressed2) {
        SpriteDrawer.drawSpriteColored(
                frameBuffer, "goumaidaoju_buy1", 327, 166, 90, 40, 0xFF,false,null);
      } else {
        SpriteDrawer.drawSpriteColored(
                frameBuffer, "goumaidaoju_buy", 327, 166, 90, 40, 0xFF,false,null);
      }

      if (buyPressed3) {
        SpriteDrawer.drawSpriteColored(
                frameBuffer, "goumaidaoju_buy1", 327, 236, 90, 40, 0xFF,false,null);
      } else {
        SpriteDrawer.drawSpriteColored(
                frameBuffer, "goumaidaoju_buy", 327, 236, 90, 40, 0xFF,false,null);
      }

        // Rows 3 and 4 are buyable only when LevelStore reports level five. Otherwise lock images
        // take the buy-button spots.
        if (LevelStore.getInstance().hasLevelFive()) {

          // The disabled check comes first, so a greyed button never shows its pressed image.
          if (buy1Disabled) {
            SpriteDrawer.drawSpriteColored(
                    frameBuffer, "goumaidaoju_buy_grey", 327, 306, 90, 40, 0xFF,false,null);
          } else {
            if (buyPressed4) {
              SpriteDrawer.drawSpriteColored(
                      frameBuffer, "goumaidaoju_buy1", 327, 306, 90, 40, 0xFF,false,null);
            } else {
              SpriteDrawer.drawSpriteColored(
                      frameBuffer, "goumaidaoju_buy", 327, 306, 90, 40, 0xFF,false,null);
            }
          }

          if (buy2Disabled) {
            SpriteDrawer.drawSpriteColored(
                    frameBuffer, "goumaidaoju_buy_grey", 327, 376, 90, 40, 0xFF,false,null);
          } else {
            if (buyPressed5) {
              SpriteDrawer.drawSpriteColored(
                      frameBuffer, "goumaidaoju_buy1", 327, 376, 90, 40, 0xFF,false,null);
            } else {
              SpriteDrawer.drawSpriteColored(
                      frameBuffer, "goumaidaoju_buy", 327, 376, 90, 40, 0xFF,false,null);
            }
          }

          SpriteDrawer.drawSpriteColored(
                  frameBuffer, "goumaidaoju_qidong", 44, 298, 55, 55, 0xFF,false,null);
          SpriteDrawer.drawSpriteColored(
                  frameBuffer, "goumaidaoju_yinqing", 44, 368, 55, 55, 0xFF,false,null);
        }
        else {
          SpriteDrawer.drawSpriteColored(
                  frameBuffer, "goumaidaoju_qidong", 44, 298, 55, 55, 0xFF,false,null);
          SpriteDrawer.drawSpriteColored(
                  frameBuffer, "goumaidaoju_jiesuo", 327, 306, 90, 40, 0xFF,false,null);
          SpriteDrawer.drawSpriteColored(
                  frameBuffer, "goumaidaoju_yinqing", 44, 368, 55, 55, 0xFF,false,null);
          SpriteDrawer.drawSpriteColored(
                  frameBuffer, "goumaidaoju_jiesuo", 327, 376, 90, 40, 0xFF,false,null);
        }
    }

    else
    {
      // Upgrade mode has only three rows, all on the gold background at 30000.
      for (int i = 0; i < 3; i++) {
        SpriteDrawer.drawSpriteColored(
                frameBuffer, "goumaidaoju_gold", 37, 84 + i * 70, 390, 64, 0xFF,false,null);
      }

       TextRenderer.drawTextScaled(frameBuffer, "30000", 145, 96, 0xFF000000, 18.0F);
       TextRenderer.drawTextScaled(frameBuffer, "30000", 145,166, 0xFF000000, 18.0F);
       TextRenderer.drawTextScaled(frameBuffer, "30000", 145, 236, 0xFF000000, 18.0F);

       TextRenderer.drawTextScaled(frameBuffer, "发车时，启动一次超级冲刺", 118, 127, 0xFF000000, 18.0F);
       TextRenderer.drawTextScaled(frameBuffer, "提高赛车的速度和加速度", 118, 197, 0xFF000000, 18.0F);
       TextRenderer.drawTextScaled(frameBuffer, "降低冲刺所需的能量消耗", 118, 267, 0xFF000000, 18.0F);

      // In this layout buy1Disabled and buy2Disabled grey rows 0 and 1, while the other layout
      // uses the same flags for rows 3 and 4.
      if (buy1Disabled) {
        SpriteDrawer.drawSpriteColored(
                frameBuffer, "goumaidaoju_buy_grey", 327, 96, 90, 40, 0xFF,false,null);
      } else {
        if (buyPressed1) {
          SpriteDrawer.drawSpriteColored(
                  frameBuffer, "goumaidaoju_buy1", 327, 96, 90, 40, 0xFF,false,null);
        } else {
          SpriteDrawer.drawSpriteColored(
                  frameBuffer, "goumaidaoju_buy", 327, 96, 90, 40, 0xFF,false,null);
        }
      }

      if (buy2Disabled) {
        SpriteDrawer.drawSpriteColored(
                frameBuffer, "goumaidaoju_buy_grey", 327, 166, 90, 40, 0xFF,false,null);
      } else {
        if (buyPressed2) {
          SpriteDrawer.drawSpriteColored(
                  frameBuffer, "goumaidaoju_buy1", 327, 166, 90, 40, 0xFF,false,null);
        } else {
          SpriteDrawer.drawSpriteColored(
                  frameBuffer, "goumaidaoju_buy", 327, 166, 90, 40, 0xFF,false,null);
        }
      }

      if (buy3Disabled) {
        SpriteDrawer.drawSpriteColored(
                frameBuffer, "goumaidaoju_buy_grey", 327, 236, 90, 40, 0xFF,false,null);
      } else {
        if (buyPressed3) {
          SpriteDrawer.drawSpriteColored(
                  frameBuffer, "goumaidaoju_buy1", 327, 236, 90, 40, 0xFF,false,null);
        } else {
          SpriteDrawer.drawSpriteColored(
                  frameBuffer, "goumaidaoju_buy", 327, 236, 90, 40, 0xFF,false,null);
        }
      }

      SpriteDrawer.drawSpriteColored(
              frameBuffer, "goumaidaoju_qidong", 44, 88, 55, 55, 0xFF,false,null);
      SpriteDrawer.drawSpriteColored(
              frameBuffer, "goumaidaoju_yinqing", 44, 158, 55, 55, 0xFF,false,null);
      SpriteDrawer.drawSpriteColored(
              frameBuffer, "goumaidaoju_danqi", 44, 228, 55, 55, 0xFF,false,null);
    }

    // 返回按钮：按下时显示缩小图
    if (backPressed) {
      // The pressed back button is drawn at 0.9 scale instead of using a separate image.
      SpriteDrawer.drawSpriteColoredScaled(
              frameBuffer,
              "car_xuanguan_button_fanhui",
              backButtonX,
              backButtonY,
              0,0,
              0xFF, false,
              null,
              0.9f);
    } else {
      SpriteDrawer.drawSpriteColored(
          frameBuffer, "car_xuanguan_button_fanhui", backButtonX, backButtonY,0,0,0xFF,false,null);
    }
    // 开始按钮
    if (paused) {
      SpriteDrawer.drawSpriteColoredScaled(
              frameBuffer,
              "car_xuanguan_button_kaishi",
              ScreenConfig.menuX,
              ScreenConfig.menuY,
              0,0,
              0xFF, false,
              null,
              0.9f);
    } else {
      SpriteDrawer.drawSpriteColored(
              frameBuffer,
              "car_xuanguan_button_kaishi",
              ScreenConfig.menuX,
              ScreenConfig.menuY,
              0,0,
              0xFF, false,
              null);
    }
  }

  protected static boolean buy2Disabled = false;
  protected static boolean buy3Disabled = false;
  protected static boolean buy1Disabled = false;

  /**
   * Starts 400 px off-screen above. Slide-in adds 20 per frame, so it reaches 0 after 20 frames.
   */
  protected static int scrollOffset = -400; // 初始在屏幕外（负数）
  public static int panelHeight = 60; // 面板高度

  public static int panelX = 150; // 整个面板左上角 x
  public static int panelY = 60; // 整个面板左上角 y
  /**
   * Equals panelY plus the 50-pixel top frame, so the top and middle pieces abut.
   */
  public static int rowY = 110; // 中间部分开始
  public static int okX = 330; // 确定按钮 X
  public static int topClose_x = 620; // 右上角×的 X

  // 按下时显示按钮2.png，否则显示按钮.png
  public static boolean backTapped = false;
  public static boolean confirmTapped = false;

  // 更新弹框的滑动偏移；滑出结束后切换界面
  private static void updateSlide() {
    if (backRequested) {
      // 向上滑出（-400）
      if (scrollOffset > -400) {
        scrollOffset -= 20; // 滑动速度
        // Dispatch runs once per slide-out: the offset lands exactly on -400 because 400 is a
        // multiple of the 20-pixel step, and the outer check fails from then on. With a step that
        // does not divide 400 (e.g. 30), the offset would stop below -400 and slide-in would
        // overshoot 0.
        if (scrollOffset <= -400) {
          // For screen 11 with a pending action, the slide-out only clears that flag and sets no
          // new state.
          if (BaseScreen.screenId == 11 && pendingAction2) {
            pendingAction2 = false;
          }
          else if (screenId == 18 && (subState == 6 || subState == 20))
          {
            setState(22);
          }
          else if (screenId == 18 && subState == 12) {
            // Sub-state 12 returns to 13 only when lastState is 13; any other value goes to 18.
            if (lastState == 13)
              setState(13);
            else
              setState(18);
          }
          else if (screenId == 18 && subState == 21)
          {
            setState(20);
          }
          else if (screenId == 18 && subState == 22)
          {
            // Before returning to lastScreen, a flag is raised for screen 6 (buy mode) or screen 1
            // (dialog shown); other screens get neither.
            if(lastScreen==6)
              GameState.isBuyMode = true;
            else if(lastScreen == 1) {
              GameState.isDialogShown = true;
            }
            System.out.println("overDuoBei: "+lastScreen);
            setState(lastScreen);

          }
          else if (screenId == 18 && (subState==13||subState==14||subState==15||subState==24))
          {
            // Stays on screen 18 but moves the sub-state to 0x17 (23) before re-entering it, so
            // these four sub-states share one follow-up.
            subState=0x17;
            setState(screenId);
          }
          else if (screenId == 18 && subState==31)
          {
            System.out.println("stateOld11: "+lastScreen);
            // Reset before leaving so the next visit to sub-state 31 starts with rewardDone false.
            rewardDone = false;
            setState(lastScreen);
          }
          else if (screenId == 18 && subState == 33) {
            setState(22);
          }
          else
            setState(previousState); // 回到上一个界面
          System.out.println("overDuoBei111: "+lastScreen);
          // Cleared only after the dispatch, so any state chosen above is set while the request is
          // still marked pending.
          backRequested = false;
        }
      }
    } else {
      // 向下滑入（回到 0）
      if (scrollOffset < 0) {
        scrollOffset += 20;
      }
    }
  }

  private boolean buyPressed2 = false;
  private boolean buyPressed3 = false;
  private boolean buyPressed4 = false;
  private boolean buyPressed5 = false;

  private boolean upgradePressed2 = false;

  public static boolean rewardDone = false;

  private boolean active = false;

  public static int lastScreen = -1; // 上一个屏幕ID

  public static int screenId = 2; // 屏幕ID

  /**
   * Final and empty, so no subclass can react to surface size changes through this method.
   */
  @Override
  public final void onResize(GL10 gl, int width, int height) {}
}

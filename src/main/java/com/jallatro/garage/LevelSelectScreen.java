/*
 * Runs the level-select map: 50 level buttons laid out over five 800-pixel pages that scroll
 * sideways, plus a start button, page arrows, a back button, a tool-preview panel and a
 * star-reward popup. drawScreen is called every frame; it draws the screen and also moves the
 * per-frame animations forward (page scroll, halo, zoom, glow, popup grow and slide). onTouchDown
 * only sets the pressed look of buttons, and handleTap acts on release, using the same hit boxes
 * and the same priority: tutorial step first, then the open popup, then the normal map. All state
 * is static, and public fields such as page, scrollX, selectedLevel, toolBought and savedMode are
 * shared with other screens. Choosing a level writes pageIndex and rowIndex, then sends the game
 * to state 7 or 18 depending on that level's round state.
 */
package com.jallatro.garage;

import android.widget.Toast;

import com.game.core.GameFacade;
import com.game.core.ServerSession;
import com.game.core.manager.CarRepository;
import com.game.core.manager.LevelStore;
import com.game.manager.data.DrawCache;
import com.game.model.stage.Opponent;
import com.jalrolin.prefs.TrackPrefs;
import com.threed.jpct.RGBColor;
import com.jallatro.race.BaseScreen;
import com.jallatro.gamedata.NetworkSync;
import com.jallatro.tools.GameState;
import com.jallatro.tools.SpriteDrawer;
import com.jallatro.tools.TextRenderer;
import com.jallatro.ultraman.baidu.MainActivity;

import javax.microedition.khronos.opengles.GL10;

public final class LevelSelectScreen extends BaseScreen {

	private static boolean paused;
	/**
	 * The x of the latest touch-down; handleTap sets it back to 0 on every release.
	 */
	private static float lastTouchX;
	/**
	 * Map page from 0 to 4, ten levels per page; each arrow tap changes it by one, and handleTap
	 * uses it to decide which ten buttons to hit-test.
	 */
	public static int page = 0;
	/**
	 * While set, drawScreen draws the reward popup over the map, and handleTap ignores every
	 * control except the popup's claim button.
	 */
	private static boolean lotteryOpen = false;

	/**
	 * Popup grow counter: it rises by one per frame from 20 to lotteryAnimMax, so the popup scale
	 * goes from 20/60 ≈ 0.33 to 1.0 over 40 frames.
	 */
	private static int lotteryAnim = 20;
	private static int lotteryAnimMax = 60;
	/**
	 * Vertical offset of the popup's content; it starts one screen height up and slides down 48
	 * per frame once the grow finishes, reaching 0 after 10 frames.
	 */
	private static int lotteryOffsetY = -480;

    /**
     * Pressed look of the claim button; set on touch-down inside its box and cleared on the next
     * release.
     */
    private static boolean claimPressed = false;

	/**
	 * Scale of the glow behind the next-level button; it moves between 0.7 and 1.0 in steps of
	 * 0.01.
	 */
	static float glowScale = 1.0F;
	static boolean glowGrowing = false;
	/**
	 * Pulse scale for the next level's button when its round state is 2; drawLevelButton drives
	 * it, using zoomTimer as a wait counter and zoomGrowing for direction.
	 */
	static float zoomScale = 1.0F;
	static int zoomTimer = 20;
	static boolean zoomGrowing = false;

	/**
	 * Set when the preview button opens a car or racer preview; savedMode is only meaningful while
	 * this is set.
	 */
	public static boolean toolBought = false;
	/**
	 * Selects which of the five tool panels (0 to 4) drawToolPanel shows, and what the preview
	 * button opens.
	 */
	public static int toolIndex = 0;
	/**
	 * The garage's car index before a tool preview showed another car; the garage's back button
	 * restores it while toolBought is still set.
	 */
	public static int savedMode = 0;
	/**
	 * Pressed looks for the preview and start buttons; touch-down sets them and any release clears
	 * them.
	 */
	private static boolean kankanPressed = false;
	private static boolean startPressed = false;
	/**
	 * The start button's hit box is 170 by 110 pixels with its top-left corner at (startX,
	 * startY).
	 */
	private static int startY = 355;
	private static int startX = 630;
	/**
	 * Frame counter from 0 to 100; dividing it by 5 moves the arrows outward by 0 to 20 pixels,
	 * then they snap back.
	 */
	private static int wobbleCounter = 0;
	/**
	 * Each arrow's hit box is 50 by 70 pixels from these corners.
	 */
	private static int leftArrowY = 265;
	private static int leftArrowX = 20;
	private static int rightArrowY = 265;
	private static int rightArrowX = 735;
	// Map coordinates of the 50 level buttons before horizontal scrolling
	private static int[][] levelPositions = {
			{95, 271}, {153, 378}, {231, 378}, {250, 270}, {346, 306}, {384, 378}, {461, 306},
			{500, 378}, {577, 378}, {654, 306}, {895, 271}, {953, 307}, {1031, 378}, {1050, 270}, {1127, 270},
			{1146, 378}, {1242, 342}, {1300, 378}, {1377, 306}, {1454, 306}, {1695, 271}, {1753, 306}, {1792, 378},
			{1831, 234}, {1927, 270}, {1946, 378}, {2023, 306}, {2100, 378}, {2195, 342}, {2254, 306}, {2495, 271},
			{2534, 342}, {2611, 414}, {2631, 306}, {2669, 234}, {2708, 306}, {2804, 342}, {2900, 306}, {2976, 378},
			{3054, 306}, {3295, 271}, {3353, 378}, {3392, 307}, {3411, 199}, {3507, 235}, {3527, 342}, {3623, 306},
			{3662, 378}, {3739, 306}, {3854, 306} };
	/**
	 * Phase of the pulsing halo on the next level; each frame adds 0.05, and the halo uses its
	 * sine as the draw scale.
	 */
	private static float spinAngle = 0.0F;
	/**
	 * Horizontal map offset, kept between 0 (first page) and -3200 (fifth page); every map sprite
	 * adds it to its x.
	 */
	public static int scrollX = 0;
	private static int scrollStartX = 0;
	/**
	 * At most one scroll runs at a time; each arrow checks both flags before starting one.
	 */
	private static boolean scrollingNext = false;
	private static boolean scrollingPrev = false;
	/**
	 * Pixels scrolled per frame, so moving one 800-pixel page takes 20 frames.
	 */
	private static int scrollStep = 40;
	/**
	 * Position within the page (0 to 9) of the level last chosen by tap or by the start button.
	 */
	public static int selectedLevel = 0;

	/**
	 * Handles a finger release at screen point (x, y). The first matching mode wins: tutorial
	 * step, then open popup, then the normal map when paused is false. In the map mode every
	 * control is tested in turn, and each release also clears the pressed looks set by
	 * onTouchDown.
	 */
	public static void handleTap(float x, float y)
  {
    lastTouchX = 0.0F;
    // While teachState is 1 and teachStep is 2, only the start button responds. It enters the
    // stage directly, without the opponent-state check.
    if ((GameState.teachState == 1) && (GameState.teachStep == 2))
    {
      // The release clears the pressed look whether or not it lands on the button.
      if (startPressed) {
        startPressed = false;
	}
	if ((x > startX) && (x < startX + 170) && (y > startY) && (y < startY + 110))
      {
        // Raising teachStep leaves this step, which also removes the overlay drawn at the end of
        // drawScreen.
        GameState.teachStep++;
        GameFacade.getInstance();
        GameFacade.updateTeach();
        BaseScreen.paused = false;
        screenWidth = 480;
        showingDialog = false;
        showingCarPreview = false;
        stageReady = true;
        // The race id is 1-based, built from the page and row stored by earlier selections; for
        // example, pageIndex 0 and rowIndex 0 enter level 1.
        BaseScreen.enterRace(LevelSelectScreen.pageIndex * 10 + rowIndex + 1);


      }
    }
    else if (lotteryOpen)
    {
      if (claimPressed) {
        claimPressed = false;
      }
      // The claim button's hit box sits at its resting position, where the popup has finished
      // sliding and lotteryOffsetY is 0.
      if ((x > 319.0F) && (x < 510.0F) && (y > 353.0F) && (y < 416.0F))
      {
        // Resetting the grow counter and slide offset lets the popup replay both animations the
        // next time it opens.
        lotteryOpen = false;
        lotteryAnim = 20;
        lotteryOffsetY = -480;
	    // The reward comes from vipLevel, and the amounts match those drawn in the popup: 1 gives
	    // 2000 gold, 2 gives 10000, 3 gives 20000, 4 gives 100 diamonds, 5 gives 200 diamonds, and
	    // 6 gives both 200 diamonds and 50000 gold.
	    int rewardId = LevelSelectScreen.vipLevel;
	    switch (rewardId)
	    {
          case 1:
            GameFacade.getInstance();
	        GameFacade.addGold(2000);
            break;
          case 2:
            GameFacade.getInstance();
            GameFacade.addGold(10000);
	          break;
          case 3:
            GameFacade.getInstance();
            GameFacade.addGold(20000);
            break;
          case 4:
            GameFacade.getInstance();
	        GameFacade.addDiamond(100);
            break;
          case 5:
            GameFacade.getInstance();
	        GameFacade.addDiamond(200);
            break;
          case 6:
            GameFacade.getInstance();
            GameFacade.addDiamond(200);
            GameFacade.getInstance();
            GameFacade.addGold(50000);
            break;
        }

	    // Any id from 0 to 7 is recorded as claimed, including ids the switch above pays nothing
	    // for.
	    if ((rewardId >= 0) && (rewardId <= 7)){
	      TrackPrefs.getInstance().markPveTrackReward(rewardId);
	    }
        checkMembership();
      }

    }
    else if (!paused)
    {
      // Only the ten buttons of the current page are tested.
      for (int i = 0; i < 10; i++)
      {
        // Index into levelPositions and the round list; for example, page 2 and i 3 give slot 23,
        // which is level 24.
        int slot = page * 10 + i;
        // Each button's hit box is 30 by 30 at its map position shifted by scrollX; for example,
        // slot 10 at map x 895 is hit between x 95 and 125 when scrollX is -800.
        if ((x > levelPositions[slot][0] + scrollX) && (x < levelPositions[slot][0] + 30 + scrollX) && (y > levelPositions[slot][1]) && (y < levelPositions[slot][1] + 30))
        {
          // VIP users can open every level; other users need LevelStore to report the 1-based
          // level id as unlocked.
          boolean locked = !ServerSession.getInstance().getUserInfo().isVip();
		if (locked) {
		  locked = !LevelStore.getInstance().isUnlocked(slot + 1);
		}
		if (locked)
		{
		  // Tells the player the track is locked; the code below then runs only if
		  // MainActivity.unlockAllLevels is set.
		  Toast.makeText(MainActivity.appContext, "赛道未解锁！~~", 0).show();
          if (MainActivity.unlockAllLevels)
		  {
            LevelSelectScreen.selectedLevel = i;
            LevelSelectScreen.pageIndex = page;
            rowIndex = LevelSelectScreen.selectedLevel;
            LevelSelectScreen.pageIndex = page;
			// A round in state 2 goes straight to state 7; any other round goes through state 18
			// with subState 23 and ShopScreen.mode 7.
			if (((Opponent) DrawCache.getInstance().getRounds().get(LevelSelectScreen.pageIndex * 10 + rowIndex)).getState() == 2)
              setState(7);
            else
			{
              subState = 23;
              ShopScreen.mode = 7;
              LevelSelectScreen.setState(18);
            }
          }
        }
        else
		{
          LevelSelectScreen.selectedLevel = i;
          // Unlike the locked path above, this path sets BossPrepScreen.stageIndex to 11 before
          // routing.
          BossPrepScreen.stageIndex = 11;
          rowIndex = LevelSelectScreen.selectedLevel;
          LevelSelectScreen.pageIndex = page;

          if (((Opponent) DrawCache.getInstance().getRounds().get(LevelSelectScreen.pageIndex * 10 + rowIndex)).getState() == 2)
            LevelSelectScreen.setState(7);
          else
		  {
            subState = 23;
            ShopScreen.mode = 7;
            LevelSelectScreen.setState(18);
          }
        }
      }

			}
			// The start button ignores the selected level and jumps to the next level to play.
			if ((x > startX) && (x < startX + 170) && (y > startY) && (y < startY + 110))
      {
        // Converts the 1-based next level id into page and row; for example, id 23 gives pageIndex
        // 2 and rowIndex 2, which is round index 22.
        pageIndex = (LevelStore.getInstance().nextLevelId() - 1) / 10;
        rowIndex = selectedLevel = (LevelStore.getInstance().nextLevelId() - 1) % 10;
        startPressed = false;
        BossPrepScreen.stageIndex = 11;

        if (((Opponent) DrawCache.getInstance().getRounds().get(LevelSelectScreen.pageIndex * 10 + rowIndex)).getState() == 2)
          setState(7);
        else
		{
          subState = 23;
          ShopScreen.mode = 7;
          LevelSelectScreen.setState(18);
        }
      }
      else {
        startPressed = false;
	}
	// The left arrow only works when there is a page to the left and no scroll is running;
	// drawScreen then moves scrollX up by 800.
	if ((x > leftArrowX) && (x < leftArrowX + 50) && (y > leftArrowY) && (y < leftArrowY + 70) && (scrollX < 0) && (!scrollingNext) && (!scrollingPrev))
      {
        scrollingPrev = true;
        scrollStartX = scrollX;

        // page changes at once, while scrollX catches up over the next 20 frames.
        page--;
      }

      // The right arrow stops at -3200, the offset that shows the fifth page.
      if ((x > rightArrowX) && (x < rightArrowX + 50) && (y > rightArrowY) && (y < rightArrowY + 70) && (scrollX > -3200) && (!scrollingPrev) && (!scrollingNext))
      {
        scrollingNext = true;
        scrollStartX = scrollX;

        page++;
      }

      // The back button's box is 90 by 53; it leaves for state 6.
      if ((x > backButtonX) && (x < backButtonX + 90) && (y > backButtonY) && (y < backButtonY + 53))
      {
        backPressed = false;
        setState(6);
      } else {
        backPressed = false;
	}
	// Preview button box, the same one drawToolPanel draws and onTouchDown tests.
	if ((x > 550.0F) && (x < 678.0F) && (y > 206.0F) && (y < 260.0F))
	{
	  kankanPressed = false;
      // Cases 0 and 3 open the racer screen (state 22) on racer slots 2 and 3. Cases 1, 2 and 4
      // open state 6 showing car models 4, 6 and 7.
      switch (toolIndex)
	  {
        case 0:
		  toolBought = true;
		  setState(22);
		  CarShopScreen.racerIndex = 2;
		  CarShopScreen.showRacerSlot(2, 0);
		  break;
		case 1:
		  toolBought = true;
		  setState(6);
		  // Stores the current car index before overwriting it, so it can be restored later.
		  savedMode = BaseScreen.currentIndex;
		  BaseScreen.currentIndex = 4;
          BaseScreen.showCarModel(4);
		  break;
		case 2:
		  toolBought = true;
		  setState(6);
		  savedMode = BaseScreen.currentIndex;
		  BaseScreen.currentIndex = 6;
          BaseScreen.showCarModel(6);
		  break;
		// This case does not set toolBought, unlike the other four.
		case 3:
		  setState(22);
		  CarShopScreen.racerIndex = 3;
		  CarShopScreen.showRacerSlot(3, 0);
		  break;
		case 4:
		  toolBought = true;
		  setState(6);
		  savedMode = BaseScreen.currentIndex;
		  BaseScreen.currentIndex = 7;
          BaseScreen.showCarModel(7);
		  break;
		}
	} else {
      kankanPressed = false;
	}
    // Gift icon box; it opens the popup only while vipActive is set.
    if ((x > 700.0F) && (x < 800.0F) && (y > 80.0F) && (y < 180.0F))
    {
      if (vipActive) {
        lotteryOpen = true;
      } else {
        // Shows a toast saying how many stars (levelBonus) must be collected before the reward can
        // be claimed.
        Toast.makeText(MainActivity.appContext, "需集齐" + levelBonus + "颗星才可领取哦!", 0).show();
      }
    }
    }
  }
	// Draws one dot of the path between levels; lit once the current slot has reached the given level
	private static void drawStars(float row, float col, int index)
	{
		if (rowIndex >= index) {
		  // x is built from col in half steps of 19 pixels, with an 8-pixel shift left for each
		  // group of ten levels; for example, col 3.5 and index 1 give scrollX + 7*19 + 1 =
		  // scrollX + 134, and row 4 gives y = 343.
		  SpriteDrawer.drawTexture(LevelSelectScreen.frameBuffer, "car-xuanguan-xuanguan3.png", scrollX - index / 10 * 8 + (int)(col / 0.5) * 19 + (int)(col * 0.5), (int)(36.0F * row) + 199);

		} else {
		  SpriteDrawer.drawTexture(LevelSelectScreen.frameBuffer, "car-xuanguan-xuanguan4.png", scrollX - index / 10 * 8 + (int)(col / 0.5) * 19 + (int)(col * 0.5), (int)(36.0F * row) + 199);

		}
	}

	/**
	 * Draws one frame from back to front: background, halo, frames, chapter titles, portrait, path
	 * dots, arrows, buttons, level numbers, tool panel and star counter, then the popup and the
	 * tutorial overlay on top. Along the way it moves the scroll forward and clamps it.
	 */
	public static void drawScreen(GL10 gl)
	{
		// Caps rowIndex at 49, the last of the 50 levels.
		rowIndex = rowIndex > 49 ? 49 : rowIndex;
		// The portrait image is chosen by the active car slot's id.
		int characterId = CarRepository.getInstance().getActiveSlot().getId();




		SpriteDrawer.drawSprite(LevelSelectScreen.frameBuffer, "car-xuanguan-ditu0.jpg", 0, 0);

		spinAngle += 0.05F;

		// The halo sits 100 pixels left of and 80 above the next level's button; its image depends
		// on whether that round's state is 2.
		if (((Opponent) DrawCache.getInstance().getRounds().get(LevelStore.getInstance().nextLevelId() - 1)).getState() == 2)
      {
        SpriteDrawer.drawSpriteScaled(LevelSelectScreen.frameBuffer, "car-xuanguan-ditu3b.png", levelPositions[LevelStore.getInstance().nextLevelId() - 1][0] - 100 + scrollX, levelPositions[LevelStore.getInstance().nextLevelId() - 1][1] - 80, (float)Math.sin(spinAngle));

      }
      else
	  {
        SpriteDrawer.drawSpriteScaled(LevelSelectScreen.frameBuffer, "car-xuanguan-ditu2.png", levelPositions[LevelStore.getInstance().nextLevelId() - 1][0] - 100 + scrollX, levelPositions[LevelStore.getInstance().nextLevelId() - 1][1] - 80, (float)Math.sin(spinAngle));

      }
		SpriteDrawer.drawSprite(LevelSelectScreen.frameBuffer, "car-xuanguan-ditu1.png", 0,  130);

		SpriteDrawer.drawSprite(LevelSelectScreen.frameBuffer, "car-xuanguan-dingkuang.png", 0, 0);

		SpriteDrawer.drawSprite(LevelSelectScreen.frameBuffer, "car-xuanguan-ditu4.jpg", 0,  44);


		// One chapter title per page, each 800 pixels apart, so each scrolls in with its own page.
		for (int s = 0; s < 5; s++) {
			SpriteDrawer.drawSprite(LevelSelectScreen.frameBuffer, "car-xuanguan-jiangjieming"
					+ (s + 1) + ".png", s * 800 + 84 + scrollX, 93);
		}


		SpriteDrawer.drawSprite(LevelSelectScreen.frameBuffer, "car-xuanguan-aote" +
				characterId + ".png", 0, 30);


		SpriteDrawer.blitTextureColor(LevelSelectScreen.frameBuffer, "car-xuanguan-guang.jpg", 50, 97, 200, 73, 10, true, RGBColor.WHITE);


		// Moves scrollX 40 pixels per frame toward the target page; once 800 pixels are covered,
		// the next frame clears the flag, so the flag stays set for 21 frames.
		if (LevelSelectScreen.scrollingNext) {
			if (scrollStartX - scrollX >= 800) {
				scrollingNext = false;
			} else {
				scrollX -= scrollStep;
			}
		} else if (LevelSelectScreen.scrollingPrev) {
			if (scrollX - scrollStartX >= 800) {
				scrollingPrev = false;
			} else {
				scrollX += scrollStep;
			}
		}
		// Fixed dots on the path between buttons; the third argument is the level the dot belongs
		// to and decides whether it is drawn lit.
		drawStars(3.0F, 3.0F, 1);
		drawStars(4, 3.5F, 1);
		drawStars(6, 4.5F, 2);
		drawStars(6, 5.5F, 2);
		drawStars(4, 6.5F, 3);
		drawStars(3.0F, 6, 3);
		drawStars(2, 7.5F, 4);
		drawStars(2, 8.5F, 4);
		drawStars(4, 8.5F, 5);
		drawStars(5.0F, 9.0F, 5);
		drawStars(4, 10.5F, 6);
		drawStars(3.0F, 11, 6);
		drawStars(3.0F, 13.0F, 7);
		drawStars(4, 12.5F, 7);
		drawStars(6, 13.5F, 8);
		drawStars(6, 14.5F, 8);
		drawStars(4, 15.5F, 9);
		drawStars(3.0F, 16, 9);
		drawStars(3.0F, 24.0F, 11);
		drawStars(4, 25.5F, 12);
		drawStars(5.0F, 26, 12);
		drawStars(4, 27.5F, 13);
		drawStars(3.0F, 27, 13);
		drawStars(2, 28.5F, 14);
		drawStars(3.0F, 30.0F, 15);
		drawStars(4, 29.5F, 15);
		drawStars(5.0F, 31, 16);
		drawStars(4, 31.5F, 16);
		drawStars(3.0F, 34.0F, 17);
		drawStars(5.0F, 35.0F, 18);
		drawStars(4, 36.5F, 18);
		drawStars(3.0F, 37.0F, 19);
		drawStars(2, 45.5F, 21);
		drawStars(4, 45.5F, 22);
		drawStars(5.0F, 46, 22);
		drawStars(4, 47.5F, 23);
		drawStars(3.0F, 48, 23);
		drawStars(2, 47.5F, 23);
		drawStars(1.0F, 49.0F, 24);
		drawStars(1.0F, 50.0F, 24);
		drawStars(3.0F, 50.0F, 25);
		drawStars(4, 50.5F, 25);
		drawStars(5.0F, 52.0F, 26);
		drawStars(4, 52.5F, 26);
		drawStars(3.0F, 54.0F, 27);
		drawStars(4, 54.5F, 27);
		drawStars(5.0F, 56.0F, 28);
		drawStars(4, 56.5F, 28);
		drawStars(3.0F, 58.0F, 29);
		drawStars(3.0F, 65.0F, 31);
		drawStars(4, 65.5F, 31);
		drawStars(5.0F, 67, 32);
		drawStars(6, 67.5F, 32);
		drawStars(5.0F, 69, 33);
		drawStars(4, 68.5F, 33);
		drawStars(2, 68.5F, 34);
		drawStars(1.0F, 69, 34);
		drawStars(1.0F, 71.0F, 35);
		drawStars(2, 71.5F, 35);
		drawStars(4, 71.5F, 36);
		drawStars(4, 72.5F, 36);
		drawStars(3.0F, 74, 37);
		drawStars(3.0F, 75.0F, 37);
		drawStars(4, 76.5F, 38);
		drawStars(5.0F, 77, 38);
		drawStars(4, 78.5F, 39);
		drawStars(3.0F, 79, 39);
		drawStars(3.0F, 87.0F, 41);
		drawStars(4, 87.5F, 41);
		drawStars(5.0F, 89, 42);
		drawStars(4, 89.5F, 42);
		drawStars(2, 88.5F, 43);
		drawStars(1.0F, 89, 43);
		drawStars(0, 90.5F, 44);
		drawStars(0, 91.5F, 44);
		drawStars(2, 91.5F, 45);
		drawStars(3.0F, 92.0F, 45);
		drawStars(4, 93.5F, 46);
		drawStars(3.0F, 94.0F, 46);
		drawStars(4, 95.5F, 47);
		drawStars(5.0F, 95, 47);
		drawStars(5.0F, 97.0F, 48);
		drawStars(4, 97.5F, 48);
		drawStars(3.0F, 99.0F, 49);
		drawStars(3.0F, 100.0F, 49);


		// Counter that drives the arrow wobble.
		wobbleCounter += 1;
		if (wobbleCounter > 100) {
			wobbleCounter = 0;
		}
		// Clamping after the scroll step keeps scrollX within the five pages even if a scroll
		// overshoots.
		if (scrollX > 0) {
			scrollX = 0;
		}
		if (scrollX < -3200) {
			scrollX = -3200;
		}
		// Each arrow is drawn only when scrolling that way is possible, matching the conditions in
		// handleTap.
		if (scrollX < 0) {
			SpriteDrawer.drawTexture(LevelSelectScreen.frameBuffer, "car-zhujiemian-zuojiantou.png", leftArrowX - wobbleCounter / 5, leftArrowY);

		}
		if (scrollX > -3200) {
			SpriteDrawer.drawTexture(LevelSelectScreen.frameBuffer, "car-zhujiemian-youjiantou.png", rightArrowX + wobbleCounter / 5, rightArrowY);

		}
		if (backPressed) {
			SpriteDrawer.drawTexture(LevelSelectScreen.frameBuffer, "car-zhujiemian-fanhui0.png", backButtonX, backButtonY);

		} else {
			SpriteDrawer.drawTexture(LevelSelectScreen.frameBuffer, "car-zhujiemian-fanhui1.png", backButtonX, backButtonY);

		}
		if (startPressed) {
			SpriteDrawer.drawTexture(LevelSelectScreen.frameBuffer, "car-xuanguan-kaishiyouxi0.png", startX, startY);

		} else {
			SpriteDrawer.drawTexture(LevelSelectScreen.frameBuffer, "car-xuanguan-kaishiyouxi1.png", startX, startY);

		}
		// The lock check comes before the next-level check, so a locked next level is drawn as
		// locked (status 1).
		for (int i = 0; i < 50; i++) {
			boolean locked = !ServerSession.getInstance().getUserInfo().isVip();
			if (locked) {
			  locked = !LevelStore.getInstance().isUnlocked(i + 1);
			}
			if (locked) {
			 drawLevelButton(i, levelPositions[i][0] + scrollX, levelPositions[i][1], 1);
			} else if (i == LevelStore.getInstance().nextLevelId() - 1) {
			  drawLevelButton(i, levelPositions[i][0] + scrollX, levelPositions[i][1], 2);
			} else {
			  drawLevelButton(i, levelPositions[i][0] + scrollX, levelPositions[i][1], 0);
			}
		}
		// Level numbers are drawn only for rounds whose state is not 2.
		for (int i = 0; i < 50; i++) {
			if (((Opponent) DrawCache.getInstance().getRounds().get(i)).getState() != 2) {
				String numText = (i + 1) + "";
				// Numbers 1 to 9 are shifted 5 pixels further right than two-digit numbers, so
				// both appear centred on the button.
				if (i < 9) {
				SpriteDrawer.drawCharTextures(LevelSelectScreen.frameBuffer, numText, levelPositions[i][0] + scrollX + 11, levelPositions[i][1] + 12, "car-xuanguan-shuzi", 10);
				} else {
					SpriteDrawer.drawCharTextures(LevelSelectScreen.frameBuffer, numText, levelPositions[i][0] + scrollX + 6, levelPositions[i][1] + 12, "car-xuanguan-shuzi", 10);
				}
			}
		}
		// The tool panel is hidden while the map scrolls.
		if ((!scrollingNext) && (!scrollingPrev)) {
			drawToolPanel(gl, toolIndex);
		}
		SpriteDrawer.drawSprite(LevelSelectScreen.frameBuffer, "car_11yue_dikuang.png", 692, 67);
		SpriteDrawer.drawSpriteScaled(LevelSelectScreen.frameBuffer, "car_pohuaisai_xing.png", 699, 77, 0.8F);
		// The collected-star count moves 7 pixels left once it has two digits.
		if (totalScore > 9) {
			SpriteDrawer.drawCharSpritesSpaced(LevelSelectScreen.frameBuffer, "" + totalScore, 730, 87, 10, 17, "car_cheliang_shuxiao", 10);
		} else {
			SpriteDrawer.drawCharSpritesSpaced(LevelSelectScreen.frameBuffer, "" + totalScore, 737, 87, 10, 17, "car_cheliang_shuxiao", 10);
		}
		// When the required-star count has three digits, the slash and the number shift 5 pixels
		// right.
		if (levelBonus > 99) {
			SpriteDrawer.drawSprite(LevelSelectScreen.frameBuffer, "car_11yue_xiegang.png", 752, 84);
			SpriteDrawer.drawCharSpritesSpaced(LevelSelectScreen.frameBuffer, "" + levelBonus, 765, 87, 10, 17, "car_cheliang_shuxiao", 10);
		} else {
			SpriteDrawer.drawSprite(LevelSelectScreen.frameBuffer, "car_11yue_xiegang.png", 747, 84);
			SpriteDrawer.drawCharSpritesSpaced(LevelSelectScreen.frameBuffer, "" + levelBonus, 760, 87, 10, 17, "car_cheliang_shuxiao", 10);
		}

		SpriteDrawer.drawSpriteScaled(LevelSelectScreen.frameBuffer, "car_11yue_libao.png", 692, 104, 0.8F);
		// The claim label changes depending on whether vipActive allows the reward.
		if (vipActive) {
			SpriteDrawer.drawSprite(LevelSelectScreen.frameBuffer, "car_11yue_lingjiang.png", 694, 177);
		} else {
			SpriteDrawer.drawSprite(LevelSelectScreen.frameBuffer, "car_11yue_lingjiang1.png", 694, 177);
		}
		if (lotteryOpen) {
			if (lotteryAnim < lotteryAnimMax) {
				lotteryAnim += 1;
			}
			// Scale of the popup frame; it runs from about 0.33 to 1.0 while lotteryAnim rises.
			float progress = (float) lotteryAnim / lotteryAnimMax;
			SpriteDrawer.drawSpriteSized(LevelSelectScreen.frameBuffer, "black_bg.png", 0, 0, 800, 480);

			SpriteDrawer.drawSpriteScaled(LevelSelectScreen.frameBuffer, "car_duobao_diban0.png", 12, 22, progress);
			// After the grow finishes, the background frame appears and the content starts its
			// 48-pixels-per-frame slide, clamped at 0.
			if (lotteryAnim >= lotteryAnimMax) {
				SpriteDrawer.drawAnimFrame(LevelSelectScreen.frameBuffer, "car_duobao_diban1.png", 196, 36, 407, 407, 255, false, null, 300);
				if (lotteryOffsetY < 0) {
					lotteryOffsetY += 48;
					if (lotteryOffsetY > 0) {
						lotteryOffsetY = 0;
					}
				}
			}

			SpriteDrawer.drawSpriteSized(LevelSelectScreen.frameBuffer, "car_duobao_gongxihuode.png", 168, lotteryOffsetY + 43, 501, 132);
			// Shows the same rewards that handleTap grants for each vipLevel; for 6, two icons are
			// drawn side by side at x 290 and 410.
			switch (vipLevel)
			{
			  case 1:
				SpriteDrawer.drawSpriteSized(LevelSelectScreen.frameBuffer, "car_duobao_kuang.png", 350, lotteryOffsetY + 205, 105, 89);
				SpriteDrawer.drawSpriteSized(LevelSelectScreen.frameBuffer, "car4_duobao_tubiao_jinbi.png", 350, lotteryOffsetY + 200, 100, 70);
		        TextRenderer.drawGLText(gl, "X2000", 380, lotteryOffsetY + 272, 15, -1);
				break;
			case 2:
			      SpriteDrawer.drawSpriteSized(LevelSelectScreen.frameBuffer, "car_duobao_kuang.png", 350, lotteryOffsetY + 205, 105, 89);
					SpriteDrawer.drawSpriteSized(LevelSelectScreen.frameBuffer, "car4_duobao_tubiao_jinbi.png", 350, lotteryOffsetY + 200, 100, 70);
				  TextRenderer.drawGLText(gl, "X10000", 375, lotteryOffsetY + 272, 15, -1);
				break;
			case 3:
				SpriteDrawer.drawSpriteSized(LevelSelectScreen.frameBuffer, "car_duobao_kuang.png", 350, lotteryOffsetY + 205, 105, 89);
				SpriteDrawer.drawSpriteSized(LevelSelectScreen.frameBuffer, "car4_duobao_tubiao_jinbi.png", 350, lotteryOffsetY + 200, 100, 70);
				TextRenderer.drawGLText(gl, "X20000", 375, lotteryOffsetY + 272, 15, -1);
				break;
		case 4:
				SpriteDrawer.drawSpriteSized(LevelSelectScreen.frameBuffer, "car_duobao_kuang.png", 350, lotteryOffsetY + 205, 105, 89);
				SpriteDrawer.drawSpriteSized(LevelSelectScreen.frameBuffer, "car-duobao-daoju0.png", 350, lotteryOffsetY + 200, 100, 70);
		        TextRenderer.drawGLText(gl, "X100", 385, lotteryOffsetY + 272, 15, -1);
				break;
			case 5:
				SpriteDrawer.drawSpriteSized(LevelSelectScreen.frameBuffer, "car_duobao_kuang.png", 350, lotteryOffsetY + 205, 105, 89);
				SpriteDrawer.drawSpriteSized(LevelSelectScreen.frameBuffer, "car-duobao-daoju0.png", 350, lotteryOffsetY + 200, 100, 70);
				TextRenderer.drawGLText(gl, "X200", 385, lotteryOffsetY + 272, 15, -1);
			break;
		     case 6:
			     SpriteDrawer.drawSpriteSized(LevelSelectScreen.frameBuffer, "car_duobao_kuang.png", 290, lotteryOffsetY + 205, 105, 89);
				 SpriteDrawer.drawSpriteSized(LevelSelectScreen.frameBuffer, "car-duobao-daoju0.png", 290, lotteryOffsetY + 200, 100, 70);

				 TextRenderer.drawGLText(gl, "X200", 325, lotteryOffsetY + 272, 15, -1);
	          SpriteDrawer.drawSpriteSized(LevelSelectScreen.frameBuffer, "car_duobao_kuang.png", 410, lotteryOffsetY + 205, 105, 89);
              SpriteDrawer.drawSpriteSized(LevelSelectScreen.frameBuffer, "car4_duobao_tubiao_jinbi.png", 410, lotteryOffsetY + 200, 100, 70);
	         TextRenderer.drawGLText(gl, "X50000", 435, lotteryOffsetY + 272, 15, -1);
	        break;

			}

			// While pressed, the claim button is drawn at 0.9 scale.
			if (claimPressed) {
			  SpriteDrawer.drawSpriteScaled(LevelSelectScreen.frameBuffer, "car_11yue_lingqu.png", 319, lotteryOffsetY + 353, 0.9F);
			} else {
			  SpriteDrawer.drawSprite(LevelSelectScreen.frameBuffer, "car_11yue_lingqu.png", 319, lotteryOffsetY + 353);

			}
		}
			// During tutorial step 2, the whole screen is dimmed and the start button is drawn
			// again on top, together with a pointer, so only that button stands out.
			if ((GameState.teachState == 1) && (GameState.teachStep == 2)) {
			  SpriteDrawer.drawSpriteSized(LevelSelectScreen.frameBuffer, "black_bg.png", 0, 0, 800, 480);

			if (startPressed) {
				SpriteDrawer.drawSprite(LevelSelectScreen.frameBuffer, "tcar-xuanguan-kaishiyouxi0.png", startX, startY);
			} else {
				SpriteDrawer.drawSprite(LevelSelectScreen.frameBuffer, "tcar-xuanguan-kaishiyouxi1.png", startX, startY);
			}

			SpriteDrawer.drawSpriteSized(LevelSelectScreen.frameBuffer, "car_jiesuan_jixujiantou.png", 687, layoutX, 70, 90);
			}
	}

	/**
	 * Draws the tool panel for index 0 to 4, followed by the recommendation label and the preview
	 * button. An index outside that range still gets the background, label and button, but no tool
	 * artwork.
	 */
	private static void drawToolPanel(GL10 gl, int index)
	{
		SpriteDrawer.drawSprite(LevelSelectScreen.frameBuffer, "car_xuanguan_daoju_diban.png", 330, 16);
	    switch (index)
	    {
		case 0:
			SpriteDrawer.drawSprite(LevelSelectScreen.frameBuffer, "car_xuanguan_daoju_jalrolin_xikali1.png", 343, 18);
			SpriteDrawer.drawSprite(LevelSelectScreen.frameBuffer, "car_xuanguan_daoju_aotemanzi.png", 477, 79);
			SpriteDrawer.drawSprite(LevelSelectScreen.frameBuffer, "car_xuanguan_daoju_jingjili.png", 542, 113);
			SpriteDrawer.drawSprite(LevelSelectScreen.frameBuffer, "car_xuanguan_daoju_jalrolin_xikalijingji.png", 512, 147);
			SpriteDrawer.drawSprite(LevelSelectScreen.frameBuffer, "car_xuanguan_daoju_heikuang.png", 355, 185);
			SpriteDrawer.drawSprite(LevelSelectScreen.frameBuffer, "car_xuanguan_daoju_jalrolin_xikali.png", 355, 190);

		  // Tools 0 and 1 show four stars; tools 2, 3 and 4 show five, each star 26 pixels apart.
		  for (int star = 0; star < 4; star++) {
			SpriteDrawer.drawSprite(LevelSelectScreen.frameBuffer, "car_xuanguan_daoju_xingxing.png", star * 26 + 432, 212);
		   }
		  SpriteDrawer.drawSprite(LevelSelectScreen.frameBuffer, "car_xuanguan_daoju_jalrolin_xikalijiage.png", 350, 240);
		  break;
		case 1:
			SpriteDrawer.drawSpriteScaled(LevelSelectScreen.frameBuffer, "car4_erci_car2.png", 185, 35, 0.54F);
			SpriteDrawer.drawSpriteScaled(LevelSelectScreen.frameBuffer, "car_xuanguan_daoju_jingjili.png", 545, 142, 0.75F);
			SpriteDrawer.drawSprite(LevelSelectScreen.frameBuffer, "car_xuanguan_daoju_che3_jingjili.png", 536, 172);
			SpriteDrawer.drawSpriteIfSized(LevelSelectScreen.frameBuffer, "car_xuanguan_daoju_heikuang.png", 355, 210, 313, 25);
			for (int star = 0; star < 4; star++) {
				SpriteDrawer.drawSprite(LevelSelectScreen.frameBuffer, "car_xuanguan_daoju_xingxing.png", star * 26 + 432, 212);
			}
		  SpriteDrawer.drawSprite(LevelSelectScreen.frameBuffer, "car_xuanguan_daoju_che3_jiage.png", 350, 240);
		  break;
		case 2:
		  SpriteDrawer.drawSpriteScaled(LevelSelectScreen.frameBuffer, "car4_erci_car1.png", 195, 55, 0.58F);
		  SpriteDrawer.drawSpriteScaled(LevelSelectScreen.frameBuffer, "car_xuanguan_daoju_jingjili.png", 545, 142, 0.75F);
		  SpriteDrawer.drawSprite(LevelSelectScreen.frameBuffer, "car_xuanguan_daoju_che2_jingjili.png", 536, 172);
		  SpriteDrawer.drawSpriteIfSized(LevelSelectScreen.frameBuffer, "car_xuanguan_daoju_heikuang.png", 355, 210, 313, 25);
		  for (int star = 0; star < 5; star++) {
			SpriteDrawer.drawSprite(LevelSelectScreen.frameBuffer, "car_xuanguan_daoju_xingxing.png", star * 26 + 432, 212);
		  }
		  SpriteDrawer.drawSprite(LevelSelectScreen.frameBuffer, "car_xuanguan_daoju_che2_jiage.png", 350, 240);
		  break;
		case 3:
		  SpriteDrawer.drawSprite(LevelSelectScreen.frameBuffer, "car_xuanguan_daoju_jalrolin_maikesi1.png", 343, 18);
		  SpriteDrawer.drawSprite(LevelSelectScreen.frameBuffer, "car_xuanguan_daoju_aotemanzi.png", 477, 79);
		  SpriteDrawer.drawSprite(LevelSelectScreen.frameBuffer, "car_xuanguan_daoju_jingjili.png", 542, 113);
		  SpriteDrawer.drawSprite(LevelSelectScreen.frameBuffer, "car_xuanguan_daoju_jalrolin_maikesijingji.png", 512, 147);
		  SpriteDrawer.drawSprite(LevelSelectScreen.frameBuffer, "car_xuanguan_daoju_heikuang.png", 355, 185);
		  SpriteDrawer.drawSprite(LevelSelectScreen.frameBuffer, "car_xuanguan_daoju_jalrolin_maikesi.png", 350, 183);

		  for (int star = 0; star < 5; star++) {
			SpriteDrawer.drawSprite(LevelSelectScreen.frameBuffer, "car_xuanguan_daoju_xingxing.png", star * 26 + 432, 212);
		   }
		  SpriteDrawer.drawSprite(LevelSelectScreen.frameBuffer, "car_xuanguan_daoju_jalrolin_maikesijiage.png", 350, 240);
		  break;
		case 4:
          SpriteDrawer.drawSprite(LevelSelectScreen.frameBuffer, "car_xuanguan_daoju_che1_che.png", 305, 86);
          SpriteDrawer.drawSpriteScaled(LevelSelectScreen.frameBuffer, "car_xuanguan_daoju_jingjili.png", 545, 142, 0.75F);
          SpriteDrawer.drawSprite(LevelSelectScreen.frameBuffer, "car_xuanguan_daoju_che1_jingjili.png", 536, 172);
          SpriteDrawer.drawSpriteIfSized(LevelSelectScreen.frameBuffer, "car_xuanguan_daoju_heikuang.png", 355, 210, 313, 25);
          for (int star = 0; star < 5; star++) {
				SpriteDrawer.drawSprite(LevelSelectScreen.frameBuffer, "car_xuanguan_daoju_xingxing.png", star * 26 + 432, 212);
			}
          SpriteDrawer.drawSprite(LevelSelectScreen.frameBuffer, "car_xuanguan_daoju_che1_jiage.png", 350, 240);
          break;
		}

	  SpriteDrawer.drawSprite(LevelSelectScreen.frameBuffer, "car_xuanguan_daoju_tuijian.png", 355, 213);
		// The preview button is drawn at 0.9 scale while pressed; its spot matches the box tested
		// in handleTap.
		if (kankanPressed) {
		SpriteDrawer.drawSpriteScaled(LevelSelectScreen.frameBuffer, "car_xuanguan_daoju_kankan1.png", 550, 206,	0.9F);
	     } else {
	    SpriteDrawer.drawSprite(LevelSelectScreen.frameBuffer, "car_xuanguan_daoju_kankan0.png", 550, 206);

		}
	}

	/**
	 * Sets the pressed look for the button under a touch-down, using the same mode priority and
	 * hit boxes as handleTap. Level buttons and arrows have no pressed look, so nothing here
	 * handles them.
	 */
	public static void onTouchDown(float x, float y)
	{
		lastTouchX = x;
	    if ((GameState.teachState == 1) && (GameState.teachStep == 2))
	    {
		    if ((x > startX) && (x < startX + 170) && (y > startY) && (y < startY + 110)) {
			    startPressed = true;

		    }
        }
        else if (lotteryOpen)
        {
            if ((x > 319.0F) && (x < 510.0F) && (y > 353.0F) && (y < 416.0F)) {
                claimPressed = true;
            }
        }
        else
	    {
			if ((x > startX) && (x < startX + 170) && (y > startY) && (y < startY + 110)) {
			    startPressed = true;
			}
		    if ((x > backButtonX) && (x < backButtonX + 90) && (y > backButtonY) && (y < backButtonY + 53)) {
			    backPressed = true;
			}
		  if ((x > 550.0F) && (x < 678.0F) && (y > 206.0F) && (y < 260.0F)) {
			kankanPressed = true;
		}
	  }
	}

	// status: 0 = unlocked, 1 = locked, 2 = next level to play
	private static void drawLevelButton(int index, int x, int y, int status)
	{
		boolean locked = true;
      // This zoom state is shared and updated on each call, so the 50 calls per frame from
      // drawScreen all move it forward.
      if (zoomScale >= 1.5D) {
        zoomGrowing = true;
      } else if ((zoomScale <= 1.0F) && (zoomGrowing)) {
        zoomGrowing = false;
        zoomScale = 1.0F;
        zoomTimer = 0;
      }
      // Only while at rest at exactly 1.0 does zoomTimer count up; at 50 calls per frame, 3000 is
      // reached after 60 frames.
      if (zoomScale == 1.0F) {
        zoomTimer += 1;
      }
      // Once the wait is over, each call changes the scale by 0.0005 (0.025 per frame): it grows
      // to 1.5, shrinks while zoomGrowing is set, and the block above then resets it to 1.0 and
      // restarts the wait.
      if (zoomTimer >= 3000) {
        if (zoomGrowing) {
          zoomScale = ((float)(zoomScale - 0.0005D));
        } else {
          zoomScale = ((float)(zoomScale + 0.0005D));
        }
      }

		switch (status) {
		case 0:
			SpriteDrawer.drawTexture(LevelSelectScreen.frameBuffer, "car-xuanguan-xingxing1.png", x - 5, y - 15);
			// Three star slots are drawn empty first; each one is then filled when the level's
			// star count from NetworkSync is above 0, 1 and 2.
			if (NetworkSync.getInstance().getStars()[index] > 0)
				SpriteDrawer.drawTexture(LevelSelectScreen.frameBuffer, "car-xuanguan-xingxing0.png", x - 5, y - 15);
			SpriteDrawer.drawTexture(LevelSelectScreen.frameBuffer, "car-xuanguan-xingxing1.png", x + 10, y - 20);
			if (NetworkSync.getInstance().getStars()[index] > 1)
				SpriteDrawer.drawTexture(LevelSelectScreen.frameBuffer, "car-xuanguan-xingxing0.png", x + 10, y - 20);
			SpriteDrawer.drawTexture(LevelSelectScreen.frameBuffer, "car-xuanguan-xingxing1.png", x + 25, y - 15);
			if (NetworkSync.getInstance().getStars()[index] > 2)
				SpriteDrawer.drawTexture(LevelSelectScreen.frameBuffer, "car-xuanguan-xingxing0.png", x + 25, y - 15);
			if (((Opponent) DrawCache.getInstance().getRounds().get(index)).getState() == 2) {
				SpriteDrawer.drawTexture(LevelSelectScreen.frameBuffer, "car-xuanguan-xuanguan3b.png", x - 10, y - 7);
				SpriteDrawer.drawTexture(LevelSelectScreen.frameBuffer, "car-xuanguan-xuanguan3b.png", x - 10, y - 7);
			} else {
				SpriteDrawer.drawTexture(LevelSelectScreen.frameBuffer, "car-xuanguan-xuanguan1.png", x, y);
			}
			break;
		case 1:
			// A locked button whose round state is 2 shows the same state-2 image as an unlocked
			// one.
			if (((Opponent) DrawCache.getInstance().getRounds().get(index)).getState() == 2)
          {
            SpriteDrawer.drawTexture(LevelSelectScreen.frameBuffer, "car-xuanguan-xuanguan3b.png", x - 10, y - 7);
            SpriteDrawer.drawTexture(LevelSelectScreen.frameBuffer, "car-xuanguan-xuanguan3b.png", x - 10, y - 7);
          }
          else
		  {
            // Checks the lock again with the same VIP-or-unlocked rule as drawScreen to choose
            // between the locked and unlocked image.
            locked = !ServerSession.getInstance().getUserInfo().isVip();
			if (locked) {
              locked = !LevelStore.getInstance().isUnlocked(index + 1);

			}
			if (locked) {
              SpriteDrawer.drawTexture(LevelSelectScreen.frameBuffer, "car-xuanguan-xuanguan0.png", x, y);

			} else {
              SpriteDrawer.drawTexture(LevelSelectScreen.frameBuffer, "car-xuanguan-xuanguan2.png", x - 8, y - 10);

			}
          }
          break;
        case 2:
          // For the next level, a round in state 2 gets a second copy of its image scaled by
          // zoomScale; any other round gets the plain unlocked image.
          if (((Opponent) DrawCache.getInstance().getRounds().get(index)).getState() == 2)
          {
            SpriteDrawer.drawTexture(LevelSelectScreen.frameBuffer, "car-xuanguan-xuanguan3b.png", x - 10, y - 7);
            SpriteDrawer.drawTextureScaled(LevelSelectScreen.frameBuffer, "car-xuanguan-xuanguan3b.png", x - 10, y - 7, zoomScale);

          }
          else
		  {
            SpriteDrawer.drawTexture(LevelSelectScreen.frameBuffer, "car-xuanguan-xuanguan2.png", x - 8, y - 10);

          }
          if ((!scrollingNext) && (!scrollingPrev))
		  {
            // Since only the next level uses status 2, the glow changes once per frame and takes
            // 30 frames each way between 0.7 and 1.0.
            if (glowScale <= 0.7F) {
              glowGrowing = true;
            } else if (glowScale >= 1.0F) {
              glowGrowing = false;
            }
            if (glowGrowing) {
              glowScale += 0.01F;
            } else {
              glowScale -= 0.01F;
            }
			if (((Opponent) DrawCache.getInstance().getRounds().get(index)).getState() != 2)
			{
              // The glow's size is 300·g by 147·g, and its corner moves in as g shrinks, so its
              // centre stays near (x+20, y+13); for example, g = 0.7 gives a box 210 wide starting
              // at x-85.
              SpriteDrawer.blitTextureColor(LevelSelectScreen.frameBuffer, "car-xuanguan-guang1.jpg", x - 130 + (int)(150.0F * (1.0F - glowScale)), y - 60 + (int)(73.0F * (1.0F - glowScale)), (int)(300.0F * glowScale), (int)(147.0F * glowScale), 10, true, RGBColor.WHITE);

            }

          }

          break;
		}
	}

	/**
	 * Same lock rule as the map uses: true unless the user is VIP or LevelStore reports the
	 * 1-based id levelIndex+1 as unlocked.
	 */
	static boolean isLevelLocked(int levelIndex)
	{
		boolean locked = !ServerSession.getInstance().getUserInfo().isVip();
		if (locked) {
		locked = !LevelStore.getInstance().isUnlocked(levelIndex + 1);
		}
		return locked;
	}

	/**
	 * Passes null for both base-class arguments; the screen keeps all of its own state in static
	 * fields.
	 */
	protected LevelSelectScreen() {
		super(null, null);
	}
}

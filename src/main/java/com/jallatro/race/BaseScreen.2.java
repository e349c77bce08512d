package com.jallatro.race;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;

import com.game.core.GameFacade;
import com.game.core.ServerSession;
import com.game.data.LotteryItem;
import com.game.data.avatar.AvatarInfo;
import com.game.data.item.ItemInfo;
import com.game.core.manager.CarManager;
import com.game.core.manager.CarRepository;
import com.game.core.manager.ItemStore;
import com.game.core.manager.LevelStore;
import com.threed.jpct.FrameBuffer;
import com.jallatro.sound.MusicPlayer;
import com.jallatro.sound.SoundEffectLoader;
import com.jallatro.util.DeviceInfo;
import com.jallatro.activity.ActivityClient;
import com.jallatro.actor.ModelManager;
import com.jallatro.garage.CarShopScreen;
import com.jallatro.garage.CarUpgradeScreen;
import com.jallatro.garage.DuobaoScreen;
import com.jallatro.garage.LevelSelectScreen;
import com.jallatro.payflow.EventLogger;
import com.jallatro.gamedata.GameDataSaver;
import com.jallatro.gamedata.NetworkSync;
import com.jallatro.sync.RewardStore;
import com.jallatro.tools.GameState;
import com.jallatro.tools.MathUtils;
import com.jallatro.tools.SpriteDrawer;
import com.jallatro.tools.UiKeys;
import com.jallatro.ui.DialogManager;
import com.jallatro.ultraman.baidu.MainActivity;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen-wide state kept in static fields, so every screen reads and writes the same values and
 * they persist until the process ends.
 */
public class BaseScreen extends GameTimer{
	public static boolean ready = false;
	public static boolean armed = false;
	public static boolean layoutReady = false; // car layout done
	public static boolean iconsReady = false; // car model done
	public static int lastScreen = -1;
	public static boolean rewardSent = false; // reward present already
	public static boolean rewardDone = false; // reward present already
		
	public static int currentIndex = 0; // cur item No.
	public static int pageIndex = 0; // cur page No.
	public static int rowIndex = 0;
	
	public static boolean singleDrawing = false; // single drawind
	public static boolean multiDrawing = false; // multi-drawing
	
	public static boolean giftListReady = false; // built list
	public static boolean dialogOpen2 = false; // open dialog
	public static boolean[] slotFlags = {false, false, false, false, false, false, false, false, false, false, false, false};
	
	public static int giftIndex = 0; // the pos that library will stop at 
	public static int scrollTarget = 0; // count threshold
	public static float scrollSpeed = 0.5f; // scrolling speed
	public static int drawMode = 0; // mode
	
	public static List giftList = new ArrayList(); // gift list
	public static int[] rewardIndexes = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	public static int subState = 0;
	
	public static Handler mainHandler = new UiMessageHandler();
	public static Handler gameHandler = new ToastHandler();
	
	protected static Context appContext;
	private Resources resources;
	protected static int scrollOffset = -400;
	protected static boolean needsRefresh = true;
	protected static double randomOffset = 0.0;
	public static int layoutX = 0;
	public static int layoutY = 0;
	public static int statusCode = 0;
	public static String gameName;
	/**
	 * Crash and final states reset the shop fields first; the racer index is then always taken
	 * from the active slot.
	 */
	private static void updateLayout() {
		if (GameFacade.getInstance().isInState(GameState.stateCrash) || GameFacade.getInstance().isInState(GameState.stateFinal)) {
			CarShopScreen.pendingState = 0;
			layoutX = 310;
			layoutY = 310;
			CarShopScreen.racerIndex = 0;
			if (!GameFacade.getInstance().isInState(GameState.stateBoss)) {
				CarShopScreen.tutorialState = 1;
				CarShopScreen.pendingState = 1;
			}
		}
		CarShopScreen.racerIndex = CarRepository.getInstance().getActiveSlot().getId();
		// ModelManager is created on demand before each use, so these steps never run against a
		// null instance.
		if (ModelManager.instance == null) {
			ModelManager.instance = new ModelManager();
		}
		ModelManager.instance.getSceneRoot().setVisibility(false);
		if (menuOpen) {
			if (ModelManager.instance == null) {
				ModelManager.instance = new ModelManager();
			}
			ModelManager.instance.getBackgroundRoot().setVisibility(false);
		}

		EventLogger.getInstance(MainActivity.globalContext);
		// the page key is read here but not logged
		Context context = MainActivity.appContext;
		String pageKey = UiKeys.driverPage;
		EventLogger.getInstance(MainActivity.globalContext);
        EventLogger.logEvent(MainActivity.appContext, "f_role");
        CarShopScreen.showRacerSlot(CarShopScreen.racerIndex, 0);
        CarShopScreen.screenState = 2;   
        
        if (MainActivity.flagL && CarManager.getInstance().getEntryById(3) != null) {
       	 MainActivity.flagL = false;
        }
        // Length is read only after the null check, so the loop bound always comes from the
        // instance it indexes; every man node ends fully transparent.
        for (int i = 0; ; i++) {
              if (ModelManager.instance == null) {
       		ModelManager.instance = new ModelManager();
              }
              if (i >= ModelManager.instance.manNodes.length) {
            	  break;
              }
              if (ModelManager.instance == null) {
       		ModelManager.instance = new ModelManager();
              }
              ModelManager.instance.manNodes[i].setAlpha(0.0F);
        }
        // Message 12 is sent at most once: introPending is cleared and is not set back anywhere in
        // this class.
        if(GameState.isBossFight && introPending && GameState.killCount >= 3) {
       	 mainHandler.sendEmptyMessage(12);
       	 introPending = false;
        }
        // The flag is consumed before the cars are reset, so one purchase triggers one reset;
        // hidden cars are left as they are.
        if(LevelSelectScreen.toolBought) {
       	 LevelSelectScreen.toolBought = false;
       	 for (int j = 0; ; j++) {
              if (ModelManager.instance == null) {
            	  ModelManager.instance = new ModelManager();
              }
              if (j >= ModelManager.instance.getCars().length) {
            	  break;
              }
              if (ModelManager.instance == null) {
            	  ModelManager.instance = new ModelManager();
              }
              if (ModelManager.instance.getCars()[j].getVisibility()) {
            	  if (ModelManager.instance == null) {
            		  ModelManager.instance = new ModelManager();
            	  }
            	  ModelManager.instance.getCars()[j].reset();
              }
       	 }
        }
	}
	private static void prepareLevel() {
    	scrollOffset = -400;
    	LevelSelectScreen.selectedLevel = 0;
        randomOffset = Math.random() * 10;
        totalScore = 0;
        // Sums counts for ids 0 through maxId inclusive, so getCounts() needs at least maxId + 1
        // entries.
        for (int i = 0; i <= LevelStore.getInstance().maxId(); i++) {
        	totalScore += NetworkSync.getInstance().getCounts()[i];
		}
        checkMembership();
        // Bonus tiers, e.g. a total of 45 gives 60. Below 5 no branch runs and levelBonus keeps
        // its previous value, which starts at 5.
        if (totalScore >= 90) {
        	levelBonus = 120;
		}else if (totalScore >= 60) {
			levelBonus = 90;
		}else if (totalScore >= 30) {
			levelBonus = 60;
		}else if (totalScore >= 15) {
			levelBonus = 30;
		}else if (totalScore >= 5) {
			levelBonus = 15;
		}
        // Pulls pageIndex back when the level list is shorter than that page, e.g. 25 levels with
        // pageIndex 3 gives 40 > 25, so pageIndex becomes 2.
        if (LevelStore.getInstance().getLevels().size() <  (pageIndex + 1 ) * 10) {
			pageIndex = LevelStore.getInstance().getLevels().size() / 10;
		}
        if(!GameFacade.getInstance().isInState(GameState.stateRecover)) {
	       	 if (MainActivity.flagG) {
					CarShopScreen.pendingState = 1;
				}
       }
      	// In the 16–30 band a draw of 1 is remapped to 0, so that band never yields 1.
      	if (LevelStore.getInstance().maxId() <= 15) {
      		LevelSelectScreen.toolIndex = MathUtils.randomInt(0, 2);
		}else if(LevelStore.getInstance().maxId() >= 16 && LevelStore.getInstance().maxId() <= 30){
			LevelSelectScreen.toolIndex = MathUtils.randomInt(1, 3);
			if (LevelSelectScreen.toolIndex == 1) {
				LevelSelectScreen.toolIndex = 0;
			}
		}else {
			LevelSelectScreen.toolIndex = MathUtils.randomInt(3, 4);
		}
      	System.out.println("(UserTrackManager.getInstance().getMaxTrackId())-1" + LevelStore.getInstance().maxId());
      	// Pages are 800 px wide. maxId 25 gives (24 / 10) = 2, so scrollX is -1600 and page is 2.
      	// maxId 0 gives -1 / 10, which truncates to 0 in Java.
      	LevelSelectScreen.scrollX = (LevelStore.getInstance().maxId() - 1) / 10 * -800;
      	LevelSelectScreen.page = (LevelStore.getInstance().maxId() - 1) / 10;
      	EventLogger.getInstance(MainActivity.globalContext);
      	EventLogger.logEvent(MainActivity.appContext, "f_level");
      	EventLogger.getInstance(MainActivity.globalContext);
      	// the page key is read here but not logged
      	Context context = MainActivity.appContext;
      	String pageKey = UiKeys.storyPage;
       // Only a return from screen 18 with substate 37 skips the refresh.
       if (lastScreen != 18 || subState != 37) {
       	needsRefresh = true;
              }
	}
	static int frameCount = 0;  
	public static boolean buyHighlight = false;
    private static void showMainScreen() {
        // Indexes of 4 or 9 within a page of 10 jump to car 5. This happens only once per arming,
        // because armed is cleared while ready is not.
        int globalIndex = pageIndex * 10 + rowIndex;
        if (isFreeSlotAvailable() && (armed || ready)) {
        	armed = false;
            if (globalIndex % 10 == 4 || globalIndex % 10 == 9) {
            	currentIndex = 5;
            }
		}
        menuOpen = true;
        EventLogger.getInstance(MainActivity.globalContext);
        EventLogger.logEvent(MainActivity.appContext, "f_main");
        showCarModel(currentIndex);
        if (ModelManager.instance == null) {
       		ModelManager.instance = new ModelManager();
   	 	}
        ModelManager.instance.getCars()[currentIndex].show();
        background.setVisibility(false);
        // With two or more kills the layout position keeps whatever it was last set to.
        if(GameState.killCount == 0) {
        	layoutX = 0;
        	layoutY = 0;
        }else if (GameState.killCount == 1) {
        	layoutX = 260;
			layoutY = 260;
		}
        lastLoadTime = System.currentTimeMillis();
        // at most one popup message is queued; a banned player gets none of the later ones
        popups: {
        // Order is the priority: 25 beats 26, which beats the reward message 15, which beats 17
        // and 18.
        if(GameState.isChecked){
       	 mainHandler.sendEmptyMessageDelayed(25, 100L);
        }else if(GameState.isReady) {
            mainHandler.sendEmptyMessageDelayed(26, 100L);
        }else {
       	 if(!rewardSent && GameState.killCount >= 3) {
       		 // Reward message 15 needs the lottery ready, a non-zero SIM operator type and a
       		 // connection. rewardSent then blocks it for the rest of the process.
       		 if (GameFacade.getInstance().isLotteryReady() && DeviceInfo.getSimOperatorType(appContext) != 0 && ServerSession.getInstance().isNetworkConnected()) {
                mainHandler.sendEmptyMessageDelayed(15, 100L);
                lastScreen = 6;
                rewardSent = true;
                rewardDone = true;
                break popups;
       		 }
             }
       	 if (GameState.killCount >= 3 && !rewardDone && autoPlay && GameFacade.getInstance().findTask(5) != null && GameFacade.getInstance().isBanned()) {
       		 break popups;
			}          
        	if(!GameState.isHidden || GameState.isBuyMode) {
              if(GameState.isDirty && !GameState.isMuted) {
               	   mainHandler.sendEmptyMessageDelayed(17, 100L);
                 }else if(GameState.killCount >= 3 && ActivityClient.getInstance().getActivity(10) != null && !GameState.isHelpShown) {
               	   mainHandler.sendEmptyMessageDelayed(18, 100L);
                 }else {
                	 if (GameState.killCount >= 3 && autoPlay && GameFacade.getInstance().findTask(5) != null && GameFacade.getInstance().isBanned()) {
                		 break popups;
                	 }
                	 if(GameState.isHidden && !GameState.isBuyMode) {
                		 mainHandler.sendEmptyMessageDelayed(20, 100L);
                	 }else if(GameState.isDirty && !GameState.isMuted) {
                		 mainHandler.sendEmptyMessageDelayed(17, 100L);
                	 }else if(GameState.killCount >= 3 && ActivityClient.getInstance().getActivity(10) != null && !GameState.isHelpShown) {
                		 mainHandler.sendEmptyMessageDelayed(18, 100L);
                	 }
                 }
            }
         }
        }
        layoutReady  = true;
        iconsReady = true;
        AvatarInfo slot = CarRepository.getInstance().getActiveSlot();
       	
        // A sold-out slot gets price -1, so it can never pass the balance check. For example, a
        // balance of 500 against a price of 300 sets isSoundOn.
        int price = !slot.isSoldOut() ? slot.getPrice() : 0;
        price = slot.isSoldOut() ? -1 : price; 
        if(GameFacade.getInstance().getNetwork().getBalance() >= price && price != -1) {
       	 GameState.isSoundOn = true; 
        }else {
       	 GameState.isSoundOn = false;
        }
        // Either any ticket or a balance of at least 10000 sets the flag.
        if(GameFacade.getInstance().getTickets() > 0 || GameFacade.getInstance().getNetwork().getBalance() >= 10000L) {
       	 GameState.isGameOver = true;
        }else {
       	 GameState.isGameOver = false;
        }
        // True if any item has type 2. An empty item list leaves isVictory at its previous value.
        for (int i = 0; i < ItemStore.getInstance().getItems().size(); i++) {
			if (((ItemInfo) ItemStore.getInstance().getItems().get(i)).getType() == 2) {
				GameState.isVictory = true;
				break;
			}else {
				GameState.isVictory = false;
			}
		}
        CarUpgradeScreen.coins = GameDataSaver.getInstance().getListener().getCoins();
        CarUpgradeScreen.diamonds = GameDataSaver.getInstance().getListener().getDiamonds();
        // pageDirty is set unless the last screen was 23, or was 18 with substate 22, 35 or 36.
        if ((lastScreen != 18 || (subState != 22 &&
		subState != 35 && 
		subState != 36)) &&
        lastScreen != 23) {
	        pageDirty = true;
        }
	}
    public static int panelX = 113;
    public static int panelY = 61;
    public static boolean menuOpen = false;
	/**
	 * Fixed coordinates for an 800x480 frame. Sprites are drawn in order, so later ones cover
	 * earlier ones.
	 */
	public static void drawMainUi() {
		SpriteDrawer.drawSpriteSized(frameBuffer, "black_bg.png", 0, 0, 800, 480);
		SpriteDrawer.drawSprite(frameBuffer, "car4_erci_bg.png", 80, 42);
		SpriteDrawer.drawSprite(frameBuffer, "car_chongzhika_menghuanlibao.png", 260, 95);	
		
		if (button1Pressed) {
			SpriteDrawer.drawSprite(frameBuffer, "car4_erci_button_cha_pass.png", buttonX, buttonY);
		}else {
			SpriteDrawer.drawSprite(frameBuffer, "car4_erci_button_cha_nomal.png", buttonX, buttonY);
		}
		
		SpriteDrawer.drawSprite(frameBuffer, "car4_erci_guang.png", -25, 137);
		SpriteDrawer.drawSprite(frameBuffer, "car4_erci_guang.png", 214, 137);

		SpriteDrawer.drawSprite(frameBuffer, "car_chongzhika_xikaliaoteman.png", 121, 157);
		SpriteDrawer.drawSprite(frameBuffer, "car_chongzhika_xikali.png", 128, 326);
		
		SpriteDrawer.drawSprite(frameBuffer, "car_chongzhika_jiahao.png", 236, 237);
		SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_car1.png", 171, 157, 0.5F);
		SpriteDrawer.drawSprite(frameBuffer, "car_chongzhika_saiche.png", 364, 326);
		SpriteDrawer.drawSprite(frameBuffer, "car4_yici_bg2.png", 496, 155);
		SpriteDrawer.drawSprite(frameBuffer, "car4_yici_tubiao_huojian.png", 536, 167);
		SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti7.png", 578, 176);
		SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti12.png", 646, 177);
		SpriteDrawer.drawSprite(frameBuffer, "car4_yici_tubiao_shandian.png", 536, 212);
		SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti8.png", 578, 224);
		SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti12.png", 646, 225);
		SpriteDrawer.drawSprite(frameBuffer, "car4_yici_tubiao_chongci.png", 536, 259);
		SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti9.png", 578, 272);
		SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti12.png", 646, 273);
		
		SpriteDrawer.drawSprite(frameBuffer, "car4_yici_tubiao_jinbi.png", 536, 302);
    	SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti10.png", 578, 310);
    	SpriteDrawer.drawSprite(frameBuffer, "car4_yici_ziti11.png", 623, 310);
    
    	SpriteDrawer.drawSprite(frameBuffer, "car4_yici_tubiao_song.png", 476, 135);
    	frameCount++;
    	if(buyHighlight) {
    		// The button frames cycle 1..5, each shown for 10 calls. frameCount 37 gives 3 % 5 + 1
    		// = 4.
    		SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_button_goumaiO" + String.valueOf(frameCount / 10 % 5 + 1) + ".png", panelX + 435 - 60, panelY + 270, 0.9f);
    	}else {
    		SpriteDrawer.drawSprite(frameBuffer, "car4_erci_button_goumaiO" + String.valueOf(frameCount / 10 % 5 + 1) + ".png", panelX + 435 - 60, panelY + 270);
    	}
    	// The label switches between 1.05 scale and normal every 15 calls.
    	if((frameCount / 15) % 2 == 0) {
    		SpriteDrawer.drawSpriteScaled(frameBuffer, "car4_erci_button_zitiO1.png", panelX + 420, panelY + 305, 1.05f);
    	}else {
    		SpriteDrawer.drawSprite(frameBuffer, "car4_erci_button_zitiO1.png", panelX + 420, panelY + 305);
    	}
    	
    	SpriteDrawer.drawSprite(frameBuffer, "car4_erci_ziti_yuanjia.png", 148, 375);
		SpriteDrawer.drawCharTextures(frameBuffer, "108", 215, 379, "car4_erci_shuzi", 16);
		SpriteDrawer.drawSprite(frameBuffer, "car4_erci_ziti_yuan.png", 269, 377);
		SpriteDrawer.drawSprite(frameBuffer, "car4_erci_ziti_xianjia.png", 302, 375);
		SpriteDrawer.drawCharTextures(frameBuffer, "50", 405, 377, "car4_erci_shuzi", 16);
		SpriteDrawer.drawSprite(frameBuffer, "car4_erci_ziti_yuan.png", 446, 377);
		// Drawn last, over the area of the first price figure.
		SpriteDrawer.drawSpriteSized(frameBuffer, "car4_erci_ziti_xian.png", 168, 379, 140, 26);
    }
	/**
	 * Only levelIndex 1 starts a race. Any other value stores the name and posts message 11
	 * instead. playerBlood goes to itemCountB and paceBlood to userBlood.
	 */
	public static void startGame(int levelIndex, String levelName, List props, double playerSpeed, double paceSpeed, int paceId, List aiAction, double level, int playerBlood, int paceBlood) {
		if (levelIndex == 1) {
			itemListA = props;
			BaseScreen.playerSpeed = playerSpeed;
			BaseScreen.opponentSpeed = paceSpeed;
	        enemyList = aiAction;
	        baseSpeed = level;
	        itemCountB = playerBlood;
	        userBlood = paceBlood;
	        System.out.println("Player_Speed" + BaseScreen.playerSpeed);
	        System.out.println("PalelSpeed" + BaseScreen.opponentSpeed);
	        System.out.println("UserBlood" + BaseScreen.userBlood);
			int stage = BattleScene.stateIdle;
			
			// Logs the time since lastLoadTime, which showMainScreen sets, and then starts the
			// stage.
			logLoadTime("gogame");
			BattleScene.setStage(stage);
			GameView.mode = 1;
			BattleScene.paused = false;
		}else {
			BaseScreen.gameName = levelName;
			gameHandler.sendEmptyMessage(11);
		}
	}
	/**
	 * Open dialogs are always dismissed. Only draws of exactly 1 or 10 items are applied; other
	 * sizes are ignored.
	 */
	public static void handleReward(int paceId, List aiAction) {
		menuState.dismissAll();
		if (paceId == 1 ) {
			if (aiAction.size() == 1) {
				applyGiftList(1, aiAction);
			}else if (aiAction.size() == 10) {
				applyGiftList(10, aiAction);
			}
		}
	}
	public static boolean listReady = false;
    public static int listType = 0;
    public static List primaryList = null;
    public static List rewardList = null;
    public static void setLists(int lottery, List allGiftList, int lotteryIs, List aLotteryMode) {
        listType = lottery;
        primaryList = allGiftList;
        rewardList = aLotteryMode;
        // listReady is set after both lists are stored.
        listReady = true;
    }
    public static boolean autoPlay = true;
    /**
     * Draw positions are 1-based and converted to 0-based slot indexes over 16 slots. Only the
     * first 10 of the 12 slot flags are cleared.
     */
    public static void loadRewards(int paceId, boolean rewardType) {
        dialogOpen2 = true;
        MusicPlayer.playEffectThrottled(SoundEffectLoader.shujushengSound);
        if (paceId == 1) {
        	giftListReady = false;
	        for (int i = 0; i < 10; i++) {
				slotFlags[i] = false;
			}
	        GameFacade.getInstance();
	        giftList = GameFacade.drawLotteryItems(1, rewardType);
	        // gap must be read before giftIndex is overwritten, because it measures the distance
	        // from the previous stop to the end of the ring.
	        int gap = 16 - giftIndex;
	        singleDrawing = true;
	        giftIndex = ((LotteryItem)giftList.get(0)).getPosition() - 1;
	        // Single draw: old stop 5 gives gap 11. New position 8 gives index 7, and (7 % 2 + 1)
	        // * 16 = 32. The sum is 11 + 7 + 32 = 50, divided by 0.5 speed gives 100.
	        scrollTarget = (int)((gap + giftIndex + ((giftIndex % 2) + 1) * 16) * (1.0F / scrollSpeed));
        } else if (paceId == 10) {
           giftListReady = false;
           for (int i = 0; i < 10; i++) {
				slotFlags[i] = false;
			}
           GameFacade.getInstance();
           // A 10-draw needs at least 10 items in the result list. rewardIndexes has 11 entries,
           // but only 0..9 are filled.
           giftList = GameFacade.drawLotteryItems(10, false);
           DuobaoScreen.itemImageNames[0] = "car-duobao-daoju8.png";
           DuobaoScreen.itemImageNames[1] = "car4_duobao_tubiao_huojiandan.png";
           DuobaoScreen.itemImageNames[2] = "car-duobao-daoju5.png";
           DuobaoScreen.itemImageNames[3] = "car4_duobao_tubiao_jinbi.png";
           DuobaoScreen.itemImageNames[4] = "car-duobao-daoju9.png";
           DuobaoScreen.itemImageNames[5] = "car-duobao-daoju11.png";
           DuobaoScreen.itemImageNames[6] = "car4_duobao_tubiao_shandian.png";
           DuobaoScreen.itemImageNames[7] = "car-duobao-daoju3.png";
           DuobaoScreen.itemImageNames[8] = "car-duobao-daoju7.png";
           DuobaoScreen.itemImageNames[9] = "car4_duobao_tubiao_jinbi.png";
           DuobaoScreen.itemImageNames[10] = "car4_duobao_tubiao_jinbi.png";
           DuobaoScreen.itemImageNames[11] = "car-duobao-daoju10.png";
           DuobaoScreen.itemImageNames[12] = "car4_duobao_tubiao_jinbi.png";
           DuobaoScreen.itemImageNames[13] = "car4_duobao_tubiao_jinbi.png";
           DuobaoScreen.itemImageNames[14] = "car_duobao_maikesi2.png";
           DuobaoScreen.itemImageNames[15] = "car-duobao-daoju4.png";
           for (int i = 0; i < 10; i++) {
        	rewardIndexes[i] = ((LotteryItem)giftList.get(i)).getPosition() - 1;
           }
           drawMode = 1;
           int gap = 16 - giftIndex;
           giftIndex = rewardIndexes[0];
           multiDrawing = true;
           // Same formula with one fewer lap for even slots. Stop 5 and new index 7 give (11 + 7 +
           // 16) / 0.5 = 68.
           scrollTarget = (int)((gap + giftIndex + (giftIndex % 2) * 16) * (1.0F / scrollSpeed));
        }     
        // The roster is synced for every paceId, including values that drew nothing.
        NetworkSync.getInstance().setRoster(CarManager.getInstance().getRoster());
    }

    /**
     * ready chooses which list receives the new value; the other list stays unchanged.
     */
    public static void setListMode(int lottery, boolean ready, List list) {
        listReady = ready;
        if (ready) {
            rewardList = list;
        } else {
            primaryList = list;
        }
        listType = lottery;
    }

    /**
     * Prints the milliseconds since the previous mark, then restarts the mark.
     */
    public static void logLoadTime(String label) {
        System.out.println("load_text:" + label + "----" + (System.currentTimeMillis() - lastLoadTime));
        lastLoadTime = System.currentTimeMillis();
    }

    public static void openRewardList(List list) {
        RewardStore.getInstance().setItems(list);
        setState(13);
    }

    public static void openRewardOffer(List list, String title, String message, String extra, int mode) {
        RewardStore.getInstance().setOffer(list, title, message, extra, mode);
        setState(20);
    }
    
    public static List itemListA = new ArrayList();
    public static List enemyList = new ArrayList();
    public static Double baseSpeed,playerSpeed,opponentSpeed;
    public static int itemCountB = 0;
	public static int userBlood = 0;
	
	public static int frameTimers[] = new int[5]; 
	public static int frameCounters[] = new int[5]; 
	
	public static int coinX[] = new int[5]; 
	public static int coinY[] = new int[5];
	
	public static boolean coinActive[] = new boolean[5]; 
	
	public static int coinSpeed = 0;
	public static int coinTick = 0;
	public static int coinCount = 0;
	public static int coinScale = 0;
	
	/**
	 * All five coins are activated and placed at (x, y) whatever count is. count is capped at 5,
	 * and coinScale keeps the starting y.
	 */
	public static void initSlots(int x, int y, int spd, int count) {
		coinTick = 0;
		for (int i = 0; i < 5; i++) {
			frameTimers[i] = 0;
			frameCounters[i] = 0;
			coinX[i] = x;
			coinY[i] = y;
			coinActive[i] = true;
		}
		coinSpeed = spd;
		coinCount = count > 5 ? 5 : count;
		coinScale = y;
	}
	
	public static int buttonX = 649;
	public static int buttonY = 93;
	public static boolean button1Pressed = false;
    private static SceneOverlay background = null;
	public static DialogManager menuState = new DialogManager();
	public static boolean introPending = true;
	public static FrameBuffer frameBuffer = null;
	public static double lastLoadTime = 0.0;
	
	public static int totalScore = 0;
	public static boolean pageDirty = true;
	public static int levelBonus = 5;
}

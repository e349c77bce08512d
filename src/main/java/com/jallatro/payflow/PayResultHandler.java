/*
 * Grants in-game rewards when a payment callback arrives, switching on the pay id to add props,
 * cars, hearts, gold, diamonds or gift bundles through GameFacade. It is a lazily created
 * singleton, and after each grant it copies new counts and flags into the static state of
 * BattleScene and BaseScreen so the battle and menu screens reflect them. Car grants also push the
 * roster through NetworkSync. Ids with no case, such as 3, 15 to 21, 23, 24 and 30 to 39, fall
 * through to default and change nothing.
 */
package com.jallatro.payflow;

import com.game.core.GameFacade;
import com.game.core.manager.CarManager;
import com.game.core.manager.ItemBag;
import com.jallatro.activity.ActivityController;
import com.jallatro.race.BaseScreen;
import com.jallatro.race.BattleScene;
import com.jallatro.race.GameView;
import com.jallatro.race.PurchaseScreen;
import com.jallatro.ultraman.baidu.EventConstants;
import com.jallatro.gamedata.NetworkSync;
import com.jallatro.gamedata.VibrationHelper;

public final class PayResultHandler implements PayCallback2 {
	public static PayResultHandler instance;
	/**
	 * Index into ProductConfig.diamondCounts read only by pay id 22; it must point at the bought
	 * pack before that callback, e.g. 1 gives 640 diamonds, doubled to 1280.
	 */
	public static int currentIndex = 0;
	public static PayResultHandler getInstance()
	{
	   if(instance==null)
		   instance = new PayResultHandler();
		return instance;
	}
    
	@Override
	public final void onPayResult(int PayID, int result) {
System.out.println("PayID回调--------"+PayID);
		switch (PayID) {
		// Ids 0 to 2 each add 10 of the matching prop, copy the bag's new count into the battle
		// field, turn off canRestart and set game state 1.
		case 0:{
            GameFacade.getInstance().addProp(0, 10); 
            BattleScene.bombLevel = ItemBag.getInstance().getCount(0);
			BattleScene.canRestart=false;
            BattleScene.setGameState(1); 
		}
			break;
		case 1:{
            GameFacade.getInstance().addProp(1, 10); 
            BattleScene.bonusB = ItemBag.getInstance().getCount(1);
			BattleScene.canRestart=false;
            BattleScene.setGameState(1); 
		}
			break;
		case 2:{
            GameFacade.getInstance().addProp(2, 10); 
            BattleScene.bonusC = ItemBag.getInstance().getCount(2);
			BattleScene.canRestart=false;
            BattleScene.setGameState(1);
		}
			break;
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		{
			// Ids 4 to 13 map to car index PayID - 3, so 4 buys car 1 and 13 buys car 10.
			BaseScreen.buyCar(PayID - 3);
		}
			break;
		case 14:
		{
            // Adds 5 hearts; in mode 1 it also clears failOpen before settling the battle with -1.
            GameFacade.getInstance().addHearts(5); 
            if(GameView.mode==1)
            {
            	BattleScene.failOpen=false;
            }
            PurchaseScreen.settleBattle(-1);
		}
			break;
		case 22:{
			// Grants twice the pack size at currentIndex, e.g. index 0 gives 200 * 2 = 400, then
			// marks the current activity's isActivity preference true.
			int diamond = ProductConfig.diamondCounts[currentIndex];
	        GameFacade.getInstance().addDiamond(diamond*2);
	        VibrationHelper.setBoolPref("isActivity"+ActivityController.currentActivity.getId(), true);
            BattleScene.setGameState(1); 
		}
			break;
		case 25:{
			// Bundle of car 6, 25 of each prop and 500000 gold, then selects slot 6 and syncs the
			// roster; on screen state 18, subState 35 moves to state 6 with itemSelected cleared
			// and subState 37 moves to state 11.
			BattleScene.failOpen=false;
			GameFacade.getInstance().addCar(6);
            GameFacade.getInstance().addProp(0, 25);              
            GameFacade.getInstance().addProp(2, 25);
            GameFacade.getInstance().addProp(1, 25);
            GameFacade.getInstance().addGold(500000); 
            BaseScreen.setCarSlot(6);  
			BaseScreen.currentIndex = 6;
			NetworkSync.getInstance().syncCars(
					CarManager.getInstance().getRoster());
			EventConstants.postMessage("3",
					EventConstants.lsGameover29Gift, "", "0");	
			if (BaseScreen.getState()==18) {	
				if (BaseScreen.subState == 35) {
					BaseScreen.itemSelected=false;
					BaseScreen.setState(6);	
				} else if (BaseScreen.subState == 37) {
					BaseScreen.setState(11);	
				}
			}
			if(GameView.mode==1)
			{
				BattleScene.failOpen=false;
			}
            break;
		}
		case 26:{
			// Bundle of car 4, 15 of each prop and 300000 gold, selecting slot 4; on screen state
			// 18 only subState 36 moves to state 6.
			BattleScene.failOpen=false;
            GameFacade.getInstance().addCar(4);   
            GameFacade.getInstance().addProp(0, 15);              
            GameFacade.getInstance().addProp(2, 15);
            GameFacade.getInstance().addProp(1, 15);
            GameFacade.getInstance().addGold(300000); 
            BaseScreen.setCarSlot(4);   
            BaseScreen.currentIndex=4;
			NetworkSync.getInstance().syncCars(
					CarManager.getInstance().getRoster());
			EventConstants.postMessage("3",
					EventConstants.lsGameover19Gift, "", "0");
			if (BaseScreen.getState()==18) {	
				if (BaseScreen.subState == 36) {
					BaseScreen.setState(6);	
				}
			}
			if(GameView.mode==1)
			{
				BattleScene.failOpen=false;
			}
            break;}
		case 27:
		{
			// Buys and selects racer 1 and adds 150000 gold and 15 of each prop; no car is added,
			// so no roster sync follows.
			BattleScene.failOpen=false;
            GameFacade.getInstance().buyRacer(1, true);     
            GameFacade.getInstance().setSelectedRacer(1);
            GameFacade.getInstance().addGold(150000); 
            GameFacade.getInstance().addProp(0, 15);              
            GameFacade.getInstance().addProp(2, 15);
            GameFacade.getInstance().addProp(1, 15);
			EventConstants.postMessage("3",
					EventConstants.lsGameover15Gift, "", "0");
			
			if(GameView.mode==1)
			{
				BattleScene.failOpen=false;
			}
            break;
		}
		case 28:{
            // Adds 15 of each prop and refreshes all three battle counters plus 50000 gold, then
            // resumes like ids 0 to 2.
            GameFacade.getInstance().addProp(0, 15);              
            GameFacade.getInstance().addProp(2, 15);
            GameFacade.getInstance().addProp(1, 15); 
            BattleScene.bombLevel = ItemBag.getInstance().getCount(0);
            BattleScene.bonusB = ItemBag.getInstance().getCount(1);
            BattleScene.bonusC = ItemBag.getInstance().getCount(2);
            GameFacade.getInstance().addGold(50000);                     
            BattleScene.canRestart=false;
            BattleScene.setGameState(1);
            break;
		}
		case 29:{
       		// Starts a new game only when canAfford(1600) returns true; otherwise nothing happens.
       		if(BaseScreen.canAfford(1600))BaseScreen.startNewGame();
		}
			break;
		case 40:{
            // Ids 40, 41 and 42 add cars 2, 4 and 6 in turn, select that slot and index, then sync
            // the roster.
            GameFacade.getInstance().addCar(2);    
            BaseScreen.setCarSlot(2);   
            BaseScreen.currentIndex=2;
			NetworkSync.getInstance().syncCars(
					CarManager.getInstance().getRoster());
            break;
		}
		case 41:{
            GameFacade.getInstance().addCar(4);    
            BaseScreen.setCarSlot(4);   
            BaseScreen.currentIndex=4;
			NetworkSync.getInstance().syncCars(
					CarManager.getInstance().getRoster());
            break;
		}
		case 42:{
            GameFacade.getInstance().addCar(6);    
            BaseScreen.setCarSlot(6);   
            BaseScreen.currentIndex=6;
			NetworkSync.getInstance().syncCars(
					CarManager.getInstance().getRoster());
            break;
		}
		case 43:
		{
			// Goes through BaseScreen.buyCar rather than addCar, then selects slot 5 and resets
			// the stage.
			BaseScreen.buyCar(5);
			BaseScreen.setCarSlot(5); 
			BaseScreen.currentIndex = 5;
			BaseScreen.resetStage();
			break;}
		default:
				break;
		}
	}
}

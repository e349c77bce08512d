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
		case 0:{
            GameFacade.getInstance().addBombItem(10); 
            BattleScene.bombLevel = ItemBag.getInstance().getItemCount(0);
			BattleScene.canRestart=false;
            BattleScene.setGameState(1); 
		}
			break;
		case 1:{
            GameFacade.getInstance().addBonusB(10); 
            BattleScene.bonusB = ItemBag.getInstance().getItemCount(1);
			BattleScene.canRestart=false;
            BattleScene.setGameState(1); 
		}
			break;
		case 2:{
            GameFacade.getInstance().addBonusC(10); 
            BattleScene.bonusC = ItemBag.getInstance().getItemCount(2);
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
			BaseScreen.applyPurchase(PayID - 3);
		}
			break;
		case 14:
		{
            GameFacade.getInstance().addHearts(5); 
            if(GameView.mode==1)
            {
            	BattleScene.failOpen=false;
            }
            PurchaseScreen.settleBattle(-1);
		}
			break;
		case 22:{
			int diamond = ProductConfig.diamondCounts[currentIndex];
	        GameFacade.getInstance().addDiamonds(diamond*2);
	        VibrationHelper.setBoolPref("isActivity"+ActivityController.currentActivity.getId(), true);
            BattleScene.setGameState(1); 
		}
			break;
		case 25:{
			BattleScene.failOpen=false;
			GameFacade.getInstance().setCarLevel(6);
            GameFacade.getInstance().setItemCount(0, 25);              
            GameFacade.getInstance().setItemCount(2, 25);
            GameFacade.getInstance().setItemCount(1, 25);
            GameFacade.getInstance().addGold(500000); 
            BaseScreen.setGameState(6);  
			BaseScreen.coinActive = 6;
			NetworkSync.getInstance().uploadCars(
					CarManager.getInstance().getCarData());
			EventConstants.postMessage("3",
					EventConstants.gameoverGift29, "", "0");	
			if (BaseScreen.isReady()==18) {	
				if (BaseScreen.stageId == 35) {
					BaseScreen.nameKey=false;
					BaseScreen.addDistance(6);	
				} else if (BaseScreen.stageId == 37) {
					BaseScreen.addDistance(11);	
				}
			}
			if(GameView.mode==1)
			{
				BattleScene.failOpen=false;
			}
            break;
		}
		case 26:{
			BattleScene.failOpen=false;
            GameFacade.getInstance().setCarLevel(4);   
            GameFacade.getInstance().setItemCount(0, 15);              
            GameFacade.getInstance().setItemCount(2, 15);
            GameFacade.getInstance().setItemCount(1, 15);
            GameFacade.getInstance().addGold(300000); 
            BaseScreen.setGameState(4);   
            BaseScreen.coinActive=4;
			NetworkSync.getInstance().uploadCars(
					CarManager.getInstance().getCarData());
			EventConstants.postMessage("3",
					EventConstants.gameoverGift19, "", "0");
			if (BaseScreen.isReady()==18) {	
				if (BaseScreen.stageId == 36) {
					BaseScreen.addDistance(6);	
				}
			}
			if(GameView.mode==1)
			{
				BattleScene.failOpen=false;
			}
            break;}
		case 27:
		{
			BattleScene.failOpen=false;
            GameFacade.getInstance().setItemUnlocked(1, true);     
            GameFacade.getInstance().setVipLevel(1);
            GameFacade.getInstance().addGold(150000); 
            GameFacade.getInstance().setItemCount(0, 15);              
            GameFacade.getInstance().setItemCount(2, 15);
            GameFacade.getInstance().setItemCount(1, 15);
			EventConstants.postMessage("3",
					EventConstants.gameoverGift15, "", "0");
			
			if(GameView.mode==1)
			{
				BattleScene.failOpen=false;
			}
            break;
		}
		case 28:{
            GameFacade.getInstance().setItemCount(0, 15);              
            GameFacade.getInstance().setItemCount(2, 15);
            GameFacade.getInstance().setItemCount(1, 15); 
            BattleScene.bombLevel = ItemBag.getInstance().getItemCount(0);
            BattleScene.bonusB = ItemBag.getInstance().getItemCount(1);
            BattleScene.bonusC = ItemBag.getInstance().getItemCount(2);
            GameFacade.getInstance().addGold(50000);                     
            BattleScene.canRestart=false;
            BattleScene.setGameState(1);
            break;
		}
		case 29:{
       		if(BaseScreen.hasEnoughCoins(1600))BaseScreen.spawnItems();
		}
			break;
		case 40:{
            GameFacade.getInstance().setCarLevel(2);    
            BaseScreen.setGameState(2);   
            BaseScreen.coinActive=2;
			NetworkSync.getInstance().uploadCars(
					CarManager.getInstance().getCarData());
            break;
		}
		case 41:{
            GameFacade.getInstance().setCarLevel(4);    
            BaseScreen.setGameState(4);   
            BaseScreen.coinActive=4;
			NetworkSync.getInstance().uploadCars(
					CarManager.getInstance().getCarData());
            break;
		}
		case 42:{
            GameFacade.getInstance().setCarLevel(6);    
            BaseScreen.setGameState(6);   
            BaseScreen.coinActive=6;
			NetworkSync.getInstance().uploadCars(
					CarManager.getInstance().getCarData());
            break;
		}
		case 43:
		{
			BaseScreen.applyPurchase(5);
			BaseScreen.setGameState(5); 
			BaseScreen.coinActive = 5;
			BaseScreen.startRace();
			break;}
		default:
				break;
		}
	}
}

/*
 * Spends diamonds in one of two ways, chosen by buy type: type 0 converts diamonds to gold, and
 * type 1 buys a prop priced in diamonds by the reward cache. Each successful spend is applied to
 * both the session UserData and the stored preferences, and then logged. Every type 0 or type 1
 * outcome is sent back through DiamondHandler after init; any other buy type sends nothing.
 */
package com.game.message.handler;

import com.game.core.ServerSession;
import com.game.manager.data.RewardCache;
import com.game.message.MessageHandler;
import com.game.message.common.ResultCode;
import com.jalrolin.prefs.LogPrefs;
import com.jalrolin.prefs.PropsPrefs;
import com.jalrolin.prefs.UserPrefs;
import com.game.model.UserData;
import com.game.net.Request;
import com.game.request.user.DiamondBuyRequest;
import com.game.response.user.DiamondHandler;

public final class DiamondBuyHandler extends MessageHandler {

	/******************************private attribute****************************/
	
	private static DiamondBuyHandler instance = new DiamondBuyHandler();
	
	/******************************static attribute******************************/
	
	public static DiamondBuyHandler getInstance() {
		return instance;
	}
	
	@Override
	public final void handle(Request request) {
		
		DiamondBuyRequest dbr = (DiamondBuyRequest) request;
		int type = dbr.getBuyType();
		UserData userInfo = ServerSession.getInstance().getUserInfo();
		
		if(type == 0) {
			int useDiamond = dbr.getDiamonds();
			// The amount must be positive and no more than the stored balance; for example, asking
			// for 5 diamonds with a balance of 3 gets the DIAMOND_NOT_WORTH reply.
			if(useDiamond > 0 && useDiamond <= UserPrefs.getInstance().getDiamond()) {
				userInfo.addDiamond(-useDiamond);
				UserPrefs.getInstance().addDiamond(-useDiamond);
				LogPrefs.getInstance().logEvent("7", useDiamond);
				
				// Fixed rate of 1000 gold per diamond: spending 3 diamonds adds 3000 gold.
				int gold = 1000 * useDiamond;
				
				userInfo.addGold(gold);
				UserPrefs.getInstance().addGold(gold);
				dbr.setCode(ResultCode.DIAMON_GOLD_SUC.getCode());
				DiamondHandler.init();
				DiamondHandler.send(dbr);
			}  else {
				dbr.setCode(0);
				dbr.setCode(ResultCode.DIAMOND_NOT_WORTH.getCode());
				DiamondHandler.init();
				DiamondHandler.send(dbr);
			}
				
		} else if (type == 1) {
			
			int propsId = dbr.getPropId();
			
			if (RewardCache.getInstance().getEntry(propsId) == null) { 
				dbr.setCode(0);
				dbr.setCode(ResultCode.PROPS_NOT_FIND.getCode());
				DiamondHandler.init();
				DiamondHandler.send(dbr);
			} else {
				// The reward cache computes the price from the prop id and count; a price of zero
				// or less is refused by the check below.
				int diamondUse = RewardCache.getInstance().rewardFor(propsId, dbr.getCount());
				boolean useBuyDiamond = diamondUse <= UserPrefs.getInstance().getDiamond();
				
				// On success the prop is added before the diamonds are deducted, and no result
				// code is set in this branch; only the failure branches set one.
				if (useBuyDiamond && diamondUse > 0) {
					PropsPrefs.getInstance().addProp(propsId, dbr.getCount());
					UserPrefs.getInstance().addDiamond(-diamondUse);
					userInfo.addDiamond(-diamondUse);
					LogPrefs.getInstance().logEvent("9", diamondUse);
					DiamondHandler.init();
					DiamondHandler.send(dbr);
				} else {
					dbr.setCode(0);
					dbr.setCode(ResultCode.DIAMOND_NOT_WORTH.getCode());
					DiamondHandler.init();
					DiamondHandler.send(dbr);
				}
			} 
		}
	}
}

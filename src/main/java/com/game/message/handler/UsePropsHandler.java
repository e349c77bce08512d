/*
 * Uses one prop through the props store and reports the outcome. The store's result is copied into
 * the request: result 1 also attaches the bag entry for that prop, and result 2 attaches the
 * current diamond balance. The request then goes to RankingHandler in every case.
 */
package com.game.message.handler;

import com.game.core.manager.ItemBag;
import com.game.message.MessageHandler;
import com.jalrolin.prefs.PropsPrefs;
import com.jalrolin.prefs.UserPrefs;
import com.a.props.UserProps;
import com.game.net.Request;
import com.game.request.user.UsePropsRequest;
import com.game.handler.user.RankingHandler;

/**
 * 处理使用道具的请求
 */
public final class UsePropsHandler extends MessageHandler {
	
	/**************************************private attribute*******************************/
	
	private static UsePropsHandler instance = new UsePropsHandler();
	
	/**************************************static attribute********************************/
	
	public static UsePropsHandler getInstance () {
		
		return instance;
	}
	
	@Override
	public final void handle (Request request) {
	
		UsePropsRequest ur = (UsePropsRequest) request;
		
		int propId = ur.getPropId();
		
		int curNum = PropsPrefs.getInstance().usePropItem(propId);
		
		ur.setResult(curNum);
		
		if(curNum == 1) {
			
			// The bag entry is read after usePropItem returns.
			UserProps userProps = ItemBag.getInstance().getItem(propId);
			
			ur.setResult(1);
			
			ur.setProps(userProps);
		} else if (curNum == 2) {
			
			int curDiamond = UserPrefs.getInstance().getDiamond();
			
			ur.setDiamonds(curDiamond);
		}
		
		// For results other than 1 and 2, only the result value is set before this call.
		RankingHandler.getInstance().handleRanking(ur);
	}

}

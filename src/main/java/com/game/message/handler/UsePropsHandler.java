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
		
		int propId = ur.e();
		
		int curNum = PropsPrefs.getInstance().usePropItem(propId);
		
		ur.c(curNum);
		
		if(curNum == 1) {
			
			UserProps userProps = ItemBag.getInstance().getItem(propId);
			
			ur.c(1);
			
			ur.a(userProps);
		} else if (curNum == 2) {
			
			int curDiamond = UserPrefs.getInstance().getDiamond();
			
			ur.d(curDiamond);
		}
		
		RankingHandler.getInstance().handleRanking(ur);
	}

}

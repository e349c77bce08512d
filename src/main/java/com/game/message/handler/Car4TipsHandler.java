/*
 * Picks a random tip string for the reply. When the user level is above zero, it draws uniformly
 * from the name group under key 2 of NameGenerator.nameGroups; otherwise the tip stays empty. The
 * request, with type set to 1, then goes to the item handler.
 */
package com.game.message.handler;

import com.game.error.ProtocolException;
import com.game.message.MessageHandler;
import com.game.message.config.NameGenerator;
import com.jalrolin.prefs.UserPrefs;
import com.game.net.Request;
import com.game.request.tips.Car4TipsRequest;
import com.game.handler.item.ItemHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class Car4TipsHandler extends MessageHandler {
	
	private static Car4TipsHandler instance = new Car4TipsHandler();
	
	public static Car4TipsHandler getInstance () {
		
		return instance;
	}
	
	@Override
	public final void handle (Request request) throws ProtocolException {
	
		Car4TipsRequest request2 = (Car4TipsRequest) request;
		
		Map<Integer, List<String>> map = NameGenerator.nameGroups();
		int index = UserPrefs.getInstance().getLevel();
		
		List<String> tipsCandidate = new ArrayList<String>();
		
		// A level of zero or below leaves the candidate list empty, which skips the random pick.
		if(index > 0) {
			tipsCandidate.addAll(map.get(2));
		}
		
		int size = tipsCandidate.size();
		
		String tips = "";
		
		// nextInt needs a positive bound, hence the size check; with three candidates, the index
		// is 0, 1 or 2.
		if(size > 0) {
			
			Random random = new Random();
			
			int tipsIndex = random.nextInt(size);
			
			tips = tipsCandidate.get(tipsIndex);
		}
		
		request2.setType(1);
		
		request2.setTip(tips);
		
		ItemHandler.getInstance().handle(request2);
	}
}

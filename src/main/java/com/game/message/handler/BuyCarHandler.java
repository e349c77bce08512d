/*
 * Buys a car through the car preferences store and turns the returned flag into reply data: on
 * success, the car id and diamond balance; otherwise, a result code. The same request object then
 * goes to the action request handler as the reply.
 */
package com.game.message.handler;

import com.game.error.ProtocolException;
import com.game.message.MessageHandler;
import com.game.message.common.ResultCode;
import com.jalrolin.prefs.CarPrefs;
import com.jalrolin.prefs.UserPrefs;
import com.game.net.Request;
import com.game.request.car.BuyCarRequest;
import com.game.core.dispatch.exchange.ActionRequestHandler;

/**
 * 处理购买赛车的请求消息
 */
public final class BuyCarHandler extends MessageHandler {

	/********************************private attribute******************************/
	
	private static BuyCarHandler instance = new BuyCarHandler();
	
	public static BuyCarHandler getInstance() {
		return instance;
	}
	
	@Override
	public final void handle (Request request) throws ProtocolException {
	
		BuyCarRequest bcr = (BuyCarRequest) request;
		
		int carId = bcr.getCarId();
		
		// Flag 1 is success, and flags 2, 3 and 4 each map to their own result code; any other
		// value leaves only the flag set on the request.
		int flag = CarPrefs.getInstance().buyCar(carId);
		bcr.setFlag(flag);
		
		switch(flag){
		case 1:
			bcr.setCarId(carId);
			// The balance is read after buyCar returns, so the reply carries the balance as it
			// stands after the purchase call.
			bcr.setDiamonds(UserPrefs.getInstance().getDiamond());			
			break;
		case 2:
			int status1 = ResultCode.DIAMONDS_NOT_ENOUGH.getCode();
			bcr.setResultCode(status1);
			break;
		case 3:
			int status2 = ResultCode.BUYCAR_NOT_SUCCESS.getCode();
			bcr.setResultCode(status2);
			break;
		case 4:
			int status3 = ResultCode.USER_ISHAVE_THECAR.getCode();
			bcr.setResultCode(status3);
			break;
		}
		
		// Reached for every flag value, including values the switch does not list.
		ActionRequestHandler.getInstance().handleAction(bcr);
	}
}

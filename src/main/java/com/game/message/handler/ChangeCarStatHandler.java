/*
 * Switches the active car: it updates the stored car status, has the car manager select the same
 * id, marks the request type 1 with the change-success code, and passes it to the code request
 * handler. No outcome other than success is set here.
 */
package com.game.message.handler;

import com.game.error.ProtocolException;
import com.game.core.manager.CarManager;
import com.game.message.MessageHandler;
import com.game.message.common.ResultCode;
import com.jalrolin.prefs.CarPrefs;
import com.game.net.Request;
import com.game.request.car.ChangeCarStatRequest;
import com.game.core.dispatch.exchange.CodeRequestHandler;

public final class ChangeCarStatHandler extends MessageHandler {
	
	private static ChangeCarStatHandler instance = new ChangeCarStatHandler();
	
	public static ChangeCarStatHandler getInstance() {
		return instance;
	}
	
	@Override
	public final void handle (Request request) throws ProtocolException {
		
		ChangeCarStatRequest cscr = (ChangeCarStatRequest) request;
		
		int carId = cscr.getCarId();
		
		// The stored status and the in-memory selection are both updated from the same car id, so
		// the two stay in step.
		CarPrefs.getInstance().updateCarStatus(carId);
		
		CarManager.getInstance().selectById(cscr.getCarId());
		
		cscr.setType(1);
		
		int status = ResultCode.CHANGE_CARSTAT_SUCCESS.getCode();
		
		cscr.setResultCode(status);
		
		CodeRequestHandler.getInstance().handleCode(cscr);
	}
}

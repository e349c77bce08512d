/*
 * Prepares a race start. An unknown track id gets status 0 and the NOT_TRACK code. Otherwise, the
 * player's force starts from the stored stage count, or from the item table's competitive force
 * when the car is not owned, and the avatar bonus is added. GameConfig turns this force, compared
 * with the opponent's, into a cost, scaled value, rate and two lists. These values, together with
 * slot and gold, are set on the request before RaceEnterHandler replies.
 */
package com.game.message.handler;

import com.game.error.ProtocolException;
import com.game.core.manager.CarManager;
import com.game.core.manager.CarRepository;
import com.game.core.manager.ItemProvider;
import com.game.manager.data.DrawCache;
import com.game.manager.data.ItemCache;
import com.game.message.MessageHandler;
import com.game.message.config.GameConfig;
import com.game.message.common.ResultCode;
import com.jalrolin.prefs.UserPrefs;
import com.game.model.avatar.AvatarInfo;
import com.a.car.CarLevel;
import com.game.model.stage.Opponent;
import com.game.net.Request;
import com.game.request.track.TrackStartRequest;
import com.game.handler.race.RaceEnterHandler;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description 处理比赛开始的请求
 */
public final class TrackStartHandler extends MessageHandler {
	
	/***************************private attribute****************************/
	
	private static TrackStartHandler instance = new TrackStartHandler();
	
	public static TrackStartHandler getInstance () {
		
		return instance;
	}
	
	/***************************************************************************/
	
	@Override
	public final void handle (Request request) throws ProtocolException {
		
		int status = 1;
		
		TrackStartRequest trackStartRequest = (TrackStartRequest) request;
		
		// Called before the track and car ids are read from the request.
		trackStartRequest.prepare();
		
		int trackId = trackStartRequest.getTrackId();
		
		int carId = trackStartRequest.getCarId();
		
		
		Opponent opponent = DrawCache.getInstance().getLevel(trackId);
		
		System.out.println("-------局开始trackId-------" + trackId);
		
		if (opponent == null) {
			
			status = 0;
			
			trackStartRequest.setStatus(status);
			
			int code = ResultCode.NOT_TRACK.getCode();
			
			trackStartRequest.setCode(code);
			
			RaceEnterHandler.getInstance().handle(trackStartRequest);
		} else {
			
			trackStartRequest.setStatus(1);
			
			UserPrefs.getInstance();
			
			int playerSpeed = UserPrefs.getStageCount();
			
			if (CarManager.getInstance().getEntryById(carId) == null) {
				
				// 未拥有该赛车时改用道具表中的数值
				playerSpeed = ItemCache.getInstance().getItem(carId).getCompetitiveForce();
			}
			
			AvatarInfo avatarInfo = CarRepository.getInstance().getActiveSlot();
			
			CarLevel carLevel = ItemProvider.getInstance().getInfo();
			
			// Power adds the car level status to the same sum used for gold and realLevel; for
			// example, force 300, bonus 20 and status 80 give power 400, slot 4 and gold 320.
			int power = playerSpeed + avatarInfo.getBonus() + carLevel.getStatus();
			
			int gold = playerSpeed + avatarInfo.getBonus();
			
			int realLevel = playerSpeed + avatarInfo.getBonus();
			
			int targetExp = opponent.getCompetitiveForce();
			
			double cost = GameConfig.calcRangeCost(realLevel);
			
			double costScale = GameConfig.calcScaledValue(cost);
			
			double rate = GameConfig.calcPercentRate(realLevel);
			
			List<Double> damgeList = new ArrayList<Double>();
			
			List<Double> percent = new ArrayList<Double>();
			
			// When the player's force matches or beats the opponent's, both lists are built from
			// the opponent's force alone. Otherwise, they are built from calcExpCost of both
			// forces, and the code is set to 1.
			if(realLevel >= targetExp) {
				
				damgeList = GameConfig.buildDamageList(targetExp);
				
				percent  = GameConfig.buildScaledList(targetExp);
			} else {
				
				double targetCost = GameConfig.calcExpCost(targetExp, realLevel);
				
				damgeList = GameConfig.buildDamageList(targetCost);
				
				percent = GameConfig.buildScaledList(targetCost);
				
				status = 1;
				
				trackStartRequest.setCode(status);
			}
			
			// Rounded half up to a whole number, so 12.5 becomes 13. The scaled value was already
			// computed from the unrounded cost.
			cost = new BigDecimal(cost).setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
			
			trackStartRequest.setCost(cost);
			
			trackStartRequest.setScaledValue(costScale);
			
			trackStartRequest.setDamageList(damgeList);
			
			trackStartRequest.setRate(rate);
			
			trackStartRequest.setScaledList(percent);
			
			// Integer division drops the remainder, so a power of 399 gives a slot of 3.
			trackStartRequest.setSlot(power / 100);
			
			trackStartRequest.setGold(gold);
			
			RaceEnterHandler.getInstance().handle(trackStartRequest);
		}
	}
}

/*
 * Settles a finished race. The client's rank is limited to 0 through 3 and reversed, so that 3 is
 * the best placing and 0 means unplaced. When DrawCache has data for the track, it saves or
 * updates the track record if the request is not flagged a win, computes gold and experience,
 * advances tasks, logs and posts events, and applies the rewards, multiplied when the bonus is
 * enabled. It then attaches the record and a RewardRecord of balances to the request for
 * RaceListHandler. A track with no level data produces no reply from here.
 */
package com.game.message.handler;

import com.game.core.ServerSession;
import com.game.error.ProtocolException;
import com.game.manager.BonusManager;
import com.game.core.manager.CarManager;
import com.game.core.manager.LevelStore;
import com.game.manager.data.DrawCache;
import com.game.message.MessageHandler;
import com.jalrolin.prefs.LogPrefs;
import com.jalrolin.prefs.NewTaskPrefs;
import com.jalrolin.prefs.TrackPrefs;
import com.jalrolin.prefs.UserPrefs;
import com.game.model.UserData;
import com.game.model.reward.RewardRecord;
import com.game.model.stage.Opponent;
import com.game.model.track.TrackRecord;
import com.game.net.Request;
import com.game.request.track.TrackFinishRequest;
import com.game.handler.race.RaceListHandler;
import com.jallatro.client.MessageManager;
import com.jallatro.race.BattleScene;

/**
 * @Description 处理比赛结果请求
 */
public final class TrackFinishHandler extends MessageHandler {
	
	/***************************private attribute**********************************/
	
	private static TrackFinishHandler instance = new TrackFinishHandler();
	
	/***************************************************************************/
	
	public static TrackFinishHandler getInstance () {
		
		return instance;
	}
	
	@Override
	public final void handle (Request request) throws ProtocolException {
	
		TrackFinishRequest finishRequest = (TrackFinishRequest) request;

		int continueFlag = finishRequest.getMode();
		
		int level = finishRequest.getTrackId();
		
		long record = finishRequest.getTime();
		
		int playerRank = finishRequest.getRank();
		
		boolean continueGame = finishRequest.isWin();
		
		int gold = 0;
		
		// Ranks outside 0 through 3, such as -1 or 5, become 0.
		playerRank = playerRank <= 3 && playerRank >= 0 ? playerRank : 0;
		
		// 名次1和3互换,超出范围的名次记为0
		if(playerRank == 1) {
			playerRank = 3;
		} else if(playerRank == 2) {
			playerRank = 2;
		} else if(playerRank == 3) {
			playerRank = 1;
		}
		
		RewardRecord rewardRecord = new RewardRecord();
		
		// The mode stored here is replaced later by the gold balance through the second setValue
		// call.
		rewardRecord.setValue(continueFlag);
		
		Opponent opponent = DrawCache.getInstance().getLevel(level);
		
		if (opponent != null) {
			
			TrackRecord trackRecord = LevelStore.getInstance().getLevel(level);
			
			// Looked up with the mapped rank, so a client rank of 1 asks for the reward of rank 3.
			int rankRewardGold = opponent.getRankReward(playerRank);
			
			UserPrefs.getInstance().getTeachState();
			
			if(!continueGame) {
				
				// A new record is saved with addTrack and saveTracks; an existing one goes through
				// updateTrack. Either way, the in-memory record is then updated below.
				if (trackRecord == null) {
					
					trackRecord = new TrackRecord();
					
					trackRecord.setTrackId(level);
					
					trackRecord.setRank(playerRank);
					
					trackRecord.setTime(record);
					
					TrackPrefs.getInstance().addTrack(level, playerRank, (int)record);
					TrackPrefs.getInstance().saveTracks();
				} else {
					
					TrackPrefs.getInstance().updateTrack(level, playerRank, (int)record);
				}
				
				// Every placed rank counts as a win, and only rank 3, the client's first place,
				// also counts toward the best count.
				if (playerRank > 0 && playerRank <= 3) {
					
					trackRecord.incrementWins();
				}
				
				trackRecord.updateResult((int)record, playerRank);
				
				if (playerRank == 3) {
					
					trackRecord.incrementBest();
				}
			}
			
			int exchangeGold = finishRequest.getScore();
			
			// Experience starts as the level's base reward; unplaced runs get only a percentage of
			// it, so a base of 200 at 25 percent gives 200 * 25 / 100 = 50.
			int exchangeLevel = opponent.getBaseReward();
			
			// Five per car in the roster: 4 cars give 20.
			int exchangeSlot = CarManager.getInstance().getRoster().size() * 5;
			
			// Unplaced runs earn the client-reported score as gold, while placed runs earn the
			// rank reward and also advance tasks 5 and 22.
			if (playerRank == 0) {
				
				exchangeLevel = exchangeLevel * opponent.getRewardPercent() / 100;
				
				gold = exchangeGold;
			} else {
				
				gold = rankRewardGold;
				
				NewTaskPrefs.getInstance().addTaskProgress(5, 1);
				
				NewTaskPrefs.getInstance().addTaskProgress(22, 1);
			}
			
			// These two tasks advance on every finish that has level data, placed or not.
			NewTaskPrefs.getInstance().addTaskProgress(4, 1);
			NewTaskPrefs.getInstance().addTaskProgress(8, 1);
			
			// Logged as the level id, a semicolon, then 1 if placed or 0 if not, for example 12;1
			// for a placed run on level 12.
			String trackString = level + ";" + (playerRank == 0 ? 0 : 1);
			
			LogPrefs.getInstance().logEvent("15", trackString);
			
			if(BattleScene.getRaceMode() == BattleScene.stateIdle) {
				
				// The last argument inverts the placed flag, giving 1 when unplaced and 0 when
				// placed; race modes other than the three compared here post nothing.
				MessageManager.getInstance().postMsg("1", level + "", "", (playerRank == 0 ? 1 : 0) + "");
			} else if(BattleScene.getRaceMode() == BattleScene.MODE_ENDLESS) {
				
				MessageManager.getInstance().postMsg("5", level + "", "", (playerRank == 0 ? 1 : 0) + "");
			} else if(BattleScene.getRaceMode() == BattleScene.stateEnd) {
				
				MessageManager.getInstance().postMsg("6", level + "", "", (playerRank == 0 ? 1 : 0) + "");
			}
			
			boolean flag = BonusManager.getInstance().isEnabled();
			
			int ext = BonusManager.getInstance().getMultiplier();
			
			UserData userData = ServerSession.getInstance().getUserInfo();
			
			// With the bonus on, both gold and experience are multiplied, so 100 gold with a
			// multiplier of 2 adds 200. The session copy and the stored preferences receive the
			// same gold amount.
			if (flag) {
				
				userData.addGold(gold * ext);
				
				UserPrefs.getInstance().addGold(gold * ext);
				UserPrefs.getInstance().addExperience(ext * exchangeLevel);
			} else {
				
				userData.addGold(gold);
				
				UserPrefs.getInstance().addGold(gold);
				UserPrefs.getInstance().addExperience(exchangeLevel);
			}
			
			// The gain gold and experience fields hold the amounts before the multiplier, while
			// the balances below are read after the additions.
			rewardRecord.setRankReward(rankRewardGold);
			rewardRecord.setScore(exchangeGold);
			rewardRecord.setGainGold(gold);
			rewardRecord.setSlots(exchangeSlot);
			rewardRecord.setState(0);
			rewardRecord.setExp(exchangeLevel);
			rewardRecord.setValue(UserPrefs.getInstance().getGold());
			rewardRecord.setDiamond(UserPrefs.getInstance().getDiamond());
			rewardRecord.setLevel(UserPrefs.getInstance().getLevel());
			rewardRecord.setFirstClear(continueGame);
			rewardRecord.setExperience(UserPrefs.getInstance().getExperience());
			
			// The record is null when the run was flagged a win and LevelStore had no record for
			// the level.
			finishRequest.setRecord(trackRecord);
			finishRequest.setReward(rewardRecord);
			
			
			
			RaceListHandler.getInstance().handle(finishRequest);
		}
	}
}

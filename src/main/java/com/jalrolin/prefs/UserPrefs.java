/*
 * Keeps the player's account state in a key-value store and mirrors most changes onto the session
 * UserData from ServerSession. Diamond changes go through addDiamond, which adds incoming amounts
 * to totalDiamond, refuses spends larger than the balance, and reports spending to NewTaskPrefs.
 * Purchase methods share one sequence: check the balance, spend through addDiamond, log an event
 * code with LogPrefs, reset a negative stored balance to 0, copy it to UserData, then grant props
 * through PropsPrefs. Daily counters reset when a stored date string no longer equals
 * getTodayDate. loadUser is the startup path: it builds UserData from defaults or stored keys,
 * settles the gift-pack period, then has each other prefs singleton push its data to its manager.
 */
package com.jalrolin.prefs;

import com.game.core.ServerSession;
import com.game.message.handler.GameInfoHandler;
import com.game.message.config.GameConfig;
import com.game.core.manager.CarManager;
import com.game.core.manager.CarRepository;
import com.game.core.manager.RewardManager;
import com.game.core.manager.TaskManager;
import com.game.model.UserData;
import com.game.model.avatar.AvatarInfo;
import com.a.car.UserCar;
import com.jalrolin.util.DateUtil;
import com.jallatro.race.BaseScreen;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * A singleton over the "jalrolin_user" store that holds currency, strength, daily counters,
 * gift-pack dates and first-run state.
 */
public final class UserPrefs extends PrefsBase {

	/**
	 * Created when the class loads; renewPeckPeriod reads balances through this field directly.
	 */
	private static UserPrefs instance = new UserPrefs();
	
	private UserPrefs() {
		super("jalrolin_user");	
	}

	public static UserPrefs getInstance() {
		return instance;
	}

	/**
	 * Stays true until UserSyncThread, started on the first loadUser, writes false.
	 */
	public final boolean isFirst() {
		return this.getBoolean("isFirst", true);
	}

	public final void changeNickname(String userName) {
		// When no nickname is stored, the comparison is against the empty string that getNickname
		// returns, so any non-empty name is written.
		if(!userName.equals(this.getString("nickname", ""))) {
			this.putString("nickname", userName);
		}
	}
	public final String getNickname() {
		return this.getString("nickname", "");
	}
	/**
	 * Unlike changeNickname, this writes even when the name has not changed.
	 */
	public final void setNickname(String userName) {
		this.putString("nickname", userName);
	}
	
	/**
	 * A negative stored balance is reset to 0 and saved before any arithmetic.
	 */
	public final void addDiamond(int diamond) {
		int userDiamond = this.getInt("diamond");
		if (userDiamond < 0) {
			this.putInt("diamond", 0);
			userDiamond = 0;
		}
		// A positive amount raises totalDiamond; if the total is below the current balance, for
		// example total 50, balance 120, adding 100, it becomes balance plus amount, 220, so it
		// never ends below the new balance.
		if(diamond > 0){//累计充值
			int total = this.getInt("totalDiamond");
			if(total < userDiamond){
				this.putInt("totalDiamond", userDiamond + diamond);
			}else{
				this.putInt("totalDiamond", this.getInt("totalDiamond") + diamond);
			}
		}else{
			// A spend larger than the balance returns without writing; balance 80 with diamond
			// -100 leaves everything unchanged. Otherwise the spent amount advances tasks 6 and
			// 10. A zero amount also takes this branch and adds 0 progress.
			if(userDiamond < (0-diamond)){
				return;
			}else{
				NewTaskPrefs.getInstance().addTaskProgress(6, (0-diamond));
				NewTaskPrefs.getInstance().addTaskProgress(10, (0-diamond));
			}
		}
		
		this.putInt("diamond", userDiamond + diamond);
	}
	
	/**
	 * Overwrites the balance directly; totalDiamond and task progress are not touched.
	 */
	public final void setDiamond(int diamond){
		
		this.putInt("diamond", diamond);
	}

	public final void addGold(int gold) {
		// The new value is built from getGold, so a negative stored gold counts as 0; a result
		// below 0 is written as is and reset by the next getGold.
		this.putLong("gold", this.getGold() + gold);
		// Only spending, a negative amount, advances task 11, by the amount spent.
		if(gold < 0){
			NewTaskPrefs.getInstance().addTaskProgress(11, (0-gold));
		}
	}
	
	public final void setGold(long gold) {
		this.putLong("gold", gold);
	}

	public final void spendDiamondsForGold(int diamond, UserData userData) {
		int user_diamond = this.getInt("diamond");
		if (user_diamond < 0) {
			this.putInt("diamond", 0);
			user_diamond = 0;
		}

		// Zero, negative or unaffordable amounts return before any write.
		if (diamond <= 0 || diamond > user_diamond) {
			return;
		}

		this.addDiamond(0 - diamond);
		LogPrefs.getInstance().logEvent("7", diamond);

		// The balance is read again after addDiamond so UserData gets the stored, non-negative
		// value.
		user_diamond = this.getInt("diamond");

		if (user_diamond < 0) {
			this.putInt("diamond", 0);
			user_diamond = 0;
		}

		userData.setDiamond(user_diamond);

		// Each diamond buys 1000 gold; 5 diamonds give 5000 gold.
		int gold = diamond * 1000;
		this.putLong("gold", this.getGold() + gold);
		if(gold < 0){
			NewTaskPrefs.getInstance().addTaskProgress(11, (0-gold));
		}
		userData.setGold(this.getGold());
	}

	public final void spendDiamondsForStrength(int diamond, int strength) {
		int user_diamond = this.getInt("diamond");
		if (user_diamond < 0) {
			this.putInt("diamond", 0);
			user_diamond = 0;
		}

		// Same guard as spendDiamondsForGold; the strength is granted only after the diamonds are
		// taken.
		if (diamond <= 0 || diamond > user_diamond) {
			return;
		}

		UserData userData = ServerSession.getInstance().getUserInfo();
		this.addDiamond(0 - diamond);
		LogPrefs.getInstance().logEvent("10", diamond);

		user_diamond = this.getInt("diamond");
		if (user_diamond < 0) {
			this.putInt("diamond", 0);
			user_diamond = 0;
		}

		userData.setDiamond(user_diamond);
		// addStrength caps the result at 5 and ignores non-positive amounts.
		this.addStrength(strength);
	}

	// 体力上限为 5
	public final void addStrength(int strength) {
		if (strength > 0) {
			// With 3 strength stored, adding 4 gives 7, which is capped to 5.
			int total = this.getInt("strength") + strength;
			if (total > 5) {
				total = 5;
			}
			this.putInt("strength", total);
			ServerSession.getInstance().getUserInfo().setStrength(total);
		}
	}

	public final void consumeStrength(int strength) {
		int current = this.getInt("strength");
		// A consume larger than the stored strength changes nothing; 2 stored minus 3 is skipped.
		if (current - strength >= 0) {
			this.putInt("strength", current - strength);
			ServerSession.getInstance().getUserInfo().setStrength(this.getInt("strength"));
		}
	}

	public final void restoreStrength(int strength) {
		// Caps at 5 like addStrength, but does not update the session UserData.
		int total = this.getInt("strength") + strength;
		this.putInt("strength", total <= 5 ? total : 5);
	}

	public final void changeAvatar(int id) {
		// Writes only when the avatar id differs from the stored one.
		if(id != this.getInt("avatarImg")) {
			this.putInt("avatarImg", id);
		}
	}

	public final void buyFullStrength(int diamond) {
		UserData userData = ServerSession.getInstance().getUserInfo();
		// The price is fixed at 300 and checked against the session UserData, not the store; the
		// purchase grants 5 each of props 0, 1 and 2.
		if (userData.getDiamond() < 300) {
			return;
		}
		this.addDiamond(-300);
		LogPrefs.getInstance().logEvent("9", 300);

		int diamonds = this.getInt("diamond");
		if (diamonds < 0) {
			this.putInt("diamond", 0);
			diamonds = 0;
		}

		userData.setDiamond(diamonds);
		PropsPrefs.getInstance().addProp(0, 5);
		PropsPrefs.getInstance().addProp(1, 5);
		PropsPrefs.getInstance().addProp(2, 5);
	}

	public final void buyStrengthPack(int diamond) {
		// Follows the same flow as buyFullStrength with a fixed price of 200, granting 10 of prop
		// 0.
		UserData userData = ServerSession.getInstance().getUserInfo();

		if (userData.getDiamond() < 200) {
			return;
		}
		this.addDiamond(-200);
		LogPrefs.getInstance().logEvent("9", 200);

		int diamonds = this.getInt("diamond");
		if (diamonds < 0) {
			this.putInt("diamond", 0);
			diamonds = 0;
		}

		userData.setDiamond(diamonds);
		PropsPrefs.getInstance().addProp(0, 10);
	}

	public final void buyRankPackA(int diamond) {
		// Same 200-diamond flow, granting 10 of prop 1.
		UserData userData = ServerSession.getInstance().getUserInfo();

		if (userData.getDiamond() < 200) {
			return;
		}
		this.addDiamond(-200);
		LogPrefs.getInstance().logEvent("9", 200);

		int diamonds = this.getInt("diamond");
		if (diamonds < 0) {
			this.putInt("diamond", 0);
			diamonds = 0;
		}

		userData.setDiamond(diamonds);
		PropsPrefs.getInstance().addProp(1, 10);
	}

	public final void buyRankPackB(int diamond) {
		// Same 200-diamond flow, granting 10 of prop 2.
		UserData userData = ServerSession.getInstance().getUserInfo();

		if (userData.getDiamond() < 200) {
			return;
		}
		this.addDiamond(-200);
		LogPrefs.getInstance().logEvent("9", 200);

		int diamonds = this.getInt("diamond");
		if (diamonds < 0) {
			this.putInt("diamond", 0);
			diamonds = 0;
		}

		userData.setDiamond(diamonds);
		PropsPrefs.getInstance().addProp(2, 10);
	}

	public final int getLevel() {
		return this.getInt("level");
	}

	public final void addExperience(int experience) {
		UserData userData = ServerSession.getInstance().getUserInfo();
		// UserData.addExperience computes the new experience and level, and both results are
		// copied into the store.
		userData.addExperience(experience);
		this.putInt("experience", userData.getExperience());
		this.putInt("level", userData.getLevel());
	}

	public final void setUserId(int userId) {
		this.putInt("userId", userId);
	}

	public final void markFirstGameOverGiftOne() {
		this.putInt("isFirstGameoverGiftone", 1);
	}
	
	public final boolean hasFirstGameOverGiftOne() {
		return this.getInt("isFirstGameoverGiftone", 0) != 0;
	}
	
	public final boolean hasFirstGameOverGiftTwo() {
		return this.getInt("isFirstGameoverGifttwo", 0) != 0;
	}
	
	public final boolean isEligibleForSpecialOffer() {
		// Eligible only while the offer flag is unset and CarManager has no entry with id 3.
		int isHaveTehui = this.getInt("ishavetehui", 0);
		UserCar userCar = CarManager.getInstance().getEntryById(3);
		return isHaveTehui == 0 && userCar == null;
	}
	
	public final boolean isMoreChargeAvailable() {
		int isCharge = this.getInt("morecharge", 0);
		return isCharge == 0;
	}

	public final void markSpecialOfferShown() {
		this.putInt("ishavetehui", 1);
	}

	public final void markMoreCharge() {
		this.putInt("morecharge", 1);
	}

	public final void markFirstFailed() {
		this.putInt("isFirstFailyd", 1);
	}

	public final void setTodayDate(String today) {
		// A null or blank date is ignored, and a stored date is rewritten only when it differs.
		if(today == null || today.trim().length() == 0) {
			return;
		}
		
		String old = this.getString("todayDate", null);
		if(old == null || !today.equals(old)) {
			this.putString("todayDate", today);
		}
	}

	public final void setCompetitionDate(String today, int maxCount) {
		if(today == null || today.trim().length() == 0) {
			return;
		}
		// The daily maximum is updated on every call; the used count c01num returns to 0 only when
		// the date changes, so a second call on the same day keeps it.
		this.putInt("c01mnum", maxCount);
		
		String old = this.getString("c01serdate", null);
		if(old == null || !today.equals(old)) {
			this.putString("c01serdate", today);
			this.putInt("c01num", 0);
		}
	}
	
	public final String getTodayDate() {
		String old = this.getString("todayDate", null);
		// When no date is stored, the device date in yyyy-MM-dd form is returned but not saved.
		if(old == null || old.trim().length() == 0) {
			Date today = new Date();
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			old = formatter.format(today);
		}

		return old;
	}

	public final void resetDailyBhTimes() {
		String dateOne = this.getString("dayBhDate", null);
		String dateTwo = this.getTodayDate();
		// Restores 2 uses once for each new date; later calls on the same date change nothing.
		if (dateOne == null || !dateOne.equals(dateTwo)) {
			this.putInt("bhtimes", 2);
			this.putString("dayBhDate", dateTwo);
		}
	}

	public final void refreshLotteryDay() {
		String dateOne = this.getString("dayLotteryDate", null);
		// Follows getTodayDate's fallback inline and resets lottery uses to 1 once per date.
		String dateTwo = this.getString("todayDate", null);
		if(dateTwo == null || dateTwo.trim().length() == 0) {
			Date today = new Date();
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			dateTwo = formatter.format(today);
		}
		if (dateOne == null || !dateOne.equals(dateTwo)) {
			this.putInt("lotterytimes", 1);
			this.putString("dayLotteryDate", dateTwo);
		}
	}
	
	/**
	 * True on the first call of each getTodayDate date, which it keeps as the last login day.
	 */
	public final boolean markLoginDay() {
		String today = this.getTodayDate();
		// A missing loginDate compares as unequal, so the very first call returns true.
		boolean first = !today.equals(this.getString("loginDate", null));
		this.putString("loginDate", today);
		return first;
	}

	public final int getLotteryTimes() {
		// The defaults match the daily reset values, so a counter that was never set reads as
		// full.
		return this.getInt("lotterytimes", 1);
	}

	public final int getBhTimes() {
		return this.getInt("bhtimes", 2);
	}
	
	public final void recordYueKaDate() {
		Date today = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		// Records the device date directly, not the stored date from setTodayDate.
		this.putString("yueKaYd", formatter.format(today));
	}

	public final void decrementBhTimes(int num) {
		// Lowers the stored count by one and stores 0 if the result goes below 0.
		this.putInt("bhtimes", this.getInt("bhtimes", 2) - 1);
		if (this.getInt("bhtimes", 2) < 0) {
			this.putInt("bhtimes", 0);
		}
	}

	public final int getFreeLotteryTimes() {
		return this.getInt("activity_free_lottery_times", 0);
	}

	public final void addFreeLotteryTimes(int times) {
		int temp = this.getInt("activity_free_lottery_times", 0);
		int total = temp + times;
		// A total below zero is stored as 0; 1 plus -3 gives 0.
		if (total < 0) {
			this.putInt("activity_free_lottery_times", 0);
		} else {
			this.putInt("activity_free_lottery_times", total);
		}
	}

	public final int getLotteryMoney() {
		return this.getInt("activity_lottery_money", 0);
	}
	
	public final void setLotteryMoney(int consume) {
		this.putInt("activity_lottery_money", consume);
	}
	
	public final void setActivityLotteryType(String type) {
		if(type == null || type.trim().length() == 0) {
			return;
		}
		
		String old = this.getString("activity_free_lottery_type", null);
		// A new activity type resets free draws to 1 and spent money to 0; repeating the current
		// type does nothing.
		if(old == null || !type.equals(old)) {
			this.putInt("activity_free_lottery_times", 1);
			this.putInt("activity_lottery_money", 0);
			this.putString("activity_free_lottery_type", type);
		}
	}
	
	public final boolean hasCompetitionTimesLeft() {
		int max = this.getInt("c01mnum");
		int today = this.getInt("c01num");
		// Times remain while the used count c01num is below the daily maximum c01mnum set by
		// setCompetitionDate.
		return today < max;
	}

	public final void claimCompetitionReward() {
		int max = this.getInt("c01mnum");
		int today = this.getInt("c01num");

		System.out.println("=====competiveList====0.1计费更新===最大次数--" + max + "-today---" + today);

		if (today <= max) {
			// Each claim grants 100 diamonds logged under "4" and 3 each of props 0, 1 and 2, then
			// increments the used count.
			int diamond = 100;
			UserData userData = ServerSession.getInstance().getUserInfo();
			this.addDiamond(diamond);
			LogPrefs.getInstance().logEvent("4", diamond);

			int user_diamond = this.getInt("diamond");
			if (user_diamond < 0) {
				this.putInt("diamond", 0);
				user_diamond = 0;
			}

			userData.setDiamond(user_diamond);
			PropsPrefs.getInstance().addProp(0, 3);
			PropsPrefs.getInstance().addProp(1, 3);
			PropsPrefs.getInstance().addProp(2, 3);

			this.putInt("c01num", today + 1);
		}
	}

	public final int getExperience() {
		return this.getInt("experience");
	}

	public final int getDiamond() {
		int user_diamond = this.getInt("diamond");
		// A negative stored balance is repaired in the store, not only in the returned value.
		if (user_diamond < 0) {
			this.putInt("diamond", 0);
			user_diamond = 0;
		}

		return user_diamond;
	}

	public final int getTotalDiamond() {
		return this.getInt("totalDiamond");
	}

	public final long getGold() {
		long tGold = this.getLong("gold", 0L);
		// A negative stored gold is reset to 0 here, and every method that adds gold through
		// getGold builds on this.
		if (tGold < 0) {
			this.putLong("gold", 0L);
			tGold = 0;
		}
		return tGold;
	}

	public final int getStrength() {
		return this.getInt("strength");
	}

	public final int getTeachState() {
		// -3 is the value before any tutorial step; advanceTeachState counts up from it, so the
		// first call stores -2.
		return this.getInt("teachState", -3);
	}

	public final void advanceTeachState() {
		this.putInt("teachState", this.getInt("teachState", -3) + 1);
	}

	public final void setTeachState(int state) {
		this.putInt("teachState", 2);
	}

	public final void markUserGuideDone(int flag) {
		// Flags are keyed by number, for example "userGuide_2"; isUserGuideNotDone reads a missing
		// flag as not done.
		this.putInt("userGuide_" + flag, 1);
	}

	public final boolean isUserGuideNotDone(int flag) {
		return this.getInt("userGuide_" + flag, 0) == 0;
	}

	public final void markFirstPunch() {
		this.putBoolean("isFirstPunch", true);
	}

	public final boolean isFirstPunch() {
		return this.getBoolean("isFirstPunch", false);
	}

	public final void markUserDbLoaded(int user_id) {
		this.putInt("isHaveUserDb", 1);
	}

	public final int getUserDbFlag() {
		return this.getInt("isHaveUserDb", 0);
	}
	
	public final void markCharged() {
		// Records that the player has paid by setting the count to 1 and mirrors it onto the
		// session UserData.
		this.putInt("chargeTimes", 1);
        UserData userData = ServerSession.getInstance().getUserInfo();
        userData.setChargeTimes(1);
	}
	
	public final void markFirstHand(boolean firstHand) {
		this.putBoolean("isFirstHand", firstHand);
	}

	public final UserData loadUser() {
		UserData userData = new UserData();
		boolean isFirst = this.getBoolean("isFirst", true);

		// Game info and tasks are reloaded before UserData is filled.
		GameInfoHandler gameInfoHandler = GameInfoHandler.getInstance();
		gameInfoHandler.loadGameInfo();

		TaskManager.getInstance().reload();

		// On first run the defaults are a random name from GameConfig, level 1, no strength and a
		// random avatar from 0 to 3. UserSyncThread saves them and clears isFirst without loadUser
		// waiting; cars, racers and props are also reset to their starting state.
		if (isFirst) {
			userData.setNickname(GameConfig.randomPlayerName());
			userData.setGold(this.getLong("gold", 0L).longValue());
            userData.setStrength(0);
            userData.setLevel(1);
			userData.setDiamond(this.getInt("diamond"));
			userData.setAvatarImg(new Random().nextInt(4));
			userData.setChargeTimes(0);
			userData.setHavePeck(0);
            userData.setTeachState(this.getInt("teachState", -3));
			new UserSyncThread(this, userData).start();
            CarPrefs.getInstance().resetCars();
			RacerPrefs.getInstance().initRacers();
			PropsPrefs.getInstance().initDefaultProps();
		} else {
            // A saved player with no stored nickname gets the fixed name "高手".
            userData.setNickname(this.getString("nickname", "高手"));
			userData.setGold(this.getLong("gold", 0L).longValue());
			userData.setStrength(this.getInt("strength"));
			userData.setLevel(this.getInt("level"));
			userData.setDiamond(this.getInt("diamond"));
            userData.setExperience(this.getInt("experience"));
			userData.setAvatarImg(this.getInt("avatarImg"));
			userData.setUserId(this.getInt("userId"));
            userData.setTeachState(this.getInt("teachState", -3));
			userData.setChargeTimes(this.getInt("chargeTimes"));
			userData.setHavePeck(this.getInt("isHavePeck"));
			userData.setOpenAllTrack(this.getBoolean("isOpenAllTrack", false));
		}

		// refreshState runs on both paths before the gift-pack check reads getHavePeck.
		userData.refreshState();

		// 礼包期内每天首次登录发放金币和钻石
		int peckResult = 3;
		// Pack status: 4 means no active pack, 3 means active with nothing granted on this call, 2
		// means the period just ended and was cleared, and 1 means today's gold and diamonds were
		// granted.
		if (userData.getHavePeck() == 3) {
			Date today = new Date();
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			String todayStr = formatter.format(today);

			String startDay = this.getString("peckStartDate", "0000-00-00");
			String endDay = this.getString("peckEndDate", "0000-00-00");

			boolean isInPeriod = DateUtil.isAfter(todayStr, startDay);
			if (isInPeriod) {
				boolean isExpired = DateUtil.isAfter(todayStr, endDay);
				if (isExpired) {
					this.putString("peckStartDate", "");
					this.putString("peckEndDate", "");
					this.putInt("isHavePeck", 0);
					peckResult = 2;
				} else {
					// Moving the start date to today means the next check compares today against
					// today, which limits the daily grant of 20000 gold and 200 diamonds.
					this.putString("peckStartDate", todayStr);
					this.putLong("gold", this.getGold() + 20000);
					userData.setGold(this.getGold());
					addDiamond(200);
					LogPrefs.getInstance().logEvent("4", 200);

					int user_diamond = this.getInt("diamond");
					if (user_diamond < 0) {
						this.putInt("diamond", 0);
						user_diamond = 0;
					}

					userData.setDiamond(user_diamond);
					peckResult = 1;
				}
			}
		} else {
			peckResult = 4;
		}

		userData.setPeckStatus(peckResult);
		userData.setPeckDays(this.getPeckDays());

		PropsPrefs.getInstance().addProp(0, 0);
		PropsPrefs.getInstance().addProp(1, 0);
		PropsPrefs.getInstance().addProp(2, 0);

		// Each prefs singleton pushes its stored data into its manager; TrackPrefs.saveTracks
		// rebuilds LevelStore here.
		CarPrefs.getInstance().saveCars();
		TrackPrefs.getInstance().saveTracks();
		PropsPrefs.getInstance().saveProps();
		NewTaskPrefs.getInstance().refreshTasks();
		RacerPrefs.getInstance().saveRacers();
		ArmsPrefs.getInstance().submitUpTimes();
		
		BaseScreen.logLoadTime("getUserOver");
		
		return userData;
	}

	public static int getStageCount() {
		return CarPrefs.getInstance().getSelectedCarId();
	}

	public final int getNewVersion() {
		return this.getInt("newversion", 0);
	}
	
	public final void renewPeckPeriod() {
		// A blank start date is replaced by today's date; an existing start is kept.
		String startDay = this.getString("peckStartDate", "");
		if(startDay == null || startDay.trim().length() == 0) {
			Date today = new Date();
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			startDay = formatter.format(today);
			this.putString("peckStartDate", startDay);
		}
		
		String endDay = this.getString("peckEndDate", "");
		Date endDate = null;
		// The end date moves 30 days past the stored end, or 30 days past now if none is stored,
		// so renewing during a period extends it from its old end.
		if(endDay == null || endDay.trim().length() == 0) {
			endDate = new Date();
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(endDate);
			calendar.add(Calendar.DATE, 30);
			endDate = calendar.getTime();
		} else {
			endDate = DateUtil.parseDate(endDay);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(endDate);
			calendar.add(Calendar.DATE, 30);
			endDate = calendar.getTime();
		}
		
		if(endDate == null) {
			endDate = new Date();
		}
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		endDay = formatter.format(endDate);	
		this.putString("peckEndDate", endDay);	
		
		int isHavePeck = this.getInt("isHavePeck");
		int diamond = 2200;
		int gold = 120000;
		// A first purchase grants 2200 diamonds and 120000 gold; renewing while the pack is active
		// (isHavePeck 3) grants 2000 and 100000.
		if(isHavePeck == 3) {
			diamond = 2000;
			gold = 100000;
		}
		
		this.putInt("isHavePeck", 3);
		this.addDiamond(diamond);
		
		this.putLong("gold", this.getGold() + gold);
		if(gold < 0){
			NewTaskPrefs.getInstance().addTaskProgress(11, (0-gold));
		}
		if(this.getInt("diamond") < 0){
			this.putInt("diamond", 0);
		}
		// The balances are read again after addDiamond and copied to the session UserData with
		// pack status 3.
		int diamond_c = instance.getInt("diamond");
		long gold_c = instance.getGold();
		ServerSession.getInstance().getUserInfo().setDiamond(diamond_c);
		ServerSession.getInstance().getUserInfo().setGold(gold_c);
		
		ServerSession.getInstance().getUserInfo().setPeckStatus(3);
	}
	
	public final int getPeckDays() {
		String startDay = this.getString("peckStartDate", "0000-00-00");
		String endDay = this.getString("peckEndDate", "0000-00-00");
		try {
			// Blank dates become "0000-00-00", so two blank dates give a difference of 0.
			if(startDay == null || startDay.trim().length() == 0) {
				startDay = "0000-00-00";
			}
			
			if(endDay == null || endDay.trim().length() == 0) {
				endDay = "0000-00-00";
			}

			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			Calendar c = Calendar.getInstance();
			c.setTime(formatter.parse(startDay));
			long time1 = c.getTimeInMillis();
			c.setTime(formatter.parse(endDay));
			long time2 = c.getTimeInMillis();
			// Whole days between start and end, minus one, never below 0; dates 30 days apart give
			// 29. A parse failure returns 0.
			int d = Integer.parseInt(String.valueOf((time2 - time1) / (1000 * 3600 * 24)));
			d -= 1;

			if (d < 0) {
				d = 0;
			}

			return d;
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return 0;
	}
	
	public final void markNewVersion() {	
		// Saves the session status as the version marker read by getNewVersion.
		this.putInt("newversion", ServerSession.getInstance().getStatus());
	}
	
	public static int getRankScore(int energy, int time, boolean perfectStart) {
		UserCar userCar = CarManager.getInstance().getActiveEntry();
		AvatarInfo avatarInfo = CarRepository.getInstance().getActiveSlot();
        
        int score = 0;
        // The score is the active car's total competitive force plus the active avatar slot's
        // force, or 0 if either is missing.
        if (userCar != null && avatarInfo != null) {
            score = userCar.getTotalCompetitiveForce() + avatarInfo.getCompetitiveForce();
        }
		return score;
	}

	//抽奖
	public final List drawLottery(int rank, boolean isFree) {
		UserData userData = ServerSession.getInstance().getUserInfo();
		long user_gold = this.getLong("gold", 0L);

		List gifts = null;
		// A single draw logs "20". A paid draw costs 10000 gold in both UserData and the store and
		// advances task 11. Free or paid, it then uses up one lottery use, stored as 0 if it would
		// go below 0.
		if (rank == 1) {
			LogPrefs.getInstance().logEvent("20", 1);
			gifts = RewardManager.getInstance().draw(1);
			if(!isFree){
				userData.addGold(-(10000));
				instance.putLong("gold", instance.getGold() + -10000L);
				NewTaskPrefs.getInstance().addTaskProgress(11, 10000);
			}

			RewardManager.getInstance().grantRewards(gifts, rank);
			this.putInt("lotterytimes", this.getInt("lotterytimes", 1) - 1);
			if (this.getInt("lotterytimes", 1) < 0) {
				this.putInt("lotterytimes", 0);
			}
		} else if (rank == 10) {
			// The ten-draw costs 80000 gold and checks the raw stored gold; with less, an empty
			// list is returned and nothing is charged.
			if (user_gold < 80000) {
				gifts = new ArrayList();
			} else {
				LogPrefs.getInstance().logEvent("21", 1);
				gifts = RewardManager.getInstance().draw(10);
				userData.addGold(-(80000));
				instance.putLong("gold", instance.getGold() + -80000L);
				NewTaskPrefs.getInstance().addTaskProgress(11, 80000);

				RewardManager.getInstance().grantRewards(gifts, 1);
			}
		} else {
			// Any other draw size returns an empty list without charging.
			gifts = new ArrayList();
		}

		return gifts;
	}

	/**
	 * 免费抽奖，并发放奖品
	 */
	public static List rollFreeLottery(int times) {
		// Draws once, logs "22", and grants the prizes with a grant argument of 0, so gold and
		// lottery uses are untouched.
		LogPrefs.getInstance().logEvent("22", 1);
		List gifts = RewardManager.getInstance().draw(1);
		RewardManager.getInstance().grantRewards(gifts, 0);

		return gifts;
	}
	//赛车排行
	public final void recordLadderResult(int rank1, int rank2, int rank3, int rank4, int rank5) {
		// Only rank5 is saved, and only when it beats the stored pvpWin.
		if(rank5 > this.getInt("pvpWin")){
			this.putInt("pvpWin", rank5);
		}

		System.out.println("ladder_--" + rank1);
		System.out.println("ladder_--" + rank2);
		System.out.println("ladder_--" + rank3);
		System.out.println("ladder_--" + rank4);
	}

}

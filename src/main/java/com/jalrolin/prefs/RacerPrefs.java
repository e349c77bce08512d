/*
 * Persists owned racers as indexed slots ("racerId"+i, "racerStatus"+i, "upTimes"+i), counted by
 * "racerSize", alongside CarRepository's in-memory slots. saveRacers rebuilds CarRepository from
 * storage. buyRacer and upgradeRacer change CarRepository first and then write at the index it
 * reports, so both orders have to match. A stored status of 1 marks the selected racer.
 */
package com.jalrolin.prefs;

import com.game.core.ServerSession;
import com.game.core.manager.CarRepository;
import com.game.manager.data.GroupCache;
import com.game.model.avatar.AvatarGroup;
import com.game.model.avatar.AvatarInfo;

import java.util.ArrayList;
import java.util.List;

public final class RacerPrefs extends PrefsBase {
	private static RacerPrefs instance = new RacerPrefs();

	public static RacerPrefs getInstance() {
		return instance;
	}

	private RacerPrefs() {
		super("jalrolin_racer");
	}

	/**
	 * Returns 3 for an id unknown to GroupCache, 4 if it is already owned, 2 when diamonds are
	 * short and 1 once it is added. isDefault skips the price check and the charge; initRacers
	 * uses this to grant racer 0. A new racer is selected at once, so every other stored status
	 * drops to 0.
	 */
	public final int buyRacer(int racerId, boolean isDefault) {
		int rst = 1;
		AvatarGroup avatarGroup = GroupCache.getInstance().getGroup(racerId);
		if (avatarGroup == null) {
			rst = 3;
		} else {
			int oldDiamond = UserPrefs.getInstance().getDiamond();
			int masonry = avatarGroup.getMasonry();
			AvatarInfo avatar = CarRepository.getInstance().getSlotById(racerId);
			if (avatar != null) {
				rst = 4;
			} else {
				if (!isDefault) {
					if (oldDiamond < masonry) {
						rst = 2;
						return rst;
					}
					UserPrefs.getInstance().addDiamond(-masonry);
					ServerSession.getInstance().getUserInfo().setDiamond(UserPrefs.getInstance().getDiamond());
				}
				avatar = new AvatarInfo();
				avatar.setRacerId(racerId);
				avatar.setStatus(0);
				avatar.refresh();
				CarRepository.getInstance().putSlot(avatar);
				int index = CarRepository.getInstance().indexOfSlot(racerId);
				putInt("racerId" + index, racerId);
				putInt("racerStatus" + index, 0);
				putInt("upTimes" + index, 0);
				int size = getInt("racerSize");
				putInt("racerSize", ++size);
				setSelectedRacer(racerId);
			}
		}
		return rst;
	}

	/**
	 * Selects the racer in CarRepository, then rewrites every stored status: 1 for a matching id,
	 * 0 otherwise.
	 */
	public final void setSelectedRacer(int curShowId) {
		CarRepository.getInstance().selectSlot(curShowId);
		int size = getInt("racerSize");
		for (int i = 0; i < size; i++) {
			int racerId = getInt("racerId" + i);
			if (racerId == curShowId) {
				putInt("racerStatus" + i, 1);
			} else {
				putInt("racerStatus" + i, 0);
			}
		}
	}

	/**
	 * Returns 3 for an unknown or unowned id, 2 when gold is below getUpgradeGold, 4 when
	 * tryUpgrade refuses and 1 after a paid upgrade. The cost is read before tryUpgrade, so the
	 * charge is the pre-upgrade price. A refused upgrade costs nothing.
	 */
	public final int upgradeRacer(int racerId) {
		int rst = 3;
		AvatarGroup avatarGroup = GroupCache.getInstance().getGroup(racerId);
		if (avatarGroup == null) {
			return rst;
		} else {
			AvatarInfo avatarInfo = CarRepository.getInstance().getSlotById(racerId);
			if (avatarInfo != null) {
				long oldGold = UserPrefs.getInstance().getGold();
				int upgradeGold = avatarInfo.getUpgradeGold();
				if (oldGold < upgradeGold) {
					rst = 2;
				} else if (avatarInfo.tryUpgrade()) {
					UserPrefs.getInstance().addGold(-upgradeGold);
					long newGold = UserPrefs.getInstance().getGold();
					ServerSession.getInstance().getUserInfo().setGold(newGold);
					int index = CarRepository.getInstance().indexOfSlot(racerId);
					putInt("upTimes" + index, avatarInfo.getUpTimes());
					NewTaskPrefs.getInstance().addTaskProgress(20, 1);
					rst = 1;
				} else {
					rst = 4;
				}
			}
		}
		return rst;
	}

	/**
	 * Absent keys read as 0. refresh runs after id, status and upgrade count are set.
	 */
	public final void saveRacers() {
		List<AvatarInfo> rss = new ArrayList<AvatarInfo>();
		int size = getInt("racerSize");
		for (int i = 0; i < size; i++) {
			AvatarInfo avatar = new AvatarInfo();
			int racerId = getInt("racerId" + i);
			avatar.setRacerId(racerId);
			int racerStatus = getInt("racerStatus" + i);
			avatar.setStatus(racerStatus);
			int upTimes = getInt("upTimes" + i);
			avatar.setUpTimes(upTimes);
			avatar.refresh();
			rss.add(avatar);
		}
		CarRepository.getInstance().setSlots(rss);
	}

	/**
	 * If racer 0 is already stored, buyRacer returns 4 and changes nothing.
	 */
	public final void initRacers() {
		saveRacers();
		buyRacer(0, true);// 免费分配给玩家1个赛车手。
	}

	/**
	 * Sets the upgrade count to 50 whatever it was, refreshes the racer and stores the value;
	 * unowned ids are ignored.
	 */
	public final void refreshRacerUpTimes(int racerId) {
		AvatarInfo avatarInfo = CarRepository.getInstance().getSlotById(racerId);
		if (avatarInfo != null) {
			avatarInfo.setUpTimes(50);
			avatarInfo.refresh();
			int index = CarRepository.getInstance().indexOfSlot(racerId);
			putInt("upTimes" + index, avatarInfo.getUpTimes());
		}
	}
}

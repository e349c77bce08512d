/*
 * A background thread that loadUser starts on first run to write the newly built UserData into the
 * user store. It then sets isFirst to false and records the version marker. loadUser does not wait
 * for it to finish.
 */
package com.jalrolin.prefs;

import com.game.model.UserData;

final class UserSyncThread extends Thread {

	final UserPrefs userPrefs;
	final UserData userData;

	UserSyncThread(UserPrefs userPrefs, UserData userData) {
		this.userPrefs = userPrefs;
		this.userData = userData;
	}

	@Override
	public final void run() {
		this.userPrefs.putString("nickname", this.userData.getNickname());
		this.userPrefs.putLong("gold", this.userData.getGold());
		this.userPrefs.putInt("level", this.userData.getLevel());
		this.userPrefs.putInt("diamond", this.userData.getDiamond());
		// totalDiamond starts equal to the initial balance, the value addDiamond later compares
		// against.
		this.userPrefs.putInt("totalDiamond", this.userData.getDiamond());
        this.userPrefs.putInt("experience", this.userData.getExperience());
		this.userPrefs.putInt("avatarImg", this.userData.getAvatarImg());
		this.userPrefs.putInt("strength", this.userData.getStrength());
		this.userPrefs.putInt("isHavePeck", this.userData.getHavePeck());
		this.userPrefs.putBoolean("isOpenAllTrack", this.userData.isOpenAllTrack());
		this.userPrefs.putInt("chargeTimes", this.userData.getChargeTimes());
		// isFirst becomes false only after the other fields are written.
		this.userPrefs.putBoolean("isFirst", false);
		this.userPrefs.markNewVersion();
		this.userPrefs.putBoolean("giftPeck", false);
	}
}

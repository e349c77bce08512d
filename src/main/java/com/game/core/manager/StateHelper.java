package com.game.core.manager;

import com.jallatro.gamedata.NetworkSync;
import com.jallatro.race.BaseScreen;

/**
 * Brings the saved car list and the loading view up to date after the server grants a car.
 */
public final class StateHelper {

	public static void refreshCars() {
		NetworkSync.getInstance().syncCars(CarManager.getInstance().getRoster());
	}

	public static void refreshUi() {
		BaseScreen.dialogManager.dismissAll();
	}
}

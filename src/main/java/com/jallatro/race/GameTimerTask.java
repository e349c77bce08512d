/*
 * A timer task whose every run asks BaseScreen to roll the next item.
 */
package com.jallatro.race;

import java.util.TimerTask;

final class GameTimerTask extends TimerTask {


	@Override
	public final void run() {

		BaseScreen.rollNextItem();
	}

}

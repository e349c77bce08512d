/*
 * Holds a static default of 200. The constructor passes nulls to BattleScene.
 */
package com.jallatro.race;

public final class DefaultConfig extends BattleScene {

	protected DefaultConfig() {
		super(null, null);
	}

	public static int defaultValue = 200;

}

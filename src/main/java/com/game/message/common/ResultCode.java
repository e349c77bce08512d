package com.game.message.common;

/**
 * Result codes that the local-server handlers put in their replies: 1 for success, and the
 * purchase failures numbered as CarPrefs.buyCar reports them.
 */
public enum ResultCode {

	CHANGE_CARSTAT_SUCCESS(1),
	CHANGE_USER_SUCCESS(1),
	DIAMON_GOLD_SUC(1),
	DIAMONDS_NOT_ENOUGH(2),
	BUYCAR_NOT_SUCCESS(3),
	USER_ISHAVE_THECAR(4),
	DIAMOND_NOT_WORTH(5),
	PROPS_NOT_FIND(6),
	NOT_TRACK(7);

	private final int code;

	private ResultCode(int code) {
		this.code = code;
	}

	public final int getCode() {
		return code;
	}
}

/*
 * Holds fixed pixel positions for a menu screen's panels, slots, icons, text, buttons and menu
 * area, plus several on/off flags. It also keeps a 100-entry cellFlags array and a shared
 * cellFont. All state is static, so every user of the class shares one set of values. Only the
 * public slot, menu and flag fields can be read or changed from other classes; the private ones
 * are reachable only inside this class.
 */
package com.jallatro.race;

import com.game.ui.widgets.Opponent;

public final class ScreenConfig extends BaseScreen {
	private static int panelX0 = 10;
	private static int panelY0 = 6;
	private static int panelW0 = 85;
	private static int panelH0 = 48;
	private static int panelX1 = 273;
	private static int panelY1 = 15;
	private static int panelW1 = 505;
	private static int panelH1 = 15;
	/**
	 * Slot A and slot B share y 14, while slot C sits slightly higher at 11.
	 */
	public static int slotAX = 442;
	public static int slotAY = 14;
	public static int slotBX = 647;
	public static int slotBY = 14;
	public static int slotCX = 710;
	public static int slotCY = 11;
	private static int iconX0 = 16;
	private static int iconY0 = 89;
	private static int iconX1 = 541;
	private static int iconY1 = 127;
	private static int iconX2 = 0;
	private static int textX = 372;
	private static int textY = 81;
	private static int textX2 = 388;
	private static int textY2 = 10;
	private static int buttonX = 400;
	private static int buttonX2 = 538;
	private static int buttonY = 400;
	public static int menuX = 605;
	public static int menuY = 385;
	private static int menuX2 = 0;
	private static int menuY2 = 535;
	private static int flagA = 0;
	private static int flagB = 0;
	private static int flagC = 0;
	private static int flagD = 0;
	private static boolean flagE = false;
	public static boolean flagF = false;
	public static boolean flagG = false;
	public static boolean flagH = false;
	private static boolean flagI = false;
	/**
	 * The array holds 100 entries, all false until set; indexes 0 to 99 are valid.
	 */
	static boolean[] cellFlags = new boolean[100];
	static Opponent cellFont = null;

	/**
	 * The constructor is protected, so only subclasses and same-package code can create instances.
	 */
	protected ScreenConfig() {
		super(null, null);
	}
}

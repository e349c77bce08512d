/*
 * Holds the string keys for interface screens, buttons and purchase steps as public static fields;
 * they are not final, so any code can reassign them.
 */
package com.jallatro.tools;

/**
 * 界面控件字符串常量
 */
public final class UiKeys {
	public static String nextLevel="g_nextlevel";
	public static String selectLevel="g_selectlevel";
	public static String logo="g_logo";
	public static String index="g_index";
	public static String start="g_start";
	public static String main="g_main";
	public static String store="g_store";
	public static String diamond="g_dimond";
	public static String gold="g_gold";
	public static String avatar="g_avatar";
	public static String buycarButton="g_buycar_button";//购买汽车按钮
	public static String buydriverButton="g_buydriver_button";
	public static String driverPage="g_driverpage";
	public static String storyPage="g_storypage";
	public static String pvpPage="g_pvppage";
	public static String itemPage="g_itempage";
	
	public static String itemPageUpgradeButton="g_itempage_upgrade_button";
	public static String itemPageBuybombButton="g_itempage_buybomb_button";
	public static String itemPageBuyflashButton="g_itempage_buyflash_button";
	
	public static String restart="g_restart";//重新开始按钮
	
	/**
	 * The keys from here down use the prefix b_ rather than g_, and callers must use each value
	 * exactly as written.
	 */
	public static String confirmShow="b_confirm_show";
	public static String buyConfirmClick="b_buyConfirm_click";
	public static String buySuccess="b_buySuccess";
	public static String wxbuyConfirmClick="b_wxbuyConfirm_click";

}

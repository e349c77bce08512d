/*
 * Holds static product tables whose prices, types, names and diamondCounts line up by index over
 * 17 products, e.g. index 1 has price 600, type diamond and grants 640 diamonds.
 */
package com.jallatro.payflow;

public final class ProductConfig {
	public static int[] prices = { 200, 600, 1000, 1500, 1900, 2900, 1500, 1900, 2900, 10, 600, 1500, 1900, 2900, 1900, 9800,
			19800 };
    public static int[] bonusAmounts = { 5000,10000,5000};
    public static int[] productIds = { 10,11,12,13,14,15,16,10,17,18,19};
    public static String[] productTypes = { "diamond", "diamond", "diamond", "diamond", "diamond" ,"diamond"
    	,"cargift", "cargift", "cargift","gifthair","itemgift" ,"gift", "gift", "gift", "monthvip" ,"diamond", "diamond"
	};
    public static String[] productNames = {  "200钻石", "640钻石", "1078钻石", "1666钻石", "2180钻石","3688钻石",
    	 "豪华赛车","传奇座驾","王者座驾","新手礼包", "道具大礼包 ","精英大礼包 ","豪华大礼包 ","土豪大礼包 ","超值月卡 ","13800钻石","29800钻石"
	};
    /**
     * Non-diamond products hold 0 here, so pay id 22 with currentIndex 6 to 14 grants 0 * 2 = 0
     * diamonds.
     */
    public static int[] diamondCounts = { 200, 640, 1078, 1666, 2180,3688, 0, 0,  0, 0, 0, 0, 0,0,0,  13800,29800
	};
}

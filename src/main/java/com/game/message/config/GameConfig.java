/*
 * Holds the game's fixed numbers and a set of static helpers that turn them into values and reward
 * lists. Most lookups either index a constant array or switch on an int key and fall back to a
 * default when the key is unmatched. The curve functions apply Math.pow and round the result half
 * up through BigDecimal. The list builders return new Lists of freshly made Gift objects on every
 * call. buildDamageList chains getDecayFactor, calcRangeCost and calcScaledValue, and
 * buildScaledList chains getDecayFactor and calcPercentRate; no method depends on another having
 * been called first.
 */
package com.game.message.config;

import com.a.gift.Gift;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The class is abstract and declares only static members, so everything is reached through the
 * class name, and the arrays are shared by every caller and read by zero-based index.
 */
public abstract class GameConfig {
	private static final int[]  hpBase = {71,148,235,446};
	private static final int[]  hpGrowth = {95,197,313,594};
	private static final int[]  attackBase = {21,27,30,40};
	private static final int[]  attackGrowth = {28,35,40,53};
	/**
	 * getUpgradeCost reads this for levels 2 through 5 as upgradeCost[level - 2]. Java keeps this
	 * field apart from the upgradeCost(int, int) method of the same name because one is a field
	 * and the other a method.
	 */
	private static final int[]  upgradeCost = {100,150,200,250};
	public static final int[] scoreThresholds = {0, 100, 300, 500, 1000, 2000};
	public static final int[] rankScores = {0, 100, 125, 150, 175, 200, 500, 600, 700, 800, 1000, 1500, 2000, 3000, 5000};
	public static final int[] expRequired = {0, 0, 0, 0, 1582, 1974, 2366, 2758, 3645, 4533, 4926, 5320};
	public static final int[] levelBonus = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 5, 10, 15};
	public static final int[] levelReward = {0, 0, 0, 0, 0, 2, 3, 4, 5, 6, 7, 8, 9};
	public static final int[] unlockPriceA = {50000, 40000, 30000, 26000, 25000, 24000, 23000, 22000, 21000, 20000};
	public static final int[] cooldownA = {100, 80, 60, 50, 45, 40, 35, 30, 25, 20};
	public static final int[] cooldownB = {200, 150, 125, 100, 90, 80, 70, 60, 50, 40};
	public static final int[] starCounts = {0, 1, 2, 4, 10};
	public static final int[] dailyLimits = {2000, 3000, 4000, 5000};
	public static final double[] multipliers = {1.0, 1.25, 1.5, 1.75};
	public static final int[] upgradeTimesA = {5, 5, 10, 10};
	public static final int[] maxLevels = {5, 5, 5, 5, 5, 5, 5, 5};
	public static final int[] speedPerLevel = {2, 2, 3, 3, 5, 4, 5, 5};
	public static final int[] masonryPerLevel = {500, 1267, 2400, 1650, 1850, 2450, 5550, 7000};
	public static final int[] goldPerLevel = {6500, 13335, 26600, 37250, 48150, 62250, 92450, 133000};
	public static final double[] accelerationPerLevel = {0.2, 0.19, 0.18, 0.17, 0.15, 0.14, 0.13, 0.11};
	public static final int[] manipulationPerLevel = {6, 10, 16, 24, 34, 46, 60, 76};
	public static final int[] competitivePerLevel = {12, 18, 26, 36, 48, 62, 78, 96};
	/**
	 * These are five tiers per type, read by upgradeCost.
	 */
	private static final int[] type0Values = {1000, 2000, 10000, 20000, 30000};
	private static final int[] type1Values = {1000, 5000, 15000, 30000, 50000};
	private static final int[] type2Values = {1000, 5000, 20000, 40000, 60000};
	private static final int[] type3Values = {1000, 5000, 20000, 40000, 60000};
	private static final int[] type4Values = {1000, 5000, 20000, 40000, 60000};
	private static final int[] type5Values = {1000, 5000, 20000, 40000, 60000};
	private static final int[] type6Values = {1000, 10000, 50000, 90000, 130000};
	private static final int[] type7Values = {1000, 10000, 50000, 90000, 130000};
	private static final int[] type8Values = {50000, 100000, 300000, 500000, 800000};
	private static final int[] type9Values = {1000, 20000, 60000, 100000, 150000};
	private static final int[] type10Values = {50000, 100000, 300000, 500000, 800000};
	private static final int[] slotTypeA = {1, 6, 6, 6, 6, 2, 2, 2, 2, 2, 7};
	private static final int[] slotTypeB = {2, 2, 7, 7, 7, 7, 3, 3, 3, 3, 8};
	private static final int[] slotTypeC = {2, 2, 7, 7, 7, 7, 3, 3, 3, 3, 8};
	private static final int[] slotTypeD = {2, 7, 7, 7, 7, 3, 3, 3, 8, 8, 9};
	private static final int[] slotTypeE = {3, 3, 8, 8, 8, 8, 9, 9, 9, 9, 4};
	private static final int[] slotTypeF = {3, 3, 8, 8, 8, 8, 9, 9, 9, 9, 4};
	private static final int[] slotTypeG = {3, 8, 8, 8, 8, 9, 9, 9, 10, 10, 11};
	private static final int[] slotTypeH = {4, 4, 10, 10, 10, 10, 11, 11, 11, 11, 5};
	private static final int[] slotTypeI = {4, 4, 10, 10, 10, 10, 11, 11, 11, 11, 5};
	private static final int[] slotTypeJ = {4, 10, 10, 10, 10, 11, 11, 11, 5, 5, 12};
	private static final int[] slotTypeK = {5, 12, 12, 12, 12, 13, 13, 13, 13, 13, 14};
	/**
	 * effectValues returns expTableA; each of these three tables holds 16 entries, the same count
	 * as each upgrade-text array below.
	 */
	public static final int[] expTableA = {0, 10000, 30000, 50000, 70000, 90000, 110000, 130000, 150000, 170000, 190000, 210000, 230000, 250000, 270000, 350000};
	public static final int[] expTableB = {0, 10000, 30000, 50000, 70000, 90000, 110000, 130000, 150000, 170000, 190000, 210000, 230000, 250000, 270000, 350000};
	public static final int[] expTableC = {0, 20000, 50000, 80000, 130000, 180000, 230000, 280000, 330000, 380000, 430000, 480000, 530000, 580000, 630000, 900000};
	/**
	 * In each of the three text arrays, index 0 is the empty string and indexes 1 to 15 hold one
	 * text each; effectTexts picks the array by typeId 0, 1 or 2.
	 */
	public static final String[] rocketUpgradeTexts = {"", "同时发射双联火箭弹", "增加火箭弹击停对手的时间", "增加火箭弹的飞行距离500米", "提高火箭弹的飞行速度25%", "优化飞行轨道，增强威力", "大幅增加火箭弹击停对手的时间", "提升火箭弹的飞行距离1公里", "提高火箭弹的飞行速度50%", "改进火药制造工艺，增强威力", "显著提升火箭弹击停对手的时间", "提高火箭弹的飞行速度70%", "同时发射三连火箭弹", "强化火箭弹推进引擎，增强威力", "极大提升火箭弹击停对手的时间", "使用火箭弹命中对手后，获得短暂加速"};
	public static final String[] dashUpgradeTexts = {"", "冲刺时间提升一秒", "冲刺途中能够撞飞对手", "冲刺速度提升10%", "加速板持续时间提升", "加速板速度提升10%", "冲刺速度提升20%", "冲刺撞飞的对手并使其速度大幅降低", "使用冲刺将提高赛车的操控性，持续3秒", "冲刺速度提升30%", "加速板速度提升20%", "踏上加速板将提高赛车的操控性，持续2秒", "冲刺速度提升40%", "加速板速度提升30%", "冲刺中撞击的对手将被瘫痪1秒", "在冲刺中每撞击一个对手，冲刺延长0.1秒"};
	public static final String[] lightningUpgradeTexts = {"", "增加闪电攻击范围500米", "闪电攻击的对手速度降低30%，持续2秒", "增加闪电攻击范围1000米", "使用闪电将提高赛车的稳定性，持续3秒", "闪电击停对手的时间增加0.3秒", "增加闪电攻击范围1500米", "闪电击停对手的时间增加0.5秒", "闪电攻击的对手速度降低50%，持续2秒", "使用闪电将大幅提高赛车的稳定性，持续3秒", "增加闪电攻击范围2000米", "闪电击停对手的时间增加0.8秒", "对距离较近的玩家连续攻击两次", "使用闪电将极大幅提高赛车的稳定性，持续3秒", "闪电击停对手的时间增加1秒", "被闪电攻击的对手陷入损毁状态，撞击将使其失控"};
	/**
	 * getCoinReward picks one of these four tables by index; each holds 50 entries, so a valid
	 * difficulty runs from 0 to 49.
	 */
	public static final int[] coinRewardsA = {500, 1500, 2500, 3500, 4500, 5500, 6500, 7500, 8500, 9500, 10500, 11500, 12500, 13500, 14500, 15500, 16500, 17500, 18500, 19500, 20500, 21500, 22500, 23500, 24500, 25500, 26500, 27500, 28500, 29500, 30500, 31500, 32500, 33500, 34500, 35500, 36500, 37500, 38500, 39500, 40500, 41500, 42500, 43500, 44500, 45500, 46500, 47500, 48500, 49500};
	public static final int[] coinRewardsB = {1000, 2000, 3000, 4000, 5000, 6000, 7000, 8000, 9000, 10000, 11000, 12000, 13000, 14000, 15000, 16000, 17000, 18000, 19000, 20000, 21000, 22000, 23000, 24000, 25000, 26000, 27000, 28000, 29000, 30000, 31000, 32000, 33000, 34000, 35000, 36000, 37000, 38000, 39000, 40000, 41000, 42000, 43000, 44000, 45000, 46000, 47000, 48000, 49000, 50000};
	public static final int[] coinRewardsC = {1000, 2000, 3000, 6000, 7000, 8000, 9000, 10000, 11000, 12000, 13000, 14000, 15000, 16000, 17000, 18000, 19000, 20000, 21000, 22000, 23000, 24000, 25000, 26000, 27000, 28000, 29000, 30000, 31000, 32000, 33000, 34000, 35000, 36000, 37000, 38000, 39000, 40000, 41000, 42000, 43000, 44000, 45000, 46000, 47000, 48000, 49000, 50000, 51000, 52000};
	public static final int[] coinRewardsD = {2000, 5000, 6000, 9000, 10000, 11000, 12000, 13000, 14000, 15000, 16000, 17000, 18000, 19000, 20000, 21000, 22000, 23000, 24000, 25000, 26000, 27000, 28000, 29000, 30000, 31000, 32000, 33000, 34000, 35000, 36000, 37000, 38000, 39000, 40000, 41000, 42000, 43000, 44000, 45000, 46000, 47000, 48000, 49000, 50000, 51000, 52000, 53000, 54000, 55000};
	public static final int[] pointCostsA = {60, 100, 400, 500};
	public static final int[] pointCostsB = {60, 100, 400, 500};
	public static final int[] multiUseCounts = {3, 6, 9, 12};
	public static final int[] ammoCounts = {600, 800, 1000, 1200};
	public static final int[] xpPerLevel = {2000, 3000, 4000, 5000, 6000, 7000, 8000, 10000, 15000, 20000, 30000, 40000, 50000, 50000, 50000, 50000, 50000, 50000, 50000, 50000, 50000, 50000, 50000, 50000, 50000, 50000, 50000, 50000, 50000, 50000, 50000, 50000, 50000, 50000, 50000, 50000, 50000, 50000, 50000, 50000, 50000, 50000, 50000, 50000, 50000, 50000, 50000, 50000, 50000, 50000};
	/**
	 * rollRandomCoins multiplies its base amount by one of these five factors, chosen uniformly.
	 */
	private static final double[] randomMultipliers = {0.7, 0.8, 0.9, 1.0, 1.1};
	public static final int[] stageTimes = {20, 15, 10};
	public static final int[] unlockCosts = {50000, 96000, 280000};
	/**
	 * pickRandomBonus returns one of these two values.
	 */
	public static final int[] bonusChoices = {0, 10};
	/**
	 * randomPlayerName joins one adjective with one noun; both arrays have 20 entries, which gives
	 * 400 possible names.
	 */
	private static final String[] nameAdjectives = {"寂寞的", "无忧的", "潇洒的", "皇族", "耍酷的", "悲伤的", "疯狂", "裸奔的", "草根","贪吃的","可爱的","浪漫的","屌丝","迷糊的","优雅的","愤怒的","无敌的","任性的","风骚的","帅气的"};
	private static final String[] nameNouns = {"豆包", "小胖", "骑士", "小陌", "墨墨", "劫匪", "车手", "馒头", "龙虾", "螃蟹", "剑客","和尚","情人","狗狗","小喵","海棠","南瓜","鹦鹉","老大","飞飞"};

	/**
	 * Each call makes a new list of three new Gift objects (ids 4, 3 and 9, the last with typeId
	 * 0), so buildRewardTable can place it under seven keys without the entries sharing objects.
	 */
	private static List buildStarterPack() {
		List gifts = new ArrayList();
		Gift gift = new Gift();
		Gift gift1 = new Gift();
		Gift gift2 = new Gift();
		gift.setId(4);
		gift.setName("钻石*30");
		gift.setValue(30);
		gifts.add(gift);
		gift1.setId(3);
		gift1.setName("金币*10000");
		gift1.setValue(10000);
		gifts.add(gift1);
		gift2.setId(9);
		gift2.setTypeId(0);
		gift2.setName("火箭弹*3");
		gift2.setValue(3);
		gifts.add(gift2);
		return gifts;
	}

	/**
	 * Returns a single Gift with id 3 and value 30000; buildRewardTable calls it twice, for keys 0
	 * and 2, and each key gets its own list.
	 */
	private static List buildCoinPack() {
		List gifts = new ArrayList();
		Gift gift = new Gift();
		gift.setId(3);
		gift.setName("金币*30000");
		gift.setValue(30000);
		gifts.add(gift);
		return gifts;
	}

	/**
	 * Returns 120 plus |param - 1000| raised to 0.5165, with no rounding. The curve is lowest, at
	 * 120, when param is 1000, and it rises on both sides. Example: param 2000 gives 120 +
	 * 1000^0.5165 ≈ 120 + 35.44 = 155.44. buildDamageList multiplies this value by a decay factor
	 * and passes the product to calcScaledValue.
	 */
	public static double calcRangeCost(double param) {
		double offset = 1000.0D;
		double base = 120.0D;
		double exp = 0.5165D;
		return base + Math.pow(Math.abs(param - offset), exp);
	}

	/**
	 * Adds (first - second)^1.35 to first. Example: first 10 and second 2 give 10 + 8^1.35 ≈ 10 +
	 * 16.56 = 26.56, and equal arguments give first. When second exceeds first the base is
	 * negative, and Math.pow with this fractional exponent returns NaN.
	 */
	public static double calcExpCost(int first, int second) {
		double power = 1.35D;
		return first + Math.pow(first - second, power);
	}

	/**
	 * Level 1 costs 0, and levels 2 to 5 come from the upgradeCost table (100, 150, 200, 250).
	 * Every other level, including 0, uses (300 × level × 0.074)^1.5 + 500, rounded half up to a
	 * whole number. Example: level 6 gives 133.2^1.5 ≈ 1537.3, plus 500 is 2037.3, so the cost is
	 * 2037; level 0 gives 500.
	 */
	public static int getUpgradeCost(int level) {
		int cost = 0;
		if (level != 1) {
			if (level < 2 || level > 5) {
				double base = 300.0D;
				double scale = 0.074D;
				double exp = 1.5D;
				double offset = 500.0D;
				double value = Math.pow(base * level * scale, exp) + offset;
				// A negative level makes the power NaN, and new BigDecimal(NaN) throws
				// NumberFormatException, so only levels from 0 up return normally.
				BigDecimal bd = new BigDecimal(value);
				// Rounding mode 4 is BigDecimal.ROUND_HALF_UP, so a .5 fraction rounds away from
				// zero; scale 0 drops every decimal before the int cast.
				bd = bd.setScale(0, 4);
				cost = (int) bd.doubleValue();
			} else {
				cost = upgradeCost[level - 2];
			}
		}
		return cost;
	}

	/**
	 * Returns five new Gift objects, and only the first depends on flag: true gives id 3 with
	 * value 100000, false gives id 5 with value 1. The other four entries are id 3 with value
	 * 20000, then id 9 with typeIds 1, 0 and 2 at value 2 each. buildBonusRewards,
	 * buildAirwheelRewards and buildHawkeyeRewards repeat these four and differ only in the
	 * false-flag first entry.
	 */
	public static List buildLuckyDrawRewards(boolean flag) {
		List gifts = new ArrayList();
		Gift gift = new Gift();
		Gift gift1 = new Gift();
		Gift gift2 = new Gift();
		Gift gift3 = new Gift();
		Gift gift4 = new Gift();
		if (flag) {
			gift.setId(3);
			gift.setName("金币*100000");
			gift.setValue(100000);
		} else {
			gift.setId(5);
			gift.setName("OMAHAWK");
			gift.setValue(1);
		}
		gifts.add(gift);
		gift1.setId(3);
		gift1.setName("金币*20000");
		gift1.setValue(20000);
		gifts.add(gift1);
		gift2.setId(9);
		gift2.setTypeId(1);
		gift2.setName("闪电*2");
		gift2.setValue(2);
		gifts.add(gift2);
		gift3.setId(9);
		gift3.setTypeId(0);
		gift3.setName("火箭弹*2");
		gift3.setValue(2);
		gifts.add(gift3);
		gift4.setId(9);
		gift4.setTypeId(2);
		gift4.setName("冲刺*2");
		gift4.setValue(2);
		gifts.add(gift4);
		return gifts;
	}

	/**
	 * Builds a new HashMap from keys 0 to 11 to gift lists on each call, so a caller may change
	 * the result without affecting later calls. Keys 0 and 2 hold separate buildCoinPack lists,
	 * and key 1 holds one id 9, typeId 0 gift with value 3. Key 3 holds one id 4 gift with value
	 * 50, keys 4 to 10 hold seven separate buildStarterPack lists, and key 11 holds three id 9
	 * gifts with typeIds 1, 2 and 0 at value 3. The keys are autoboxed Integers, so lookups must
	 * use int or Integer.
	 */
	public static Map buildRewardTable() {
		Map table = new HashMap();
		List pack0 = buildCoinPack();
		List pack1 = new ArrayList();
		Gift rocket = new Gift();
		rocket.setId(9);
		rocket.setTypeId(0);
		rocket.setName("火箭弹*3");
		rocket.setValue(3);
		pack1.add(rocket);
		List pack2 = buildCoinPack();
		List pack3 = new ArrayList();
		Gift diamond = new Gift();
		diamond.setId(4);
		diamond.setName("钻石*50");
		diamond.setValue(50);
		pack3.add(diamond);
		List starter1 = buildStarterPack();
		List starter2 = buildStarterPack();
		List starter3 = buildStarterPack();
		List starter4 = buildStarterPack();
		List starter5 = buildStarterPack();
		List starter6 = buildStarterPack();
		List starter7 = buildStarterPack();
		List mix = new ArrayList();
		Gift mz = new Gift();
		Gift mc = new Gift();
		Gift mh = new Gift();
		mz.setId(9);
		mz.setTypeId(1);
		mz.setName("闪电*3");
		mz.setValue(3);
		mix.add(mz);
		mc.setId(9);
		mc.setTypeId(2);
		mc.setName("冲刺*3");
		mc.setValue(3);
		mix.add(mc);
		mh.setId(9);
		mh.setTypeId(0);
		mh.setName("火箭弹*3");
		mh.setValue(3);
		mix.add(mh);
		table.put(0, pack0);
		table.put(1, pack1);
		table.put(2, pack2);
		table.put(3, pack3);
		table.put(4, starter1);
		table.put(5, starter2);
		table.put(6, starter3);
		table.put(7, starter4);
		table.put(8, starter5);
		table.put(9, starter6);
		table.put(10, starter7);
		table.put(11, mix);
		return table;
	}

	/**
	 * Uses the same curve as calcRangeCost, then rounds half up to a whole number and returns it
	 * as a double. Example: param 2000 gives 155.44, returned as 155.0, and param 1000 gives
	 * 120.0.
	 */
	public static double competitiveToSpeed(double param) {
		double offset = 1000.0D;
		double base = 120.0D;
		double exp = 0.5165D;
		double value = base + Math.pow(Math.abs(param - offset), exp);
		BigDecimal bd = new BigDecimal(value);
		bd = bd.setScale(0, 4);
		return bd.doubleValue();
	}

	/**
	 * Types 0 to 10 read their matching table, and any other type keeps the starting value
	 * 1000000. For types 0 to 10 a tier outside 0 to 4 throws ArrayIndexOutOfBoundsException,
	 * while other types never read the tier. Example: type 6 with tier 2 gives 50000.
	 */
	public static int upgradeCost(int type, int tier) {
		int val = 1000000;
		switch (type) {
			case 0:
				val = type0Values[tier];
				break;
			case 1:
				val = type1Values[tier];
				break;
			case 2:
				val = type2Values[tier];
				break;
			case 3:
				val = type3Values[tier];
				break;
			case 4:
				val = type4Values[tier];
				break;
			case 5:
				val = type5Values[tier];
				break;
			case 6:
				val = type6Values[tier];
				break;
			case 7:
				val = type7Values[tier];
				break;
			case 8:
				val = type8Values[tier];
				break;
			case 9:
				val = type9Values[tier];
				break;
			case 10:
				val = type10Values[tier];
				break;
		}
		return val;
	}

	/**
	 * Only levels 10, 20, 30, 40 and 50 map to a text; every other level returns null, so a caller
	 * must check the result before using it.
	 */
	public static String getMilestoneText(int level) {
		String text = null;
		switch (level) {
			case 10:
				text = "首次完成本赛事站可获得50钻石,1个冲刺";
				break;
			case 20:
				text = "首次完成本赛事站可获得15000金币,1个闪电";
				break;
			case 30:
				text = "首次完成本赛事站可获得25000金币,1个闪电";
				break;
			case 40:
				text = "首次完成本赛事站可获得35000金币,1个闪电";
				break;
			case 50:
				text = "首次完成本赛事站可获得50000金币,1个闪电";
		}
		return text;
	}

	/**
	 * Returns three new gifts: id 4 with value 100, then id 9 with typeId 0 and with typeId 2,
	 * each at value 2.
	 */
	public static List buildStarterRewards() {
		List list = new ArrayList();
		Gift diamond = new Gift();
		Gift rocket = new Gift();
		Gift dash = new Gift();
		diamond.setId(4);
		diamond.setName("钻石*100");
		diamond.setValue(100);
		list.add(diamond);
		rocket.setId(9);
		rocket.setTypeId(0);
		rocket.setName("火箭弹*2");
		rocket.setValue(2);
		list.add(rocket);
		dash.setId(9);
		dash.setTypeId(2);
		dash.setName("冲刺*2");
		dash.setValue(2);
		list.add(dash);
		return list;
	}

	/**
	 * Follows the same five-entry layout as buildLuckyDrawRewards; when flag is false the first
	 * gift is id 6 with value 1.
	 */
	public static List buildBonusRewards(boolean flag) {
		List list = new ArrayList();
		Gift g1 = new Gift();
		Gift g2 = new Gift();
		Gift g3 = new Gift();
		Gift g4 = new Gift();
		Gift g5 = new Gift();
		if (flag) {
			g1.setId(3);
			g1.setName("金币*100000");
			g1.setValue(100000);
		} else {
			g1.setId(6);
			g1.setName("戴拿奥特曼");
			g1.setValue(1);
		}
		list.add(g1);
		g2.setId(3);
		g2.setName("金币*20000");
		g2.setValue(20000);
		list.add(g2);
		g3.setId(9);
		g3.setTypeId(1);
		g3.setName("闪电*2");
		g3.setValue(2);
		list.add(g3);
		g4.setId(9);
		g4.setTypeId(0);
		g4.setName("火箭弹*2");
		g4.setValue(2);
		list.add(g4);
		g5.setId(9);
		g5.setTypeId(2);
		g5.setName("冲刺*2");
		g5.setValue(2);
		list.add(g5);
		return list;
	}

	/**
	 * Computes 0.35 × |param|^0.3369, since the zero offset leaves param unchanged, and rounds
	 * half up to six decimals. Example: param 1000 gives 1000^0.3369 ≈ 10.25, and times 0.35 that
	 * is about 3.587.
	 */
	public static double calcScaledValue(double param) {
		double offset = 0.0D;
		double scale = 0.35D;
		double exp = 0.3369D;
		double value = (offset + Math.pow(Math.abs(param - offset), exp)) * scale;
		BigDecimal bd = new BigDecimal(value);
		bd = bd.setScale(6, 4);
		return bd.doubleValue();
	}

	/**
	 * Keys 0, 1, 2, 3, 4 and 10 have fixed values; these are the same six keys isValidLevel
	 * accepts, and any other key yields 0.
	 */
	public static int getCooldownSeconds(int type) {
		int seconds = 0;
		switch (type) {
			case 0:
				seconds = 320;
				break;
			case 1:
				seconds = 70;
				break;
			case 2:
				seconds = 582;
				break;
			case 3:
				seconds = 60;
				break;
			case 4:
				seconds = 588;
				break;
			case 10:
				seconds = 19;
		}
		return seconds;
	}

	/**
	 * Skill ids 3, 9, 13, 18, 24, 36, 42 and 48 each give a value for levels 1 to 3 that rises in
	 * fixed steps. Example: skill 24 at level 2 gives 50, and skill 9 rises by 8 per level, from
	 * 20 to 36.
	 */
	public static int getSkillValue(int skill, int level) {
		// unmatched skill or level falls back to 51
		int val = 51;
		switch (skill) {
			case 3:
				if (level == 1)
					val = 15;
				else if (level == 2)
					val = 20;
				else if (level == 3)
					val = 25;
				break;
			case 48:
				if (level == 1)
					val = 66;
				else if (level == 2)
					val = 76;
				else if (level == 3)
					val = 86;
				break;
			case 42:
				if (level == 1)
					val = 68;
				else if (level == 2)
					val = 78;
				else if (level == 3)
					val = 88;
				break;
			case 36:
				if (level == 1)
					val = 50;
				else if (level == 2)
					val = 60;
				else if (level == 3)
					val = 70;
				break;
			case 24:
				if (level == 1)
					val = 40;
				else if (level == 2)
					val = 50;
				else if (level == 3)
					val = 60;
				break;
			case 18:
				if (level == 1)
					val = 35;
				else if (level == 2)
					val = 45;
				else if (level == 3)
					val = 55;
				break;
			case 13:
				if (level == 1)
					val = 25;
				else if (level == 2)
					val = 35;
				else if (level == 3)
					val = 45;
				break;
			case 9:
				if (level == 1)
					val = 20;
				else if (level == 2)
					val = 28;
				else if (level == 3)
					val = 36;
		}
		return val;
	}

	/**
	 * Returns three new gifts: id 4 with value 100, id 3 with value 30000, and id 9 with typeId 1
	 * at value 2.
	 */
	public static List buildSmallPack() {
		List list = new ArrayList();
		Gift diamond = new Gift();
		Gift coins = new Gift();
		Gift lightning = new Gift();
		diamond.setId(4);
		diamond.setName("钻石*100");
		diamond.setValue(100);
		list.add(diamond);
		coins.setId(3);
		coins.setName("金币*30000");
		coins.setValue(30000);
		list.add(coins);
		lightning.setId(9);
		lightning.setTypeId(1);
		lightning.setName("闪电*2");
		lightning.setValue(2);
		list.add(lightning);
		return list;
	}

	/**
	 * Follows the same layout as buildLuckyDrawRewards; a false flag makes the first gift id 5
	 * with value 2.
	 */
	public static List buildAirwheelRewards(boolean flag) {
		List list = new ArrayList();
		Gift g1 = new Gift();
		Gift g2 = new Gift();
		Gift g3 = new Gift();
		Gift g4 = new Gift();
		Gift g5 = new Gift();
		if (flag) {
			g1.setId(3);
			g1.setName("金币*100000");
			g1.setValue(100000);
		} else {
			g1.setId(5);
			g1.setName("AIRWHEEL");
			g1.setValue(2);
		}
		list.add(g1);
		g2.setId(3);
		g2.setName("金币*20000");
		g2.setValue(20000);
		list.add(g2);
		g3.setId(9);
		g3.setTypeId(1);
		g3.setName("闪电*2");
		g3.setValue(2);
		list.add(g3);
		g4.setId(9);
		g4.setTypeId(0);
		g4.setName("火箭弹*2");
		g4.setValue(2);
		list.add(g4);
		g5.setId(9);
		g5.setTypeId(2);
		g5.setName("冲刺*2");
		g5.setValue(2);
		list.add(g5);
		return list;
	}

	/**
	 * Returns 0.08 plus |param - 1000|^0.125 × 0.01, rounded half up to six decimals. Example:
	 * param 1256 gives 256^0.125 = 2, so the result is 0.08 + 0.02 = 0.1; param 1000 gives 0.08.
	 */
	public static double calcPercentRate(double param) {
		double base = 0.08D;
		double offset = 1000.0D;
		double scale = 0.01D;
		double exp = 0.125D;
		double value = base + Math.pow(Math.abs(param - offset), exp) * scale;
		BigDecimal bd = new BigDecimal(value);
		bd = bd.setScale(6, 4);
		return bd.doubleValue();
	}

	/**
	 * The index is never read; every call returns 2.
	 */
	public static int getDefaultCount(int index) {
		int count = 2;
		return count;
	}

	/**
	 * Index 0 to 3 picks coinRewardsA to coinRewardsD, and difficulty indexes that table, so
	 * difficulty must be 0 to 49 or ArrayIndexOutOfBoundsException is thrown. An unknown index
	 * returns 1000000 without reading difficulty. Example: index 2 with difficulty 3 gives 6000.
	 */
	public static int getCoinReward(int index, int difficulty) {
		int coins = 1000000;
		switch (index) {
			case 0:
				coins = coinRewardsA[difficulty];
				break;
			case 1:
				coins = coinRewardsB[difficulty];
				break;
			case 2:
				coins = coinRewardsC[difficulty];
				break;
			case 3:
				coins = coinRewardsD[difficulty];
		}
		return coins;
	}

	/**
	 * Draws 0, 1 or 2 with equal chance and returns two id 9 gifts of value 1 each. The pairs are
	 * typeIds 0 and 1, 0 and 2, or 1 and 2, so each result leaves out exactly one typeId. A new
	 * Random is made on every call.
	 */
	public static List buildRandomRewards() {
		Random rd = new Random();
		int idx = rd.nextInt(3);
		List list = new ArrayList();
		if (idx == 0) {
			list = new ArrayList();
			Gift r = new Gift();
			Gift l = new Gift();
			r.setId(9);
			r.setTypeId(0);
			r.setName("火箭弹*1");
			r.setValue(1);
			list.add(r);
			l.setId(9);
			l.setTypeId(1);
			l.setName("闪电*1");
			l.setValue(1);
			list.add(l);
		} else if (idx == 1) {
			list = new ArrayList();
			Gift r = new Gift();
			Gift d = new Gift();
			r.setId(9);
			r.setTypeId(0);
			r.setName("火箭弹*1");
			r.setValue(1);
			list.add(r);
			d.setId(9);
			d.setTypeId(2);
			d.setName("冲刺*1");
			d.setValue(1);
			list.add(d);
		} else {
			list = new ArrayList();
			Gift l = new Gift();
			Gift d = new Gift();
			l.setId(9);
			l.setTypeId(1);
			l.setName("闪电*1");
			l.setValue(1);
			list.add(l);
			d.setId(9);
			d.setTypeId(2);
			d.setName("冲刺*1");
			d.setValue(1);
			list.add(d);
		}
		return list;
	}

	/**
	 * Follows the same layout as buildLuckyDrawRewards; a false flag makes the first gift id 5
	 * with value 3.
	 */
	public static List buildHawkeyeRewards(boolean flag) {
		List list = new ArrayList();
		Gift g1 = new Gift();
		Gift g2 = new Gift();
		Gift g3 = new Gift();
		Gift g4 = new Gift();
		Gift g5 = new Gift();
		if (flag) {
			g1.setId(3);
			g1.setName("金币*100000");
			g1.setValue(100000);
		} else {
			g1.setId(5);
			g1.setName("HAWKEYE");
			g1.setValue(3);
		}
		list.add(g1);
		g2.setId(3);
		g2.setName("金币*20000");
		g2.setValue(20000);
		list.add(g2);
		g3.setId(9);
		g3.setTypeId(1);
		g3.setName("闪电*2");
		g3.setValue(2);
		list.add(g3);
		g4.setId(9);
		g4.setTypeId(0);
		g4.setName("火箭弹*2");
		g4.setValue(2);
		list.add(g4);
		g5.setId(9);
		g5.setTypeId(2);
		g5.setName("冲刺*2");
		g5.setValue(2);
		list.add(g5);
		return list;
	}
	
	/**
	 * Returns 0 or 10, each with a chance of one half, from a new Random.
	 */
	public static int pickRandomBonus() {
		Random rd = new Random();
		int idx = rd.nextInt(2);
		return bonusChoices[idx];
	}

	/**
	 * Returns 1 for levels 0 to 4 and 10 and 0 for anything else, as an int rather than a boolean;
	 * getSlotCapacity and getCooldownSeconds key on the same six values.
	 */
	public static int isValidLevel(int level) {
		boolean flag = true;
		switch (level) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 10:
				break;
			default:
				flag = false;
		}
		return flag?1:0;
	}

	/**
	 * Returns seven values, each calcScaledValue(calcRangeCost(base) × factor). The loop counts i
	 * from 6 down to 0, so the factors run 0.32, 0.46, 0.6, 0.72, 0.82, 0.94, 1.0, and only the
	 * last entry uses the full calcRangeCost. Example: base 1000 gives calcRangeCost 120; the
	 * first entry is 0.35 × 38.4^0.3369 ≈ 1.196 and the last is 0.35 × 120^0.3369 ≈ 1.756.
	 */
	public static List buildDamageList(double base) {
		List result = new ArrayList();
		for (int i = 6; i >= 0; --i) {
			double factor = getDecayFactor(i);
			double param = calcRangeCost(base) * factor;
			param = calcScaledValue(param);
			BigDecimal bd = new BigDecimal(param);
			bd = bd.setScale(6, 4);
			result.add(bd.doubleValue());
		}
		return result;
	}

	/**
	 * Keys 0, 1 and 3 keep 12, keys 2, 4 and 10 give 16, and any other key gives 0.
	 */
	public static int getSlotCapacity(int type) {
		int cap = 12;
		switch (type) {
			case 0:
			case 1:
			case 3:
				break;
			case 2:
			case 4:
			case 10:
				cap = 16;
			break;
			default:
				cap = 0;
		}
		return cap;
	}

	/**
	 * Returns four new gifts: id 3 with value 10000, then id 9 with typeIds 0, 2 and 1, each at
	 * value 1.
	 */
	public static List buildMidPack() {
		List list = new ArrayList();
		Gift coins = new Gift();
		Gift rocket = new Gift();
		Gift dash = new Gift();
		Gift lightning = new Gift();
		coins.setId(3);
		coins.setName("金币*10000");
		coins.setValue(10000);
		list.add(coins);
		rocket.setId(9);
		rocket.setTypeId(0);
		rocket.setName("火箭弹*1");
		rocket.setValue(1);
		list.add(rocket);
		dash.setId(9);
		dash.setTypeId(2);
		dash.setName("冲刺*1");
		dash.setValue(1);
		list.add(dash);
		lightning.setId(9);
		lightning.setTypeId(1);
		lightning.setName("闪电*1");
		lightning.setValue(1);
		list.add(lightning);
		return list;
	}

	/**
	 * Walks the factors from 0.32 up to 1.0 like buildDamageList, but multiplies base by each
	 * factor directly and passes the product to calcPercentRate. For i above 2, which are the four
	 * smallest factors, it subtracts i × 0.0001 before rounding. Example: base 1000 at i = 6 gives
	 * param 320; |320 - 1000|^0.125 ≈ 2.260, so 0.08 + 0.0226 = 0.1026, minus 0.0006 gives about
	 * 0.1020.
	 */
	public static List buildScaledList(double base) {
		List result = new ArrayList();
		for (int i = 6; i >= 0; --i) {
			double factor = getDecayFactor(i);
			double param = base * factor;
			double val = calcPercentRate(param);
			if (i > 2) {
				val -= i * 0.0001D;
			}
			BigDecimal bd = new BigDecimal(val);
			bd = bd.setScale(6, 4);
			result.add(bd.doubleValue());
		}
		return result;
	}

	/**
	 * The category is never read; every call returns 1.
	 */
	public static int getMinimumLevel(int category) {
		int minLevel = 1;
		return minLevel;
	}

	/**
	 * Returns five new gifts: id 3 with value 30000, id 4 with value 50, then id 9 with typeIds 1,
	 * 0 and 2 at value 3 each.
	 */
	public static List buildGoldPack() {
		List list = new ArrayList();
		Gift coins = new Gift();
		Gift diamond = new Gift();
		Gift lightning = new Gift();
		Gift rocket = new Gift();
		Gift dash = new Gift();
		coins.setId(3);
		coins.setName("金币*30000");
		coins.setValue(30000);
		list.add(coins);
		diamond.setId(4);
		diamond.setName("钻石*50");
		diamond.setValue(50);
		list.add(diamond);
		lightning.setId(9);
		lightning.setTypeId(1);
		lightning.setName("闪电*3");
		lightning.setValue(3);
		list.add(lightning);
		rocket.setId(9);
		rocket.setTypeId(0);
		rocket.setName("火箭弹*3");
		rocket.setValue(3);
		list.add(rocket);
		dash.setId(9);
		dash.setTypeId(2);
		dash.setName("冲刺*3");
		dash.setValue(3);
		list.add(dash);
		return list;
	}

	/**
	 * Ten listed levels have their own score; every other level, including those that fall between
	 * the listed ones, gets 50.
	 */
	public static int getStageScore(int level) {
		int score = 50;
		switch (level) {
			case 6:
				score = 76;
				break;
			case 8:
				score = 86;
				break;
			case 11:
				score = 94;
				break;
			case 15:
				score = 89;
				break;
			case 21:
				score = 87;
				break;
			case 27:
				score = 83;
				break;
			case 33:
				score = 31;
				break;
			case 39:
				score = 57;
				break;
			case 45:
				score = 70;
				break;
			case 49:
				score = 17;
		}
		return score;
	}

	public static List buildDiamondPack() {
		List list = new ArrayList();
		Gift diamond = new Gift();
		diamond.setId(4);
		diamond.setName("钻石*100");
		diamond.setValue(100);
		list.add(diamond);
		return list;
	}

	/**
	 * Returns 90 for every level up to and including 10, which also covers zero and negative
	 * levels, and 120 for any level above 10.
	 */
	public static int getStageLimit(int level) {
		return level <= 10 ? 90 : 120;
	}

	public static List buildCoinPack50k() {
		List list = new ArrayList();
		Gift coins = new Gift();
		coins.setId(3);
		coins.setName("金币*50000");
		coins.setValue(50000);
		list.add(coins);
		return list;
	}

	public static List buildLightningPack() {
		List list = new ArrayList();
		Gift lightning = new Gift();
		Gift rocket = new Gift();
		Gift dash = new Gift();
		lightning.setId(9);
		lightning.setTypeId(1);
		lightning.setName("闪电*3");
		lightning.setValue(3);
		list.add(lightning);
		rocket.setId(9);
		rocket.setTypeId(0);
		rocket.setName("火箭弹*3");
		rocket.setValue(3);
		list.add(rocket);
		dash.setId(9);
		dash.setTypeId(2);
		dash.setName("冲刺*3");
		dash.setValue(3);
		list.add(dash);
		return list;
	}

	/**
	 * Types 0, 1 and 2 all return the same expTableA array object, not a copy; any other type
	 * returns null.
	 */
	public static int[] effectValues(int type) {
		int[] table = null;
		switch (type) {
			case 0:
				table = expTableA;
				break;
			case 1:
				table = expTableA;
				break;
			case 2:
				table = expTableA;
		}
		return table;
	}

	public static List buildSmallCoinPack() {
		List list = new ArrayList();
		Gift coins = new Gift();
		coins.setId(3);
		coins.setName("金币*10000");
		coins.setValue(10000);
		list.add(coins);
		return list;
	}

	/**
	 * Maps typeId 0, 1 and 2 to rocketUpgradeTexts, lightningUpgradeTexts and dashUpgradeTexts,
	 * the same typeId order buildTypedPack uses for its item names; any other type returns null.
	 */
	public static String[] effectTexts(int type) {
		String[] texts = null;
		switch (type) {
			case 0:
				texts = rocketUpgradeTexts;
				break;
			case 1:
				texts = lightningUpgradeTexts;
				break;
			case 2:
				texts = dashUpgradeTexts;
		}
		return texts;
	}

	/**
	 * Seed 0 scales 8000, seed 1 scales 15000, and any other seed, including negatives, scales
	 * 50000, each by one of randomMultipliers; the cast to int truncates. Example: seed 1 with
	 * multiplier 0.8 gives 12000, and seed 5 with 1.1 gives 55000.
	 */
	public static int rollRandomCoins(int seed) {
		Random r = new Random();
		int idx = r.nextInt(5);
		int val = 0;
		if (seed == 0)
			val = (int) (8000.0D * randomMultipliers[idx]);
		else if (seed == 1)
			val = (int) (15000.0D * randomMultipliers[idx]);
		else
			val = (int) (50000.0D * randomMultipliers[idx]);
		return val;
	}

	public static List buildDashPack() {
		List list = new ArrayList();
		Gift dash = new Gift();
		dash.setId(9);
		dash.setTypeId(2);
		dash.setName("冲刺*2");
		dash.setValue(2);
		list.add(dash);
		return list;
	}

	/**
	 * Levels 1, 2, 4 and 10 have listed limits; levels 0 and 3, though isValidLevel accepts them,
	 * get the default 120 like every other level.
	 */
	public static int getTimeLimit(int level) {
		int seconds = 120;
		switch (level) {
			case 1:
				seconds = 70;
				break;
			case 2:
				seconds = 990;
				break;
			case 4:
				seconds = 660;
				break;
			case 10:
				seconds = 30;
		}
		return seconds;
	}

	/**
	 * Returns five new gifts: id 3 with value 50000, id 4 with value 50, then id 9 with typeIds 1,
	 * 0 and 2 at value 5 each.
	 */
	public static List buildLargePack() {
		List list = new ArrayList();
		Gift coins = new Gift();
		Gift diamond = new Gift();
		Gift lightning = new Gift();
		Gift rocket = new Gift();
		Gift dash = new Gift();
		coins.setId(3);
		coins.setName("金币*50000");
		coins.setValue(50000);
		list.add(coins);
		diamond.setId(4);
		diamond.setName("钻石*50");
		diamond.setValue(50);
		list.add(diamond);
		lightning.setId(9);
		lightning.setTypeId(1);
		lightning.setName("闪电*5");
		lightning.setValue(5);
		list.add(lightning);
		rocket.setId(9);
		rocket.setTypeId(0);
		rocket.setName("火箭弹*5");
		rocket.setValue(5);
		list.add(rocket);
		dash.setId(9);
		dash.setTypeId(2);
		dash.setName("冲刺*5");
		dash.setValue(5);
		list.add(dash);
		return list;
	}

	public static List buildRocketPack() {
		List list = new ArrayList();
		Gift rocket = new Gift();
		rocket.setId(9);
		rocket.setTypeId(0);
		rocket.setName("火箭弹*2");
		rocket.setValue(2);
		list.add(rocket);
		return list;
	}

	/**
	 * The first entry is always id 3 with value 5000. The second is id 9 with typeId set to type
	 * as passed, and its name is chosen by type 0, 1 or 2. Any other type keeps the empty prefix,
	 * so that gift is named "*1" yet still carries the passed typeId.
	 */
	public static List buildTypedPack(int type) {
		List list = new ArrayList();
		Gift coins = new Gift();
		Gift item = new Gift();
		coins.setId(3);
		coins.setName("金币*5000");
		coins.setValue(5000);
		list.add(coins);
		String name = "";
		if (type == 0)
			name = "火箭弹!";
		else if (type == 1)
			name = "闪电!";
		else if (type == 2)
			name = "冲刺!";
		item.setId(9);
		item.setTypeId(type);
		item.setName(name + "*1");
		item.setValue(1);
		list.add(item);
		return list;
	}

	/**
	 * Maps 0 to 6 to descending factors from 1.0 down to 0.32, and any other index gives 0.0; both
	 * list builders pass only 0 to 6.
	 */
	private static double getDecayFactor(int idx) {
		double factor = 0.0D;
		switch (idx) {
			case 0:
				factor = 1.0D;
				break;
			case 1:
				factor = 0.94D;
				break;
			case 2:
				factor = 0.82D;
				break;
			case 3:
				factor = 0.72D;
				break;
			case 4:
				factor = 0.6D;
				break;
			case 5:
				factor = 0.46D;
				break;
			case 6:
				factor = 0.32D;
		}
		return factor;
	}

	public static List buildSmallDiamondPack() {
		List list = new ArrayList();
		Gift diamond = new Gift();
		diamond.setId(4);
		diamond.setName("钻石*50");
		diamond.setValue(50);
		list.add(diamond);
		return list;
	}

	public static List buildCoinPack20k() {
		List list = new ArrayList();
		Gift coins = new Gift();
		coins.setId(3);
		coins.setName("金币*20000");
		coins.setValue(20000);
		list.add(coins);
		return list;
	}

	public static List buildLightningSmall() {
		List list = new ArrayList();
		Gift lightning = new Gift();
		lightning.setId(9);
		lightning.setTypeId(1);
		lightning.setName("闪电*2");
		lightning.setValue(2);
		list.add(lightning);
		return list;
	}

	/**
	 * This and the other single-gift builders below follow one pattern: one new id 9 gift whose
	 * typeId marks rocket 0, lightning 1 or dash 2, with value 3 for the Large variants and 5 for
	 * the Huge ones.
	 */
	public static List buildDashPackLarge() {
		List list = new ArrayList();
		Gift dash = new Gift();
		dash.setId(9);
		dash.setTypeId(2);
		dash.setName("冲刺*3");
		dash.setValue(3);
		list.add(dash);
		return list;
	}

	public static List buildRocketPackLarge() {
		List list = new ArrayList();
		Gift rocket = new Gift();
		rocket.setId(9);
		rocket.setTypeId(0);
		rocket.setName("火箭弹*3");
		rocket.setValue(3);
		list.add(rocket);
		return list;
	}

	public static List buildCoinPack30k() {
		List list = new ArrayList();
		Gift coins = new Gift();
		coins.setId(3);
		coins.setName("金币*30000");
		coins.setValue(30000);
		list.add(coins);
		return list;
	}

	public static List buildLightningPackLarge() {
		List list = new ArrayList();
		Gift lightning = new Gift();
		lightning.setId(9);
		lightning.setTypeId(1);
		lightning.setName("闪电*3");
		lightning.setValue(3);
		list.add(lightning);
		return list;
	}

	public static List buildDashPackHuge() {
		List list = new ArrayList();
		Gift dash = new Gift();
		dash.setId(9);
		dash.setTypeId(2);
		dash.setName("冲刺*5");
		dash.setValue(5);
		list.add(dash);
		return list;
	}

	public static List buildMixedPack() {
		List list = new ArrayList();
		Gift coins = new Gift();
		Gift diamond = new Gift();
		coins.setId(3);
		coins.setName("金币*50000");
		coins.setValue(50000);
		list.add(coins);
		diamond.setId(4);
		diamond.setName("钻石*100");
		diamond.setValue(100);
		list.add(diamond);
		return list;
	}

	public static List buildRocketPackHuge() {
		List list = new ArrayList();
		Gift rocket = new Gift();
		rocket.setId(9);
		rocket.setTypeId(0);
		rocket.setName("火箭弹*5");
		rocket.setValue(5);
		list.add(rocket);
		return list;
	}

	/**
	 * Returns a single new id 4 gift with value 200.
	 */
	public static List buildDiamondPackLarge() {
		List list = new ArrayList();
		Gift diamond = new Gift();
		diamond.setId(4);
		diamond.setName("钻石*200");
		diamond.setValue(200);
		list.add(diamond);
		return list;
	}

	/**
	 * Draws the two indexes from two separately created Random instances and joins the adjective
	 * and noun with no separator, giving one of 20 × 20 = 400 names.
	 */
	public static String randomPlayerName() {
		int adjLen = nameAdjectives.length;
		int nounLen = nameNouns.length;
		Random r = new Random();
		int adjIdx = r.nextInt(adjLen);
		r = new Random();
		int nounIdx = r.nextInt(nounLen);
		return nameAdjectives[adjIdx] + nameNouns[nounIdx];
	}
}

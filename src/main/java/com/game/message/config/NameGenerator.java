package com.game.message.config;

import com.a.car.Car;
import com.a.props.GameProps;
import com.game.model.avatar.AvatarGroup;
import com.game.model.item.ItemDef;
import com.game.model.stage.Opponent;
import com.game.model.stage.Round;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The local server's game data: the car, track, prop, racer, round and task tables that
 * GameInfoHandler loads into the caches, and the tips that Car4TipsHandler picks from. Ids start
 * at 0 for cars, props, racers, rounds and tasks and at 1 for tracks; car 0 and racer 0 are the
 * free ones a new player gets.
 */
public final class NameGenerator {

	/**
	 * Per car: competitive force, max speed, acceleration (tenths), manipulation, earthquake,
	 * quality and price in diamonds.
	 */
	private static final int[][] CARS = {
		{500, 180, 80, 50, 50, 1, 0},
		{650, 190, 77, 55, 55, 1, 100},
		{800, 200, 74, 60, 60, 2, 200},
		{950, 210, 71, 65, 65, 2, 300},
		{1100, 220, 68, 70, 70, 3, 500},
		{1300, 230, 65, 75, 75, 3, 800},
		{1500, 245, 62, 80, 80, 4, 1000},
		{1800, 260, 60, 90, 90, 5, 1500}
	};

	/**
	 * Per racer: base skill, attack, survival and price in diamonds.
	 */
	private static final int[][] RACERS = {
		{10, 10, 10, 0},
		{15, 15, 15, 100},
		{20, 20, 20, 300},
		{30, 30, 30, 600}
	};

	/**
	 * Per round slot: coins, exp, diamonds, racer id, then the same four for a bonus round, and
	 * the reward type (non-zero adds a random item pair).
	 */
	private static final int[][] ROUNDS = {
		{5000, 100, 0, 0, 10000, 200, 5, 0, 0},
		{10000, 200, 5, 0, 20000, 400, 10, 0, 1},
		{20000, 400, 10, 0, 40000, 800, 20, 0, 1}
	};

	/**
	 * Per task: task type (1 daily, 2 repeatable), event type, target count and title. Daily tasks
	 * are drawn from the event types 1 or 2, 4 or 5, and 6; repeatable ones take one of each of
	 * 8 to 14, 17, 18, 20, 21 and 22.
	 */
	private static final Object[][] TASKS = {
		{1, 1, 3, "使用3次道具"},
		{1, 2, 1, "购买或升级一次赛车"},
		{1, 4, 3, "完成3场比赛"},
		{1, 5, 1, "赢得1场比赛"},
		{1, 6, 50, "消费50钻石"},
		{2, 8, 20, "累计完成20场比赛"},
		{2, 9, 100, "累计行驶10000米"},
		{2, 10, 100, "累计消费100钻石"},
		{2, 11, 100000, "累计消费100000金币"},
		{2, 12, 10, "使用10次火箭弹"},
		{2, 13, 10, "使用10次冲刺"},
		{2, 14, 10, "使用10次闪电"},
		{2, 17, 5, "升级赛车5次"},
		{2, 18, 10, "撞击对手10次"},
		{2, 20, 5, "升级赛车手5次"},
		{2, 21, 3, "强化武器3次"},
		{2, 22, 10, "赢得10场比赛"}
	};

	public static List itemRows() {
		List cars = new ArrayList();
		for (int i = 0; i < CARS.length; i++) {
			Car car = new Car();
			car.setCarId(i);
			car.setCarName("赛车" + (i + 1));
			car.setShortName("" + (i + 1));
			car.setCarDesc("第" + (i + 1) + "辆赛车");
			car.setCompetitiveForce(CARS[i][0]);
			car.setMaxSpeed(CARS[i][1]);
			car.setAcceleration(CARS[i][2] / 10.0D);
			car.setManipulation(CARS[i][3]);
			car.setEarthquake(CARS[i][4]);
			car.setQuality(CARS[i][5]);
			car.setMasonry(CARS[i][6]);
			cars.add(car);
		}
		return cars;
	}

	/**
	 * Fifty tracks: what each asks (competitive force) and pays grows with its number.
	 */
	public static List levelRows() {
		List tracks = new ArrayList();
		for (int i = 1; i <= 50; i++) {
			Opponent track = new Opponent();
			int gold = GameConfig.getCoinReward(1, i - 1);
			track.setTrackId(i);
			track.setTrackName("第" + i + "站");
			track.setMapId((i - 1) % 4);
			track.setCircleNum(2);
			track.setCompetitiveForce(400 + 40 * i);
			track.setExperience(100 + 20 * i);
			track.setGoldReward(gold);
			track.setFirstReward(gold);
			track.setSecondReward(gold * 2 / 3);
			track.setThirdReward(gold / 3);
			track.setRewardPercent(50);
			track.setTimeLimit(GameConfig.getStageLimit(i));
			tracks.add(track);
		}
		return tracks;
	}

	/**
	 * The three props: 0 rocket, 1 lightning, 2 dash, each 20 diamonds.
	 */
	public static List rewardRows() {
		String[] names = {"火箭弹", "闪电", "冲刺"};
		List props = new ArrayList();
		for (int i = 0; i < names.length; i++) {
			GameProps prop = new GameProps();
			prop.setId(i);
			prop.setSkillType(i);
			prop.setName(names[i]);
			prop.setDescribe(GameConfig.effectTexts(i)[1]);
			prop.setPrice(20);
			props.add(prop);
		}
		return props;
	}

	public static List groupRows() {
		List groups = new ArrayList();
		for (int i = 0; i < RACERS.length; i++) {
			AvatarGroup group = new AvatarGroup();
			group.setId(i);
			group.setBaseSkill(RACERS[i][0]);
			group.setBaseAttack(RACERS[i][1]);
			group.setBaseSurvival(RACERS[i][2]);
			group.setPrice(RACERS[i][3]);
			group.setMasonry(RACERS[i][3]);
			groups.add(group);
		}
		return groups;
	}

	public static List roundRows() {
		List rounds = new ArrayList();
		for (int i = 0; i < ROUNDS.length; i++) {
			Round round = new Round();
			round.setId(i);
			round.setCoins(ROUNDS[i][0]);
			round.setExp(ROUNDS[i][1]);
			round.setDiamonds(ROUNDS[i][2]);
			round.setRacerId(ROUNDS[i][3]);
			round.setBonusCoins(ROUNDS[i][4]);
			round.setBonusExp(ROUNDS[i][5]);
			round.setBonusDiamonds(ROUNDS[i][6]);
			round.setBonusRacerId(ROUNDS[i][7]);
			round.setRewardType(ROUNDS[i][8]);
			rounds.add(round);
		}
		return rounds;
	}

	/**
	 * Daily tasks pay 10000 gold, repeatable ones 50 diamonds.
	 */
	public static List getItemDefs() {
		List defs = new ArrayList();
		for (int i = 0; i < TASKS.length; i++) {
			int taskType = ((Integer) TASKS[i][0]).intValue();
			List rewards = taskType == 1 ? GameConfig.buildSmallCoinPack() : GameConfig.buildSmallDiamondPack();
			defs.add(new ItemDef(i, taskType, ((Integer) TASKS[i][1]).intValue(),
					((Integer) TASKS[i][2]).intValue(), (String) TASKS[i][3], rewards));
		}
		return defs;
	}

	/**
	 * Tips by kind; kind 2 holds the racing tips.
	 */
	public static Map<Integer, List<String>> nameGroups() {
		Map<Integer, List<String>> tips = new HashMap<Integer, List<String>>();
		List<String> racing = new ArrayList<String>();
		racing.add("火箭弹可以击停前方的对手");
		racing.add("闪电可以攻击附近的所有对手");
		racing.add("冲刺可以在短时间内大幅提速");
		racing.add("升级赛车可以提高竞技力");
		racing.add("竞技力低于赛道要求时比赛会更困难");
		tips.put(2, racing);
		return tips;
	}
}

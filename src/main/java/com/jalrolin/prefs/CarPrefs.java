/*
 * Persists the owned cars as indexed slots ("carId"+i, "carStatus"+i, "carLevel"+i), counted by
 * "carSize", and keeps them in step with CarManager's in-memory roster. saveCars rebuilds that
 * roster from storage, so storage slot i is taken to match roster position i. buyCar, addCar and
 * upgradeCar write back at the index they get from CarManager or its size. A stored status of 1
 * marks the shown car, and updateCarStatus maintains it; diamonds and gold go through UserPrefs.
 */
package com.jalrolin.prefs;

import com.game.core.ServerSession;
import com.game.message.config.GameConfig;
import com.game.message.config.NameGenerator;
import com.game.core.manager.CarManager;
import com.game.manager.data.ItemCache;
import com.a.car.Car;
import com.a.car.UserCar;
import com.jallatro.client.MessageManager;
import com.jallatro.ultraman.baidu.EventConstants;

import java.util.ArrayList;
import java.util.List;

public final class CarPrefs extends PrefsBase {
	private static CarPrefs instance = new CarPrefs();

	public static CarPrefs getInstance() {
		return instance;
	}

	private CarPrefs() {
		super("jalrolin_car");
	}

	/**
	 * Rewrites every stored status: 1 for each slot whose id equals curShowCarId and 0 for the
	 * rest. An id that is not stored leaves all slots at 0.
	 */
	public final void updateCarStatus(int curShowCarId) {
		int carSize = getInt("carSize");
		for (int i = 0; i < carSize; i++) {
			int carId = getInt("carId" + i);
			if (carId == curShowCarId) {
				putInt("carStatus" + i, 1);
			} else {
				putInt("carStatus" + i, 0);
			}
		}
	}

	/**
	 * Returns 2 when diamonds are short (the initial value of rst), 3 when ItemCache has no such
	 * id, 4 when the car is already owned and 1 after a purchase. Each outcome posts a message
	 * whose last argument differs: "1", "2", "4" or "0".
	 */
	public final int buyCar(int carId) {
		int rst = 2;
		Car car = ItemCache.getInstance().getItem(carId);
		if (car == null) {
			rst = 3;
			String post = String.valueOf(carId);
			MessageManager.getInstance().postMsg("2", post, "", "1");
			return rst;
		}
		int diamond = UserPrefs.getInstance().getDiamond();
		int masonry = car.getMasonry();
		if (diamond < masonry) {
			String post = String.valueOf(carId);
			MessageManager.getInstance().postMsg("2", post, "", "2");
			return rst;
		}
		UserCar userCar = CarManager.getInstance().getEntryById(carId);
		if (userCar != null) {
			String post = String.valueOf(carId);
			MessageManager.getInstance().postMsg("2", post, "", "4");
			rst = 4;
		} else {
			UserPrefs.getInstance().addDiamond(-masonry);
			LogPrefs.getInstance().logEvent("6", carId + ";" + masonry);
			String post = String.valueOf(carId);
			MessageManager.getInstance().postMsg("2", post, "", "0");
			// The roster still holds the pre-purchase list, so its size is the next free slot as
			// long as it mirrors storage; CarManager itself is not changed here.
			List<UserCar> userCars = CarManager.getInstance().getRoster();
			int size = userCars.size();
			putInt("carId" + size, carId);
			putInt("carStatus" + size, 1);
			putInt("carLevel" + size, 0);
			rst = 1;
			// "carSize" grows only after the slot keys are written. updateCarStatus then sets
			// every other slot to 0, so the bought car becomes the shown one.
			int count = getInt("carSize");
			putInt("carSize", ++count);
			updateCarStatus(carId);
			NewTaskPrefs.getInstance().addTaskProgress(2, 1);
			EventConstants.postMessage("4", "st_buycarsuccess_" + carId, "", "0");
		}
		return rst;
	}

	/**
	 * Reads slots 0 to carSize-1 into fresh UserCar objects and replaces CarManager's roster;
	 * absent keys read as 0. refreshMaxLevel and recalculate run after the three setters so that
	 * they see the loaded values.
	 */
	public final void saveCars() {
		int carSize = getInt("carSize");
		List<UserCar> userCars = new ArrayList<UserCar>();
		for (int i = 0; i < carSize; i++) {
			UserCar car = new UserCar();
			int carId = getInt("carId" + i);
			int carStatus = getInt("carStatus" + i);
			int carLevel = getInt("carLevel" + i);
			car.setCarId(carId);
			car.setStatus(carStatus);
			car.setLevel(carLevel);
			car.refreshMaxLevel();
			car.recalculate();
			userCars.add(car);
		}
		CarManager.getInstance().setRoster(userCars);
	}

	/**
	 * Returns the total competitive force, not an id, of the first slot with status 1 among the
	 * first roster-size slots. If none has status 1, carId stays 0 and the car with id 0 is looked
	 * up; 0 is returned when that car is not owned.
	 */
	public final int getSelectedCarId() {
		int carId = 0;
		List<UserCar> userCars = CarManager.getInstance().getRoster();
		for (int i = 0; i < userCars.size(); i++) {
			int carStatus = getInt("carStatus" + i);
			if (carStatus == 1) {
				carId = getInt("carId" + i);
				break;
			}
		}
		UserCar car = CarManager.getInstance().getEntryById(carId);
		int rst = 0;
		if (car != null) {
			rst = car.getTotalCompetitiveForce();
		}
		return rst;
	}

	/**
	 * Returns 1 when upgraded, 2 when gold is short, 3 for an unknown or unowned car and 4 at max
	 * level. GameConfig.maxLevels is indexed by car id, so the id must lie within that array.
	 */
	public final int upgradeCar(int carId) {
		int rst = 3;
		Car car = ItemCache.getInstance().getItem(carId);
		if (car == null) {
			return rst;
		}
		long gold = UserPrefs.getInstance().getGold();
		UserCar userCar = CarManager.getInstance().getEntryById(carId);
		if (userCar != null) {
			int maxLevel = GameConfig.maxLevels[carId];
			if (userCar.getLevel() >= maxLevel) {
				rst = 4;
			} else if (gold < userCar.getUpGold()) {
				rst = 2;
			} else {
				UserPrefs.getInstance().addGold(-userCar.getUpGold());
				long curGold = UserPrefs.getInstance().getGold();
				ServerSession.getInstance().getUserInfo().setGold(curGold);
				// The index is taken so the new level lands in the storage slot matching the car's
				// roster position.
				int index = CarManager.getInstance().indexOfId(carId);
				// Quality is compared before and after levelUp, so setUpQuality records whether
				// this single upgrade moved the car into a new quality.
				int oldQuality = userCar.getCarQuality();
				userCar.levelUp();
				int newQuality = userCar.getCarQuality();
				if (oldQuality != newQuality) {
					userCar.setUpQuality(true);
				} else {
					userCar.setUpQuality(false);
				}
				userCar.refreshMaxLevel();
				putInt("carLevel" + index, userCar.getLevel());
				// An upgrade also selects the car, both in CarManager and in the stored statuses.
				CarManager.getInstance().selectById(carId);
				updateCarStatus(carId);
				NewTaskPrefs.getInstance().addTaskProgress(17, 1);
				NewTaskPrefs.getInstance().addTaskProgress(2, 1);
				rst = 1;
			}
		}
		return rst;
	}

	/**
	 * Grants a car without charging. Returns 2 if it is already owned, 0 if ItemCache lacks the
	 * id, and 1 once it is added with status 0 and level 0. Unlike buyCar, the car joins
	 * CarManager first and its slot is the index CarManager reports.
	 */
	public final int addCar(int carId) {
		int rst = 0;
		UserCar userCar = CarManager.getInstance().getEntryById(carId);
		if (userCar != null) {
			rst = 2;
		} else {
			Car car = ItemCache.getInstance().getItem(carId);
			if (car != null) {
				userCar = new UserCar();
				userCar.setCarId(carId);
				userCar.setStatus(0);
				CarManager.getInstance().addEntry(userCar);
				int index = CarManager.getInstance().indexOfId(carId);
				putInt("carId" + index, carId);
				putInt("carStatus" + index, 0);
				putInt("carLevel" + index, 0);
				int carSize = getInt("carSize");
				putInt("carSize", ++carSize);
				EventConstants.postMessage("4", "st_buycarsuccess_" + carId, "", "0");
				rst = 1;
			}
		}
		return rst;
	}

	/**
	 * Loads the stored roster, then grants car 0; addCar returns 2 and changes nothing if car 0 is
	 * already owned.
	 */
	public final void resetCars() {
		saveCars();
		addCar(0);
	}

	public final int getHaveCarDbFlag() {
		return getInt("isHaveCarDb", 0);
	}

	public final void markHaveCarDb(int mark) {
		putInt("isHaveCarDb", mark);
	}

	/**
	 * Like resetCars, but first reloads ItemCache from NameGenerator.itemRows so that addCar's
	 * lookup sees that catalogue; cur is the car granted.
	 */
	public final void resetCarsFromDefault(int cur) {
		List<Car> carList = NameGenerator.itemRows();
		ItemCache.getInstance().loadItems(carList);
		saveCars();
		addCar(cur);
	}

}

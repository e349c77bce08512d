package com.jallatro.gamedata;

import com.a.car.UserCar;
import com.game.model.track.TrackRecord;
import com.jalrolin.prefs.CarPrefs;

import java.util.List;

/**
 * Keeps the stored game data in step with the lists in memory: the owned cars go to CarPrefs'
 * slots, and each level's stars (level id n at index n - 1, 50 levels) to getStars.
 */
public final class NetworkSync {
    private static NetworkSync instance = null;
    List carList;
    List propList;
    final int[] stars = new int[50];

    public static NetworkSync getInstance() {
        if (instance == null) {
            instance = new NetworkSync();
        }
        return instance;
    }

    public final void setCarList(List cars) {
        this.carList = cars;
    }

    public final void setPropList(List props) {
        this.propList = props;
    }

    /**
     * Writes every car's id, status and level to the slot of its position in the list, and the
     * list's size as the slot count.
     */
    public final void syncCars(List cars) {
        CarPrefs prefs = CarPrefs.getInstance();
        for (int i = 0; i < cars.size(); i++) {
            UserCar car = (UserCar) cars.get(i);
            prefs.putInt("carId" + i, car.getCarId());
            prefs.putInt("carStatus" + i, car.getStatus());
            prefs.putInt("carLevel" + i, car.getLevel());
        }
        prefs.putInt("carSize", cars.size());
    }

    public final void syncLevels(List levels) {
        for (int i = 0; i < levels.size(); i++) {
            TrackRecord level = (TrackRecord) levels.get(i);
            stars[level.getId() - 1] = level.getStars();
        }
    }

    public final int[] getStars() {
        return stars;
    }
}

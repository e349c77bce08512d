/*
 * Builds a RaceSnapshot from a random bonus id, that bonus's time limit, and force-derived values
 * computed by the same GameConfig calls prepareRound uses. buildSnapshot is static and needs no
 * instance.
 */
package com.game.manager.data;

import com.game.message.config.GameConfig;
import com.jalrolin.prefs.UserPrefs;
import com.game.core.manager.CarManager;
import com.game.core.manager.CarRepository;
import com.game.model.avatar.AvatarInfo;
import com.a.car.UserCar;
import com.game.model.stage.RaceSnapshot;

public final class StateSnapshot {
    
    private static StateSnapshot instance = null;
    
    public static StateSnapshot getInstance() {
        if(instance == null){
            instance = new StateSnapshot();
        }
        return instance;
    }
    
    public static RaceSnapshot buildSnapshot() {
        UserCar userCarInfo = CarManager.getInstance().getActiveEntry();
        AvatarInfo rankInfo = CarRepository.getInstance().getActiveSlot();
        RaceSnapshot snapshot = new RaceSnapshot();
        
        int randomEquipRank = GameConfig.pickRandomBonus(); 
        
        int equipmentStatus =  GameConfig.getTimeLimit(randomEquipRank);
        // Unlike prepareRound, item status is not included here; only the car's total force and
        // the avatar force are summed.
        int totalForce = userCarInfo.getTotalCompetitiveForce() + rankInfo.getCompetitiveForce();
        double scaledRacerModelId = GameConfig.calcRangeCost((double)totalForce);
        double finalAbilityIndex = GameConfig.calcScaledValue(scaledRacerModelId);
        double intervalPercent = GameConfig.calcPercentRate((double)totalForce);

        snapshot.setBonusId(randomEquipRank);
        snapshot.setTimeLimit(equipmentStatus);
        snapshot.setRangeCost(scaledRacerModelId);
        snapshot.setScaledValue(finalAbilityIndex);
        snapshot.setPercentRate(intervalPercent);
        // Every build calls decrementBhTimes once with -1. Building a snapshot therefore changes
        // prefs even if the caller discards the result.
        UserPrefs.getInstance().decrementBhTimes(-1);
        return snapshot;
    }
}

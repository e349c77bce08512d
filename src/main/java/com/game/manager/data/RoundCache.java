/*
 * Turns cached Round templates into a prepared round based on the player's active car, avatar slot
 * and item status, and pays out rewards when a round starts. loadRounds must run first, because
 * prepareRound and startRound fetch the Round whose id equals the slot and use it without a null
 * check. prepareRound writes into that shared Round object, and startRound later reads its reward
 * fields. Static per-slot counters rotate each slot through three stage times across calls.
 */
package com.game.manager.data;

import com.game.core.ServerSession;
import com.game.message.config.GameConfig;
import com.jalrolin.prefs.NewTaskPrefs;
import com.jalrolin.prefs.UserPrefs;
import com.game.core.manager.CarManager;
import com.game.core.manager.CarRepository;
import com.game.core.manager.ItemProvider;
import com.game.core.manager.ItemStore;
import com.game.model.UserData;
import com.game.model.avatar.AvatarInfo;
import com.a.car.CarLevel;
import com.a.car.UserCar;
import com.a.racer.RacerInfo;
import com.game.model.stage.Round;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class RoundCache {

    private static RoundCache instance = null;

    /**
     * Keyed by Round id; the slot numbers passed to prepareRound and startRound are looked up here
     * as ids.
     */
    private Map byId = new HashMap();
    private List items = new ArrayList();
    /**
     * Count of non-bonus prepares per slot. Taken modulo 3 to choose a stage time, so each slot
     * cycles 0, 1, 2, 0 and so on. Any slot other than 0 or 1 shares slot2Count.
     */
    private static int slot0Count = 0;
    private static int slot1Count = 0;
    private static int slot2Count = 0;

    public static RoundCache getInstance() {
        if (instance == null) {
            instance = new RoundCache();
        }
        return instance;
    }

    public final Round getRound(int id) {
        if (byId.containsKey(id)) {
            return (Round) byId.get(id);
        } else {
            return null;
        }
    }

    /**
     * The base is the car's total force plus the avatar force; item status is added only to the
     * force score. Bonus mode doubles force, ability and base, halves cost and the coin roll, sets
     * duration 180, and neither consumes strength nor advances the counter. Normal mode consumes 1
     * strength, costs the full amount, sets duration 120 and advances the slot counter. The
     * returned object is the cached Round itself, not a copy.
     */
    public final Round prepareRound(int slot, boolean useBonus) {
        UserCar carInfo = CarManager.getInstance().getActiveEntry();
        AvatarInfo rankInfo = CarRepository.getInstance().getActiveSlot();
        CarLevel sourceStatus = ItemProvider.getInstance().getInfo();
        int finalTotalForce = (carInfo.getTotalCompetitiveForce() + rankInfo.getCompetitiveForce())
                + sourceStatus.getStatus();
        int ability = carInfo.getTotalCompetitiveForce() + rankInfo.getCompetitiveForce();
        int baseLevelCapacity = carInfo.getTotalCompetitiveForce() + rankInfo.getCompetitiveForce();
        double scaledRacerModelId = GameConfig.calcRangeCost((double)baseLevelCapacity);
        double finalAbilityIndex = GameConfig.calcScaledValue(scaledRacerModelId);
        double intervalPercent = GameConfig.calcPercentRate((double)baseLevelCapacity);
        int cashLevel = GameConfig.rollRandomCoins(slot);
        int index;

        // The index is read before the counter is incremented below. The first normal call for
        // slot 0 uses stageTimes[0], the second uses stageTimes[1], and the fourth wraps back to
        // stageTimes[0].
        if (slot == 0) {
            index = slot0Count % 3;
        } else if (slot == 1) {
            index = slot1Count % 3;
        } else {
            index = slot2Count % 3;
        }
        int simLevelCap = GameConfig.stageTimes[index];
        Round round = getRound(slot);
        // unlockCosts is indexed directly by slot, so slot must be a valid index into it. In bonus
        // mode the integer halving truncates, so 15 becomes 7.
        int consumeStrength = GameConfig.unlockCosts[slot];
        if (useBonus) {
            round.setDuration(180);
            round.setCost(consumeStrength / 2);
            cashLevel = cashLevel / 2;
            finalTotalForce = finalTotalForce * 2;
            ability = ability * 2;
            baseLevelCapacity = baseLevelCapacity * 2;
        } else {
            UserPrefs.getInstance().consumeStrength(1);
            round.setCost(consumeStrength);
            round.setDuration(120);
            if (slot == 0) {
                slot0Count++;
            } else if (slot == 1) {
                slot1Count++;
            } else {
                slot2Count++;
            }
        }
        List dropRate;
        List percentRates;

        // Compares the base, already doubled in bonus mode, with the coin roll. With a base of 300
        // and a roll of 200, both lists are built from 200. Otherwise calcExpCost of the roll and
        // the base gives the input.
        if (baseLevelCapacity >= cashLevel) {
            dropRate = GameConfig.buildDamageList((double) cashLevel);
            percentRates = GameConfig.buildScaledList((double) cashLevel);
        } else {
            double calcLevel = GameConfig.calcExpCost(cashLevel, baseLevelCapacity);
            dropRate = GameConfig.buildDamageList(calcLevel);
            percentRates = GameConfig.buildScaledList(calcLevel);
        }
        // All divisions here are integer. A total force of 1250 gives a score of 12, and ability
        // 130 gives tier 5. abilityPerStage divides by the chosen stage time, which must not be
        // zero.
        round.setForceScore(finalTotalForce / 100);
        round.setAbility(ability);
        round.setAbilityPerStage(ability / simLevelCap);
        round.setRangeCost(scaledRacerModelId);
        round.setScaledValue(finalAbilityIndex);
        round.setPercentRate(intervalPercent);
        round.setDropRates(dropRate);
        round.setPercentRates(percentRates);
        round.setAbilityTier(ability / 25);
        return round;
    }

    /**
     * Same load pattern as the other caches: the list is replaced and each Round is put into byId
     * after its next() call.
     */
    public final void loadRounds(List itemList) {
        items.clear();
        items.addAll(itemList);
        Round item;
        for (Iterator iterator = items.iterator(); iterator.hasNext(); byId.put(item.getId(), item)) {
            item = (Round) iterator.next();
        }
    }

    /**
     * Rewards go both to the session's UserData and to UserPrefs. Tasks 4 and 8 advance on every
     * call, tasks 5 and 22 only with useBonus. The returned RacerInfo carries the amounts: id holds
     * coins, carId diamonds, rank exp.
     */
    public final RacerInfo startRound(int slot, boolean useBonus) {
        Round round = getRound(slot);
        int coins = 0;
        int exp = 0;
        List items = new ArrayList();
        int repLevelId = 0;
        int racerId = 0;

        // Every credited amount comes either from the bonus fields or from the normal fields,
        // never a mix. racerId is only passed back and is not credited here.
        if (useBonus) {
            coins = round.getBonusCoins();
            exp = round.getBonusExp();
            repLevelId = round.getBonusDiamonds();
            racerId = round.getBonusRacerId();
        } else {
            coins = round.getCoins();
            exp = round.getExp();
            repLevelId = round.getDiamonds();
            racerId = round.getRacerId();
        }
        // A random reward list is built only for a non-zero reward type; otherwise the empty list
        // is applied and returned.
        if (round.getRewardType() != 0) {
            items = GameConfig.buildRandomRewards();
        }
        UserData userInfo = ServerSession.getInstance().getUserInfo();
        userInfo.addCoins(coins);
        userInfo.addDiamonds(repLevelId);
        UserPrefs.getInstance().addGold(coins);
        UserPrefs.getInstance().addDiamond(repLevelId);
        UserPrefs.getInstance().addExperience(exp);
        ItemStore.getInstance().applyRewards(items);
        NewTaskPrefs.getInstance().addTaskProgress(4, 1);
        NewTaskPrefs.getInstance().addTaskProgress(8, 1);
        if (useBonus) {
            NewTaskPrefs.getInstance().addTaskProgress(5, 1);
            NewTaskPrefs.getInstance().addTaskProgress(22, 1);
        }
        RacerInfo racer = new RacerInfo();

        racer.setId(coins);
        racer.setCarId(repLevelId);
        racer.setSkills(items);
        racer.setRacerId(racerId);
        racer.setRank(exp);
        return racer;
    }
}

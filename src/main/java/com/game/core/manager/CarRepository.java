/*
 * Keeps avatar cards as an ordered list plus a map by id, with the active card marked by status 1,
 * and combines the active card with CarManager's active car to compute stats. putSlot adds or
 * replaces a card in both structures, selectSlot moves the active mark, and getActiveSlot reads it
 * back.
 */
package com.game.core.manager;

import com.game.message.config.GameConfig;
import com.game.model.avatar.AvatarInfo;
import com.a.car.UserCar;
import com.game.model.stats.StatsResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 形象卡管理器
 */
public final class CarRepository {
	private static CarRepository helper;
	private List slots;
	private Map slotsById;
	
	public CarRepository()
	{
		this.slots = new ArrayList();
		this.slotsById = new HashMap();
	}
	
	public static CarRepository getInstance() {
		if(helper == null)
			helper = new CarRepository();
		return helper;
	}

	public static StatsResult computeStats()
	{
		// Both the active car and the active card must exist; an empty car roster or card list
		// yields null, and the reads below then fail. The helper check lets this static method run
		// before getInstance has ever been called.
		UserCar carEntry = CarManager.getInstance().getActiveEntry();
		if(helper == null)
			helper = new CarRepository();
		AvatarInfo carInfo = helper.getActiveSlot();
		
		
		// Attack adds the car's total force to the card's bonus, e.g. 100 + 20 = 120; speed and
		// winOdds derive from attack, and buyOdd from speed, through GameConfig.
		int attack = carEntry.getTotalCompetitiveForce() + carInfo.getForceBonus();
		double speed = GameConfig.calcRangeCost(attack);
		double buyOdd = GameConfig.calcScaledValue(speed);
		double winOdds = GameConfig.calcPercentRate(attack);
		StatsResult result = new StatsResult();
		result.setSpeed(speed);
		result.setBuyOdd(buyOdd);
		result.setWinOdds(winOdds);
		return result;
	}
	

	/**
	 * 设定当前使用的形象卡
	 * @param id 形象卡id
	 */
	public final void selectSlot(int id)
	{
		// Every card other than id gets status 0, so with an unknown id no card stays active and
		// getActiveSlot falls back to the first.
		for(Iterator iter = this.slots.iterator(); iter.hasNext();)
        {
        	AvatarInfo slot = (AvatarInfo) iter.next();
            if(slot.getId() == id)
            	slot.setStatus(1);
            else
            	slot.setStatus(0);
        }
	}
	
	/**
	 * 增加形象卡，已有同id的则替换
	 * @param slot
	 */
	public final void putSlot(AvatarInfo slot){
		// A replacement keeps the old card's list position, and its status comes from the new card
		// rather than the old one.
		if(this.getSlotById(slot.getId())!=null){//如果已有该形象卡，则替换
			this.slotsById.put(slot.getId(), slot);
			for(int i=0;i<this.slots.size();i++){
				AvatarInfo oldSlot = (AvatarInfo)this.slots.get(i);
				if(oldSlot.getId() == slot.getId()){
					this.slots.set(i, slot);
					break;
				}
			}
		}else{//没有形象卡
			if (this.slotsById.isEmpty()){
				slot.setStatus(1);
			}
			this.slotsById.put(slot.getId(), slot);
			this.slots.add(slot);
		}
	}
	
	/**
	 * 设定形象卡集合
	 * @param slots 形象卡列表
	 */
	public final void setSlots(List slots){
		this.slots.clear();
		this.slotsById.clear();
		this.slots.addAll(slots);
		// Statuses are not touched here, so the active card is whichever the given cards already
		// mark.
		for(Iterator iter = this.slots.iterator(); iter.hasNext();)
        {
            AvatarInfo slot = (AvatarInfo)iter.next();
            slotsById.put(slot.getId(), slot);
        }
	}
	
	public final AvatarInfo getActiveSlot()
	{
        for(Iterator iter = this.slots.iterator(); iter.hasNext();)
        {
        	AvatarInfo slot = (AvatarInfo) iter.next();
            if(slot.getStatus() == 1)
            	return slot;
        }
        AvatarInfo slot = null;
        if(this.slots.size() > 0){
        	slot=(AvatarInfo)this.slots.get(0);
        }
        return slot;
	}
	
	/**
	 * 根据id获取形象卡
	 * @param id
	 * @return 没有则为null
	 */
	public final AvatarInfo getSlotById(int id)	{
		AvatarInfo slot = this.slotsById.containsKey(id) ? (AvatarInfo)this.slotsById.get(id) : null;
		return slot;
	}
	
	/**
	 * 根据id，去集合里找到该id的索引值
	 * @param id
	 * @return 索引值，找不到时为0
	 */
	public final int indexOfSlot(int id){
		int slotIndex = 0;
		for(int i=0;i<this.slots.size();i++)
		{
			AvatarInfo slot = (AvatarInfo)this.slots.get(i);
			if(slot.getId()==id){
				slotIndex = i;
				break;
			}
		}
		return slotIndex;
	}
	
	public final List getSlots()
	{
		return this.slots;
	}
}

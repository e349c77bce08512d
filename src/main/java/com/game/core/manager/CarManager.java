/*
 * Keeps the player's cars as an ordered list plus a map keyed by car id, and marks the car in use
 * with status 1 against 0 for the others. addEntry and setRoster fill both structures, selectById
 * moves the status-1 mark, and the lookups read the map by id or walk the list for the active car,
 * the strongest car, the largest id, an index or the joined ids. Both structures have to change
 * together, which addEntry, setRoster and clear do.
 */
package com.game.core.manager;

import com.game.manager.data.ItemCache;
import com.a.car.UserCar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 热气球管理器
 */
public final class CarManager {
	private static CarManager helper = null;
	private List roster = new ArrayList();
	private Map rosterById = new HashMap();
	
	public static CarManager getInstance() {
		if(helper == null)
			helper = new CarManager();
		return helper;
	}
	
	/**
	 * 设定热气球默认使用状态
	 * @param id 热气球编号
	 */
	public final void selectById(int id) {
		// Returns early when the requested car is already active; otherwise the old active car is
		// reset to 0 first. If id is not in the map, no car keeps status 1 and getActiveEntry
		// falls back to the first list entry.
		UserCar defaulter = this.getActiveEntry();
		if (defaulter != null && defaulter.getCarId() == id) {
			return;
		}
		if(defaulter != null)
		{
			defaulter.setStatus(0);
		}
		UserCar newDefaulter = this.getEntryById(id);
		if (newDefaulter != null){
			newDefaulter.setStatus(1);
		}
	}
	
	/**
	 * 增加热气球信息
	 * @param entry 热气球信息
	 */
	public final void addEntry(UserCar entry) {
		entry.recalculate();
		// The first car added to an empty map becomes active. A duplicate id replaces the map
		// entry but is appended to the list a second time.
		if (this.rosterById.isEmpty()) 
			entry.setStatus(1);
		
		this.rosterById.put(entry.getCarId(), entry);
		this.roster.add(entry);
	}
	
	/**
	 * 设置热气球集合信息
	 * @param entries 热气球列表
	 */
	public final void setRoster(List entries) {
		this.roster.clear();
		this.rosterById.clear();
		roster.addAll(entries);

        for(Iterator iter = entries.iterator(); iter.hasNext();)
        {
        	UserCar entry = (UserCar) iter.next();
            this.rosterById.put(entry.getCarId(), entry);
        }
	}
	
	/**
	 * 根据热气球id获取热气球信息
	 * @param id 热气球编号
	 * @return 热气球信息，没有则为null
	 */
	public final UserCar getEntryById(int id){
		UserCar entry = this.rosterById.containsKey(id) ? (UserCar)this.rosterById.get(id) : null;
		return entry;
	}
	
	/**
	 * 获取热气球完整信息列表
	 */
	public final List getRoster()
	{
		return this.roster;
	}

	/**
	 * 根据热气球编号获取该热气球在个人热气球列表中的索引
	 * @param id 热气球编号
	 * @return 索引值，找不到时为0
	 */
	public final int indexOfId(int id){
		// A result of 0 means either that id is the first entry or that it is absent.
		int index = 0;
		for (int i = 0; i < this.roster.size(); i++) {
			UserCar roleStat = (UserCar)this.roster.get(i);
			
			if (roleStat.getCarId() == id) {
				index = i;
				break;
			}
		}
		return index;
	}
	
	/**
	 * 获取玩家当前正在使用的热气球信息
	 * @return
	 */
	public final UserCar getActiveEntry()
	{
        // Returns the first car with status 1; if none is marked, the first car in the list; if
        // the list is empty, null.
        for(Iterator iter = this.roster.iterator(); iter.hasNext();)
        {
            UserCar entry = (UserCar) iter.next();
            if(entry.getStatus() == 1)
            	return entry;
        }
        if(this.roster.size() > 0){
        	return (UserCar)this.roster.get(0);
        }else{
        	return null;
        }
	}
	
	/**
	 * 获取战斗力最高的热气球，没有则取编号为0的热气球
	 */
	public final UserCar getStrongestEntry(){
		UserCar pickedEntries = null;
		for (int i = 0; i < this.roster.size(); i++) {
			UserCar entry = (UserCar)roster.get(i);

			// Cars unknown to ItemCache are never picked. Ties keep the earlier car because the
			// comparison is strict, e.g. forces 50, 80, 80 pick the second car.
			if(ItemCache.getInstance().getItem(entry.getCarId()) == null){
				continue;//如果查表找不到该热气球，则跳过该热气球
			}
			
			if (pickedEntries == null) {
				pickedEntries = entry;
			}else {
				if (pickedEntries.getTotalCompetitiveForce() < entry.getTotalCompetitiveForce()) {
					pickedEntries = entry;
				}
			}
		}
		if (pickedEntries == null) {
			// Falls back to the car with id 0, which is null when the map has no such car.
			pickedEntries = getEntryById(0);
		}
		return pickedEntries;
	}
	/**
	 * 获取用户拿过的最大的热气球编号
	 * @return 热气球编号
	 */
	public final int maxId() {
		// Starting at 0 means an empty roster, or one with only non-positive ids, gives 0.
		int max = 0;
		for (int i = 0; i < this.roster.size(); i++) {
			UserCar roleStat = (UserCar)this.roster.get(i);
			
			int id = roleStat.getCarId();
			if (max < id) {
				max = id;
			}
		}
		return max;
	}
	
	/**
	 * 拼接所有热气球编号，以冒号分隔
	 */
	public final String joinIds() {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < this.roster.size(); i++) {
			UserCar roleStat = (UserCar)this.roster.get(i);
            s.append(roleStat.getCarId()+":");
		}
		String join = s.toString();
		// For ids 3 and 7 the builder holds "3:7:", and the trailing colon is cut to give "3:7";
		// with an empty roster the cut is skipped.
		boolean isThierEmpty = (join == null || join.trim().length() == 0);
		isThierEmpty = !isThierEmpty;
		if (isThierEmpty) {
			join = join.substring(0,join.length()-1);
		}
		return join;
	}
	
	public final void clear() {
		this.rosterById.clear();
		this.roster.clear();
	}
}

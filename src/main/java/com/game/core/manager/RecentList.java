/*
 * Keeps one shared list of FightingRecords, newest first, capped at five.
 */
package com.game.core.manager;

import com.a.battle.FightingRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近记录列表，最多保留5条
 */
public final class RecentList {
	private static RecentList helper = null;
	private List recent;
	
	public RecentList(){
		this.recent = new ArrayList();
	}
	
	public static RecentList getInstance() {
		if(helper == null)
			helper = new RecentList();
		return helper;
	}
	
	public final void push(FightingRecord item)
	{
		// New records go to the front; once six are present, a copy of the first five replaces the
		// list, dropping the oldest and detaching any list getRecent returned before.
		this.recent.add(0,item);
		if(this.recent.size()>5){
			this.recent = new ArrayList(this.recent.subList(0,5));
		}
	}
	
	public final void setRecent(List fightingRecords)
	{
		this.recent.clear();
		this.recent.addAll(fightingRecords);
	}
	
	public final List getRecent(){
		// setRecent can store more than five, so the cap is applied again on read.
		if(this.recent.size()>5){
			this.recent = new ArrayList(this.recent.subList(0,5));
		}
		return this.recent;
	}
	
	/**
	 * 清除所有记录
	 */
	public final void clear() {
		this.recent.clear();
	}
}

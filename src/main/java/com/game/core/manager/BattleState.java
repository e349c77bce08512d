/*
 * Holds one shared battle state, created lazily by getInstance, with pending, entry and history
 * lists, a LadderChallenge config, an enabled flag, a ready flag and a level. Entries are replaced
 * through setEntries, and clearLists empties the entry list together with the pending list.
 */
package com.game.core.manager;

import com.a.battle.LadderChallenge;

import java.util.ArrayList;
import java.util.List;

/**
 * 战斗状态管理器
 */
public final class BattleState {
	private static BattleState helper = null;
	private List pending;
	private List entries;
	private List history; 
	private LadderChallenge config;
	private boolean enabled;
	private boolean ready;
	private int level;
	
	public BattleState() {
		this.pending = new ArrayList();
		this.entries = new ArrayList();
		this.history = new ArrayList();
		this.config = new LadderChallenge();
		this.ready = false;
		this.level = 1;
	}
	
	public static BattleState getInstance() {
		if(helper == null)
			helper = new BattleState();
		return helper;
	}
	
	public final void setConfig(LadderChallenge config)
	{
		this.config = config;
	}
	
	public final void setEntries(List entries)
	{
		// Clears and then copies, so the held list object stays the same and later changes to the
		// caller's list do not reach it.
		this.entries.clear();
		this.entries.addAll(entries);
	}
	
	public final void markEnabled(boolean isEnable)
	{
		this.enabled = isEnable;
	}
	
	public final void clearLists()
	{
		this.pending.clear();
		this.entries.clear();
	}
	
	public final boolean isReady()
	{
		return this.ready;
	}
	
	public final int getLevel()
	{
		return level;
	}
}

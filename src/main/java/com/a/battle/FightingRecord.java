/*
 * Holds the record of one past match against an opponent. readFrom fills it field by field from a
 * DataReader, and toString renders it for logs.
 */
package com.a.battle;

import com.game.protocol.DataReader;

/***
 * 对手比赛记录
 */
public final class FightingRecord {

	/** 对手比赛记录*/
	private int id; //对手比赛记录id
	private int applyId; //报名者id
	private int rivalId; //挑战者id
	private int isWin; //是否胜利
	private int revenge;//复仇
	private String rivalName; //战斗对手n名称
	private int rivalUserLevel; //战斗对手等级
	private String fightTime; //战斗时间
	private int applyCompetitive; //申请者竞争力
	private int rivalCompetitive; //挑战者竞争力
	private int rivalRank; //挑战者奖杯
	private int rivalScore; //挑战者功勋值
	private int rivalStreak; //挑战者连胜数

	
	
	/**
	 * @param reader
	 */
	public void readFrom(DataReader reader) {
		// Fields are read strictly in stream order: three ints, two bytes, a string, a byte, a
		// string, two ints, then three bytes. Moving or dropping any read shifts every later field
		// onto the wrong bytes.
		id = reader.readInt();
		applyId = reader.readInt();
		rivalId = reader.readInt();
		isWin = reader.readByte();
		revenge = reader.readByte();
		rivalName = reader.readString();
		this.rivalUserLevel= reader.readByte();
		fightTime = reader.readString();
		applyCompetitive = reader.readInt();
		rivalCompetitive = reader.readInt();
		rivalRank = reader.readByte();
		rivalScore = reader.readByte();
		rivalStreak = reader.readByte();
	}

	
	@Override
	public String toString() {
		// Leaves out rivalRank, rivalScore and rivalStreak, so those three never show up in the
		// text.
		return "FightingRecord [id=" + id + ", applyId=" + applyId
				+ ", rivalId=" + rivalId + ", isWin=" + isWin + ", revenge="
				+ revenge + ", fightTime=" + fightTime + ", rivalName="
				+ rivalName + ", rivalUserLevel=" + rivalUserLevel
				+ ", applyCompetitive=" + applyCompetitive
				+ ", rivalCompetitive=" + rivalCompetitive + "]";
	}



}

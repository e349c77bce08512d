/*
 * Describes one ladder opponent that can be challenged. readFrom loads it from a DataReader in one
 * pass, and toString renders it for logs. readFrom sets every field except racerId and skillList,
 * so those keep 0 and an empty list.
 */
package com.a.battle;

import com.game.protocol.DataReader;
import com.game.util.NumberParser;
import java.util.ArrayList;
import java.util.List;

/***
 * 挑战车手
 */
public final class LadderChallenge {
	/**
	 *试探模式车手（挑战车手）信息
	 */
	private int rivalId;//挑战者id
	private String nickName="";//挑战者名称
	private int rivalUserLevel;//挑战者等级
	private int challengeRank;//挑战排名
	private int racerId;//挑战车手id 
	private int carId;//挑战车手所用车id
	private int competitiveForce;//挑战车手竞争力
	private double rivalSpeed;//挑战车手车速
	private double panelSpeed;//面板车速
	private int rivalState;//挑战者状态
	private double rivalAccelerateSpeed;//挑战车手加速速度
	private List skillList = new ArrayList();//挑战者车手技能
	
	public void readFrom(DataReader reader){

		// Reads follow the stream layout: an int, a string, two bytes, an int, three numeric
		// strings, then two bytes. Any reordering misaligns everything after it.
		this.rivalId= reader.readInt();
		this.nickName= reader.readString();
		this.rivalUserLevel= reader.readByte();
		carId= reader.readByte();
		competitiveForce= reader.readInt();
		// Speeds arrive as text. This one goes through NumberParser, while the next two use
		// Double.parseDouble, which throws NumberFormatException on non-numeric text and
		// NullPointerException on null, aborting the rest of the read.
		this.rivalAccelerateSpeed= NumberParser.toDouble(reader.readString());
		rivalSpeed=Double.parseDouble(reader.readString());
		panelSpeed=Double.parseDouble(reader.readString());
		rivalState= reader.readByte();
		challengeRank= reader.readByte();

		}


	
	@Override
	public String toString() {
		// Prints racerId and skillList but omits challengeRank.
		return "LadderChallenge [rivalId=" + rivalId + ", nickName="
				+ nickName + ", rivalUserLevel=" + rivalUserLevel
				+ ", racerId=" + racerId + ", carId=" + carId
				+ ", competitiveForce=" + competitiveForce + ", rivalSpeed="
				+ rivalSpeed + ", panelSpeed=" + panelSpeed + ", rivalState="
				+ rivalState + ", rivalAccelerateSpeed="
				+ rivalAccelerateSpeed + ", skillList=" + skillList + "]";
	}

	
}

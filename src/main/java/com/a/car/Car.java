/*
 * Holds one truck's static stats, loaded from a DataReader by readFrom or set field by field, and
 * exposed through getters. readFrom fills the id, the texts and the main performance figures.
 * Durability, stamina and tuning are only set through setters, otherwise they stay 0. Gold and
 * level have no setter and are never assigned here, so they stay 0.
 */
package com.a.car;

import com.game.protocol.DataReader;

/***
 * 卡车信息
 */
public final class Car {
	/** 卡车id*/
	private int carId;
	/** 卡车名称*/
	private String carName;
	/**卡车短名称*/
	private String shortName;
	/**卡车描述*/
	private String carDesc;
	/**卡车品质*/
	private int quality;
	/**卡车极限速度*/
	private int maxSpeed;
	/**加速度*/
	private double acceleration;
	/**操纵力*/
	private int manipulation;
	/**抗震力*/
	private int earthquake;
	/**竞争力*/
	private int competitiveForce;
	/**耐力*/
	private int durability;
	/**体力*/
	private int stamina;
	/**调教*/
	private int tuning;
	
	/** 自定义属性*/
	/**卡车花岗岩*/
	private int masonry;
	
	/**金币*/
	private int gold;
	
	/**卡车等级*/
	private int level;
	
	/**
	 * Leaves every field at its default (0 or null) until readFrom or the setters fill it.
	 */
	public Car() {
		super();
	}
	

	public int getQuality() {
		return quality;
	}

	public int getTuning() {
		return tuning;
	}

	public int getStamina() {
		return stamina;
	}

	public String getCarName() {
		return carName;
	}

	public String getShortName(){
		return  shortName;
	}
	
	public String getCarDesc() {
		return carDesc;
	}

	public int getMaxSpeed() {
		return maxSpeed;
	}

	public double getAcceleration() {
		return acceleration;
	}

	/**
	 * Read order is fixed: a byte id, three strings, a byte quality, four shorts, an int
	 * competitive force, then a short masonry. Any change shifts every later field.
	 */
	public void readFrom(DataReader rdr) {
		carId=rdr.readByte();
		carName=rdr.readString();
		shortName=rdr.readString();
		carDesc=rdr.readString();
		quality = rdr.readByte();
		maxSpeed = rdr.readShort();
		// The field is a double but is read from a short, so after readFrom it always holds a
		// whole number. Only setAcceleration can store a fraction.
		acceleration =rdr.readShort();
		manipulation =rdr.readShort();
		earthquake=rdr.readShort();
		competitiveForce =rdr.readInt();
		masonry = rdr.readShort();

	}

	/**
	 * Gold is never assigned in this class, so this returns 0.
	 */
	public int getGold() {
		return gold;
	}

	/**
	 * Level is never assigned in this class either, so this returns 0.
	 */
	public int getLevel() {
		return level;
	}

	public int getCarId() {
		return carId;
	}

	public int getCompetitiveForce() {
		return competitiveForce;
	}

	public void setQuality(int quality) {
		this.quality = quality;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
	
	public void setCarId(int carId) {
		this.carId = carId;
	}

	public void setCarName(String carName) {
		this.carName = carName;
	}

	public void setCarDesc(String carDesc) {
		this.carDesc = carDesc;
	}

	public void setMaxSpeed(int maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	public void setAcceleration(double acceleration) {
		this.acceleration = acceleration;
	}

	public void setManipulation(int manipulation) {
		this.manipulation = manipulation;
	}

	public void setEarthquake(int earthquake) {
		this.earthquake = earthquake;
	}

	public void setCompetitiveForce(int competitiveForce) {
		this.competitiveForce = competitiveForce;
	}

	public int getDurability() {
		return durability;
	}

	public void setDurability(int durability) {
		this.durability = durability;
	}

	public void setStamina(int stamina) {
		this.stamina = stamina;
	}

	public void setTuning(int tuning) {
		this.tuning = tuning;
	}

	public int getManipulation() {
		return manipulation;
	}

	public int getEarthquake() {
		return earthquake;
	}

	public int getMasonry() {
		return masonry;
	}
	public void setMasonry(int masonry) {
		this.masonry = masonry;
	}


	@Override
	public String toString() {
		// Prints gold and level but leaves out durability, stamina and tuning.
		return "Car [carId=" + carId + ", carName=" + carName + ", shortName="
				+ shortName + ", carDesc=" + carDesc + ", quality=" + quality
				+ ", maxSpeed=" + maxSpeed + ", acceleration=" + acceleration
				+ ", manipulation=" + manipulation + ", earthquake="
				+ earthquake + ", competitiveForce=" + competitiveForce
				+ ", masonry=" + masonry + ", gold=" + gold + ", level="
				+ level + "]";
	}


}

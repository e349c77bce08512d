package com.a.car;

import com.game.manager.data.ItemCache;
import com.game.message.config.GameConfig;
import java.math.BigDecimal;

/**用户卡车信息模型*/
public final class UserCar {
	
	private int carId;
	private int status;
	private int level;
	private boolean maxLevel=false;
	/**总竞争力：报名金额*/
	private int totalCompetitiveForce;
	/**最大速度*/
	private int maxSpeed;
	/**加速度*/
	private double acceleration;
	/**下级花费*/
	private int upGold;
	
	private int carQuality;
	private boolean upQuality=false;
	/**下级竞争力*/
	private int upCompetitive;
	/**下级卡车最大速度*/
	private int upSpeed;
	/**下级操纵力*/
	private int upManipulation;
	/**总操纵力*/
	private int masonry;
	/**抗震力*/
	private int gold;
	/**--------------------accessors & mutators*/
	/**
	 * @return the carId
	 */
	public int getCarId() {
		return carId;
	}
	/**
	 * @param carId the carId to set
	 */
	public void setCarId(int carId) {
		this.carId = carId;
	}

	/**
	 * @param upQuality the upQuality to set
	 */
	public void setUpQuality(boolean upQuality) {
		this.upQuality = upQuality;
	}
	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}
	/**
	 * @param status the carStatus to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}
	/**
	 * @param level the level to set
	 */
	public void setLevel(int level) {
		this.level = level;
	}
	/**
	 * @return the level
	 */
	public int getLevel() {
		return level;
	}
	/**
	 * @return the isMaxLevel
	 */
	public boolean isMaxLevel() {
		return maxLevel;
	}
	
	
	/**
	 * refresh maxLevel from the car's level limit
	 */
	public void refreshMaxLevel() {
		// carId is used directly as an index into maxLevels, so it must be in range. maxLevel is
		// true once level reaches or passes the limit.
		int levelLimit = GameConfig.maxLevels[carId];
		if(this.level>=levelLimit){
		this.maxLevel=true;
		}else{
		this.maxLevel=false;
			
		}
	}
	/**
	 * @return the totalCompetitiveForce
	 */
	public int getTotalCompetitiveForce() {
		return totalCompetitiveForce;
	}
	/**
	 * @return the maxSpeed
	 */
	public int getMaxSpeed() {
		return maxSpeed;
	}
	/**
	 * @return the acceleration
	 */
	public double getAcceleration() {
		return acceleration;
	}
	/**
	 * @return the upGold
	 */
	public int getUpGold() {
		return upGold;
	}

	
	/**
	 * Nothing changes at or above the car's limit. recalculate runs only after an actual
	 * increment.
	 */
	public void levelUp() {
		int levelLimit = GameConfig.maxLevels[carId];
		if(this.level<levelLimit){
			this.level++;
		this.recalculate();
		}
	}
	
	/**
	 * 重新计算属性
	 */
	public void recalculate(){
		// The acceleration, quality, masonry and gold steps below read from car, so carId must be
		// present in the cache.
		Car car=ItemCache.getInstance().getItem(carId);
		
		/**获取下级报名金币*/
		upCompetitive=GameConfig.competitivePerLevel[carId];
		
		/**获取报名金币*/	
		int carCompe1=GameConfig.competitivePerLevel[carId];			
		Car car1=ItemCache.getInstance().getItem(carId);
		int carCompe=car1==null?0:car1.getCompetitiveForce();
		// Per-level force times level plus the base car force. For example, 20 * 3 + 500 = 560. A
		// missing cache entry counts as base 0.
		totalCompetitiveForce=carCompe1*level+carCompe;
		
		/**最大速度*/		
		maxSpeed=(int)GameConfig.competitiveToSpeed((double)this.totalCompetitiveForce);
	
		/**加速度*/
		
		double level_acc=GameConfig.accelerationPerLevel[carId];					
		// Acceleration falls by the per-level step. For example, 8.0 - 0.125 * 3 = 7.625.
		double tmpacc=car.getAcceleration()-level_acc*level;
		// Scale 2 with rounding mode 4 (half up) turns 7.625 into 7.63.
		this.acceleration=new BigDecimal(tmpacc).setScale(2,4).doubleValue();
			
		/**下级最大速度*/
		upSpeed=GameConfig.speedPerLevel[carId];

		/**下级操纵力 */
		upManipulation=GameConfig.manipulationPerLevel[carId];
		
		
		/**品质*/
		this.carQuality=car.getQuality();

		/**花岗岩*/
		int caMasonry2=GameConfig.masonryPerLevel[carId];
		// Masonry is built on the base car's manipulation value: per-level * level + manipulation.
		int caMasonry1=car.getManipulation();
		this.masonry=caMasonry2*level+caMasonry1;

	
		/**抗震力*/
		int caEarth2=GameConfig.goldPerLevel[carId];
		// Gold is built on the base car's earthquake value in the same way.
		int caEarth1=car.getEarthquake();
		this.gold=caEarth2*level+caEarth1;
			/**升级花费*/
		int ugCar=GameConfig.maxLevels[carId];
		// upGold is updated only below the limit. At the cap it keeps the cost computed for the
		// previous level.
		if(this.level <ugCar){			
			this.upGold=GameConfig.upgradeCost(carId,this.level);				
		}		
	}



	/**
	 * @return the carQuality
	 */
	public int getCarQuality() {
		return carQuality;
	}
	/**
	 * @return the upCompetive
	 */
	public int getUpCompetitive() {
		return upCompetitive;
	}
	/**
	 * @return the upSpeed
	 */
	public int getUpSpeed() {
		return upSpeed;
	}
	/**
	 * @return the Masonry
	 */
	public int getMasonry() {
		return masonry;
	}
	/**
	 * @return the gold
	 */
	public int getGold() {
		return gold;
	}
	public int getUpManipulation() {
		return upManipulation;
	}
	
	/**
	 * --------------------键值对/toString
	 */
	@Override
	public String toString() {
		return "UserCar [carId=" + carId + ", carStatus=" + status
				+ ", level=" + level + ", isMaxLevel=" + maxLevel
				+ ", totalCompetitiveForce=" + totalCompetitiveForce
				+ ", maxSpeed=" + maxSpeed + ", acceleration=" + acceleration
				+ ", upGold=" + upGold + ", carQuality="
				+ carQuality + ", isUpQuality=" + upQuality
				+ ", upCompetive=" + upCompetitive
				+ "]";
	}



	
	
	
}

package com.a.car;

import com.game.message.config.GameConfig;

/**卡车升级模型*/
public final class CarLevel {
	private String name ="超级激光炮";
	private int status;
	private int level;

	private int upgradeForce;
	private int capacity=100;
	private int upgradeQuality;
	private int interval=5;
	private boolean maxLevel=false;

	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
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
	 * @return the upgradeForce
	 */
	public int getUpgradeForce() {
		return upgradeForce;
	}
	/**
	 * @return the upgradeQuality
	 */
	public int getUpgradeQuality() {
		return upgradeQuality;
	}
	/**
	 * @return the capacity
	 */
	public int getCapacity() {
		return capacity;
	}
	/**
	 * @return the interval
	 */
	public int getInterval() {
		return interval;
	}
	/**
	 * @return the maxLevel
	 */
	public boolean isMaxLevel() {
		return maxLevel;
	}
	/**
	 * 加载公式
	 */

  public void refresh(){
	  // Both formulas apply only up to level 50. For example, level 10 gives status 2000 and
	  // upgradeForce 250, and level 50 gives 6000 and 450.
	  if(this.level<=50){
		  status=1000+(this.level*100);
		  upgradeForce=200+(this.level *5);
	  }
	  // xpPerLevel is indexed by level only below 50, so the table needs at least 50 entries. From
	  // 50 on, upgradeQuality keeps its last value.
	  if(this.level< 50){
		  this.upgradeQuality=GameConfig.xpPerLevel[this.level];
	  }else{
		  maxLevel=true;
	  }
  }
	/**
	 * 升级
	 */
	public boolean tryLevelUp() {
		// Level is capped at 50. refresh runs after the increment, so the derived values match the
		// new level.
		if (level<50) {
			level++;
			refresh();
			return true;
		}
		return false;
	}
}

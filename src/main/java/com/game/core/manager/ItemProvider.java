/*
 * Holds one shared CarLevel, starting from a fresh default instance; setInfo replaces it outright
 * and getInfo hands back that same object, so callers share its changes.
 */
package com.game.core.manager;

import com.a.car.CarLevel;

/**
 * 热气球管理器
 */
public final class ItemProvider {
	private static ItemProvider helper;
	private CarLevel info;
	
	public ItemProvider(){
		info = new CarLevel();
	}
	
	public static ItemProvider getInstance() {
		if(helper == null)
			helper = new ItemProvider();
		return helper;
	}

	/**
	 * 设置热气球信息
	 * @param info 热气球信息实例
	 */
	public final void setInfo(CarLevel info){
		this.info = info;
	}
	
	/**
	 * 获取热气球信息
	 * @return 热气球信息
	 */
	public final CarLevel getInfo() {
		return this.info;
	}
}

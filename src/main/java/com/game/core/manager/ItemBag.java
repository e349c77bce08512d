/*
 * Holds the player's props as a list plus a map by prop id, filled from a DataReader, from a given
 * list, or one at a time through addCount. Lookups by id go through the map, while serialize walks
 * the list in order to build an id:count text.
 */
package com.game.core.manager;

import com.game.protocol.DataReader;
import com.a.props.UserProps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 道具集合列表
 */
public final class ItemBag {
	private static ItemBag helper = null;
	
	/**
	 * 所有道具列表
	 */
	private List items;
	
	/**
	 * 按道具id索引的道具
	 */
	private Map itemsById;
	
	public ItemBag(){		
		this.items = new ArrayList();
		this.itemsById = new HashMap();
	}
	
	public static ItemBag getInstance() {
		if(helper == null)
			helper = new ItemBag();
		return helper;
	}
	
	/**
	 * 根据id获取道具
	 * @param id
	 * @return
	 */
	public final UserProps getItem(int id)
	{
		return (UserProps)this.itemsById.get(id);
	}
	/**
	 * 增加道具数量
	 * @param itemId
	 * @param count
	 */
	public final void addCount(int itemId, int count) 
	{
		UserProps i = null;
		// An existing prop only has count added to its number; a new one is built with the id and
		// count, has refreshEffect called, and is put into both the list and the map.
		if (this.itemsById.containsKey(itemId)) {
			 i = (UserProps)this.itemsById.get(itemId);
			 i.setNum(i.getNum()+count);
		}else{
			i = new UserProps();
			i.setPropsId(itemId);
			i.setNum(count);
			i.refreshEffect();
			this.items.add(i);
			this.itemsById.put(i.getPropsId(), i);
		}
	}
	/**
	 * 读取所有道具信息
	 * @param dr 数据源
	 */
	public final void initFrom(DataReader dr) 
	{
		this.items.clear();
		this.itemsById.clear();
		// The reader must supply a count followed by that many prop records, read in sequence; a
		// count of 0 or less leaves the bag empty.
		int count = dr.readInt();
		for(int i=0;i<count;i++)
		{
			UserProps userProps = new UserProps();
			userProps.readFrom(dr);
			this.items.add(userProps);
			this.itemsById.put(userProps.getPropsId(), userProps);
		}
	}
	
	public final void setItems(List items)
	{
		this.items.clear();
		this.itemsById.clear();
		this.items.addAll(items);
		for (int i = 0; i < items.size(); i++) 
		{
			UserProps ulp = (UserProps)items.get(i);
			this.itemsById.put(ulp.getPropsId(), ulp);
		}
		
	}
	
	/**
	 * 根据道具id获取某道具数量
	 * @param itemId 道具编号
	 * @return 数量
	 */
	public final int getCount(int itemId)
	{
		UserProps prop = (UserProps)this.itemsById.get(itemId);
		int count = 0;
		if(prop != null)
		{
			count = prop.getNum();
		}
		return count;
	}
	
	/**
	 * 获取所有道具集合
	 * @return 道具列表
	 */
	public final List getItems()
	{
		return this.items;
	}
	
	/**
	 * 获取所有道具信息
	 * @return 道具信息列表字符串
	 */
	public final String serialize()
	{
		StringBuilder sb = new StringBuilder();
		// Pairs are joined by "#" with no trailing separator, e.g. ids 5 and 9 with counts 2 and 1
		// give "5:2#9:1".
		for(int i=0;i<this.items.size();i++){
			UserProps ulp = (UserProps)this.items.get(i);
			sb.append(ulp.getPropsId()+":"+ulp.getNum());
            if(i < this.items.size()-1)
            	sb.append("#");
		}
		return sb.toString();
	}
}

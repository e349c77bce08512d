/*
 * Indexes item definitions from NameGenerator three ways, as a list, by id and by type, and draws
 * random definitions by type. reload must run before any lookup or pick, since all maps start
 * empty. Types 8 to 14, 17, 18 and 20 to 22 each have a one-item picker used by both
 * pickRandomForType and pickOneOfEachType, while pickBattleTeam draws from types 1, 2, 4, 5 and 6.
 */
package com.game.core.manager;

import com.game.model.item.ItemDef;
import com.game.message.config.NameGenerator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 怪物管理器
 */
public final class TaskManager {
	private static TaskManager helper = null;
	private List items = new ArrayList();
	private Map itemsById = new HashMap();
	/**
	 * Maps each type to the list of its definitions in load order.
	 */
	private Map itemsByType = new HashMap();
	
	public static TaskManager getInstance() {
		if(helper == null)
			helper = new TaskManager();
		return helper;
	}
	
	/**
	 * 根据类型获取列表
	 * @param type
	 * @return 该类型的集合，没有则为空列表
	 */
	private List pickMonster(int type) {
		// Returns the stored list itself, so a caller changing it would change the index; an
		// absent type gives a new empty list.
		List list; 
		if(this.itemsByType.containsKey(type))
			list = (List)this.itemsByType.get(type);
		else
			list = new ArrayList();
				
		return list;
	}
	
	/**
	 * 从类型8中随机获取一条
	 * @return
	 */
	private ItemDef pickRandomType8(){
		// Serves case 8 of pickRandomForType and the first slot of pickOneOfEachType.
		List list = pickMonster(8);
		int len = list.size();
		Random rand = new Random();
        // nextInt needs a positive bound, so an empty type throws IllegalArgumentException here;
        // the same holds for every picker below, each of which makes a new Random per call.
        int randomNum = rand.nextInt(len);
        ItemDef def = (ItemDef)list.get(randomNum);
		return def;
	}
	/**
	 * 从类型9中随机获取一条
	 * @return
	 */
	private ItemDef pickRandomType9(){
		// Serves case 9 and the second slot of pickOneOfEachType.
		List list = pickMonster(9);
		int len = list.size();
		Random rand = new Random();
        int randomNum = rand.nextInt(len);
        ItemDef def = (ItemDef)list.get(randomNum);
		return def;
	}
	/**
	 * 从类型10中随机获取一条
	 * @return
	 */
	private ItemDef pickRandomType10(){
		// Serves case 10 and the third slot.
		List list = pickMonster(10);
		int len = list.size();
		Random rand = new Random();
        int randomNum = rand.nextInt(len);
        ItemDef def = (ItemDef)list.get(randomNum);
		return def;
	}
	/**
	 * 从类型11中随机获取一条
	 * @return
	 */
	private ItemDef pickRandomType11(){
		// Serves case 11 and the fourth slot.
		List list = pickMonster(11);
		int len = list.size();
		Random rand = new Random();
        int randomNum = rand.nextInt(len);
        ItemDef def = (ItemDef)list.get(randomNum);
		return def;
	}
	/**
	 * 从类型12中随机获取一条
	 * @return
	 */
	private ItemDef pickRandomType12(){
		// Serves case 12 and the fifth slot.
		List list = pickMonster(12);
		int len = list.size();
		Random rand = new Random();
        int randomNum = rand.nextInt(len);
        ItemDef def = (ItemDef)list.get(randomNum);
		return def;
	}
	/**
	 * 从类型13中随机获取一条
	 * @return
	 */
	private ItemDef pickRandomType13(){
		// Serves case 13 and the sixth slot.
		List list = pickMonster(13);
		int len = list.size();
		Random rand = new Random();
        int randomNum = rand.nextInt(len);
        ItemDef def = (ItemDef)list.get(randomNum);
		return def;
	}
	/**
	 * 从类型14中随机获取一条
	 * @return
	 */
	private ItemDef pickRandomType14(){
		// Serves case 14 and the seventh slot.
		List list = pickMonster(14);
		int len = list.size();
		Random rand = new Random();
        int randomNum = rand.nextInt(len);
        ItemDef def = (ItemDef)list.get(randomNum);
		return def;
	}
	/**
	 * 从类型22中随机获取一条
	 * @return
	 */
	private ItemDef pickRandomType22(){
		// Serves case 22 and the eighth slot.
		List list = pickMonster(22);
		int len = list.size();
		Random rand = new Random();
        int randomNum = rand.nextInt(len);
        ItemDef def = (ItemDef)list.get(randomNum);
		return def;
	}
	/**
	 * 从类型20中随机获取一条
	 * @return
	 */
	private ItemDef pickRandomType20(){
		// Serves case 20 and the ninth slot.
		List list = pickMonster(20);
		int len = list.size();
		Random rand = new Random();
        int randomNum = rand.nextInt(len);
        ItemDef def = (ItemDef)list.get(randomNum);
		return def;
	}
	/**
	 * 从类型21中随机获取一条
	 * @return
	 */
	private ItemDef pickRandomType21(){
		// Serves case 21 and the tenth slot.
		List list = pickMonster(21);
		int len = list.size();
		Random rand = new Random();
        int randomNum = rand.nextInt(len);
        ItemDef def = (ItemDef)list.get(randomNum);
		return def;
	}
	/**
	 * 从类型17中随机获取一条
	 * @return
	 */
	private ItemDef pickRandomType17(){
		// Serves case 17 and the eleventh slot.
		List list = pickMonster(17);
		int len = list.size();
		Random rand = new Random();
        int randomNum = rand.nextInt(len);
        ItemDef def = (ItemDef)list.get(randomNum);
		return def;
	}
	/**
	 * 从类型18中随机获取一条
	 * @return
	 */
	private ItemDef pickRandomType18(){
		// Serves case 18 and the twelfth slot.
		List list = pickMonster(18);
		int len = list.size();
		Random rand = new Random();
        int randomNum = rand.nextInt(len);
        ItemDef def = (ItemDef)list.get(randomNum);
		return def;
	}

	/**
	 * 根据id获取，没有则返回null
	 */
	public final ItemDef getById(int id) {
		ItemDef laboratoryMonster = this.itemsById.containsKey(id) ? (ItemDef)this.itemsById.get(id) : null;
		return laboratoryMonster;
	}
	
	/**
	 * 取id对应条目的类型，并从该类型中随机取一个
	 * @param id
	 * @return 类型不在可选范围内时返回null
	 */
	public final ItemDef pickRandomForType(int id) {
		// id must be loaded, because getType is called on the lookup result with no null check;
		// e.g. an id whose definition has type 9 returns a random type-9 definition, while one of
		// type 1 returns null.
		ItemDef def = getById(id);
		int laboratoryMonsterType = def.getType();
		ItemDef laboratoryPrepareMonster=null;
		switch (laboratoryMonsterType) {
		case 8:laboratoryPrepareMonster = this.pickRandomType8();break;
		case 9:laboratoryPrepareMonster = this.pickRandomType9();break;
		case 10:laboratoryPrepareMonster = this.pickRandomType10();break;
		case 11:laboratoryPrepareMonster = this.pickRandomType11();break;
		case 12:laboratoryPrepareMonster = this.pickRandomType12();break;
		case 13:laboratoryPrepareMonster = this.pickRandomType13();break;
		case 14:laboratoryPrepareMonster = this.pickRandomType14();break;
		case 22:laboratoryPrepareMonster = this.pickRandomType22();break;
		case 20:laboratoryPrepareMonster = this.pickRandomType20();break;
		case 21:laboratoryPrepareMonster = this.pickRandomType21();break;
		case 17:laboratoryPrepareMonster = this.pickRandomType17();break;
		case 18:laboratoryPrepareMonster = this.pickRandomType18();break;
		default:laboratoryPrepareMonster = null;break;
		}
		return laboratoryPrepareMonster;
	}
	
	public final void reload() 
	{
		this.items.clear();
		this.itemsById.clear();
		this.itemsByType.clear();
		// Clearing all three indexes first keeps them in step with the new definitions.
		List _items = NameGenerator.getItemDefs();
		this.items.addAll(_items);
        for(Iterator iter = _items.iterator(); iter.hasNext();)
        {
        	ItemDef monster = (ItemDef) iter.next();
            int type = monster.getType();
            // A type's list is created the first time that type appears, so each list holds its
            // definitions in load order.
            List entries = (List)this.itemsByType.get(type);
            if(entries == null)
            {
                entries = new ArrayList();
                this.itemsByType.put(type, entries);
            }
            entries.add(monster);
            
            int id = monster.getId();
            // A repeated id keeps the last definition in itemsById, while both copies stay in
            // items and in their type list.
            this.itemsById.put(id, monster);
        }
	}
	
	/**
	 * 从类型1或2、类型4或5、类型6中各随机取一个
	 * @return 三条组成的列表
	 */
	public final List pickBattleTeam() {
		List list = new ArrayList();
		ItemDef body;
		ItemDef hair;
		ItemDef s3;
		//类型1或2中随机取一个
		Random random = new Random(); 
		// A coin flip picks type 1 when ran is 0 or type 2 when it is 1, then a uniform index
		// within that type; the chosen type must not be empty.
		int ran = random.nextInt(2); 
		if(ran == 0 )
		{
			List bodyList = this.pickMonster(1);
			int bodySize = bodyList.size();
			ran = random.nextInt(bodySize); 
			body = (ItemDef)bodyList.get(ran);
		}
		else
		{
			List bodyList = this.pickMonster(2);
			int bodySize = bodyList.size();
			ran = random.nextInt(bodySize); 
			body = (ItemDef)bodyList.get(ran);
		}
		//类型4或5中随机取一个
		ran = random.nextInt(2); 
		if(ran == 0 )
		{
			List bodyList = this.pickMonster(4);
			int bodySize = bodyList.size();
			ran = random.nextInt(bodySize); 
			hair = (ItemDef)bodyList.get(ran);
		}
		else
		{
			List bodyList = this.pickMonster(5);
			int bodySize = bodyList.size();
			ran = random.nextInt(bodySize); 
			hair = (ItemDef)bodyList.get(ran);
		}
		//类型6中随机取一个
		List bodyList = this.pickMonster(6);
		int bodySize = bodyList.size();
		ran = random.nextInt(bodySize); 
		s3 = (ItemDef)bodyList.get(ran);
		// The result holds three elements in order: the type 1 or 2 pick, the type 4 or 5 pick,
		// then the type 6 pick.
		list.add(body);
		list.add(hair);
		list.add(s3);
		return list;
	}
	
	/**
	 * 从类型8至14、22、20、21、17、18中各随机取一个
	 * @return
	 */
	public final List pickOneOfEachType() {
		List list = new ArrayList();
		// Twelve picks, one per type, in the order 8 to 14, 22, 20, 21, 17, 18; any empty type
		// among them makes the whole call throw.
		ItemDef type8 = this.pickRandomType8();
		ItemDef type9 = this.pickRandomType9();
		ItemDef type10 = this.pickRandomType10();
		ItemDef type11 = this.pickRandomType11();
		ItemDef type12 = this.pickRandomType12();
		ItemDef type13 = this.pickRandomType13();
		ItemDef type14 = this.pickRandomType14();
		ItemDef type22 = this.pickRandomType22();
		ItemDef type20 = this.pickRandomType20();
		ItemDef type21 = this.pickRandomType21();
		ItemDef type17 = this.pickRandomType17();
		ItemDef type18 = this.pickRandomType18();
		list.add(type8);
		list.add(type9);
		list.add(type10);
		list.add(type11);
		list.add(type12);
		list.add(type13);
		list.add(type14);
		list.add(type22);
		list.add(type20);
		list.add(type21);
		list.add(type17);
		list.add(type18);
		return list;
	}

}

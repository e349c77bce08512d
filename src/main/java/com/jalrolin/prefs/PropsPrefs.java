/*
 * Persists owned props as indexed slots ("propsId"+i, "num"+i, "propsLevel"+i, "isMaxLevel"+i),
 * counted by "propsSize", and mirrors counts and levels into ItemBag. saveProps rebuilds ItemBag
 * from storage; most other methods change a slot and the matching ItemBag entry together. Spending
 * a prop reports task progress to NewTaskPrefs, and buying one outright charges diamonds through
 * UserPrefs.
 */
package com.jalrolin.prefs;

import com.game.core.manager.ItemBag;
import com.game.manager.data.RewardCache;
import com.a.props.UserProps;
import com.jallatro.ultraman.baidu.EventConstants;

import java.util.ArrayList;
import java.util.List;

public final class PropsPrefs extends PrefsBase {
	private static PropsPrefs instance = new PropsPrefs();

	public static PropsPrefs getInstance() {
		return instance;
	}

	private PropsPrefs() {
		super("jalrolin_props");
	}

	/**
	 * A linear scan over the stored slots; returns -1 when the id is absent.
	 */
	private int findPropIndex(int propId) {
		int index = -1;
		int propSize = getInt("propsSize");
		for (int i = 0; i < propSize; i++) {
			int mPropId = getInt("propsId" + i);
			if (mPropId == propId) {
				index = i;
				break;
			}
		}
		return index;
	}

	/**
	 * Returns 1 when an owned prop is spent. Returns 2 when none is owned and the use is paid with
	 * diamonds at the RewardCache price instead, with no count added. Returns 0 when diamonds are
	 * short. Both spending paths add progress to event type 1, and for props 0, 2 and 1 also to
	 * 12, 13 and 14.
	 */
	public final int usePropItem(int propId) {
		int rst;
		int propIndex = findPropIndex(propId);
		int num = getInt("num" + propIndex);
		if (!(propIndex < 0 || num <= 0)) {
			putInt("num" + propIndex, --num);
			ItemBag.getInstance().addCount(propId, -1);
			NewTaskPrefs.getInstance().addTaskProgress(1, 1);
			if (propId == 0) {
				NewTaskPrefs.getInstance().addTaskProgress(12, 1);
			} else if (propId == 2) {
				NewTaskPrefs.getInstance().addTaskProgress(13, 1);
			} else if (propId == 1) {
				NewTaskPrefs.getInstance().addTaskProgress(14, 1);
			}
			rst = 1;
		} else {
			// The price is compared against diamonds, not gold.
			int costGold = RewardCache.getInstance().getEntry(propId).getPrice();
			int diamond = UserPrefs.getInstance().getDiamond();
			if (costGold > diamond) {
				rst = 0;
			} else {
				UserPrefs.getInstance().addDiamond(-costGold);
				LogPrefs.getInstance().logEvent("9", costGold);
				NewTaskPrefs.getInstance().addTaskProgress(1, 1);
				if (propId == 0) {
					NewTaskPrefs.getInstance().addTaskProgress(12, 1);
				} else if (propId == 2) {
					NewTaskPrefs.getInstance().addTaskProgress(13, 1);
				} else if (propId == 1) {
					NewTaskPrefs.getInstance().addTaskProgress(14, 1);
				}
				rst = 2;
			}
		}
		return rst;
	}

	/**
	 * An unknown id gets a new slot at propsSize. A known id has count added to its stored number,
	 * so 2 stored plus count 3 gives 5. Ids 0, 1 and 2 each post their own purchase event, and
	 * ItemBag is raised by count at the end.
	 */
	public final void addProp(int propId, int count) {
		int propIndex = findPropIndex(propId);
		if (propIndex < 0) {
			int propSize = getInt("propsSize");
			putInt("propsId" + propSize, propId);
			putInt("num" + propSize, count);
			putInt("propsSize", ++propSize);
		} else {
			int oldNum = getInt("num" + propIndex);
			int maxNum = oldNum + count;
			putInt("num" + propIndex, maxNum);
		}
		switch (propId) {
			case 0:
				EventConstants.postMessage("4",
						EventConstants.stBuyDaodan, "",
						"0");
				break;
			case 1:
				EventConstants.postMessage("4",
						EventConstants.stBuyShandian, "",
						"0");
				break;
			case 2:
				EventConstants.postMessage("4",
						EventConstants.stBuyJiasu, "",
						"0");
				break;
		}
		ItemBag.getInstance().addCount(propId, count);
	}

	/**
	 * Absent keys read as 0 or false. refreshEffect runs after level and the max flag are set so
	 * it uses the loaded values.
	 */
	public final void saveProps() {
		int propSize = getInt("propsSize");
		List<UserProps> userProps = new ArrayList<UserProps>();
		for (int i = 0; i < propSize; i++) {
			UserProps prop = new UserProps();
			int propId = getInt("propsId" + i);
			int num = getInt("num" + i);
			int propLevel = getInt("propsLevel" + i);
			boolean isMaxLevel = getBoolean("isMaxLevel" + i, false);
			prop.setPropsId(propId);
			prop.setNum(num);
			prop.setLevel(propLevel);
			prop.setMaxLevel(isMaxLevel);
			prop.refreshEffect();
			userProps.add(prop);
		}
		ItemBag.getInstance().setItems(userProps);
	}

	/**
	 * The count drops, in storage and in ItemBag, only while the stored count is positive.
	 */
	public final void removeProp(int pid) {
		int propIndex = findPropIndex(pid);
		int num = getInt("num" + propIndex);
		if (num > 0) {
			putInt("num" + propIndex, --num);
			ItemBag.getInstance().addCount(pid, -1);
		}
	}

	/**
	 * Changes storage only; ItemBag keeps its old count until saveProps reloads it.
	 */
	public final void setProp(int propId, int count) {
		int index = findPropIndex(propId);
		if (index < 0) {
			int propSize = getInt("propsSize");
			putInt("propsId" + propSize, propId);
			putInt("num" + propSize, count);
			putInt("propsSize", ++propSize);
		} else {
			putInt("num" + index, count);
		}
	}

	/**
	 * Stores the upgrade level that saveProps reads back, and sets it on the prop in ItemBag. Level
	 * 15 is the top one, where the effect tables end. Props 0 to 2 are always stored (loadUser).
	 */
	public final void setPropLevel(int propId, int level) {
		int index = findPropIndex(propId);
		putInt("propsLevel" + index, level);
		putBoolean("isMaxLevel" + index, level >= 15);
		UserProps prop = ItemBag.getInstance().getItem(propId);
		prop.setLevel(level);
		prop.setMaxLevel(level >= 15);
		prop.refreshEffect();
	}

	public final int getHavePropsDb() {
		return getInt("isHavePropsDb", 0);
	}

	public final void setHavePropsDb(int mark) {
		putInt("isHavePropsDb", mark);
	}

	/**
	 * Grants two each of props 0, 1 and 2. Because addProp adds to existing counts, a second call
	 * gives 4 of each.
	 */
	public final void initDefaultProps() {
		addProp(0, 2);
		addProp(1, 2);
		addProp(2, 2);
	}

}

/*
 * Holds ranked items in a list and an id-keyed map, and credits gift lists to the player.
 * loadItems and replaceItems sort incoming items by id and then by score with the two comparators.
 * The result is score-descending order, with equal scores left in id order. The static reward
 * helpers read each gift's id to choose a prop, gold or diamonds, and write gold and diamonds both
 * to the session's UserData and to UserPrefs.
 */
package com.game.core.manager;

import com.game.core.ServerSession;
import com.game.manager.BonusManager;
import com.jalrolin.prefs.LogPrefs;
import com.jalrolin.prefs.PropsPrefs;
import com.jalrolin.prefs.UserPrefs;
import com.game.model.UserData;
import com.game.core.model.rank.RankData;
import com.game.core.model.rank.RankItem;
import com.a.gift.Gift;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ItemStore {
	private static ItemStore instance = null;
	public static ItemStore getInstance() {
		if( instance == null )
			instance = new ItemStore();
		
		return instance;
	}
		
	public static RankItem createItem( int itemId ) {
		RankData itemInfo = TaskManager.getInstance().getById( itemId );
		RankItem item = new RankItem();
		item.setId( itemInfo.getId() );
		
		item.load();
		
		return item;
	}
	

	/**
	 * When the bonus is enabled, each quantity is multiplied by the bonus multiplier, e.g. a gold
	 * gift of 500 with multiplier 3 credits 1500. Otherwise the loop behaves exactly like
	 * applyRewards.
	 */
	public static void applyScaledRewards( List rewards ) {
		boolean boostEnabled = BonusManager.getInstance().isEnabled();
		int factor = BonusManager.getInstance().getMultiplier();

		UserData userData = ServerSession.getInstance().getUserInfo();

		if( boostEnabled == true ) {
			for( Iterator iterator = rewards.iterator(); iterator.hasNext(); ) {
				Gift gift = ( Gift )iterator.next();

			    int giftType = gift.getId();
			    int giftQuantity = gift.getValue() * factor;

				// Gift id 9 credits a prop keyed by the gift's type id, ids 3 and 4 credit gold
				// and diamonds, and any other id is skipped.
				if( giftType == 9 )				
					PropsPrefs.getInstance().addProp( gift.getTypeId(), giftQuantity );
			    
			    if( giftType == 3 ) {
			    	userData.addGold( giftQuantity );
					UserPrefs.getInstance().addGold( giftQuantity );					
			    }
			    
			    if( giftType == 4 ) {
			    	userData.addDiamond( giftQuantity );
					UserPrefs.getInstance().addDiamond( giftQuantity );					
					// Only the diamond branch records a log event, and it logs the already scaled
					// quantity.
					LogPrefs.getInstance().logEvent( "1", giftQuantity );
			    }
			}	    			
		}
		else {
			for( Iterator iterator = rewards.iterator(); iterator.hasNext(); ) {
				Gift gift = ( Gift )iterator.next();

			    int giftType = gift.getId();
			    int giftQuantity = gift.getValue();

				if( giftType == 9 )				
					PropsPrefs.getInstance().addProp( gift.getTypeId(), giftQuantity );
			    
			    if( giftType == 3 ) {
			    	userData.addGold( giftQuantity );
					UserPrefs.getInstance().addGold( giftQuantity );					
			    }
			    
			    if( giftType == 4 ) {
			    	userData.addDiamond( giftQuantity );
					UserPrefs.getInstance().addDiamond( giftQuantity );					
					LogPrefs.getInstance().logEvent( "1", giftQuantity );
			    }
			}	    			
		}
	}
		
	public static void applyRewards( List rewards ) {
		UserData userData = ServerSession.getInstance().getUserInfo();

		for( Iterator iterator = rewards.iterator(); iterator.hasNext(); ) {
			Gift gift = ( Gift )iterator.next();

		    int giftType = gift.getId();
		    int giftQuantity = gift.getValue();

			if( giftType == 9 )				
				PropsPrefs.getInstance().addProp( gift.getTypeId(), giftQuantity );
		    
		    if( giftType == 3 ) {
		    	userData.addGold( giftQuantity );
				UserPrefs.getInstance().addGold( giftQuantity );					
		    }
		    
		    if( giftType == 4 ) {
		    	userData.addDiamond( giftQuantity );
				UserPrefs.getInstance().addDiamond( giftQuantity );					
				LogPrefs.getInstance().logEvent( "1", giftQuantity );
		    }
		}	    
	}

	
	/**
	 * The list and map only change together in loadItems; replaceItems swaps the list and leaves
	 * the map as it was.
	 */
	private List items = new ArrayList();
	private Map itemMap = new HashMap();
	
	public final RankItem getItem( int id ) {
		if( itemMap.containsKey( id ))
			return ( RankItem )itemMap.get( id );
		
		return null;
	}
	
	/**
	 * Collections.sort is stable, so sorting by id and then by score leaves ties in ascending id
	 * order. The argument list itself is reordered, load() runs on each item before sorting, and
	 * the map is added to but not cleared here.
	 */
	public final void loadItems( List items ) {
		this.items.clear();

		for( Iterator iterator = items.iterator(); iterator.hasNext(); ) {
			RankItem item = ( RankItem )iterator.next();
			
			item.load();
			
			itemMap.put( item.getId(), item );
		}
		
		Collections.sort( items, new ItemIdComparator( this ));
		
		Collections.sort( items, new ItemRankComparator( this ));
		
		this.items.addAll( items );		
	}

	public final List getItems() {
		return items;
	}
	
	/**
	 * Keeps a reference to the caller's list instead of copying it, so later changes through
	 * either reference are shared.
	 */
	public final void replaceItems( List items ) {
		Collections.sort( items, new ItemIdComparator( this ));
		
		Collections.sort( items, new ItemRankComparator( this ));
		
		this.items = items;
	}
	
	public final Map getItemMap() {
		return itemMap;
	}
	
}

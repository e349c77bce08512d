/*
 * Orders RankItem objects by descending score: comparing scores 90 and 40 gives 40 - 90 = -50, so
 * the 90 item comes first.
 */
package com.game.core.manager;

import com.game.core.model.rank.RankItem;

import java.util.Comparator;

final class ItemRankComparator implements Comparator {
	final ItemStore store;
	
	ItemRankComparator( ItemStore itemStore ) {
		this.store = itemStore;
	}
	
	@Override
    public final int compare( Object a, Object b ) {           
    	RankItem itemOne = ( RankItem )a;
    	RankItem itemTwo = ( RankItem )b;

    	int difference = itemTwo.getScore() - itemOne.getScore();

	    return difference;
	}
}

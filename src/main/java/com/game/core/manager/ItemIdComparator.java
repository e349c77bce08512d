/*
 * Orders RankItem objects by ascending id, so id 3 sorts before id 7; ItemStore runs it as the
 * first of two sorts.
 */
package com.game.core.manager;

import com.game.core.model.rank.RankItem;

import java.util.Comparator;

final class ItemIdComparator implements Comparator {
	final ItemStore store;
	
	ItemIdComparator( ItemStore itemStore ) {
		this.store = itemStore;
	}

	@Override
    public final int compare( Object a, Object b ) {           
    	RankItem itemOne = ( RankItem )a;
    	RankItem itemTwo = ( RankItem )b;

		int difference = itemOne.getId() - itemTwo.getId();

	    return difference;
	}
}

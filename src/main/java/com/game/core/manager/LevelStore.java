/*
 * Keeps track records in an ordered list plus an id-keyed map, fills them from a DataReader or
 * replaces them wholesale, and answers unlock and progress questions from each record's star
 * count.
 */
package com.game.core.manager;

import com.game.protocol.DataReader;
import com.game.model.track.TrackRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class LevelStore {
	private static LevelStore instance = null;
	public static LevelStore getInstance() {
		if( instance == null )
			instance = new LevelStore();
		
		return instance;
	}
	
	/**
	 * Scans the list by id; when no record matches it returns 0, the same value as a match in the
	 * first position.
	 */
	public static int indexOfLevel( int level ) {
		if( instance == null )
			instance = new LevelStore();

		List levels = instance.levels;
		
		for( int i = 0; i < levels.size(); ++i ) {
			TrackRecord record = ( TrackRecord )levels.get( i );
			
			if( record.getId() == level )
				return i;
		}
		
		return 0;
	}
	

	private List levels = new ArrayList();
	private Map levelMap = new HashMap();
	
	public final TrackRecord getLevel( int id ) {
		if( levelMap.containsKey( id ))
			return ( TrackRecord ) levelMap.get( id );
		
		return null;
	}
	
	/**
	 * Appends after any existing records; a repeated id gives two list entries, while the map
	 * keeps the later one.
	 */
	public final void loadLevelsFrom( DataReader reader ) {
		int levelCount = reader.readCount();
		
		for( int i = 0; i < levelCount; ++i ) {
			TrackRecord level = new TrackRecord();

			level.read( reader );
			
			levels.add( level );
			
			levelMap.put( level.getId(), level );
		}
	}
	
	/**
	 * Updates only the map, so the record is visible to getLevel but not to getLevels or
	 * nextLevelId.
	 */
	public final void putLevel( TrackRecord level ) {
		levelMap.put( level.getId(), level );
	}

	public final void setLevels( List records ) {
		levels.clear();
		levelMap.clear();
		
		levels.addAll( records );
		
		for( Iterator iterator = levels.iterator(); iterator.hasNext(); ) {
			TrackRecord level = ( TrackRecord )iterator.next();
			
			levelMap.put( level.getId(), level );
		}		
	}

	public final List getLevels() {
		return levels;
	}
	
	/**
	 * Level 1 is always open; any other level needs the previous id present with 1 to 3 stars,
	 * e.g. level 5 opens when level 4 has 2 stars but not when it has 0.
	 */
	public final boolean isUnlocked( int id ) {
		if( id == 1 )
			return true;
		
		TrackRecord level = getLevel( id - 1 );
		
		if( level != null )
			if(( level.getStars() > 0 ) && ( level.getStars() < 4 ))
			return true;
		
		return false;
	}

	public final boolean hasLevelFive() {
		return getLevel( 5 ) != null;
	}

	/**
	 * Takes the highest id among records with at least one star and adds 1. Stars 3, 1, 0 on ids
	 * 1, 2, 3 give 3, and with no starred record the result is 1.
	 */
	public final int nextLevelId() {		
		int nextId = 0;

		for( int i = 0; i < levels.size(); ++i ) {
			int currentId = (( TrackRecord )levels.get( i )).getId();
			int stars = (( TrackRecord )levels.get( i )).getStars();

			if(( currentId > nextId ) && ( stars > 0 ))
				nextId = currentId;
		}

		return nextId + 1;
	}

	public final void clear() {
		levels.clear();
		levelMap.clear();
	}
}

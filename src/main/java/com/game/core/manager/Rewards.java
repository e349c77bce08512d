/*
 * Turns a numeric reward type into granted currency and props, plus a gift list from GameConfig.
 * buildRewards credits everything at once, writing to UserPrefs and PropsPrefs and, when the
 * session has user info, adding gold and diamonds to UserData too. previewRewards runs the same
 * type dispatch and returns the same lists without crediting. grantRewards credits an already
 * built gift list to the prefs alone. Types 1 to 30 each pick a fixed pack, types above 30 draw a
 * random prop, and types below 1 return an empty list.
 */
package com.game.core.manager;

import com.game.core.ServerSession;
import com.game.message.config.GameConfig;
import com.game.message.config.NameGenerator;
import com.jalrolin.prefs.CarPrefs;
import com.jalrolin.prefs.PropsPrefs;
import com.jalrolin.prefs.RacerPrefs;
import com.jalrolin.prefs.UserPrefs;
import com.game.manager.data.GroupCache;
import com.game.manager.data.ItemCache;
import com.game.model.UserData;
import com.a.gift.Gift;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class Rewards {
	private static Rewards instance = null;

	public static Rewards getInstance() {
		if( instance == null ) instance = new Rewards();
		return instance;
	}
	
	/**
	 * Amounts are credited inside each branch, and the GameConfig list is fetched afterwards; this
	 * method never passes that list on to grantRewards.
	 */
	public static List buildRewards( int rewardType ) {
		List rewards = new ArrayList();

		// User info can be null, so every UserData credit below is guarded, while the UserPrefs
		// credits always run.
		UserData userInfo = ServerSession.getInstance().getUserInfo();
		
		// In the labelled single-prop packs, prop 0 goes with ROCKET, prop 1 with LIGHTNING and
		// prop 2 with DASH; this branch adds one of each and 10000 gold.
		if( rewardType == 1 ) {	// MID: 
			PropsPrefs.getInstance().addProp( 0, 1);
			PropsPrefs.getInstance().addProp( 2, 1);
			PropsPrefs.getInstance().addProp( 1, 1);
			
			UserPrefs.getInstance().addGold( 10000 );

			if( userInfo != null ) userInfo.addGold( 10000 );
			
			rewards = GameConfig.buildMidPack();
		}
		else if( rewardType == 2 ) {		// CAR: 			
			boolean isDuplicate = false;
			
			// When user info is null, item rows from NameGenerator are loaded into ItemCache and
			// the cars are saved before the ownership check below runs.
			if( userInfo == null ) {
				List items = NameGenerator.itemRows();
				ItemCache.getInstance().loadItems( items );
	
				CarPrefs.getInstance().saveCars();
			}				

			// A car already held under entry 1 becomes 100000 gold, so with the flat 20000 below a
			// duplicate pays 120000 gold, while a new car pays 20000 and is added to CarPrefs. The
			// flag also selects the variant of the GameConfig list.
			if( CarManager.getInstance().getEntryById( 1 ) != null ) { // already owned: pay out gold instead
				isDuplicate = true;			
				
				UserPrefs.getInstance().addGold( 100000 );
				if( userInfo != null ) userInfo.addGold( 100000 );
			}
			else {	// otherwise store it in prefs
				CarPrefs.getInstance().addCar( 1 );
			}
		
			// Every car pack adds 2 of each prop, whether or not the car was a duplicate.
			PropsPrefs.getInstance().addProp( 0, 2 );
			PropsPrefs.getInstance().addProp( 2, 2 );
			PropsPrefs.getInstance().addProp( 1, 2 );

			UserPrefs.getInstance().addGold( 20000 );
			if( userInfo != null ) userInfo.addGold( 20000 );

			rewards = GameConfig.buildLuckyDrawRewards( isDuplicate );
		}
		else if( rewardType == 3 ) {		// GOLD: 			
			// Credits 30000 gold, 3 of each prop and 50 diamonds; UserData receives only the gold
			// and diamonds, because props go to PropsPrefs alone.
			UserPrefs.getInstance().addGold( 30000 );

			PropsPrefs.getInstance().addProp( 0, 3 );
			PropsPrefs.getInstance().addProp( 2, 3 );
			PropsPrefs.getInstance().addProp( 1, 3 );

			UserPrefs.getInstance().addDiamond( 50 );
			
			if( userInfo != null ) {
				userInfo.addGold( 30000 );
				userInfo.addDiamond( 50 );
			}

			rewards = GameConfig.buildGoldPack();
		}
		else if( rewardType == 4 ) {	// DIAMOND: 				
			UserPrefs.getInstance().addDiamond( 100 );

			if( userInfo != null ) userInfo.addDiamond( 100 );
			
			rewards = GameConfig.buildDiamondPack();
		}
		else if( rewardType == 5 ) {	// COIN: 
			UserPrefs.getInstance().addGold( 50000 );
			
			if( userInfo != null ) userInfo.addGold( 50000 );
			
			rewards = GameConfig.buildCoinPack50k();
		}
		else if( rewardType == 6 ) {	// LIGHTNING: 
			// Props only, 3 of each, so UserData is not touched.
			PropsPrefs.getInstance().addProp( 0, 3 );
			PropsPrefs.getInstance().addProp( 2, 3 );
			PropsPrefs.getInstance().addProp( 1, 3 );

			rewards = GameConfig.buildLightningPack();
		}
		else if( rewardType == 7 ) {		// RACER: 
			boolean isDuplicate = false;

			// Follows the car branches, but loads group rows into GroupCache, saves racers, and
			// checks CarRepository slot 1 for ownership. A duplicate again pays 100000 plus the
			// flat 20000 gold.
			if( userInfo == null ) {
				List groups = NameGenerator.groupRows();
				GroupCache.getInstance().loadGroups( groups );

				RacerPrefs.getInstance().saveRacers();
			}				

			if( CarRepository.getInstance().getSlotById( 1 ) != null ) { // already owned: pay out gold instead
				isDuplicate = true;			
				
				UserPrefs.getInstance().addGold( 100000 );
				if( userInfo != null ) userInfo.addGold( 100000 );
			}
			else {	// otherwise store it in prefs
				RacerPrefs.getInstance().buyRacer( 1, true );
			}

			PropsPrefs.getInstance().addProp( 0, 2 );
			PropsPrefs.getInstance().addProp( 2, 2 );
			PropsPrefs.getInstance().addProp( 1, 2 );

			UserPrefs.getInstance().addGold( 20000 );
			if( userInfo != null ) userInfo.addGold( 20000 );

			rewards = GameConfig.buildBonusRewards( isDuplicate );
		}
		else if( rewardType == 8 ) {		// 10k COIN: 
			UserPrefs.getInstance().addGold( 10000 );

			if( userInfo != null ) userInfo.addGold( 10000 );
			
			rewards = GameConfig.buildSmallCoinPack();
		}
		else if( rewardType == 9 ) {	// 2*DASH: 
			// Types 9, 18 and 24 add prop 2 in counts 2, 3 and 5; types 11, 19 and 27 do the same
			// for prop 0; types 15 and 23 add 2 and 3 of prop 1.
			PropsPrefs.getInstance().addProp( 2, 2 );

			rewards = GameConfig.buildDashPack();
		}
		else if( rewardType == 10 ) {		// LARGE: 				
			UserPrefs.getInstance().addGold( 50000 );
			
			PropsPrefs.getInstance().addProp( 0, 5 );
			PropsPrefs.getInstance().addProp( 2, 5 );
			PropsPrefs.getInstance().addProp( 1, 5 );
			UserPrefs.getInstance().addDiamond( 50 );

			if( userInfo != null ) {
				userInfo.addGold( 50000 );
				userInfo.addDiamond( 50 );
			}
			
			rewards = GameConfig.buildLargePack();
		}
		else if( rewardType == 11 ) {	// 2* ROCKET: 				
			PropsPrefs.getInstance().addProp( 0, 2 );

			rewards = GameConfig.buildRocketPack();
		}
		else if( rewardType == 12 ) {	// 50 DIAMOND: 				
			UserPrefs.getInstance().addDiamond( 50 );
			
			if( userInfo != null ) userInfo.addDiamond( 50 );

			rewards = GameConfig.buildSmallDiamondPack();
		}
		else if( rewardType == 13 ) {	// 20k COIN: 				
			UserPrefs.getInstance().addGold( 20000 );
			
			if( userInfo != null ) userInfo.addGold( 20000 );
			
			rewards = GameConfig.buildCoinPack20k();
		}
		else if( rewardType == 14 ) {	// LARGE: 				
			UserPrefs.getInstance().addGold( 50000 );
			
			PropsPrefs.getInstance().addProp( 0, 5 );
			PropsPrefs.getInstance().addProp( 2, 5 );
			PropsPrefs.getInstance().addProp( 1, 5 );
			UserPrefs.getInstance().addDiamond( 50 );

			if( userInfo != null ) {
				userInfo.addGold( 50000 );
				userInfo.addDiamond( 50 );
			}
			rewards = GameConfig.buildLargePack();
		}
		else if( rewardType == 15 ) {		// 2*LIGHTNING: 				
			PropsPrefs.getInstance().addProp( 1, 2 );

			rewards = GameConfig.buildLightningSmall();
		}
		else if( rewardType == 16 ) {	// 100 DIAMONDS: 				
			// Types 4, 16 and 22 all grant 100 diamonds and return buildDiamondPack.
			UserPrefs.getInstance().addDiamond( 100 );

			if( userInfo != null ) userInfo.addDiamond( 100 );
			
			rewards = GameConfig.buildDiamondPack();
		}
		else if( rewardType == 17 ) {	// 20k COIN: 				
			// Same contents as type 13.
			UserPrefs.getInstance().addGold( 20000 );
			
			if( userInfo != null ) userInfo.addGold( 20000 );
			
			rewards = GameConfig.buildCoinPack20k();
		}
		else if( rewardType == 18 ) {	// 3* DASH: 				
			PropsPrefs.getInstance().addProp( 2, 3 );

			rewards = GameConfig.buildDashPackLarge();
		}
		else if( rewardType == 19 ) {	// 3* ROCKET: 				
			PropsPrefs.getInstance().addProp( 0, 3 );

			rewards = GameConfig.buildRocketPackLarge();
		}
		else if( rewardType == 20 ) {		// CAR: 			
			boolean isDuplicate = false;
			
			if( userInfo == null ) {
				List items = NameGenerator.itemRows();
				ItemCache.getInstance().loadItems( items );
	
				CarPrefs.getInstance().saveCars();
			}				

			// Same flow as type 2, but for car entry 2, returning buildAirwheelRewards.
			if( CarManager.getInstance().getEntryById( 2 ) != null ) { // already owned: pay out gold instead
				isDuplicate = true;			
				
				UserPrefs.getInstance().addGold( 100000 );
				if( userInfo != null ) userInfo.addGold( 100000 );
			}
			else {	// otherwise store it in prefs
				CarPrefs.getInstance().addCar( 2 );
			}
		
			PropsPrefs.getInstance().addProp( 0, 2 );
			PropsPrefs.getInstance().addProp( 2, 2 );
			PropsPrefs.getInstance().addProp( 1, 2 );

			UserPrefs.getInstance().addGold( 20000 );
			if( userInfo != null ) userInfo.addGold( 20000 );

			rewards = GameConfig.buildAirwheelRewards( isDuplicate );
		}
		else if( rewardType == 21 ) {	// 30K COIN: 				
			UserPrefs.getInstance().addGold( 30000 );

			if( userInfo != null ) userInfo.addGold( 30000 );
			
			rewards = GameConfig.buildCoinPack30k();
		}
		else if( rewardType == 22 ) {	// 100 DIAMONDS: 
			UserPrefs.getInstance().addDiamond( 100);

			if( userInfo != null ) userInfo.addDiamond( 100 );
			
			rewards = GameConfig.buildDiamondPack();
		}
		else if( rewardType == 23 ) {	// 3*LIGHTNING: 				
			PropsPrefs.getInstance().addProp( 1, 3 );

			rewards = GameConfig.buildLightningPackLarge();
		}
		else if( rewardType == 24 ) {	// 5* DASH: 				
			PropsPrefs.getInstance().addProp( 2, 5 );

			rewards = GameConfig.buildDashPackHuge();
		}
		else if( rewardType == 25 ) {	// MIXED: 				
			// Gives 100 diamonds and 50000 gold, with no props.
			UserPrefs.getInstance().addDiamond( 100 );
			UserPrefs.getInstance().addGold( 50000 );

			if( userInfo != null ) {
				userInfo.addDiamond( 100 );
				userInfo.addGold( 50000 );
			}
			rewards = GameConfig.buildMixedPack();
		}
		else if( rewardType == 26 ) {	// 30k COIN: 				
			// Same contents as type 21.
			UserPrefs.getInstance().addGold( 30000 );

			if( userInfo != null ) userInfo.addGold( 30000 );
			
			rewards = GameConfig.buildCoinPack30k();
		}
		else if( rewardType == 27 ) {	// 5* ROCKET: 				
			PropsPrefs.getInstance().addProp( 0, 5 );

			rewards = GameConfig.buildRocketPackHuge();
		}
		else if( rewardType == 28 ) {		// CAR:			
			boolean isDuplicate = false;
			
			if( userInfo == null ) {
				List items = NameGenerator.itemRows();
				ItemCache.getInstance().loadItems( items );
	
				CarPrefs.getInstance().saveCars();
			}				

			// Same flow as type 2, but for car entry 3, returning buildHawkeyeRewards.
			if( CarManager.getInstance().getEntryById( 3 ) != null ) { // already owned: pay out gold instead
				isDuplicate = true;			
				
				UserPrefs.getInstance().addGold( 100000 );
				if( userInfo != null ) userInfo.addGold( 100000 );
			}
			else {	// otherwise store it in prefs
				CarPrefs.getInstance().addCar( 3 );
			}
		
			PropsPrefs.getInstance().addProp( 0, 2 );
			PropsPrefs.getInstance().addProp( 2, 2 );
			PropsPrefs.getInstance().addProp( 1, 2 );

			UserPrefs.getInstance().addGold( 20000 );
			if( userInfo != null ) userInfo.addGold( 20000 );

			rewards = GameConfig.buildHawkeyeRewards( isDuplicate );
		}
		else if( rewardType == 29 ) {	// 50k COIN: 				
			// Same contents as type 5.
			UserPrefs.getInstance().addGold( 50000 );

			if( userInfo != null ) {
				userInfo.addGold( 50000 );
			}
			rewards = GameConfig.buildCoinPack50k();
		}
		else if( rewardType == 30 ) {	// 200 DIAMONDS: 				
			UserPrefs.getInstance().addDiamond( 200 );

			if( userInfo != null ) {
				userInfo.addDiamond( 200 );
			}
			rewards = GameConfig.buildDiamondPackLarge();
		}
		else if( rewardType > 30 ) {		// RANDOM PROP:
			// type: random(0-2) count: 1
			// type: 3 count: 5k (gold)
			Random random = new Random();
			// nextInt(3) yields 0, 1 or 2, so exactly one of the three props gets a single unit,
			// and the same value selects the list GameConfig builds.
			int propType = random.nextInt( 3 );
			
			PropsPrefs.getInstance().addProp( propType, 1 );

			// Every random-prop grant also carries a flat 5000 gold.
			UserPrefs.getInstance().addGold( 5000 );

			if( userInfo != null ) userInfo.addGold( 5000 );

			rewards = GameConfig.buildTypedPack( propType );
		}

		// Types below 1 match no branch and return the empty list created at the start, with
		// nothing credited.
		return rewards;
	}
	
	/**
	 * Credits a gift list to the prefs only: id 9 adds a prop by the gift's type id, 3 adds gold,
	 * 4 adds diamonds, and other ids are skipped. Unlike ItemStore.applyRewards, it neither
	 * updates UserData nor logs diamond events.
	 */
	public static void grantRewards( List rewards ) {		
		for( int i = 0; i < rewards.size(); ++i ) {
			Gift gift = ( Gift )rewards.get( i );
			
			int giftType = gift.getId();
			int giftQuantity = gift.getValue();

			if( giftType == 9 )				
				PropsPrefs.getInstance().addProp( gift.getTypeId(), giftQuantity );
			
			if( giftType == 3 )		
				UserPrefs.getInstance().addGold( giftQuantity );

			if( giftType == 4 )		
				UserPrefs.getInstance().addDiamond( giftQuantity );			
		}
	}

	
	
	/**
	 * Follows buildRewards branch for branch but only builds the list. When user info is null, the
	 * car and racer branches still load caches and save cars or racers, so a preview can write
	 * those prefs.
	 */
	public static List previewRewards( int rewardType ) {
		List rewards = new ArrayList();

		// User info is read only to decide whether the car and racer branches load and save that
		// data first.
		UserData userInfo = ServerSession.getInstance().getUserInfo();
		
		if( rewardType == 1 ) {	// MID: 			
			rewards = GameConfig.buildMidPack();
		}
		else if( rewardType == 2 ) {		// CAR: 			
			boolean isDuplicate = false;
			
			if( userInfo == null ) {
				List items = NameGenerator.itemRows();
				ItemCache.getInstance().loadItems( items );
	
				CarPrefs.getInstance().saveCars();
			}				

			// Ownership is checked as in buildRewards, so the preview picks the same list variant
			// as long as nothing changes between the two calls.
			if( CarManager.getInstance().getEntryById( 1 ) != null ) {
				isDuplicate = true;			
			}
			
			rewards = GameConfig.buildLuckyDrawRewards( isDuplicate );
		}
		else if( rewardType == 3 ) {		// GOLD: 			
			rewards = GameConfig.buildGoldPack();
		}
		else if( rewardType == 4 ) {	// DIAMOND: 				
			rewards = GameConfig.buildDiamondPack();
		}
		else if( rewardType == 5 ) {	// COIN: 
			rewards = GameConfig.buildCoinPack50k();
		}
		else if( rewardType == 6 ) {	// LIGHTNING: 
			rewards = GameConfig.buildLightningPack();
		}
		else if( rewardType == 7 ) {		// RACER: 
			boolean isDuplicate = false;

			if( userInfo == null ) {
				List groups = NameGenerator.groupRows();
				GroupCache.getInstance().loadGroups( groups );

				RacerPrefs.getInstance().saveRacers();
			}				

			// Same racer ownership check as buildRewards, without the gold payout.
			if( CarRepository.getInstance().getSlotById( 1 ) != null ) {
				isDuplicate = true;			
				
			}

			rewards = GameConfig.buildBonusRewards( isDuplicate );
		}
		else if( rewardType == 8 ) {		// 10k COIN: 
			rewards = GameConfig.buildSmallCoinPack();
		}
		else if( rewardType == 9 ) {	// 2*DASH: 
			rewards = GameConfig.buildDashPack();
		}
		else if( rewardType == 10 ) {		// LARGE: 				
			rewards = GameConfig.buildLargePack();
		}
		else if( rewardType == 11 ) {	// 2*ROCKET: 				
			rewards = GameConfig.buildRocketPack();
		}
		else if( rewardType == 12 ) {	// 50 DIAMONDS: 				
			rewards = GameConfig.buildSmallDiamondPack();
		}
		else if( rewardType == 13 ) {	// 20K COIN: 				
			rewards = GameConfig.buildCoinPack20k();
		}
		else if( rewardType == 14 ) {	// LARGE: 				
			rewards = GameConfig.buildLargePack();
		}
		else if( rewardType == 15 ) {		// 2* LIGHTNING: 				
			rewards = GameConfig.buildLightningSmall();
		}
		else if( rewardType == 16 ) {	// 100 DIAMONDS: 				
			rewards = GameConfig.buildDiamondPack();
		}
		else if( rewardType == 17 ) {	// 20k COIN: 				
			rewards = GameConfig.buildCoinPack20k();
		}
		else if( rewardType == 18 ) {	// 3* DASH: 				
			rewards = GameConfig.buildDashPackLarge();
		}
		else if( rewardType == 19 ) {	// 3* ROCKET: 				
			rewards = GameConfig.buildRocketPackLarge();
		}
		else if( rewardType == 20 ) {		// CAR: 			
			boolean isDuplicate = false;
			
			if( userInfo == null ) {
				List items = NameGenerator.itemRows();
				ItemCache.getInstance().loadItems( items );
	
				CarPrefs.getInstance().saveCars();
			}				

			if( CarManager.getInstance().getEntryById( 2 ) != null ) {
				isDuplicate = true;			
			}
		
			rewards = GameConfig.buildAirwheelRewards( isDuplicate );
		}
		else if( rewardType == 21 ) {	// 30K COIN: 				
			rewards = GameConfig.buildCoinPack30k();
		}
		else if( rewardType == 22 ) {	// DIAMOND: 
			rewards = GameConfig.buildDiamondPack();
		}
		else if( rewardType == 23 ) {	// 3*LIGHTNING: 				
			rewards = GameConfig.buildLightningPackLarge();
		}
		else if( rewardType == 24 ) {	// 5* DASH: 				
			rewards = GameConfig.buildDashPackHuge();
		}
		else if( rewardType == 25 ) {	// MIXED: 				
			rewards = GameConfig.buildMixedPack();
		}
		else if( rewardType == 26 ) {	// 30k COIN: 
			rewards = GameConfig.buildCoinPack30k();
		}
		else if( rewardType == 27 ) {	// 5* ROCKET: 				
			rewards = GameConfig.buildRocketPackHuge();
		}
		else if( rewardType == 28 ) {		// CAR:	
			boolean isDuplicate = false;
			
			if( userInfo == null ) {
				List items = NameGenerator.itemRows();
				ItemCache.getInstance().loadItems( items );
	
				CarPrefs.getInstance().saveCars();
			}				

			if( CarManager.getInstance().getEntryById( 3 ) != null ) {
				isDuplicate = true;			
			}
		
			rewards = GameConfig.buildHawkeyeRewards( isDuplicate );
		}
		else if( rewardType == 29 ) {	// 50k COIN: 				
			rewards = GameConfig.buildCoinPack50k();
		}
		else if( rewardType == 30 ) {	// 200 DIAMONDS: 				
			rewards = GameConfig.buildDiamondPackLarge();
		}
		else if( rewardType > 30 ) {		// RANDOM PROP:
			// type: random(0-2) count: 1 + 5k (gold)
			Random random = new Random();
			// This draw is independent of the one in buildRewards, so a preview can show a
			// different prop type than a later grant of the same reward type.
			int propType = random.nextInt( 3 );

			rewards = GameConfig.buildTypedPack( propType );
		}

		return rewards;
	}
}

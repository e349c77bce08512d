/*
 * Loads game sound effects from the app's assets into MusicPlayer's shared SoundPool and records
 * each returned sound ID in soundIds under the effect's number constant, the key
 * MusicPlayer.playEffect later looks up. One instance is created lazily by getInstance; its
 * constructor builds the MusicPlayer and loads the interface sounds, while loadOverSounds,
 * loadBossSounds and loadShouyinjiSound load further groups on demand. Every number is at most
 * 100, so none reaches playEffect's cutoff above 150. Some loads also call GameState.addEnergy, so
 * running a loader changes game state as well as audio.
 */
package com.jallatro.sound;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;

import com.jallatro.tools.GameState;

import java.io.IOException;

/**
 * 加载声音效果
 * 
 */
public final class SoundEffectLoader {
    /**
	 * 动静音效
	 */
	public static int 		boostSound         = 7,
							bombSound          = 8, 
							waitSound          = 9,
							guardSound          = 10,
							missileSound        =11,
							atmInSound          =12,
							atmOutSound          =13,
							atm2Sound          =15,
							atm4Sound          =17,
							shacheSound        =18 ,
							switchCarSound     =19,
							lightningSound     =24,
							paixingxingSound   =59,
							shouyinjiSound     =60,
							shujushengSound    =61,
							paixingxingStartSound    =62,
							zhuanOutSound    =65,
							collision0Sound    =66,
							collision1Sound    =67,
							getItemSound    =68,
							reviveSound    =69,
							warning0Sound    =70,
							warning1Sound    =71,
							comboSound    =72,
							timeOutSound    =75,
							collision2Sound    =76,
							collision3Sound    =77,
							boostShortSound    =78,
							car3dSlideSound    =79,
	
	start0Sound    =1,
	start1Sound    =2,
	changeCarSound    =81,
	changeRacerSound    =82,
	closeSound    =83,
	indexOpenSound    =84,
	openButtonSound    =85,
	shopBuySound    =86,
	updateSound    =87,
	musicFailSound    =88,
	musicSuccessSound    =89,
	
	bossNormalFlySound    =92,
	bossNormalGroundSound    =93,
	bossBangSound    =95,
	bossToothSound    =96,
	bossScratchSound    =97,
	shotSound    =98,
	coinSound   =99,
	motoSlideSound  =100;
	/** Music started when a race is built, in sounds/. */
	public static String raceMusic = "bg_boss.ogg";
	/**
	 * Taken from the activity in the constructor and used by every load method to open assets.
	 */
	public Resources resources = null;
	public Context context = null;
	/**
	 * Holds the one instance; set by the first getInstance call and never cleared here.
	 */
	public static SoundEffectLoader instance = null;
    /**
     * soundPool and soundIds are static in MusicPlayer, so going through this field reaches the
     * same shared objects every other caller sees.
     */
    MusicPlayer musicPlayer = null;
    
    private SoundEffectLoader(Activity activity)
    {
    	// MusicPlayer must be created first: it builds the static SoundPool and soundIds the loads
    	// below write into, and it replaces any pool made before.
    	musicPlayer = new MusicPlayer(activity);
 	    resources = activity.getResources();
		//加载声音效果资源
		try {
			// Each step opens an asset descriptor, loads it, stores the ID and closes the
			// descriptor before the variable is reused for the next file.
			AssetFileDescriptor mp3Desc = resources.getAssets().openFd("sounds/ult/changecar.ogg");
			// SoundPool.load returns a sound ID at once and decodes in the background, so a play
			// issued before decoding finishes may not sound; the constant also serves as the load
			// priority argument.
			musicPlayer.soundIds.put(changeCarSound, musicPlayer.soundPool.load(mp3Desc, changeCarSound));	
			mp3Desc.close();
			mp3Desc = resources.getAssets().openFd("sounds/ult/changeracer.ogg");
			musicPlayer.soundIds.put(changeRacerSound, musicPlayer.soundPool.load(mp3Desc, changeRacerSound));
			mp3Desc.close();
			mp3Desc = resources.getAssets().openFd("sounds/ult/close.ogg");
			musicPlayer.soundIds.put(closeSound, musicPlayer.soundPool.load(mp3Desc, closeSound));
			mp3Desc.close();
			mp3Desc = resources.getAssets().openFd("sounds/ult/indexopen.ogg");
			musicPlayer.soundIds.put(indexOpenSound, musicPlayer.soundPool.load(mp3Desc, indexOpenSound));
			mp3Desc.close();
			mp3Desc = resources.getAssets().openFd("sounds/ult/shopbuy.ogg");
			musicPlayer.soundIds.put(shopBuySound, musicPlayer.soundPool.load(mp3Desc, shopBuySound));	
			mp3Desc.close();
			mp3Desc = resources.getAssets().openFd("sounds/ult/openbutton.ogg");
			musicPlayer.soundIds.put(openButtonSound, musicPlayer.soundPool.load(mp3Desc, openButtonSound));
			mp3Desc.close();
			mp3Desc = resources.getAssets().openFd("sounds/ult/update.ogg");
			musicPlayer.soundIds.put(updateSound, musicPlayer.soundPool.load(mp3Desc, updateSound));	
			mp3Desc.close();
			mp3Desc = resources.getAssets().openFd("sounds/ult/start0.ogg");
			musicPlayer.soundIds.put(start0Sound, musicPlayer.soundPool.load(mp3Desc, start0Sound));   	
			mp3Desc.close();
			mp3Desc = resources.getAssets().openFd("sounds/ult/start1.ogg");
			musicPlayer.soundIds.put(start1Sound, musicPlayer.soundPool.load(mp3Desc, start1Sound));
			mp3Desc.close();
			mp3Desc = resources.getAssets().openFd("sounds/ult/Atm_in.ogg");
			musicPlayer.soundIds.put(atmInSound, musicPlayer.soundPool.load(mp3Desc, atmInSound));
			mp3Desc.close();
			mp3Desc = resources.getAssets().openFd("sounds/ult/Atm_out.ogg");
			musicPlayer.soundIds.put(atmOutSound, musicPlayer.soundPool.load(mp3Desc, atmOutSound));
			mp3Desc.close();
			mp3Desc = resources.getAssets().openFd("sounds/ult/Atm2.ogg");
			musicPlayer.soundIds.put(atm2Sound, musicPlayer.soundPool.load(mp3Desc, atm2Sound));
			mp3Desc.close();
			mp3Desc = resources.getAssets().openFd("sounds/ult/Atm4.ogg");
			musicPlayer.soundIds.put(atm4Sound, musicPlayer.soundPool.load(mp3Desc, atm4Sound));		
			mp3Desc.close();
		}catch(IOException io) {
			// An IOException stops the rest of the list: if close.ogg cannot be opened, the two
			// sounds before it stay registered and the ten after it are not.
			io.printStackTrace();
		}
    }
	/**
	 * Only the first call uses its activity; later calls return the existing instance and ignore
	 * the argument. The instance is printed to standard output on every call.
	 */
	public static SoundEffectLoader getInstance(Activity activity) {
		if(instance == null) {
			instance = new SoundEffectLoader(activity);		
		} 
		System.out.println("AddMusic Instance"+instance );
		return instance;
	}
	
	/**
	 * Loads the two end-of-race effects. over_shujusheng is also loaded by loadBossSounds, and
	 * whichever runs later replaces the stored ID under shujushengSound.
	 */
	public final void loadOverSounds(){
		try {
			AssetFileDescriptor mp3Desc = resources.getAssets().openFd("sounds/over_shujusheng.ogg");
		    musicPlayer.soundIds.put(shujushengSound, musicPlayer.soundPool.load(mp3Desc, shujushengSound));
		    
		    mp3Desc.close();
		    mp3Desc = resources.getAssets().openFd("sounds/zhuan_out.ogg");
		    musicPlayer.soundIds.put(zhuanOutSound, musicPlayer.soundPool.load(mp3Desc, zhuanOutSound));
		    mp3Desc.close();
		    
		}catch(IOException io) {
			io.printStackTrace();
		}
	}
	/**
	 * Loads the boss, result, race and collision effects in one try block, so an IOException
	 * leaves every later entry in the list unloaded.
	 */
	public final void loadBossSounds(){
		try {
			// The boss and result assets come from sounds/ult/, the rest of this method from
			// sounds/ and sounds/game/.
			AssetFileDescriptor mp3Desc = resources.getAssets().openFd("sounds/ult/boss_bang.ogg");
		    musicPlayer.soundIds.put(bossBangSound, musicPlayer.soundPool.load(mp3Desc, bossBangSound));
		    
		    mp3Desc.close();
		    mp3Desc = resources.getAssets().openFd("sounds/ult/boss_normalfly.ogg");
		    musicPlayer.soundIds.put(bossNormalFlySound, musicPlayer.soundPool.load(mp3Desc, bossNormalFlySound));
		    
		    mp3Desc.close();
		    mp3Desc = resources.getAssets().openFd("sounds/ult/boss_normalgroud.ogg");
		    musicPlayer.soundIds.put(bossNormalGroundSound, musicPlayer.soundPool.load(mp3Desc, bossNormalGroundSound));
		    
		    mp3Desc.close();
		    mp3Desc = resources.getAssets().openFd("sounds/ult/boss_scratch.ogg");
		    musicPlayer.soundIds.put(bossScratchSound, musicPlayer.soundPool.load(mp3Desc, bossScratchSound));
		    
		    mp3Desc.close();
		    mp3Desc = resources.getAssets().openFd("sounds/ult/boss_tooth.ogg");
		    musicPlayer.soundIds.put(bossToothSound, musicPlayer.soundPool.load(mp3Desc, bossToothSound));
		    
		    mp3Desc.close();
		    mp3Desc = resources.getAssets().openFd("sounds/ult/shot.ogg");
		    musicPlayer.soundIds.put(shotSound, musicPlayer.soundPool.load(mp3Desc, shotSound));
		    mp3Desc.close();
		    mp3Desc = resources.getAssets().openFd("sounds/ult/music_fail.ogg");
			musicPlayer.soundIds.put(musicFailSound, musicPlayer.soundPool.load(mp3Desc, musicFailSound));
			
			mp3Desc.close();
			mp3Desc = resources.getAssets().openFd("sounds/ult/music_success.ogg");
			musicPlayer.soundIds.put(musicSuccessSound, musicPlayer.soundPool.load(mp3Desc, musicSuccessSound));
			mp3Desc.close();
			mp3Desc = resources.getAssets().openFd("sounds/shandian.ogg");
		    musicPlayer.soundIds.put(lightningSound, musicPlayer.soundPool.load(mp3Desc, lightningSound));
	    	// addEnergy runs after the load but before close, so a failing close still leaves the
	    	// energy added. A full run makes seven addEnergy(1) calls; if over_paixingxing cannot
	    	// be opened, only this first call has run, so the count is one.
	    	GameState.addEnergy(1);
		    mp3Desc.close();
		    mp3Desc = resources.getAssets().openFd("sounds/over_paixingxing.ogg");
		    musicPlayer.soundIds.put(paixingxingSound, musicPlayer.soundPool.load(mp3Desc, paixingxingSound));
	    	GameState.addEnergy(1);
		    mp3Desc.close();
		    mp3Desc = resources.getAssets().openFd("sounds/over_paixingxing_start.ogg");
		    musicPlayer.soundIds.put(paixingxingStartSound, musicPlayer.soundPool.load(mp3Desc, paixingxingStartSound));
	    	GameState.addEnergy(1);
		    mp3Desc.close();
		    mp3Desc = resources.getAssets().openFd("sounds/over_shouyinji.ogg");
		    // over_shouyinji is loaded here and also by loadShouyinjiSound; each load adds energy
		    // once and the later put wins.
		    musicPlayer.soundIds.put(shouyinjiSound, musicPlayer.soundPool.load(mp3Desc, shouyinjiSound));
	    	GameState.addEnergy(1);
		    mp3Desc.close();
		    mp3Desc = resources.getAssets().openFd("sounds/over_shujusheng.ogg");
		    musicPlayer.soundIds.put(shujushengSound, musicPlayer.soundPool.load(mp3Desc, shujushengSound));
	    	// Two calls follow this asset, so it counts twice toward the seven.
	    	GameState.addEnergy(1);
	    	GameState.addEnergy(1);
		    mp3Desc.close();
		    mp3Desc = resources.getAssets().openFd("sounds/boost.ogg");
		    musicPlayer.soundIds.put(boostSound, musicPlayer.soundPool.load(mp3Desc, boostSound));
		    
		    mp3Desc.close();
		    mp3Desc = resources.getAssets().openFd("sounds/boost_short.ogg");
		    musicPlayer.soundIds.put(boostShortSound, musicPlayer.soundPool.load(mp3Desc, boostShortSound));
		    
		    mp3Desc.close();
		    mp3Desc = resources.getAssets().openFd("sounds/car3d_piaoyi.ogg");
		    musicPlayer.soundIds.put(car3dSlideSound, musicPlayer.soundPool.load(mp3Desc, car3dSlideSound));
		    
		    mp3Desc.close();
		    mp3Desc = resources.getAssets().openFd("sounds/bomb.ogg");
		    musicPlayer.soundIds.put(bombSound, musicPlayer.soundPool.load(mp3Desc, bombSound));  
		    
		    mp3Desc.close();
		    mp3Desc = resources.getAssets().openFd("sounds/wait.ogg");
		    musicPlayer.soundIds.put(waitSound, musicPlayer.soundPool.load(mp3Desc, waitSound));   
		    
		    mp3Desc.close();
		    mp3Desc = resources.getAssets().openFd("sounds/guard.ogg");
		    musicPlayer.soundIds.put(guardSound, musicPlayer.soundPool.load(mp3Desc, guardSound));
	
		    mp3Desc.close();
		    mp3Desc = resources.getAssets().openFd("sounds/missile.ogg");
		    musicPlayer.soundIds.put(missileSound, musicPlayer.soundPool.load(mp3Desc, missileSound));
		    
		    mp3Desc.close();
		    mp3Desc = resources.getAssets().openFd("sounds/shache.ogg");
		    musicPlayer.soundIds.put(shacheSound, musicPlayer.soundPool.load(mp3Desc, shacheSound));
		    // shache is the only asset after the over_ group that adds energy in this method.
		    GameState.addEnergy(1);
		    mp3Desc.close();
		    mp3Desc = resources.getAssets().openFd("sounds/c_qiehuan.ogg");
		    musicPlayer.soundIds.put(switchCarSound, musicPlayer.soundPool.load(mp3Desc, switchCarSound));
		    
		    mp3Desc.close();
		    mp3Desc = resources.getAssets().openFd("sounds/Game_coin.ogg");
		    musicPlayer.soundIds.put(coinSound, musicPlayer.soundPool.load(mp3Desc, coinSound));
		    mp3Desc.close();
		    mp3Desc = resources.getAssets().openFd("sounds/moto_piaoyi.ogg");
		    musicPlayer.soundIds.put(motoSlideSound, musicPlayer.soundPool.load(mp3Desc, motoSlideSound));
		    
		    mp3Desc.close();
		    // From here the assets are mp3 files under sounds/game/, loaded the same way as the
		    // ogg files above.
		    mp3Desc = resources.getAssets().openFd("sounds/game/game_combo.mp3");
		    musicPlayer.soundIds.put(comboSound, musicPlayer.soundPool.load(mp3Desc, comboSound));
		    
		    mp3Desc.close();
		    mp3Desc = resources.getAssets().openFd("sounds/game/game_fuhuo.mp3");
		    musicPlayer.soundIds.put(reviveSound, musicPlayer.soundPool.load(mp3Desc, reviveSound));
		    
		    mp3Desc.close();
		    mp3Desc = resources.getAssets().openFd("sounds/game/game_get_item.mp3");
		    musicPlayer.soundIds.put(getItemSound, musicPlayer.soundPool.load(mp3Desc, getItemSound));
		    
		    mp3Desc.close();
		    mp3Desc = resources.getAssets().openFd("sounds/game/game_pengzhuang0.mp3");
		    musicPlayer.soundIds.put(collision0Sound, musicPlayer.soundPool.load(mp3Desc, collision0Sound));
		    
		    mp3Desc.close();
		    mp3Desc = resources.getAssets().openFd("sounds/game/game_pengzhuang1.mp3");
		    musicPlayer.soundIds.put(collision1Sound, musicPlayer.soundPool.load(mp3Desc, collision1Sound));
		    
		    mp3Desc.close();
		    mp3Desc = resources.getAssets().openFd("sounds/game/game_time_out.mp3");
		    musicPlayer.soundIds.put(timeOutSound, musicPlayer.soundPool.load(mp3Desc, timeOutSound));
		    
		    mp3Desc.close();
		    mp3Desc = resources.getAssets().openFd("sounds/game/game_warning0.mp3");
		    musicPlayer.soundIds.put(warning0Sound, musicPlayer.soundPool.load(mp3Desc, warning0Sound));
		    
		    mp3Desc.close();
		    mp3Desc = resources.getAssets().openFd("sounds/game/game_warning1.mp3");
		    musicPlayer.soundIds.put(warning1Sound, musicPlayer.soundPool.load(mp3Desc, warning1Sound));
		    
		    mp3Desc.close();
		    mp3Desc = resources.getAssets().openFd("sounds/game/game_pengzhuang2.mp3");
		    musicPlayer.soundIds.put(collision2Sound, musicPlayer.soundPool.load(mp3Desc, collision2Sound));
		    
		    mp3Desc.close();
		    mp3Desc = resources.getAssets().openFd("sounds/game/game_pengzhuang3.mp3");
		    musicPlayer.soundIds.put(collision3Sound, musicPlayer.soundPool.load(mp3Desc, collision3Sound));
		    mp3Desc.close();
			
		}catch(IOException io) {
			// Entries put before the failure remain usable; nothing is rolled back.
			io.printStackTrace();
		}
	}
	
	/**
	 * Reloads over_shouyinji alone and adds energy once, after the descriptor is closed, so a
	 * failure to open or close it skips the energy.
	 */
	public final void loadShouyinjiSound(){
		try {
	    	AssetFileDescriptor mp3Desc = resources.getAssets().openFd("sounds/over_shouyinji.ogg");
		    musicPlayer.soundIds.put(shouyinjiSound, musicPlayer.soundPool.load(mp3Desc, shouyinjiSound));
		    mp3Desc.close();
	    	GameState.addEnergy(1);
		}catch(IOException io) {
			io.printStackTrace();
		}
	}
    
}

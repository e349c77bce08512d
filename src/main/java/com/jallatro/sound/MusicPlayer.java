/*
 * Plays looping background music through one shared MediaPlayer and short effects through one
 * shared SoundPool, both kept in static fields that the constructor creates and the static methods
 * then use. Effects are found by game number in soundIds, which SoundEffectLoader fills, and
 * playTimes throttles each number. playMusicFile loads a track from the sounds/ assets and leaves
 * it running or paused according to GameState.paused and MainActivity.paused.
 */
package com.jallatro.sound;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.threed.jpct.Logger;
import com.jallatro.log.DebugLog;
import com.jallatro.tools.GameState;
import com.jallatro.ultraman.baidu.MainActivity;

import java.io.IOException;
import java.util.HashMap;

public final class MusicPlayer {
    /** 当前正在播放的音效 */
    protected static MediaPlayer mediaPlayer = null;

    private static Activity activity = null;
    /** 缓存声音效果的Map */
    public static HashMap soundIds = null;
    /** 声音效果播放器 */
    public static SoundPool soundPool = null;
    protected static boolean paused = false;
    private static boolean musicOn = false;
    
    static HashMap playTimes = null;  //每个音效下次允许播放的时间

    /** 声音效果播放器 */
    public MusicPlayer(Activity a) {
        // All fields set here are static, so each new instance replaces the player, pool and maps
        // for every caller and drops sounds loaded before.
        mediaPlayer = new MediaPlayer();
        activity = a;
        soundIds = new HashMap();
        soundPool = new SoundPool(150, AudioManager.STREAM_MUSIC, 0x64);
        playTimes = new HashMap();
    }

    /**
     * 播放动作音效
     * 
     * @param effectNo  音乐效果资源编号
     */
    public static int playEffect(int effectNo, float volume, int times, Long interval) {  //volume 0～1
    	int butt = 0;
    	// Numbers above 150 return 0 without playing; the loader's numbers all lie between 1 and
    	// 100.
    	if(effectNo > 150 ){
    		return 0;
    	}
    	// An effect plays only if it has no entry yet or its stored time has strictly passed: with
    	// interval 1500 and a play at 10000 ms, calls up to 11500 are skipped and one at 11501
    	// plays.
    	if(playTimes.get(""+effectNo) == null || (Long)playTimes.get(""+effectNo) < System.currentTimeMillis()) {
    		DebugLog.warn("Volume",""+volume);
    		// Even then nothing plays and playTimes is not updated unless GameState.paused is
    		// true, and the result stays 0.
    		if(GameState.paused)
    			{
    			// The number must already be loaded into soundIds; both channels get the same
    			// volume, with priority 0, no loop and normal rate, and the stream ID is returned.
    			butt = soundPool.play((Integer)soundIds.get(effectNo), volume, volume, 0, 0 , 1);
    			playTimes.put(""+effectNo, System.currentTimeMillis()+interval);
    			}
    				
    	}
    	return butt;
    }

    /**
     * 停止播放音乐
     */
    public static void stopMusic() {
        // A stopped MediaPlayer cannot start again until it is prepared, which among these methods
        // only playMusicFile does.
        if (mediaPlayer == null) {
            Logger.log("error:No mediaPlayer is playing.");
        } else {
            mediaPlayer.stop();
        }
    }

    /**
     * 播放节流音效
     * 
     * @param effectNo  音乐效果资源编号
     */
    public static void playEffectThrottled(int effectNo) { 
        // Plays at full volume with a fixed 1500 ms gap per effect, only when GameState.paused is
        // true and MainActivity.paused is false.
        if (GameState.paused && GameState.paused && effectNo <= 150 && !MainActivity.paused)
            playEffect(effectNo, 1.0F, 0, 1500L);
    }
    public static void playEffectWithInterval(int effectNo, Long interval) {  //指定播放间隔时间
    	DebugLog.warn("playMusic", ""+effectNo);
        if (GameState.paused && GameState.paused && effectNo <= 150 && !MainActivity.paused)
            playEffect(effectNo, 1.0F, 0, interval);
    }
    
     public static void playMusicFile(String filename) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        loadMusic: {
            AssetFileDescriptor fd;
            try {
                fd = (activity.getAssets()).openFd("sounds/"+filename);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.log("Tried creating Music with missing asset ... " + filename);
                System.exit(0);
                break loadMusic;
            }
            try {
                // reset returns the player to its idle state so it can take a new data source even
                // after an earlier track.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                fd.close();
            } catch (IOException io) {
                io.printStackTrace();
                Logger.log("Error setting data source in Music.play, IO exception");
                System.exit(0);
                break loadMusic;
            } catch (IllegalStateException e) {
                e.printStackTrace();
                Logger.log("Error setting data source in Music.play, fail ...");
                // Unlike the other failures here, which end the process, this one only leaves the
                // block, so prepare is skipped but setLooping and start below still run.
                break loadMusic;
            }
            try {
                mediaPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.log("Error preparing MediaPlayer");
                System.exit(0);
            }
        }

    	
        if (mediaPlayer == null) {
            Logger.log("error:MediaPlayer hasn't prepared.");
        } else {
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        }  
		// musicOn is set only when GameState.paused is true; otherwise the track is paused at
		// once, and it is paused again whenever MainActivity.paused is set.
		if (GameState.paused) {
			musicOn = true;
		}else{
	        if (mediaPlayer == null) {
	            Logger.log("error:No mediaPlayer is playing.");
	        } else {
	        	mediaPlayer.pause();
	        }			
		}
		if (MainActivity.paused) {
	        if (mediaPlayer == null) {
	            Logger.log("error:No mediaPlayer is playing.");
	        } else {
	        	mediaPlayer.pause();
	        }
		}
    }     
    
    /**
     * 暂停播放背景音乐
     */
    public static void pauseMusic() {
        if (mediaPlayer == null) {
            Logger.log("error:No mediaPlayer is playing.");
        } else {
        	mediaPlayer.pause();
        }
    }

    /**
     * 再开始播放已暂停的背景音乐
     */
    public static void resumeMusic() {
        if (mediaPlayer == null) {
            Logger.log("error:No mediaPlayer is prepared.");
        } else {
        	mediaPlayer.start();
        }
    }

    /**
     * 从停止放的位置开始继续放音乐
     */
    public static void startMusic() {
        if (mediaPlayer == null) {
            Logger.log("error:No mediaPlayer is playing.");
        } else {
        	mediaPlayer.start();
        	paused = false;
        }
    }
    /**
     * 获取当前播放的音乐
     */
    public static MediaPlayer getMediaPlayer() {
    	return mediaPlayer;
    }
    
   
}

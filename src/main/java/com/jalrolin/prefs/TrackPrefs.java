/*
 * Stores each player's track progress in the "jalrolin_track" store as flat numbered keys, plus a
 * trackSize counter and one-time reward flags keyed by level. Each numbered slot holds five keys:
 * trackId, maxStar, fastTime, finishCount and championNum, each followed by the slot index.
 * saveTracks turns slots 0 to trackSize-1 into TrackRecord objects and gives the list to
 * LevelStore. addTrack and updateTrack find their slot from LevelStore's list, so LevelStore
 * positions must match the stored slot numbers, and saveTracks must run before either one.
 */
package com.jalrolin.prefs;

import com.game.core.manager.LevelStore;
import com.game.model.track.TrackRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛道偏好设置单例类
 */
public final class TrackPrefs extends PrefsBase {

    /**
     * Created when the class loads; the private constructor makes getInstance the only way to
     * reach it.
     */
    private static TrackPrefs instance = new TrackPrefs();

    /**
     * 私有构造函数
     */
    private TrackPrefs() {
        super("jalrolin_track");
    }

    /**
     * 获取赛道偏好设置单例实例
     */
    public static TrackPrefs getInstance() {
        return instance;
    }

    /**
     * 标记PVE赛道奖励
     */
    public final void markPveTrackReward(int level) {
        // A value of 1 marks the reward as claimed, for example under "pveTrackReward4" for level
        // 4; canClaimPveTrackReward reads a missing key as 0, meaning claimable.
        this.putInt("pveTrackReward" + level, 1);
    }

    public final boolean canClaimPveTrackReward(int level) {
        return this.getInt("pveTrackReward" + level, 0) == 0;
    }

    /**
     * Uses a separate key, so the game-win reward and the track reward are tracked independently
     * for the same level.
     */
    public final void markPveGameWinReward(int level) {
        this.putInt("pveGameWinReward" + level, 1);
    }

    public final boolean canClaimPveGameWinReward(int level) {
        return this.getInt("pveGameWinReward" + level, 0) == 0;
    }

    /**
     * 添加赛道
     * @param levelId 赛道ID
     * @param star 星级
     * @param time 时间
     */
    public final void addTrack(int levelId, int star, int time) {
        // The new slot index is the current size of LevelStore's list, so with 5 levels loaded the
        // new track is written to trackId5, maxStar5 and fastTime5.
        int size = LevelStore.getInstance().getLevels().size();
        this.putInt("trackId" + size, levelId);
        this.putInt("maxStar" + size, star);
        this.putInt("fastTime" + size, time);
        // A finish is counted only for 1 to 3 stars; with 0 stars the finishCount key is left
        // unwritten.
        if (star > 0 && star <= 3) {
            this.putInt("finishCount" + size, 1);
        }
        // Three stars counts as a championship; other star values leave championNum unwritten.
        if (star == 3) {
            this.putInt("championNum" + size, 1);
        }
        // saveTracks reads exactly this many slots, so this counter decides which slots are loaded
        // next time.
        this.putInt("trackSize", this.getInt("trackSize") + 1);
    }

    /**
     * 从存储读取全部赛道记录并交给 LevelStore
     */
    public final void saveTracks() {
        // With trackSize 0 the loop does nothing, and an empty list replaces whatever LevelStore
        // held.
        int trackCount = this.getInt("trackSize");
        List tracks = new ArrayList();

        for (int i = 0; i < trackCount; i++) {
            TrackRecord trackRecord = new TrackRecord();
            int levelId = this.getInt("trackId" + i);
            int star = this.getInt("maxStar" + i);
            int time = this.getInt("fastTime" + i);
            int finishCount = this.getInt("finishCount" + i);
            int champCount = this.getInt("championNum" + i);
            trackRecord.setTrackId(levelId);
            trackRecord.setMaxStar(star);
            // fastTime is stored as an int and widened to long for the record.
            trackRecord.setFastTime((long) time);
            trackRecord.setFinishCount(finishCount);
            trackRecord.setChampionNum(champCount);
            tracks.add(trackRecord);
        }

        // Replaces LevelStore's list, which addTrack and updateTrack later use to find slot
        // indexes.
        LevelStore.getInstance().setLevels(tracks);
    }

    /**
     * 更新赛道信息
     * @param levelId 赛道ID
     * @param star 星级
     * @param time 时间
     */
    public final void updateTrack(int levelId, int star, int time) {
        // The slot comes from the level's position in LevelStore, which matches the stored slot
        // only if LevelStore was filled by saveTracks.
        int index = LevelStore.getInstance().indexOfLevel(levelId);
        int maxStar = this.getInt("maxStar" + index);
        // The best star count only rises, and never above 3; stored 2 with star 3 becomes 3, while
        // star 4 is ignored.
        if (maxStar < star && star <= 3) {
            this.putInt("maxStar" + index, star);
        }

        int fastTime = this.getInt("fastTime" + index);
        // Keeps the lower time; a stored 50 with time 42 becomes 42, and time 60 leaves 50.
        if (fastTime > time) {
            this.putInt("fastTime" + index, time);
        }

        // Every three-star run adds one championship, unlike maxStar, which records only the best.
        if (star == 3) {
            this.putInt("championNum" + index, this.getInt("championNum" + index) + 1);
        }

        if (star > 0 && star <= 3) {
            this.putInt("finishCount" + index, this.getInt("finishCount" + index) + 1);
        }
    }
}

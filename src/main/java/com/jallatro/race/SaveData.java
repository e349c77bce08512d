package com.jallatro.race;

/**
 * The timed-race values of the level being raced (BattleScene.inputSource), in the order that
 * GameScreen.reset loads them: the time limit, the one-, two- and three-star marks, the score per
 * bonus, the checkpoints, the seconds added per lap and the laps.
 */
public final class SaveData {

    public static int loadA() {
        return BattleScene.inputSource.getTime1();
    }

    public static int loadB() {
        return BattleScene.inputSource.getOneStar1();
    }

    public static int loadC() {
        return BattleScene.inputSource.getTwoStar1();
    }

    public static int loadD() {
        return BattleScene.inputSource.getThreeStar1();
    }

    public static int loadE() {
        return BattleScene.inputSource.getAddScore1();
    }

    public static int loadF() {
        return BattleScene.inputSource.getCheckpoint1();
    }

    public static int loadG() {
        return BattleScene.inputSource.getAddTime1();
    }

    public static int loadH() {
        return BattleScene.inputSource.getCircleNum();
    }
}

package com.game.model;

import com.game.message.config.GameConfig;
import com.game.protocol.DataReader;

/**
 * The session user (ServerSession.getUserInfo), loaded from the prefs by UserPrefs.loadUser. The
 * callers name some values in several ways: gold is also "coins", diamonds are also "balance" and
 * "state", the avatar is also "exp", the strength is also "stamina" and "energy level", the
 * tutorial step is also "kill count", the all-tracks flag is also "vip", and the month-card status
 * and days are also "team rank" and "score rank".
 */
public final class UserData {
    private int userId;
    private int accountId;
    private int serverId;
    private String account;
    private String nickname;
    private String signature;
    private long gold;
    private int diamond;
    private int level;
    private int experience;
    private int avatarImg;
    private int strength;
    private int teachState;
    private int chargeTimes;
    private int havePeck;
    private boolean openAllTrack;
    private int peckStatus;
    private int peckDays;

    /**
     * A user that the server has given an id.
     */
    public boolean isLoggedIn() {
        return userId != 0;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getAccountId() {
        return accountId;
    }

    public int getServerId() {
        return serverId;
    }

    public String getAccount() {
        return account;
    }

    public String getSignature() {
        return signature;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * The nickname, as a nickname change sets it.
     */
    public long getGold() {
        return gold;
    }

    public long getCoins() {
        return gold;
    }

    public long getCoinCount() {
        return gold;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public void addGold(int gold) {
        this.gold += gold;
    }

    public void addCoins(int coins) {
        this.gold += coins;
    }

    public int getDiamond() {
        return diamond;
    }

    public int getDiamonds() {
        return diamond;
    }

    public int getBalance() {
        return diamond;
    }

    public int getState() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public void setBalance(int balance) {
        this.diamond = balance;
    }

    /**
     * The diamonds left after a car was bought.
     */
    public void addDiamond(int diamond) {
        this.diamond += diamond;
    }

    public void addDiamonds(int diamonds) {
        this.diamond += diamonds;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    /**
     * Adds experience and works out the level from it again.
     */
    public void addExperience(int experience) {
        this.experience += experience;
        refreshState();
    }

    /**
     * The level is one plus the number of thresholds above 0 in GameConfig.expTableA that the
     * experience has reached.
     */
    public void refreshState() {
        int reached = 1;
        for (int i = 1; i < GameConfig.expTableA.length; i++) {
            if (experience >= GameConfig.expTableA[i]) {
                reached = i + 1;
            }
        }
        level = reached;
    }

    public int getAvatarImg() {
        return avatarImg;
    }

    public int getExp() {
        return avatarImg;
    }

    public void setAvatarImg(int avatarImg) {
        this.avatarImg = avatarImg;
    }

    /**
     * The avatar id, as an avatar change sets it.
     */
    public void setExp(int avatarImg) {
        this.avatarImg = avatarImg;
    }

    public int getStrength() {
        return strength;
    }

    public int getStamina() {
        return strength;
    }

    public int getEnergyLevel() {
        return strength;
    }

    public void setStrength(int strength) {
        this.strength = strength;
    }

    public int getTeachStatus() {
        return teachState;
    }

    public void setTeachState(int teachState) {
        this.teachState = teachState;
    }

    /**
     * One tutorial step done, as UserPrefs.advanceTeachState stores it.
     */
    public void markVerified() {
        teachState++;
    }

    public int getChargeTimes() {
        return chargeTimes;
    }

    public void setChargeTimes(int chargeTimes) {
        this.chargeTimes = chargeTimes;
    }

    public int getHavePeck() {
        return havePeck;
    }

    public void setHavePeck(int havePeck) {
        this.havePeck = havePeck;
    }

    /**
     * Takes the month card: pack status 3 is an active card.
     */
    public void claimReward(int havePeck) {
        this.havePeck = havePeck;
    }

    public boolean isOpenAllTrack() {
        return openAllTrack;
    }

    public boolean isVip() {
        return openAllTrack;
    }

    public void setOpenAllTrack(boolean openAllTrack) {
        this.openAllTrack = openAllTrack;
    }

    /**
     * The month card's payout today: 1 paid, 2 expired, 3 active with nothing paid, 4 no card.
     */
    public int getTeamRank() {
        return peckStatus;
    }

    public void setPeckStatus(int peckStatus) {
        this.peckStatus = peckStatus;
    }

    /**
     * The days left on the month card.
     */
    public int getScoreRank() {
        return peckDays;
    }

    public void setPeckDays(int peckDays) {
        this.peckDays = peckDays;
    }

    /**
     * The server's copy of a user, as a SyncMessage carries it.
     */
    public void readFrom(DataReader reader) {
        userId = reader.readInt();
        avatarImg = reader.readInt();
        accountId = reader.readInt();
    }
}

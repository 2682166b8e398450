/*
 * Holds one racing-game player plus the command and sync fields sent about them, and treats two
 * entries as the same player exactly when their User objects are equal. Lombok generates the plain
 * accessors; the rank floor, User delegation, equality and cloning are hand-written. The int
 * fields state, cmd and power take values from the STATE_, CMD_ and POWER_ constants.
 */
package com.pridatro.ljd.model;

import android.support.v4.math.MathUtils;
import android.support.v4.util.ObjectsCompat;

import com.pridatro.ljd.entity.User;

import java.util.List;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * 描述　:每一个参加游戏的用户，以用户区分是否相同
 */
@Getter
@Setter
public class RacingModel implements Cloneable {

    public static final int STATE_UNREADY = 0;
    public static final int STATE_GAME_PLAYING = 1;
    public static final int STATE_GAME_OVER = 2;
    public static final int STATE_GAME_START = 3;

    public static final int CMD_JOIN = 1;//加入游戏
    public static final int CMD_GAME_SYNC_TIME = 6;//同步游戏时间
    public static final int CMD_GAME_SYNC_USER = 7;//同步用户数据
    public static final int CMD_GAME_LIFE = 5;
    public static final int CMD_MOVE = 4;
    public static final int CMD_RANKING = 3;//游戏排行榜
    public static final int CMD_EXT = 2;//擴展命令

    public static final int POWER_MORTAL = 0;//凡人
    public static final int POWER_GOD = 1;//神

    @Setter(AccessLevel.NONE)
    private int rankCount;
    private int cmd;
    private int req;
    private int rep;
    private int ranking;//排名
    private int power = 0;
    private int score;
    private long duration;
    private List<RacingModel> rankingList;
    private long syncTime;
    private User user;

    /**
     * Clamps with the value itself as the upper bound, so only the lower bound of 5 applies: 3
     * becomes 5, while 8 stays 8.
     */
    public void setRankCount(int rankCount) {
        rankCount = MathUtils.clamp(rankCount, 5, rankCount);
        this.rankCount = rankCount;
    }

    public boolean isPlaying() {
        return state == STATE_GAME_START || state == STATE_GAME_PLAYING;
    }

    private int state;

    /**
     * super.clone copies fields shallowly, so rankingList stays shared with the original while the
     * User is cloned on its own; if any step throws, this same instance is returned.
     */
    @Override
    public RacingModel clone() {
        try {
            RacingModel clone = (RacingModel) super.clone();
            clone.setUser(clone.getUser().clone());
            return clone;
        } catch (Exception e) {
            return this;
        }
    }

    public boolean isGod() {
        return power == 1;
    }

    public boolean isMortal() {
        return power == 0;
    }

    public String getNickName() {
        return getUser().getNickName();
    }

    public String getAvatar() {
        return getUser().getAvatar();
    }

    public void setNickName(String name) {
        getUser().setNickName(name);
    }

    public void setAvatar(String avatar) {
        getUser().setAvatar(avatar);
    }

    /**
     * Compares the raw user field rather than getUser(), so two models without a user are equal;
     * hashCode hashes the same single field to stay consistent.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RacingModel)) return false;
        RacingModel that = (RacingModel) obj;
        return ObjectsCompat.equals(user, that.user);
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hash(user);
    }

    /**
     * Never returns null: with no user set, each call builds a new User that is not stored in this
     * model.
     */
    public User getUser() {
        return user == null ? new User() : user;
    }
}

/*
 * Carries a challenge, its list of users, a button-type code and a daily count, and moves them
 * across Android Parcel boundaries. writeToParcel writes btnType, dakaCountOfToday, the challenge
 * and the users list in that order. The protected constructor, reached through CREATOR, reads them
 * back in the same order.
 */
package com.pridatro.ljd.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pridatro.ljd.entity.Challenge;
import com.pridatro.ljd.entity.User;

import java.util.ArrayList;
import java.util.List;

public class TeamModel implements Parcelable {
    public boolean isInvitation() {
        return isInvitation;
    }

    public void setInvitation(boolean invitation) {
        isInvitation = invitation;
    }

    private boolean isInvitation;

    public int getBtnType() {
        return btnType;
    }

    public void setBtnType(int btnType) {
        this.btnType = btnType;
    }

    private int btnType;

    public int getDakaCountOfToday() {
        return dakaCountOfToday;
    }

    public void setDakaCountOfToday(int dakaCountOfToday) {
        this.dakaCountOfToday = dakaCountOfToday;
    }

    private int dakaCountOfToday; // 今天打卡数（已经完成打卡数）



    private Challenge ljdChallengeExt;
    private List<User> users;

    public TeamModel() {
    }

    /**
     * Reads must mirror writeToParcel field for field. Reordering a field, or inserting one on
     * only one side, shifts every later read.
     */
    protected TeamModel(Parcel in) {
        btnType = in.readInt();
        dakaCountOfToday = in.readInt();
        ljdChallengeExt = in.readParcelable(Challenge.class.getClassLoader());
        // A fresh ArrayList is created before readList fills it, so users is never null after
        // unparcelling.
        users = new ArrayList<User>();
        in.readList(users, User.class.getClassLoader());
    }

    public static final Creator<TeamModel> CREATOR = new Creator<TeamModel>() {
        @Override
        public TeamModel createFromParcel(Parcel in) {
            return new TeamModel(in);
        }

        @Override
        public TeamModel[] newArray(int size) {
            return new TeamModel[size];
        }
    };

    public Challenge getLjdChallengeExt() {
        return ljdChallengeExt;
    }

    public void setLjdChallengeExt(Challenge ljdChallengeExt) {
        this.ljdChallengeExt = ljdChallengeExt;
    }

    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(btnType);
        dest.writeInt(dakaCountOfToday);
        dest.writeParcelable(ljdChallengeExt, flags);
        dest.writeList(users);
    }
}

/*
 * Carries two Challenge lists and two string totals, and implements Parcelable so it can travel in
 * an Intent or Bundle. CREATOR rebuilds instances through the Parcel constructor. The lists have
 * getters but no setters, so within this class only unparceling fills them.
 */
package com.pridatro.ljd.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pridatro.ljd.entity.Challenge;

import java.util.List;

/**
 * 推荐
 */

public class ChallengeRecommendModel implements Parcelable{

    /**
     * Both totals are kept as text, so no number formatting or arithmetic happens here.
     */
    private String allJoinPeopleCount;
    private String cumulativeAmount;
    private List<Challenge> officials;//官方挑战赛
    private List<Challenge> events;//民间活动

    public String getAllJoinPeopleCount() {
        return allJoinPeopleCount;
    }

    public void setAllJoinPeopleCount(String allJoinPeopleCount) {
        this.allJoinPeopleCount = allJoinPeopleCount;
    }

    public String getCumulativeAmount() {
        return cumulativeAmount;
    }

    public void setCumulativeAmount(String cumulativeAmount) {
        this.cumulativeAmount = cumulativeAmount;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller's change alters this model.
     */
    public List<Challenge> getOfficials() {
        return officials;
    }

    public List<Challenge> getEvents() {
        return events;
    }

    @Override
    public int describeContents() {
        // A value of 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * Write order must match the Parcel constructor: officials first, then events, then
     * allJoinPeopleCount and cumulativeAmount.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList calls each Challenge's own writeToParcel, so Challenge's parcel layout
        // becomes part of this one.
        dest.writeTypedList(this.officials);
        dest.writeTypedList(this.events);
        dest.writeString(this.allJoinPeopleCount);
        dest.writeString(this.cumulativeAmount);
    }

    public ChallengeRecommendModel() {
    }

    /**
     * Reads in write order. allJoinPeopleCount and cumulativeAmount are parceled after the lists.
     * A null list is written as null and read back as null.
     */
    protected ChallengeRecommendModel(Parcel in) {
        // Each element is rebuilt by Challenge.CREATOR, so Challenge must read its fields in the
        // order it writes them.
        this.officials = in.createTypedArrayList(Challenge.CREATOR);
        this.events = in.createTypedArrayList(Challenge.CREATOR);
        this.allJoinPeopleCount = in.readString();
        this.cumulativeAmount = in.readString();
    }

    public static final Parcelable.Creator<ChallengeRecommendModel> CREATOR = new Parcelable.Creator<ChallengeRecommendModel>() {
        @Override
        public ChallengeRecommendModel createFromParcel(Parcel source) {
            return new ChallengeRecommendModel(source);
        }

        @Override
        public ChallengeRecommendModel[] newArray(int size) {
            return new ChallengeRecommendModel[size];
        }
    };
}

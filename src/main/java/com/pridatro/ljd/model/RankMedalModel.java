/*
 * Carries one user's medal ranking: the user, their medal count, an optional rank and their medal
 * list. Gson fills it from JSON through the serialized names, and it moves between Android
 * components as a Parcelable.
 */
package com.pridatro.ljd.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pridatro.ljd.entity.User;

import java.util.List;

public class RankMedalModel implements Parcelable {

    /**
     * Gson reads the ljdUser key into this field, and medalCount into count below.
     */
    @SerializedName("ljdUser")
    private User user;
    @SerializedName("medalCount")
    private long count;

    /**
     * Boxed so a missing rank stays null; writeValue and readValue carry that null through the
     * parcel.
     */
    private Long rank;

    private List<MedalListModel> medals;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public Long getRank() {
        return rank;
    }

    public void setRank(Long rank) {
        this.rank = rank;
    }

    public List<MedalListModel> getMedals() {
        return medals;
    }

    public void setMedals(List<MedalListModel> medals) {
        this.medals = medals;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the read order in RankMedalModel(Parcel): user, count, rank, medals;
     * swapping any pair would read bytes into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.user, flags);
        dest.writeLong(this.count);
        dest.writeValue(this.rank);
        dest.writeTypedList(this.medals);
    }

    public RankMedalModel() {
    }

    protected RankMedalModel(Parcel in) {
        this.user = in.readParcelable(User.class.getClassLoader());
        this.count = in.readLong();
        this.rank = (Long) in.readValue(Long.class.getClassLoader());
        this.medals = in.createTypedArrayList(MedalListModel.CREATOR);
    }

    public static final Parcelable.Creator<RankMedalModel> CREATOR = new Parcelable.Creator<RankMedalModel>() {
        @Override
        public RankMedalModel createFromParcel(Parcel source) {
            return new RankMedalModel(source);
        }

        @Override
        public RankMedalModel[] newArray(int size) {
            return new RankMedalModel[size];
        }
    };
}

/*
 * Small Parcelable holding a count and a money amount; money is kept as a String, so whatever text
 * was set is carried as is, with no parsing. writeToParcel writes the int and then the string, and
 * the Parcel constructor must read them back in that same order. CREATOR is what Android uses to
 * rebuild instances from a Parcel.
 */
package com.pridatro.ljd.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 挑战抽奖信息
 */
public class ChallengeChoujiangInfo implements Parcelable {
    private int choujiangResultCount;
    private String money;

    public int getChoujiangResultCount() {
        return choujiangResultCount;
    }

    public void setChoujiangResultCount(int choujiangResultCount) {
        this.choujiangResultCount = choujiangResultCount;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the reads in the Parcel constructor; swapping the two writes would
        // make the int read consume string data.
        dest.writeInt(this.choujiangResultCount);
        dest.writeString(this.money);
    }

    public ChallengeChoujiangInfo() {
    }

    protected ChallengeChoujiangInfo(Parcel in) {
        this.choujiangResultCount = in.readInt();
        this.money = in.readString();
    }

    /**
     * newArray returns an array of nulls of the requested size; createFromParcel delegates to the
     * protected constructor.
     */
    public static final Creator<ChallengeChoujiangInfo> CREATOR = new Creator<ChallengeChoujiangInfo>() {
        @Override
        public ChallengeChoujiangInfo createFromParcel(Parcel source) {
            return new ChallengeChoujiangInfo(source);
        }

        @Override
        public ChallengeChoujiangInfo[] newArray(int size) {
            return new ChallengeChoujiangInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}

/*
 * Holds one medal's data and lets Android pass it between components by writing its fields into a
 * Parcel and rebuilding it from one. writeToParcel and the Parcel constructor must keep the same
 * field order and types, because a Parcel stores values without names. CREATOR is the entry point
 * Android uses to call that constructor. The getters and setters expose every field without
 * checks.
 */
package com.pridatro.ljd.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Medal implements Parcelable {

    /**
     * This flag is declared first but written last in the parcel, as a single byte.
     */
    private boolean hasThisMedal;
    private long id;
    private long parentId;
    private String name;
    private String description;
    private String picture;
    private String grayPicture;
    private long signInCount;
    private int level;
    private long recordUpdateTime;
    private long recordCreateTime;

    public boolean isHasThisMedal() {
        return hasThisMedal;
    }

    public void setHasThisMedal(boolean hasThisMedal) {
        this.hasThisMedal = hasThisMedal;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getGrayPicture() {
        return grayPicture;
    }

    public void setGrayPicture(String grayPicture) {
        this.grayPicture = grayPicture;
    }

    public long getSignInCount() {
        return signInCount;
    }

    public void setSignInCount(long signInCount) {
        this.signInCount = signInCount;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getRecordUpdateTime() {
        return recordUpdateTime;
    }

    public void setRecordUpdateTime(long recordUpdateTime) {
        this.recordUpdateTime = recordUpdateTime;
    }

    public long getRecordCreateTime() {
        return recordCreateTime;
    }

    public void setRecordCreateTime(long recordCreateTime) {
        this.recordCreateTime = recordCreateTime;
    }


    /**
     * This constructor is needed explicitly because declaring the Parcel constructor removes the
     * implicit no-argument one.
     */
    public Medal() {
    }

    @Override
    public int describeContents() {
        // Returning 0 reports that the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The writes go in this order: id, parentId, the four strings, signInCount, level, the two
        // record times, then the flag. The Parcel constructor reads in exactly this order, so a
        // new field must be added at the same position in both places.
        dest.writeLong(this.id);
        dest.writeLong(this.parentId);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.picture);
        dest.writeString(this.grayPicture);
        dest.writeLong(this.signInCount);
        dest.writeInt(this.level);
        dest.writeLong(this.recordUpdateTime);
        dest.writeLong(this.recordCreateTime);
        dest.writeByte(this.hasThisMedal ? (byte) 1 : (byte) 0);
    }

    protected Medal(Parcel in) {
        this.id = in.readLong();
        this.parentId = in.readLong();
        this.name = in.readString();
        this.description = in.readString();
        this.picture = in.readString();
        this.grayPicture = in.readString();
        this.signInCount = in.readLong();
        this.level = in.readInt();
        this.recordUpdateTime = in.readLong();
        this.recordCreateTime = in.readLong();
        // The flag travels as byte 1 or 0 and is read back as true for any nonzero byte.
        this.hasThisMedal = in.readByte() != 0;
    }

    /**
     * Android looks up this public static field by name to recreate Medal objects and arrays from
     * a Parcel.
     */
    public static final Creator<Medal> CREATOR = new Creator<Medal>() {
        @Override
        public Medal createFromParcel(Parcel source) {
            return new Medal(source);
        }

        @Override
        public Medal[] newArray(int size) {
            // Returns an array whose slots are all null; the caller fills them.
            return new Medal[size];
        }
    };
}

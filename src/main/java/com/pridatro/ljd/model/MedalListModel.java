/*
 * Medal group bean that can travel in an Intent or Bundle as a Parcelable: a name, a picture and a
 * list of Medal entities. The Parcel constructor and writeToParcel must read and write the same
 * fields in the same order, and the list depends on Medal.CREATOR to rebuild its items.
 */
package com.pridatro.ljd.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.pridatro.ljd.entity.Medal;

import java.util.List;

/**
 * A medal group: {name, picture, data: [Medal]}.
 */
public class MedalListModel implements Parcelable {

    private String name;
    private String picture;
    private List<Medal> data;

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public List<Medal> getData() {
        return data;
    }

    /**
     * Public no-arg constructor for JSON parsing and plain creation; the Parcel path uses the
     * protected one.
     */
    public MedalListModel() {
    }

    protected MedalListModel(Parcel in) {
        this.name = in.readString();
        this.picture = in.readString();
        // createTypedArrayList returns null when a null list was written, so a null data survives
        // the parcel as null.
        this.data = in.createTypedArrayList(Medal.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeString(this.name);
        dest.writeString(this.picture);
        dest.writeTypedList(this.data);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    public static final Creator<MedalListModel> CREATOR = new Creator<MedalListModel>() {
        @Override
        public MedalListModel createFromParcel(Parcel source) {
            return new MedalListModel(source);
        }

        @Override
        public MedalListModel[] newArray(int size) {
            // Used by the framework to size arrays of this type.
            return new MedalListModel[size];
        }
    };
}

/*
 * Holds one post's author id, text, media and location, read only through getters. It is written
 * to and rebuilt from a Parcel so that objects containing it can be bundled. writeToParcel and the
 * Parcel constructor must list fields in the same order, because a Parcel has no field names and a
 * mismatch silently shifts values.
 */
package com.pridatro.ljd.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One post (动态). Parcelable so that a PostModel holding it can go into a Bundle.
 */
public class Post implements Parcelable {
    private int id;
    private int uid;
    private String postText;
    /**
     * A JSON-array string of image URLs, read with Utils.strToList.
     */
    private String pics;
    /**
     * The video reference comes with its width and height, which stay 0 when absent.
     */
    private String video;
    private int videoWidth;
    private int videoHeight;
    /**
     * Location text shown under the post.
     */
    private String position;
    private String recordCreateTime;

    public Post() {
    }

    public int getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public String getPostText() {
        return postText;
    }

    public String getPics() {
        return pics;
    }

    public String getVideo() {
        return video;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public String getPosition() {
        return position;
    }

    public String getRecordCreateTime() {
        return recordCreateTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeInt(this.id);
        // Ints and strings are written as they are. Null strings are allowed and are read back as
        // null.
        dest.writeInt(this.uid);
        dest.writeString(this.postText);
        dest.writeString(this.pics);
        dest.writeString(this.video);
        dest.writeInt(this.videoWidth);
        dest.writeInt(this.videoHeight);
        dest.writeString(this.position);
        dest.writeString(this.recordCreateTime);
    }

    /**
     * Protected, so only CREATOR and subclasses rebuild a Post from a Parcel.
     */
    protected Post(Parcel in) {
        this.id = in.readInt();
        this.uid = in.readInt();
        this.postText = in.readString();
        this.pics = in.readString();
        this.video = in.readString();
        this.videoWidth = in.readInt();
        this.videoHeight = in.readInt();
        this.position = in.readString();
        this.recordCreateTime = in.readString();
    }

    /**
     * Required by Parcelable. newArray only allocates an empty array of the given size.
     */
    public static final Creator<Post> CREATOR = new Creator<Post>() {
        @Override
        public Post createFromParcel(Parcel source) {
            return new Post(source);
        }

        @Override
        public Post[] newArray(int size) {
            return new Post[size];
        }
    };
}

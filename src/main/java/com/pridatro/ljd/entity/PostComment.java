/*
 * One interaction row on a post: the ids of the post, sender and receiver, the sender and receiver
 * profiles, a distance, the text and the time. Parcelling nests the two User objects, so User must
 * be Parcelable too, and writing and reading follow the same field order.
 */
package com.pridatro.ljd.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A like, comment or reply on a post. Parcelable so that a PostModel holding these can go into a
 * Bundle.
 */
public class PostComment implements Parcelable {
    private int id;
    private int postId;
    /**
     * 1 like, 2 comment, 3 reply.
     */
    private int type;
    private String content;
    private int senderUid;
    private int receiverUid;
    private User sender;
    /**
     * Set for replies (type 3).
     */
    private User receiver;
    private double distance;
    private String recordCreateTime;

    public PostComment() {
    }

    public int getId() {
        return id;
    }

    public int getPostId() {
        return postId;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public int getSenderUid() {
        return senderUid;
    }

    public int getReceiverUid() {
        return receiverUid;
    }

    public User getSender() {
        return sender;
    }

    public User getReceiver() {
        return receiver;
    }

    public double getDistance() {
        return distance;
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
        dest.writeInt(this.postId);
        dest.writeInt(this.type);
        dest.writeString(this.content);
        dest.writeInt(this.senderUid);
        dest.writeInt(this.receiverUid);
        // writeParcelable records the class name before the data and writes a null marker when
        // sender or receiver is null, so absent profiles survive the trip.
        dest.writeParcelable(this.sender, flags);
        dest.writeParcelable(this.receiver, flags);
        // Distance is written after both profiles. Moving it on only one side would misread every
        // later field.
        dest.writeDouble(this.distance);
        dest.writeString(this.recordCreateTime);
    }

    protected PostComment(Parcel in) {
        this.id = in.readInt();
        this.postId = in.readInt();
        this.type = in.readInt();
        this.content = in.readString();
        this.senderUid = in.readInt();
        this.receiverUid = in.readInt();
        // The User class loader is passed so that readParcelable can find the class named in the
        // parcel.
        this.sender = in.readParcelable(User.class.getClassLoader());
        this.receiver = in.readParcelable(User.class.getClassLoader());
        this.distance = in.readDouble();
        this.recordCreateTime = in.readString();
    }

    /**
     * Required static factory. PostModel's createTypedArrayList uses it, and so do Bundles, to
     * rebuild rows.
     */
    public static final Creator<PostComment> CREATOR = new Creator<PostComment>() {
        @Override
        public PostComment createFromParcel(Parcel source) {
            return new PostComment(source);
        }

        @Override
        public PostComment[] newArray(int size) {
            return new PostComment[size];
        }
    };
}

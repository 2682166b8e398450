/*
 * Wraps one feed entry: a Post and its author User, duplicated ids, follow state, age, distance,
 * counters, the liked flag, text, video and three PostComment lists. Counters, the liked flag,
 * follow state and author have setters so a screen can update the entry in place; everything else
 * is read-only. Parcelling writes nested objects with writeParcelable and lists with
 * writeTypedList, and the constructor reads them back in exactly that order.
 */
package com.pridatro.ljd.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One entry of a post feed: the post, its author and the viewer-specific state around it, parsed
 * from JSON via Gson. Parcelable so that it can go into a Bundle.
 */
public class PostModel implements Parcelable {
    private Post post;
    private User user;
    /**
     * postId and userId sit beside post and user and can be set even when the nested objects are
     * not. This class does not keep them in step.
     */
    private int postId;
    /**
     * userId and video have no getters and are only carried through the parcel.
     */
    private int userId;
    /**
     * My follow state towards the author: 0 not followed, 1 and 2 followed.
     */
    private int state;
    private String age;
    private double distance;
    /**
     * The counters are separate from the list sizes and are not recomputed from them; the setters
     * update them directly.
     */
    private int likeCount;
    private int commentCount;
    private boolean hasLiked;
    private String postContent;
    private String video;
    private List<PostComment> postComment;
    /**
     * Likes are PostComment rows with type 1.
     */
    private List<PostComment> postLike;
    /**
     * A third comment list, separate from postComment. This class does not relate the two.
     */
    private List<PostComment> comments;

    public PostModel() {
    }

    public Post getPost() {
        return post;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public int getPostId() {
        return postId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getAge() {
        return age;
    }

    public double getDistance() {
        return distance;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public boolean isHasLiked() {
        return hasLiked;
    }

    public void setHasLiked(boolean hasLiked) {
        this.hasLiked = hasLiked;
    }

    public String getPostContent() {
        return postContent;
    }

    public List<PostComment> getPostComment() {
        return postComment;
    }

    public List<PostComment> getPostLike() {
        return postLike;
    }

    public List<PostComment> getComments() {
        return comments;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeParcelable(this.post, flags);
        dest.writeParcelable(this.user, flags);
        dest.writeInt(this.postId);
        dest.writeInt(this.userId);
        dest.writeInt(this.state);
        dest.writeString(this.age);
        dest.writeDouble(this.distance);
        dest.writeInt(this.likeCount);
        dest.writeInt(this.commentCount);
        // The liked flag is one byte, 1 or 0, and reads back as true for any non-zero byte.
        dest.writeByte(this.hasLiked ? (byte) 1 : (byte) 0);
        dest.writeString(this.postContent);
        dest.writeString(this.video);
        // writeTypedList writes a length and then each element, or a length of -1 for null, which
        // createTypedArrayList turns back into null.
        dest.writeTypedList(this.postComment);
        dest.writeTypedList(this.postLike);
        dest.writeTypedList(this.comments);
    }

    protected PostModel(Parcel in) {
        // The Post and User class loaders let readParcelable resolve the class names that
        // writeParcelable wrote.
        this.post = in.readParcelable(Post.class.getClassLoader());
        this.user = in.readParcelable(User.class.getClassLoader());
        this.postId = in.readInt();
        this.userId = in.readInt();
        this.state = in.readInt();
        this.age = in.readString();
        this.distance = in.readDouble();
        this.likeCount = in.readInt();
        this.commentCount = in.readInt();
        this.hasLiked = in.readByte() != 0;
        this.postContent = in.readString();
        this.video = in.readString();
        // A null list round-trips as null.
        this.postComment = in.createTypedArrayList(PostComment.CREATOR);
        this.postLike = in.createTypedArrayList(PostComment.CREATOR);
        this.comments = in.createTypedArrayList(PostComment.CREATOR);
    }

    /**
     * Required static factory. newArray only allocates an empty array.
     */
    public static final Creator<PostModel> CREATOR = new Creator<PostModel>() {
        @Override
        public PostModel createFromParcel(Parcel source) {
            return new PostModel(source);
        }

        @Override
        public PostModel[] newArray(int size) {
            return new PostModel[size];
        }
    };
}

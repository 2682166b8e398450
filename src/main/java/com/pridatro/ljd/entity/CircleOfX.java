/*
 * Holds one nearby feed item. Everything is read-only except hasLiked, which is the only field a
 * caller can change after parsing.
 */
package com.pridatro.ljd.entity;

import java.util.List;

/**
 * One item of the nearby post feed as read by CircleOfNearbyFragment: the post, its author, the
 * likes and comments (both as PostComment rows) and whether the current user liked it.
 */
public class CircleOfX {
    private Post post;
    private User user;
    private boolean hasLiked;
    /**
     * Likes and comments share the PostComment type but are kept in separate lists. Either list is
     * null if it was never filled.
     */
    private List<PostComment> postLike;
    private List<PostComment> postComment;

    public Post getPost() {
        return post;
    }

    public User getUser() {
        return user;
    }

    public boolean isHasLiked() {
        return hasLiked;
    }

    public void setHasLiked(boolean hasLiked) {
        this.hasLiked = hasLiked;
    }

    public List<PostComment> getPostLike() {
        return postLike;
    }

    public List<PostComment> getPostComment() {
        return postComment;
    }
}

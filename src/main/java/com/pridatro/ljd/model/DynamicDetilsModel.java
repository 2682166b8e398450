/*
 * Holds the post detail screen's data as one bean: the post, its publisher, whether the viewer
 * liked it and the follow state, plus the comment and like lists. It has getters only, so
 * everything but the initialized lists comes from parsing.
 */
package com.pridatro.ljd.model;

import com.pridatro.ljd.entity.Post;
import com.pridatro.ljd.entity.PostComment;
import com.pridatro.ljd.entity.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Post detail: {post, publisher, hasLiked, state, comments[], likes[]}. state is my follow state
 * to the publisher (0 = not following). comments and likes start as empty lists
 * so a bean built with new() can be read before the response arrives.
 */
public class DynamicDetilsModel {

    private Post post;
    private User publisher;
    private boolean hasLiked;
    private int state;
    /**
     * The getters hand out these same list objects, so a caller that adds to one changes the bean
     * itself.
     */
    private List<PostComment> comments = new ArrayList<>();
    /**
     * Likes use the same PostComment type as comments, so a like row reuses the comment entity.
     */
    private List<PostComment> likes = new ArrayList<>();

    public Post getPost() {
        return post;
    }

    public User getPublisher() {
        return publisher;
    }

    public boolean isHasLiked() {
        return hasLiked;
    }

    public int getState() {
        return state;
    }

    public List<PostComment> getComments() {
        return comments;
    }

    public List<PostComment> getLikes() {
        return likes;
    }
}

/*
 * Read-only message row that joins three things: the message itself (id, type, status, content and
 * time), a snapshot of the post it concerns (text, picture, video and its size), and the sender's
 * public profile. Only getters exist, so every value comes from parsing the list response.
 */
package com.pridatro.ljd.entity;

/**
 * One like/comment/reply message about the current user's posts, from
 * /api/post/msg_message_list.
 */
public class LjdMessageListExt {
    /**
     * Boxed; the list cursor reads it with longValue(), so a null id throws.
     */
    private Long id;
    /**
     * 1 like, 2 comment, 3 reply.
     */
    private int type;
    /**
     * 1 means the comment was deleted.
     */
    private short status;
    /**
     * Body text of the comment or reply. The status field tells whether it was deleted.
     */
    private String content;
    private int postId;
    private String postContent;
    private String postPic;
    private String postVideo;
    /**
     * Primitive fields default to 0 when absent, so a zero width or height means no size was sent.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * The sender fields describe who produced the like, comment or reply, not the post's author.
     */
    private int sendUid;
    private String sendNickName;
    private String sendAvatar;
    private int memberLevel;
    private String recordCreateTime;

    public Long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public short getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }

    public int getPostId() {
        return postId;
    }

    public String getPostContent() {
        return postContent;
    }

    public String getPostPic() {
        return postPic;
    }

    public String getPostVideo() {
        return postVideo;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getSendUid() {
        return sendUid;
    }

    public String getSendNickName() {
        return sendNickName;
    }

    public String getSendAvatar() {
        return sendAvatar;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public String getRecordCreateTime() {
        return recordCreateTime;
    }
}

/*
 * Read-only view of one worker's submission for the reviewer: who sent it (avatar and nickname),
 * what was sent (text and picture URLs), when it was sent, and any rejection reason.
 */
package com.pridatro.ljd.entity;

import java.util.List;

/**
 * One worker's submission for a part-time job, as the publisher reviews it.
 */
public class TaskBid {
    private int id;
    private String avatar;
    private String nickName;
    private String taskText;
    private List<String> taskPicList;
    /**
     * Submission time in epoch milliseconds.
     */
    private long tijiaoDatetime;
    /**
     * The reason text given on rejection. No field in this class ties it to a review state.
     */
    private String rejectReason;

    public int getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getTaskText() {
        return taskText;
    }

    public List<String> getTaskPicList() {
        return taskPicList;
    }

    public long getTijiaoDatetime() {
        return tijiaoDatetime;
    }

    public String getRejectReason() {
        return rejectReason;
    }
}

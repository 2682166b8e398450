/*
 * Holds a chat's target id, image and title strings and two int daka times, each behind a getter
 * and setter. Nothing links start to end, so an end before the start, or both left at 0, passes
 * through unchanged.
 */
package com.pridatro.ljd.model;

public class ChatBean {

    private String targetId;
    private String chatImg;
    private String chatTitle;
    /**
     * The fields are declared end first while the accessors run start first; only the names pair
     * each field with its accessors.
     */
    private int dakaEndTime;
    private int dakaStartTime;

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getChatImg() {
        return chatImg;
    }

    public void setChatImg(String chatImg) {
        this.chatImg = chatImg;
    }

    public String getChatTitle() {
        return chatTitle;
    }

    public void setChatTitle(String chatTitle) {
        this.chatTitle = chatTitle;
    }


    public int getDakaStartTime() {
        return dakaStartTime;
    }

    public void setDakaStartTime(int dakaStartTime) {
        this.dakaStartTime = dakaStartTime;
    }

    public int getDakaEndTime() {
        return dakaEndTime;
    }

    public void setDakaEndTime(int dakaEndTime) {
        this.dakaEndTime = dakaEndTime;
    }
}

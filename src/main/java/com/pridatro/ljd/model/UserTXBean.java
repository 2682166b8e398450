/*
 * Envelope with only message and notice; any data key in the reply is ignored by parsing.
 */
package com.pridatro.ljd.model;

/**
 * Reply of a withdrawal request; its data is not read.
 */
public class UserTXBean {

    private String msg;
    private NoticeBean notice;

    public String getMsg() {
        return msg;
    }

    public NoticeBean getNotice() {
        return notice;
    }
}

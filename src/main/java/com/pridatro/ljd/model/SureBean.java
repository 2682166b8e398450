/*
 * Envelope whose data is a single boolean.
 */
package com.pridatro.ljd.model;

/**
 * Boolean reply of a confirmation; data true means confirmed.
 */
public class SureBean {

    private String msg;
    private NoticeBean notice;
    private boolean data;

    public String getMsg() {
        return msg;
    }

    public NoticeBean getNotice() {
        return notice;
    }

    /**
     * Named getData rather than isData; a missing key reads as false.
     */
    public boolean getData() {
        return data;
    }
}

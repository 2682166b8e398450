/*
 * Read-only view of one assistance application. It holds the event and explanation text, one
 * image, the review state, the reviewer's advice and the creation time as a number.
 */
package com.pridatro.ljd.entity;

/**
 * One of the current user's assistance applications, from
 * /api/v2/public_welfare/my_apply_info.
 */
public class LjdPublicWelfareApply {
    private String assistanceEvents;
    private String assistanceExplain;
    /**
     * A single image URL.
     */
    private String pics;
    /**
     * 0 pending, 1 failed, 2 approved.
     */
    private int state;
    private String advice;
    /**
     * The creation time is numeric, unlike the string times of most other records here, so it
     * reads as 0 when absent.
     */
    private long recordCreateTime;

    public String getAssistanceEvents() {
        return assistanceEvents;
    }

    public String getAssistanceExplain() {
        return assistanceExplain;
    }

    public String getPics() {
        return pics;
    }

    public int getState() {
        return state;
    }

    public String getAdvice() {
        return advice;
    }

    public long getRecordCreateTime() {
        return recordCreateTime;
    }
}

/*
 * Read-only holder for one lottery record: period number, reward level and creation time. It has
 * no setters, so only reflective JSON parsing fills it.
 */
package com.pridatro.ljd.entity;

/**
 * One lottery record of a user (官方挑战抽奖), from /api/v2/post/person_photo_choujiang_info.
 */
public class ChouJiangInfo {
    private int periods;
    private int rewardLevel;
    /**
     * Epoch milliseconds as a decimal string; ChouJiangInfoAdapter.stampToDate parses it.
     */
    private String recordCreateTime;

    public int getPeriods() {
        return periods;
    }

    public int getRewardLevel() {
        return rewardLevel;
    }

    public String getRecordCreateTime() {
        return recordCreateTime;
    }
}

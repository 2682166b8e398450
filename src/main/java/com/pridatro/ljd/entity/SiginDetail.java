/*
 * Read-only ledger row: entry id, label, points value and time. Because these are primitives,
 * missing numbers read as 0 rather than null.
 */
package com.pridatro.ljd.entity;

/**
 * One row of the points (积分) ledger from /api/v2/user/integral.
 */
public class SiginDetail {
    /**
     * Used as the paging cursor.
     */
    private long id;
    private String name;
    private int value;
    /**
     * Epoch milliseconds.
     */
    private long time;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public long getTime() {
        return time;
    }
}

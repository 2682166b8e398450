/*
 * Read-only card data for one welfare event: id, title, image list, amount, four engagement
 * counters and creation time.
 */
package com.pridatro.ljd.entity;

/**
 * One public welfare event (公益活动) shown in the welfare home and notice lists.
 */
public class LjdPublicWelfareEvents {
    private long id;
    private String title;
    /**
     * A JSON-array string of image URLs, read with Utils.strToList.
     */
    private String pics;
    /**
     * The amount is kept as text, so it displays as sent, without floating-point rounding.
     */
    private String money;
    /**
     * The four counters are plain ints that default to 0 when the response omits them.
     */
    private int viewCount;
    private int likeCount;
    private int commentCount;
    private int shareCount;
    private String recordCreateTime;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPics() {
        return pics;
    }

    public String getMoney() {
        return money;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public String getRecordCreateTime() {
        return recordCreateTime;
    }
}

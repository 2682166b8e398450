/*
 * Holds five values from one result: the allowWallet and needToPay flags, the keyId and orderType
 * ints, and an orderUUID string. Each has a plain getter and setter with no checks, so unset
 * fields read back as false, 0 or null.
 */
package com.pridatro.ljd.model;

/**
 * 参赛返回
 */

public class ChallengeJoinResultModel {

    private boolean allowWallet;
    private int keyId;
    private boolean needToPay;
    private int orderType;
    /**
     * Kept as text rather than java.util.UUID, and its format is not checked.
     */
    private String orderUUID;

    public boolean isAllowWallet() {
        return allowWallet;
    }

    public void setAllowWallet(boolean allowWallet) {
        this.allowWallet = allowWallet;
    }

    public int getKeyId() {
        return keyId;
    }

    public void setKeyId(int keyId) {
        this.keyId = keyId;
    }

    public boolean isNeedToPay() {
        return needToPay;
    }

    public void setNeedToPay(boolean needToPay) {
        this.needToPay = needToPay;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getOrderUUID() {
        return orderUUID;
    }

    public void setOrderUUID(String orderUUID) {
        this.orderUUID = orderUUID;
    }
}

/*
 * Read-only record of one bonus withdrawal: the amount as text, the payout channel code, a remark
 * and the last update time. There are no setters.
 */
package com.pridatro.ljd.entity;

/**
 * One bonus withdrawal record from api/user/bonus_tixian_Apply.
 */
public class LjdBonusTixianApplyWithBLOBs {
    /**
     * Kept as text, so the amount is shown exactly as the server sent it.
     */
    private String money;
    /**
     * 1 WeChat, anything else Alipay.
     */
    private int type;
    private String remark;
    private String recordUpdateTime;

    public String getMoney() {
        return money;
    }

    public int getType() {
        return type;
    }

    public String getRemark() {
        return remark;
    }

    public String getRecordUpdateTime() {
        return recordUpdateTime;
    }
}

/*
 * Envelope for a page of wallet ledger entries.
 */
package com.pridatro.ljd.model;

import java.util.List;

/**
 * Wallet ledger rows; id is the paging cursor, money (yuan, to the fen) is positive for income.
 */
public class WalletDetailBean {

    private String msg;
    private NoticeBean notice;
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public NoticeBean getNotice() {
        return notice;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Kept as long, so cursor ids beyond the int range still parse.
         */
        private long id;
        /**
         * A double, so amounts such as 0.1 are not exact; format to two decimals for display, e.g.
         * -12.5 shows as -12.50 and is an expense.
         */
        private double money;
        private String remark;
        /**
         * Epoch milliseconds as text.
         */
        private String recordCreateTime;

        public long getId() {
            return id;
        }

        public double getMoney() {
            return money;
        }

        public String getRemark() {
            return remark;
        }

        public String getRecordCreateTime() {
            return recordCreateTime;
        }
    }
}

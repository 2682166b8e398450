/*
 * Envelope of the pay request reply; data says whether a third-party payment step must still run
 * and, if so, with which provider and payload.
 */
package com.pridatro.ljd.model;

/**
 * Reply of /api/pay/request. needThirdPay false means the order is already paid (wallet);
 * otherwise payInfo is the WeChat JSON (payType 1) or the Alipay order string (payType 2).
 */
public class PayRequestBean {

    private String msg;
    private NoticeBean notice;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public NoticeBean getNotice() {
        return notice;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean needThirdPay;
        /**
         * Only 1 and 2 are described; 0 appears when the key is missing.
         */
        private int payType;
        /**
         * Passed on unparsed: its format depends on payType, so read payType first.
         */
        private String payInfo;

        public boolean isNeedThirdPay() {
            return needThirdPay;
        }

        public int getPayType() {
            return payType;
        }

        public String getPayInfo() {
            return payInfo;
        }
    }
}

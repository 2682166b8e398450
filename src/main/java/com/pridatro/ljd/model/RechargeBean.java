/*
 * Maps a recharge order response: the order details in data, a free-text msg, and a notice with
 * text, a destination and two display flags. Each nested bean is a plain holder whose field names
 * match the keys in the sample payload shown in its doc comment.
 */
package com.pridatro.ljd.model;

public class RechargeBean {


    /**
     * data : {"orderMoney":"1.5sadda","allowWallet":false,"keyId":1,"needToPay":true,"orderType":-1,"orderUUID":"asdasdas"}
     * msg : ??????????
     * notice : {"content":"???123??????一?????????","destAttach":"??????????","destType":1,"destUrl":"????123","shouldJump":true,"showCancelBtn":true}
     */

    private DataBean data;
    /**
     * msg is a free-text string carried beside data; nothing here ties it to success or failure.
     */
    private String msg;
    private NoticeBean notice;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public NoticeBean getNotice() {
        return notice;
    }

    public void setNotice(NoticeBean notice) {
        this.notice = notice;
    }

    /**
     * Order details. orderMoney is kept as a String, so any amount parsing happens in the caller;
     * orderType is an int, shown as -1 in the sample.
     */
    public static class DataBean {
        /**
         * orderMoney : 1.5sadda
         * allowWallet : false
         * keyId : 1
         * needToPay : true
         * orderType : -1
         * orderUUID : asdasdas
         */

        private String orderMoney;
        /**
         * allowWallet and needToPay are plain flags that read false until set.
         */
        private boolean allowWallet;
        private int keyId;
        private boolean needToPay;
        private int orderType;
        /**
         * orderUUID is a string kept as given; this class never checks or generates it.
         */
        private String orderUUID;

        public String getOrderMoney() {
            return orderMoney;
        }

        public void setOrderMoney(String orderMoney) {
            this.orderMoney = orderMoney;
        }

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

    /**
     * Same field set as the NoticeBean nested in RedDotBean, RegisterBean and RongyunBean, but a
     * distinct class, so instances do not convert between them.
     */
    public static class NoticeBean {
        /**
         * content : ???123??????一?????????
         * destAttach : ??????????
         * destType : 1
         * destUrl : ????123
         * shouldJump : true
         * showCancelBtn : true
         */

        private String content;
        private String destAttach;
        /**
         * destType is an int code and destUrl a string; this class attaches no meaning to either
         * value.
         */
        private int destType;
        private String destUrl;
        /**
         * shouldJump and showCancelBtn read false when unset; the sample payload sets both true.
         */
        private boolean shouldJump;
        private boolean showCancelBtn;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDestAttach() {
            return destAttach;
        }

        public void setDestAttach(String destAttach) {
            this.destAttach = destAttach;
        }

        public int getDestType() {
            return destType;
        }

        public void setDestType(int destType) {
            this.destType = destType;
        }

        public String getDestUrl() {
            return destUrl;
        }

        public void setDestUrl(String destUrl) {
            this.destUrl = destUrl;
        }

        public boolean isShouldJump() {
            return shouldJump;
        }

        public void setShouldJump(boolean shouldJump) {
            this.shouldJump = shouldJump;
        }

        public boolean isShowCancelBtn() {
            return showCancelBtn;
        }

        public void setShowCancelBtn(boolean showCancelBtn) {
            this.showCancelBtn = showCancelBtn;
        }
    }
}

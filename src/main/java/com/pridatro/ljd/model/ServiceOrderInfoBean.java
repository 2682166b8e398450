/*
 * Mutable holder with the same outer shape as ServiceListBean, a message plus a NoticeBean, but
 * with data holding a single DataBean instead of a list. All members are plain getters and
 * setters, and unset fields keep Java defaults of null, 0 or false.
 */
package com.pridatro.ljd.model;

public class ServiceOrderInfoBean {

    /**
     * One object rather than a list, so getData returns null, not an empty collection, when
     * nothing was set.
     */
    private DataBean data;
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

    public static class DataBean {

        private String avatar;
        /**
         * commission is a String, so numeric use needs parsing by the caller, and days is an
         * independent int; nothing here derives one from the other.
         */
        private String commission;
        private int days;
        /**
         * Stored as given with no date parsing; its format is whatever the setter received.
         */
        private String startData;
        private int uid;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public String getStartData() {
            return startData;
        }

        public void setStartData(String startData) {
            this.startData = startData;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }

    /**
     * Declares its own NoticeBean with the same six fields as ServiceListBean.NoticeBean; the two
     * are different Java types, so code that handles both needs separate paths or a field-by-field
     * copy.
     */
    public static class NoticeBean {

        private String content;
        private String destAttach;
        private int destType;
        private String destUrl;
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

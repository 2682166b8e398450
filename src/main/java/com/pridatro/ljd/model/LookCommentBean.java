/*
 * Holds a response made of one comment record, a message string and a notice, each reached only
 * through getters and setters. Unlike the label response, data is a single object, not a list, so
 * a response carries at most one record. No value is checked or derived: unset object fields read
 * as null, unset ints as 0 and unset booleans as false, so a record whose ids were never set
 * cannot be told apart from one whose ids are really 0.
 */
package com.pridatro.ljd.model;

public class LookCommentBean {

    /**
     * Null until setData is called, so getData().getId() throws NullPointerException on a bean
     * whose data was never set.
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

    /**
     * One comment record; each getter returns its field exactly as the matching setter stored it,
     * with no computed values.
     */
    public static class DataBean {

        /**
         * A bare int with no range check; any value set, negative included, is returned unchanged.
         */
        private int commentLevel;
        /**
         * The only free-text field in the record besides the two timestamps; it may be null.
         */
        private String commnetKeyword;
        private int id;
        private int keyId;
        /**
         * sender and receiver are separate ints, and nothing here checks that they differ or that
         * either is non-zero.
         */
        private int receiver;
        /**
         * Both timestamps are kept as unparsed Strings, so ordering or comparing them is left to
         * callers.
         */
        private String recordCreateTime;
        private String recordUpdateTime;
        private int sender;
        /**
         * serviceBuyerId, keyId and type are independent ints; nothing here ties one to another.
         */
        private int serviceBuyerId;
        private int type;

        public int getCommentLevel() {
            return commentLevel;
        }

        public void setCommentLevel(int commentLevel) {
            this.commentLevel = commentLevel;
        }

        public String getCommnetKeyword() {
            return commnetKeyword;
        }

        public void setCommnetKeyword(String commnetKeyword) {
            this.commnetKeyword = commnetKeyword;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getKeyId() {
            return keyId;
        }

        public void setKeyId(int keyId) {
            this.keyId = keyId;
        }

        public int getReceiver() {
            return receiver;
        }

        public void setReceiver(int receiver) {
            this.receiver = receiver;
        }

        public String getRecordCreateTime() {
            return recordCreateTime;
        }

        public void setRecordCreateTime(String recordCreateTime) {
            this.recordCreateTime = recordCreateTime;
        }

        public String getRecordUpdateTime() {
            return recordUpdateTime;
        }

        public void setRecordUpdateTime(String recordUpdateTime) {
            this.recordUpdateTime = recordUpdateTime;
        }

        public int getSender() {
            return sender;
        }

        public void setSender(int sender) {
            this.sender = sender;
        }

        public int getServiceBuyerId() {
            return serviceBuyerId;
        }

        public void setServiceBuyerId(int serviceBuyerId) {
            this.serviceBuyerId = serviceBuyerId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * A nested type of its own with the same six fields as the notice classes of the other
     * responses in this package; instances are not interchangeable with them.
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

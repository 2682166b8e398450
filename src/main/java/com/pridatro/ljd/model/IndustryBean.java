/*
 * Holds a response listing named entries: a message string, a NoticeBean and a list of DataBean
 * items, each with an int id, a name string and two timestamp strings. All accessors store and
 * return values unchanged, with no validation, so unset references read as null and ints as 0.
 */
package com.pridatro.ljd.model;

import java.util.List;

public class IndustryBean {

    private String msg;
    private NoticeBean notice;
    /**
     * The list reference is shared rather than copied, so mutations through getData or through the
     * list passed to setData affect this bean. It stays null until set.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The same six-field notice shape as the other response classes, declared as a separate type.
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

    /**
     * One list item. Nothing in this class keeps ids or names unique across the list, so
     * duplicates are kept as given.
     */
    public static class DataBean {

        /**
         * Reads 0 if never set, so it cannot be told apart from an explicit id of 0.
         */
        private int id;
        /**
         * Free text stored as given, with no trimming or checks.
         */
        private String industryName;
        /**
         * Timestamps are plain strings, so any ordering by time needs parsing first.
         */
        private String recordCreateTime;
        private String recordUpdateTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIndustryName() {
            return industryName;
        }

        public void setIndustryName(String industryName) {
            this.industryName = industryName;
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
    }
}

/*
 * Holds a response made of a message, a NoticeBean and a list of work-area records. Each record
 * carries an id, two timestamp strings and a work-area name. All members only store and return
 * values, with no checks or copies. NoticeBean here has the same fields as UserInfoBean.NoticeBean
 * but is a separate type.
 */
package com.pridatro.ljd.model;

import java.util.List;

public class WorkAreaBean {

    private String msg;
    private NoticeBean notice;
    /**
     * Null until setData is called, and may be empty. getData returns the stored list itself, so
     * changes made through it alter this bean.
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
     * Its flags default to false and destType to 0 when unset, and no field is checked against
     * another.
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
     * One work-area entry. The id is an int that reads 0 when unset, and the two time fields are
     * unparsed strings.
     */
    public static class DataBean {

        private int id;
        private String recordCreateTime;
        private String recordUpdateTime;
        private String workArea;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        /**
         * Kept separately from UserInfoBean.DataBean.workArea; nothing links an entry here to the
         * value stored on a user.
         */
        public String getWorkArea() {
            return workArea;
        }

        public void setWorkArea(String workArea) {
            this.workArea = workArea;
        }
    }
}

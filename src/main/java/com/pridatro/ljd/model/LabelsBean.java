/*
 * Holds a response made of a message string, a notice and a list of label entries, with private
 * fields reached only through getters and setters. Nothing here validates or converts values:
 * unset object fields read as null, unset ints as 0 and unset booleans as false. A caller reaches
 * one label by getData, then an index, then getLabel, and the list itself may be null.
 */
package com.pridatro.ljd.model;

import java.util.List;

public class LabelsBean {

    private String msg;
    private NoticeBean notice;
    /**
     * Null until setData is called; getData and setData pass the same list reference, so changes
     * made through the returned list show up in this bean.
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
     * A nested type of its own, so it cannot be passed where the notice type of another response
     * class in this package is expected, even though the fields match.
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
     * One label entry: an int id, the label text, an int gender value and two timestamps, all
     * stored and returned exactly as set.
     */
    public static class DataBean {

        private int gender;
        private int id;
        private String label;
        /**
         * Both timestamps stay unparsed Strings; nothing here compares or orders them.
         */
        private String recordCreateTime;
        private String recordUpdateTime;

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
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

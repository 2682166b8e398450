/*
 * Mutable holder pairing a list of strings with a message and a notice, using the same notice
 * shape as the other model beans; nothing is copied or checked.
 */
package com.pridatro.ljd.model;

import java.util.List;

public class KeyWordBean {

    private String msg;
    private NoticeBean notice;
    /**
     * Defaults to null rather than an empty list, so callers iterating getData() must guard
     * against null.
     */
    private List<String> data;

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

    public List<String> getData() {
        return data;
    }

    /**
     * Stores the caller's list reference itself. Later changes the caller makes to that list show
     * through getData(), and changes made through getData() reach the caller's list too.
     */
    public void setData(List<String> data) {
        this.data = data;
    }

    /**
     * Own nested notice type with the same six fields as elsewhere; it is not interchangeable with
     * those classes.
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

/*
 * Holds a boolean data flag, a msg string and a nested notice, each a private field reached
 * through a getter and setter pair. Nothing is parsed or checked here, so unset fields keep the
 * Java defaults of false, null or 0.
 */
package com.pridatro.ljd.model;

public class BindGeTuiBean {

    private boolean data;
    private String msg;
    private NoticeBean notice;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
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
     * Six notice fields: content text, a destination given as an int type, a URL and an attachment
     * string, and two flags. ChatSureInfoBean and CheckCommentBean declare their own identical
     * NoticeBean classes, which are distinct types, so edits here do not carry over to them.
     */
    public static class NoticeBean {

        private String content;
        private String destAttach;
        /**
         * A plain int, and this class gives its values no meaning.
         */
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

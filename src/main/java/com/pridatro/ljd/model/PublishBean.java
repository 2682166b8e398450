/*
 * Holds a reply whose data part is a single boolean, beside a message and a notice; all values are
 * stored and returned without checks.
 */
package com.pridatro.ljd.model;

public class PublishBean {

    /**
     * A primitive boolean, so an unset value and a stored false both read as false. A caller
     * cannot tell a missing result from a negative one.
     */
    private boolean data;
    private String msg;
    private NoticeBean notice;

    /**
     * Named isData rather than getData, following the JavaBeans form for boolean properties.
     */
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
     * Same fields as the notice types of the other reply holders, but a separate nested class.
     * Instances are not interchangeable with them, and converting means copying each value.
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

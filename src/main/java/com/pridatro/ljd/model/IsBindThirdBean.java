/*
 * Mutable holder for five account-binding flags, wrapped with a message string and a notice part
 * in the same layout as the other model beans. Setters store values as given, and nothing is
 * validated or derived.
 */
package com.pridatro.ljd.model;

public class IsBindThirdBean {

    /**
     * Null until set, so reading any flag needs a null check on getData() first.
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

        /**
         * Five independent booleans, all false by default, so a flag that was never set reads the
         * same as an explicit false.
         */
        private boolean idBindPhone;
        private boolean isBindAlipay;
        private boolean isBindTencent;
        private boolean isBindWeiBo;
        private boolean isBindWeiChat;

        /**
         * The getter name is the field name with an is prefix, so the field idBindPhone yields
         * isIdBindPhone.
         */
        public boolean isIdBindPhone() {
            return idBindPhone;
        }

        public void setIdBindPhone(boolean idBindPhone) {
            this.idBindPhone = idBindPhone;
        }

        /**
         * Because this field itself starts with is, the getter doubles it as isIsBindAlipay.
         * Renaming the field changes the accessor name and every caller of it.
         */
        public boolean isIsBindAlipay() {
            return isBindAlipay;
        }

        public void setIsBindAlipay(boolean isBindAlipay) {
            this.isBindAlipay = isBindAlipay;
        }

        public boolean isIsBindTencent() {
            return isBindTencent;
        }

        public void setIsBindTencent(boolean isBindTencent) {
            this.isBindTencent = isBindTencent;
        }

        public boolean isIsBindWeiBo() {
            return isBindWeiBo;
        }

        public void setIsBindWeiBo(boolean isBindWeiBo) {
            this.isBindWeiBo = isBindWeiBo;
        }

        public boolean isIsBindWeiChat() {
            return isBindWeiChat;
        }

        public void setIsBindWeiChat(boolean isBindWeiChat) {
            this.isBindWeiChat = isBindWeiChat;
        }
    }

    /**
     * Separate copy of the notice shape; it is a distinct nested type from the ones in other files
     * even though the fields match.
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

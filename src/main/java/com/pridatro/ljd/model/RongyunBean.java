/*
 * Maps the response for a chat group: data carries the group's name, avatar and string id, beside
 * the msg and notice fields the other response beans share.
 */
package com.pridatro.ljd.model;

public class RongyunBean {


    /**
     * data : {"getRongCloudGroupName":"???????","groupAvatar":" https://???????    ??????????","rongCloudGroupId":"??????"}
     * msg : ??????????
     * notice : {"content":"???123??????一?????????","destAttach":"??????????","destType":1,"destUrl":"????123","shouldJump":true,"showCancelBtn":true}
     */

    private DataBean data;
    /**
     * msg is free text carried beside data; nothing here reads it.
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
     * Group data with three String fields; the id is a String even though the sample shows digits,
     * so it compares as text.
     */
    public static class DataBean {
        /**
         * getRongCloudGroupName : ???????
         * groupAvatar :  https://???????    ??????????
         * rongCloudGroupId : 112233
         */

        private String getRongCloudGroupName;
        /**
         * groupAvatar is kept exactly as received, so surrounding spaces in the value are not
         * trimmed.
         */
        private String groupAvatar;
        private String rongCloudGroupId;

        /**
         * The field itself starts with get, so its accessors are getGetRongCloudGroupName and
         * setGetRongCloudGroupName; callers must use those names.
         */
        public String getGetRongCloudGroupName() {
            return getRongCloudGroupName;
        }

        public void setGetRongCloudGroupName(String getRongCloudGroupName) {
            this.getRongCloudGroupName = getRongCloudGroupName;
        }

        /**
         * Returns the group id string unchanged, null if never set.
         */
        public String getRongCloudGroupId() {
            return rongCloudGroupId;
        }

        public void setRongCloudGroupId(String rongCloudGroupId) {
            this.rongCloudGroupId = rongCloudGroupId;
        }

        public String getGroupAvatar() {
            return groupAvatar;
        }

        public void setGroupAvatar(String groupAvatar) {
            this.groupAvatar = groupAvatar;
        }
    }

    /**
     * Same six notice fields as the NoticeBean classes in the other response beans, yet a separate
     * type, so one cannot be assigned to another.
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
         * destType is an int code stored without checks; destUrl and destAttach are strings.
         */
        private int destType;
        private String destUrl;
        /**
         * Both flags read false until set.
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

/*
 * Maps a response whose data is a set of per-section int counters with two record timestamps and a
 * uid, beside the usual msg and notice. Every field is set and read through plain accessors with
 * no checks and nothing derived.
 */
package com.pridatro.ljd.model;

public class RedDotBean {


    /**
     * data : {"msgNewFriendCount":0,"msgNoticeCount":0,"myDemandManagerCount":0,"myInviteForGiftCount":0,"myNearbyCount":0,"myPhotoCount":0,"mySayHelloCount":0,"myServiceManagerCount":0,"myVisitorCount":0,"myWalletCount":0,"recordCreateTime":"","recordUpdateTime":"","settingSetPasswdCount":0,"settingSetPayPasswdCount":0,"settingSetPhoneCount":0,"uid":0}
     * msg : ??????????
     * notice : {"content":"???123??????一?????????","destAttach":"??????????","destType":1,"destUrl":"????123","shouldJump":true,"showCancelBtn":true}
     */

    private DataBean data;
    /**
     * msg travels next to data as a free-text string; no accessor here reads or alters it.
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
     * Counters are ints, so a field never set stays at Java's default 0, which is also the value
     * every counter has in the sample payload.
     */
    public static class DataBean {
        /**
         * msgNewFriendCount : 0
         * msgNoticeCount : 0
         * myDemandManagerCount : 0
         * myInviteForGiftCount : 0
         * myNearbyCount : 0
         * myPhotoCount : 0
         * mySayHelloCount : 0
         * myServiceManagerCount : 0
         * myVisitorCount : 0
         * myWalletCount : 0
         * recordCreateTime :
         * recordUpdateTime :
         * settingSetPasswdCount : 0
         * settingSetPayPasswdCount : 0
         * settingSetPhoneCount : 0
         * uid : 0
         */

        private int msgNewFriendCount;
        /**
         * The two msg-prefixed counters come first, then the eight my-prefixed ones through
         * myWalletCount; the counts are independent and none is derived from another.
         */
        private int msgNoticeCount;
        private int myDemandManagerCount;
        private int myInviteForGiftCount;
        private int myNearbyCount;
        private int myPhotoCount;
        private int mySayHelloCount;
        private int myServiceManagerCount;
        private int myVisitorCount;
        private int myWalletCount;
        /**
         * Record timestamps are kept as raw strings and never parsed here; the sample leaves both
         * empty.
         */
        private String recordCreateTime;
        private String recordUpdateTime;
        /**
         * The three setting-prefixed counters sit apart from the my- group; like the others they
         * accept any int, negatives included.
         */
        private int settingSetPasswdCount;
        private int settingSetPayPasswdCount;
        private int settingSetPhoneCount;
        /**
         * uid is an int, unlike the String group id held in RongyunBean.
         */
        private int uid;

        /**
         * Each getter returns the stored value unchanged, so a caller wanting a combined total
         * must add the counters itself; no total is kept.
         */
        public int getMsgNewFriendCount() {
            return msgNewFriendCount;
        }

        /**
         * Setters store the value directly with no lower bound, so a reset is done by passing 0.
         */
        public void setMsgNewFriendCount(int msgNewFriendCount) {
            this.msgNewFriendCount = msgNewFriendCount;
        }

        public int getMsgNoticeCount() {
            return msgNoticeCount;
        }

        public void setMsgNoticeCount(int msgNoticeCount) {
            this.msgNoticeCount = msgNoticeCount;
        }

        public int getMyDemandManagerCount() {
            return myDemandManagerCount;
        }

        public void setMyDemandManagerCount(int myDemandManagerCount) {
            this.myDemandManagerCount = myDemandManagerCount;
        }

        public int getMyInviteForGiftCount() {
            return myInviteForGiftCount;
        }

        public void setMyInviteForGiftCount(int myInviteForGiftCount) {
            this.myInviteForGiftCount = myInviteForGiftCount;
        }

        public int getMyNearbyCount() {
            return myNearbyCount;
        }

        public void setMyNearbyCount(int myNearbyCount) {
            this.myNearbyCount = myNearbyCount;
        }

        public int getMyPhotoCount() {
            return myPhotoCount;
        }

        public void setMyPhotoCount(int myPhotoCount) {
            this.myPhotoCount = myPhotoCount;
        }

        public int getMySayHelloCount() {
            return mySayHelloCount;
        }

        public void setMySayHelloCount(int mySayHelloCount) {
            this.mySayHelloCount = mySayHelloCount;
        }

        public int getMyServiceManagerCount() {
            return myServiceManagerCount;
        }

        public void setMyServiceManagerCount(int myServiceManagerCount) {
            this.myServiceManagerCount = myServiceManagerCount;
        }

        public int getMyVisitorCount() {
            return myVisitorCount;
        }

        public void setMyVisitorCount(int myVisitorCount) {
            this.myVisitorCount = myVisitorCount;
        }

        /**
         * myWalletCount is a count like the rest, separate from the int wallet field in
         * RegisterBean's UserBean.
         */
        public int getMyWalletCount() {
            return myWalletCount;
        }

        public void setMyWalletCount(int myWalletCount) {
            this.myWalletCount = myWalletCount;
        }

        /**
         * Returns the raw string, possibly empty or null; format conversion is left to the caller.
         */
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

        public int getSettingSetPasswdCount() {
            return settingSetPasswdCount;
        }

        public void setSettingSetPasswdCount(int settingSetPasswdCount) {
            this.settingSetPasswdCount = settingSetPasswdCount;
        }

        public int getSettingSetPayPasswdCount() {
            return settingSetPayPasswdCount;
        }

        public void setSettingSetPayPasswdCount(int settingSetPayPasswdCount) {
            this.settingSetPayPasswdCount = settingSetPayPasswdCount;
        }

        public int getSettingSetPhoneCount() {
            return settingSetPhoneCount;
        }

        public void setSettingSetPhoneCount(int settingSetPhoneCount) {
            this.settingSetPhoneCount = settingSetPhoneCount;
        }

        /**
         * uid is last in both the sample payload and the field list; the setter accepts any int,
         * including 0 as in the sample.
         */
        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }

    /**
     * Same six notice fields as the NoticeBean in the other response beans, declared as its own
     * class.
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
         * destType is an int code passed through without validation; destUrl and destAttach are
         * strings stored as received.
         */
        private int destType;
        private String destUrl;
        /**
         * Both flags read false until set; the sample payload sets them true.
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

        /**
         * isShowCancelBtn follows the boolean is- naming for showCancelBtn, as isShouldJump does
         * for shouldJump.
         */
        public boolean isShowCancelBtn() {
            return showCancelBtn;
        }

        public void setShowCancelBtn(boolean showCancelBtn) {
            this.showCancelBtn = showCancelBtn;
        }
    }
}

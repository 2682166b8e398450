/*
 * Holds one wallet result as a plain mutable object: a msg string, a notice, and a DataBean with
 * the account's profile fields and its balance. Every accessor reads or writes exactly one field
 * with no checks, so unset Strings and objects read null and unset ints read 0. The wallet
 * property is the one exception: its setter takes a double and stores formatted text, so the
 * balance can be read back only as a String. The fields are not tied to each other; callers fill
 * the object through setters and then read it.
 */
package com.pridatro.ljd.model;

import java.text.DecimalFormat;

/**
 * 用户钱包
 */
public class MyWalletBean {

    /**
     * Null until setData is called. The getter returns the same DataBean instance that was stored,
     * so any change made through it is seen by every holder of this object.
     */
    private DataBean data;
    private String msg;
    /**
     * Typed as the nested MyWalletBean.NoticeBean. Inside this class body, that name hides the
     * top-level NoticeBean of the same package.
     */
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
     * Profile and balance fields of one user, each independent of the others. Ints such as uid,
     * memberLevel and inviterUid read 0 when never set, and that cannot be told apart from a real
     * 0.
     */
    public static class DataBean {

        private String avatar;
        private String birthday;
        private int gender;
        private int homePageViewCount;
        private String industry;
        private String interestsHobbies;
        private String introduceMyself;
        private String invitationCode;
        private int invitedCount;
        private int inviterUid;
        private String lastLoginTime;
        /**
         * Kept as text, like every time field in DataBean. Nothing here parses or compares it, so
         * any date ordering has to be done by callers.
         */
        private String memberExpireTime;
        private int memberLevel;
        private String myLabel;
        private String nickName;
        private String otherComment;
        private String passwd;
        private String payPasswd;
        private String phone;
        private String recordCreateTime;
        private String recordUpdateTime;
        private String region;
        private int serviceScore;
        private int starCount;
        private int totalLoginDay;
        private int uid;
        private String userGroup;
        private String userSecret;
        /**
         * Stored already formatted, never as a number, and null until setWallet runs. Any
         * arithmetic on the balance needs the text parsed back, grouping separators included.
         */
        private String wallet;
        private String workArea;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getHomePageViewCount() {
            return homePageViewCount;
        }

        public void setHomePageViewCount(int homePageViewCount) {
            this.homePageViewCount = homePageViewCount;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public String getInterestsHobbies() {
            return interestsHobbies;
        }

        public void setInterestsHobbies(String interestsHobbies) {
            this.interestsHobbies = interestsHobbies;
        }

        public String getIntroduceMyself() {
            return introduceMyself;
        }

        public void setIntroduceMyself(String introduceMyself) {
            this.introduceMyself = introduceMyself;
        }

        public String getInvitationCode() {
            return invitationCode;
        }

        public void setInvitationCode(String invitationCode) {
            this.invitationCode = invitationCode;
        }

        public int getInvitedCount() {
            return invitedCount;
        }

        public void setInvitedCount(int invitedCount) {
            this.invitedCount = invitedCount;
        }

        public int getInviterUid() {
            return inviterUid;
        }

        public void setInviterUid(int inviterUid) {
            this.inviterUid = inviterUid;
        }

        public String getLastLoginTime() {
            return lastLoginTime;
        }

        public void setLastLoginTime(String lastLoginTime) {
            this.lastLoginTime = lastLoginTime;
        }

        public String getMemberExpireTime() {
            return memberExpireTime;
        }

        public void setMemberExpireTime(String memberExpireTime) {
            this.memberExpireTime = memberExpireTime;
        }

        public int getMemberLevel() {
            return memberLevel;
        }

        public void setMemberLevel(int memberLevel) {
            this.memberLevel = memberLevel;
        }

        public String getMyLabel() {
            return myLabel;
        }

        public void setMyLabel(String myLabel) {
            this.myLabel = myLabel;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getOtherComment() {
            return otherComment;
        }

        public void setOtherComment(String otherComment) {
            this.otherComment = otherComment;
        }

        public String getPasswd() {
            return passwd;
        }

        public void setPasswd(String passwd) {
            this.passwd = passwd;
        }

        public String getPayPasswd() {
            return payPasswd;
        }

        public void setPayPasswd(String payPasswd) {
            this.payPasswd = payPasswd;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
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

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public int getServiceScore() {
            return serviceScore;
        }

        public void setServiceScore(int serviceScore) {
            this.serviceScore = serviceScore;
        }

        public int getStarCount() {
            return starCount;
        }

        public void setStarCount(int starCount) {
            this.starCount = starCount;
        }

        public int getTotalLoginDay() {
            return totalLoginDay;
        }

        public void setTotalLoginDay(int totalLoginDay) {
            this.totalLoginDay = totalLoginDay;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getUserGroup() {
            return userGroup;
        }

        public void setUserGroup(String userGroup) {
            this.userGroup = userGroup;
        }

        public String getUserSecret() {
            return userSecret;
        }

        public void setUserSecret(String userSecret) {
            this.userSecret = userSecret;
        }

        /**
         * Returns the text built by setWallet, such as "1,234.50", not a number. The getter
         * returns a String while the setter takes a double.
         */
        public String getWallet() {
            return wallet;
        }

        /**
         * Formats with exactly two decimals and thousands grouping: 1234.5 becomes "1,234.50", 0
         * becomes "0.00" and -12.3 becomes "-12.30". DecimalFormat rounds half-even by default, so
         * 0.125 becomes "0.12" while 0.375 becomes "0.38".
         */
        public void setWallet(double wallet) {
            // The formatter takes its symbols from the default locale, so the separators follow
            // the device locale; under a German locale, 1234.5 becomes "1.234,50". A new formatter
            // is built on every call, so the setter keeps no state between calls.
            DecimalFormat df = new DecimalFormat("#,##0.00");
            this.wallet = df.format(wallet);
        }

        public String getWorkArea() {
            return workArea;
        }

        public void setWorkArea(String workArea) {
            this.workArea = workArea;
        }
    }

    /**
     * Has the same fields as com.pridatro.ljd.model.NoticeBean and the other nested notice
     * classes, but it is a distinct type. Values move between them only by copying field by field.
     * Unset booleans read false and destType reads 0.
     */
    public static class NoticeBean {

        /**
         * Content, destAttach and destUrl stay null until set. No setter checks its argument or
         * compares it with the other fields.
         */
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

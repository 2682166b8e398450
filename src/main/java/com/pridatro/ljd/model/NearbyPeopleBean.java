/*
 * Holds a list of nearby users with a msg string and a notice, as a plain mutable object filled
 * through setters. Each DataBean entry carries one user's profile plus values such as distance,
 * age and a friend flag. Entries share no state, and the outer object does no sorting, filtering
 * or counting of them. Unset Strings, lists and objects read null, ints and doubles read 0, and
 * booleans read false; unlike MyWalletBean.DataBean, the wallet here is a raw int with no
 * formatting.
 */
package com.pridatro.ljd.model;

import java.util.List;

public class NearbyPeopleBean {

    private String msg;
    /**
     * Refers to the nested NearbyPeopleBean.NoticeBean. Inside this class body, that name hides
     * the package's top-level NoticeBean.
     */
    private NoticeBean notice;
    /**
     * Null until setData runs, which is not the same as an empty list, so callers that iterate
     * must check for null. The setter keeps the caller's own list and the getter returns it, so
     * adding or removing entries through either reference changes the other.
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
     * Another copy of the notice shape. It is separate from com.pridatro.ljd.model.NoticeBean
     * and from the nested NoticeBean in the other beans, so instances cannot be passed between
     * them.
     */
    public static class NoticeBean {

        /**
         * Unset Strings here read null, destType reads 0 and both flags read false. None of the
         * setters checks or normalises its value.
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

    /**
     * One nearby user. It repeats the profile fields of MyWalletBean.DataBean and adds age,
     * distance, isFriend and otherComments, but the two classes are unrelated types.
     */
    public static class DataBean {

        /**
         * Stored as given and not computed from birthday, so the two can disagree if only one of
         * them is set.
         */
        private int age;
        private String avatar;
        private String birthday;
        /**
         * A double with no conversion, rounding or formatting applied here. It reads 0.0 when
         * never set, the same as an entry at distance zero.
         */
        private double distance;
        private int gender;
        private int homePageViewCount;
        private String industry;
        private String interestsHobbies;
        private String introduceMyself;
        private String invitationCode;
        /**
         * The accessors are named isFriend and setFriend, so JavaBeans introspection sees a
         * property called friend, not isFriend, even though the field keeps the is prefix.
         */
        private boolean isFriend;
        private int invitedCount;
        private int inviterUid;
        private String lastLoginTime;
        private String memberExpireTime;
        private int memberLevel;
        private String myLabel;
        private String nickName;
        private String otherComment;
        /**
         * Independent of otherComment above: setting one leaves the other untouched. The list is
         * stored and returned by reference and is null until set.
         */
        private List<String> otherComments;
        private String passwd;
        private String payPasswd;
        private String phone;
        private String recordCreateTime;
        private String recordUpdateTime;
        private String region;
        private int serviceScore;
        private int starCount;
        private int totalLoginDay;
        /**
         * Reads 0 when unset. Nothing here checks uniqueness across the entries of the data list,
         * so the list can hold the same uid twice.
         */
        private int uid;
        private String userGroup;
        private String userSecret;
        /**
         * An int with no formatting, unlike the String balance in MyWalletBean.DataBean, whose
         * setter formats a double. Moving a value between the two needs a conversion.
         */
        private int wallet;
        private String workArea;

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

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

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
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

        /**
         * Reads false both when the flag was set to false and when it was never set.
         */
        public boolean isFriend() {
            return isFriend;
        }

        /**
         * Assigns without this. because the parameter is named friend, so it does not hide the
         * field.
         */
        public void setFriend(boolean friend) {
            isFriend = friend;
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

        public int getWallet() {
            return wallet;
        }

        public void setWallet(int wallet) {
            this.wallet = wallet;
        }

        public String getWorkArea() {
            return workArea;
        }

        public void setWorkArea(String workArea) {
            this.workArea = workArea;
        }

        public List<String> getOtherComments() {
            return otherComments;
        }

        public void setOtherComments(List<String> otherComments) {
            this.otherComments = otherComments;
        }

    }
}

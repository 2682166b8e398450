/*
 * Holds a user profile response in three parts: a DataBean with the profile fields, a message
 * string, and a NoticeBean with display and navigation settings. Every class here is plain
 * storage. Each setter assigns its field and each getter returns it unchanged, with no validation,
 * conversion or copying. Nothing is computed from other fields, so setting one value never updates
 * a related one. Fields that are never set keep Java defaults: references start null, numbers zero
 * and flags false.
 */
package com.pridatro.ljd.model;

import java.util.List;

public class UserInfoBean {

    /**
     * Null until setData is called. getData does not create an empty DataBean, so callers reading
     * profile fields must check for null first.
     */
    private DataBean data;
    /**
     * Free text stored beside data and notice; no code here links its content to whether data is
     * present.
     */
    private String msg;
    /**
     * Null when no notice was set. NoticeBean here is its own nested type, separate from the
     * same-named class in WorkAreaBean, so an instance of one cannot be assigned to the other.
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
     * Flat profile record for one user. Numeric fields default to 0 and flags to false, so a value
     * that was never set cannot be told apart from a real 0 or false. String fields default to
     * null, not to an empty string.
     */
    public static class DataBean {

        private int age;
        private String avatar;
        /**
         * Dates and times in this class, such as birthday and the record, login and expiry times,
         * are kept as raw strings. Nothing here parses or checks their format, so any parsing or
         * ordering is left to the caller.
         */
        private String birthday;
        /**
         * Independent of gender: setGender neither consults nor clears this flag.
         */
        private boolean canChangeGender;
        /**
         * The only floating-point field; it reads 0.0 when never set.
         */
        private double distance;
        private int gender;
        /**
         * The six hobby strings and interestsHobbies are separate fields with no link between
         * them, so setting a hobby does not change interestsHobbies.
         */
        private String hobbyBook;
        private String hobbyFilm;
        private String hobbyFood;
        private String hobbyMusic;
        private String hobbySports;
        private String hobbyTravel;
        private int homePageViewCount;
        private String industry;
        /**
         * Kept beside the industry string but not derived from it; setIndustry and setIndustryId
         * must each be called to keep the two matched.
         */
        private int industryId;
        private String interestsHobbies;
        private String introduceMyself;
        private String invitationCode;
        /**
         * Stored independently of inviterUid and invitationCode; nothing keeps this count in sync,
         * so it changes only through its setter.
         */
        private int invitedCount;
        /**
         * Reads 0 when never set, and nothing here separates that from a real id of 0.
         */
        private int inviterUid;
        private String lastLoginTime;
        private String memberExpireTime;
        private int memberLevel;
        private String myLabel;
        private String nickName;
        /**
         * Distinct from the otherComments list declared further down. The two are stored
         * separately and neither setter touches the other.
         */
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
        /**
         * Held as an int, so ids are limited to the int range, and an unset id reads as 0.
         */
        private int uid;
        private String userGroup;
        private String userSecret;
        /**
         * An int, so it holds whole numbers within the int range only; it reads 0 when never set.
         */
        private int wallet;
        private String workArea;

        /**
         * Boolean properties use the is prefix, so JavaBeans-style introspection reports this as
         * the property canChangeGender. Renaming the getter changes the property name such tools
         * see.
         */
        public boolean isCanChangeGender() {
            return canChangeGender;
        }

        public void setCanChangeGender(boolean canChangeGender) {
            this.canChangeGender = canChangeGender;
        }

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

        public String getHobbyBook() {
            return hobbyBook;
        }

        public void setHobbyBook(String hobbyBook) {
            this.hobbyBook = hobbyBook;
        }

        public String getHobbyFilm() {
            return hobbyFilm;
        }

        public void setHobbyFilm(String hobbyFilm) {
            this.hobbyFilm = hobbyFilm;
        }

        public String getHobbyFood() {
            return hobbyFood;
        }

        public void setHobbyFood(String hobbyFood) {
            this.hobbyFood = hobbyFood;
        }

        public String getHobbyMusic() {
            return hobbyMusic;
        }

        public void setHobbyMusic(String hobbyMusic) {
            this.hobbyMusic = hobbyMusic;
        }

        public String getHobbySports() {
            return hobbySports;
        }

        public void setHobbySports(String hobbySports) {
            this.hobbySports = hobbySports;
        }

        public String getHobbyTravel() {
            return hobbyTravel;
        }

        public void setHobbyTravel(String hobbyTravel) {
            this.hobbyTravel = hobbyTravel;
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

        public int getIndustryId() {
            return industryId;
        }

        public void setIndustryId(int industryId) {
            this.industryId = industryId;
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

        /**
         * Declared after the accessors but behaves like the other fields. The getter returns this
         * exact list, not a copy, so adding to the returned list changes the bean's contents. It
         * is null until setOtherComments is called.
         */
        private List<String> otherComments;

        /**
         * Not derived from region: setRegion leaves this flag unchanged, and it stays false until
         * setUpdateRegion(true) is called.
         */
        private boolean updateRegion;

        public List<String> getOtherComments() {
            return otherComments;
        }

        /**
         * Stores the caller's list reference, so later changes the caller makes to that list show
         * through getOtherComments.
         */
        public void setOtherComments(List<String> otherComments) {
            this.otherComments = otherComments;
        }

        /**
         * Follows the same is-prefix rule as isCanChangeGender, which gives the property name
         * updateRegion.
         */
        public boolean isUpdateRegion() {
            return updateRegion;
        }

        public void setUpdateRegion(boolean updateRegion) {
            this.updateRegion = updateRegion;
        }
    }

    /**
     * Display settings for a notice: its text, a destination given as a type code, URL and
     * attachment, plus two flags. None of these are checked against each other, so a notice can
     * carry a destUrl with shouldJump false, or a jump flag with no URL; callers decide which to
     * honour.
     */
    public static class NoticeBean {

        private String content;
        private String destAttach;
        /**
         * Bare int code with no range check here; it reads 0 when never set.
         */
        private int destType;
        private String destUrl;
        /**
         * Both flags default to false, so a NoticeBean built without calling its setters has
         * shouldJump and showCancelBtn both off.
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

/*
 * Holds a response whose data is a list of visitor records, next to a message string and a notice.
 * Each record carries profile fields, an access time, a visitor count, a list of
 * LjdChallengeChoujiangInfoBean entries and a list of strings named otherComments. Every class
 * only stores and returns values: setters keep the given references and getters return them
 * unchanged, with no checks or copies. Unset lists and Strings read as null, numbers as 0 and
 * flags as false, so callers walk getData(), then each record's lists, with a null check at each
 * level.
 */
package com.pridatro.ljd.model;

import java.util.List;

/**
 * Unlike MyPublishService, data here is a List, so a response with no visitors and a response with
 * no data differ: an empty list versus null.
 */
public class MyVisitorBean {

    private String msg;
    private NoticeBean notice;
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

    /**
     * Returns the stored list itself, so edits through it change this bean; check for null before
     * iterating.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the given list reference rather than copying it, so later changes to that list show
     * here.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Same six fields as MyPublishService.NoticeBean but a distinct type, so code handling both
     * needs separate paths or a field-by-field copy.
     */
    public static class NoticeBean {

        private String content;
        private String destAttach;
        /**
         * destType is a primitive int, so an unset value reads 0.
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

        /**
         * The is prefix makes bean-style lookup see this flag as shouldJump; it stays false until
         * set.
         */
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
     * One visitor record; its fields are all independent, so setting one never updates another,
     * and no constructor is declared, leaving every field at its default until set.
     */
    public static class DataBean {
        /**
         * accessTime is kept as text with no parsing, so ordering records by it is left to
         * callers.
         */
        private String accessTime;
        private int age;
        private String avatar;
        private String birthday;
        private int bonus;
        /**
         * An int here, so a fractional distance like 1.5 has no exact form; MyPublishService's
         * ServicesBean keeps distance as a double.
         */
        private int distance;
        private int gender;
        /**
         * The six hobby Strings are separate from interestsHobbies; setting any of them leaves the
         * others unchanged.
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
         * industryId and industry are set independently; nothing keeps the number and the text
         * consistent.
         */
        private int industryId;
        private String interestsHobbies;
        private String introduceMyself;
        private String invitationCode;
        private String invitationForGitImgUrl;
        private int invitedCount;
        private int inviterUid;
        /**
         * A boolean field named isFriend, so its getter is isIsFriend and bean-style lookup sees a
         * property named isFriend.
         */
        private boolean isFriend;
        private String lastLoginTime;
        /**
         * Null until set and held by reference; an empty list and a missing one are different
         * states.
         */
        private List<LjdChallengeChoujiangInfoBean> ljdChallengeChoujiangInfo;
        private String memberExpireTime;
        private int memberLevel;
        private String myLabel;
        /**
         * newestLat and newestLng are ints, so only whole numbers are held.
         */
        private int newestLat;
        private int newestLng;
        private String nickName;
        private String otherComment;
        /**
         * otherComments and otherComment are separate fields; setting the list does not change the
         * single String, nor the reverse.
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
        private int uid;
        /**
         * updateRegion is independent of region; setting region does not flip this flag.
         */
        private boolean updateRegion;
        private String userGroup;
        private String userSecret;
        /**
         * visitorCount defaults to 0 and is never derived from data's size; it holds only what was
         * set.
         */
        private int visitorCount;
        private int wallet;
        private String workArea;

        public String getAccessTime() {
            return accessTime;
        }

        public void setAccessTime(String accessTime) {
            this.accessTime = accessTime;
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

        public int getBonus() {
            return bonus;
        }

        public void setBonus(int bonus) {
            this.bonus = bonus;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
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

        public String getInvitationForGitImgUrl() {
            return invitationForGitImgUrl;
        }

        public void setInvitationForGitImgUrl(String invitationForGitImgUrl) {
            this.invitationForGitImgUrl = invitationForGitImgUrl;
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

        /**
         * Returns the flag unchanged; false when never set.
         */
        public boolean isIsFriend() {
            return isFriend;
        }

        public void setIsFriend(boolean isFriend) {
            this.isFriend = isFriend;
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

        public int getNewestLat() {
            return newestLat;
        }

        public void setNewestLat(int newestLat) {
            this.newestLat = newestLat;
        }

        public int getNewestLng() {
            return newestLng;
        }

        public void setNewestLng(int newestLng) {
            this.newestLng = newestLng;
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

        public boolean isUpdateRegion() {
            return updateRegion;
        }

        public void setUpdateRegion(boolean updateRegion) {
            this.updateRegion = updateRegion;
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

        public int getVisitorCount() {
            return visitorCount;
        }

        public void setVisitorCount(int visitorCount) {
            this.visitorCount = visitorCount;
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
         * Returns the list reference itself; iterate only after a null check, since an unset field
         * stays null.
         */
        public List<LjdChallengeChoujiangInfoBean> getLjdChallengeChoujiangInfo() {
            return ljdChallengeChoujiangInfo;
        }

        public void setLjdChallengeChoujiangInfo(List<LjdChallengeChoujiangInfoBean> ljdChallengeChoujiangInfo) {
            this.ljdChallengeChoujiangInfo = ljdChallengeChoujiangInfo;
        }

        public List<String> getOtherComments() {
            return otherComments;
        }

        /**
         * Stores the list reference as given; null is accepted and later read back as null.
         */
        public void setOtherComments(List<String> otherComments) {
            this.otherComments = otherComments;
        }

        /**
         * Static nested class holding a count and a money String, so instances can be created
         * without a visitor record.
         */
        public static class LjdChallengeChoujiangInfoBean {

            /**
             * A primitive int, so 0 is returned both when unset and when set to 0.
             */
            private int choujiangResultCount;
            /**
             * money is text, not a number, so arithmetic needs parsing by the caller; a value like
             * 12.50 stays exactly as given.
             */
            private String money;

            public int getChoujiangResultCount() {
                return choujiangResultCount;
            }

            public void setChoujiangResultCount(int choujiangResultCount) {
                this.choujiangResultCount = choujiangResultCount;
            }

            public String getMoney() {
                return money;
            }

            /**
             * Stores the String unchanged; null or non-numeric text is accepted.
             */
            public void setMoney(String money) {
                this.money = money;
            }
        }

    }
}

/*
 * Holds a response made of a message string, a notice and a data section that pairs one user
 * record with a list of demand records, each a plain holder reached only through getters and
 * setters. Nothing here validates, converts or links values: the demand list and the avatar list
 * are stored and returned as the same references, unset object fields stay null, unset numbers
 * stay 0 and unset booleans stay false. A caller reaches a demand by getData, then getDemands,
 * then an index, and any step before the index may yield null.
 */
package com.pridatro.ljd.model;

import java.util.List;

public class MyPublishDemand {
    /**
     * Null until setData is called, so getData().getDemands() throws NullPointerException on a
     * bean whose data was never set.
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

    /**
     * Groups one user record with a list of demands; the two are independent fields, and nothing
     * here ties a demand's uid to the user's uid.
     */
    public static class DataBean {
        private LjdUserBean ljdUser;
        /**
         * Null until set; an empty list and a null list are distinct states here, so a caller
         * iterating it must check for null first.
         */
        private List<DemandsBean> demands;

        public LjdUserBean getLjdUser() {
            return ljdUser;
        }

        public void setLjdUser(LjdUserBean ljdUser) {
            this.ljdUser = ljdUser;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through the
         * result changes this bean.
         */
        public List<DemandsBean> getDemands() {
            return demands;
        }

        public void setDemands(List<DemandsBean> demands) {
            this.demands = demands;
        }

        /**
         * A user record of profile text, counters, membership values and the passwd, payPasswd and
         * userSecret strings, all plain Strings or ints with no derived fields.
         */
        public static class LjdUserBean {

            /**
             * age and birthday are separate fields; nothing here computes one from the other, so
             * they can disagree.
             */
            private int age;
            private String avatar;
            /**
             * Kept as an unparsed String, like every date and time field in this class.
             */
            private String birthday;
            private int gender;
            /**
             * A bare int counter; the class never increments it, it only returns what was last
             * set.
             */
            private int homePageViewCount;
            private String industry;
            private String interestsHobbies;
            private String introduceMyself;
            private String invitationCode;
            /**
             * invitedCount and inviterUid are independent ints; the count is not derived from any
             * list held here.
             */
            private int invitedCount;
            private int inviterUid;
            private String lastLoginTime;
            private String memberExpireTime;
            /**
             * memberLevel and memberExpireTime are stored separately, and nothing here checks the
             * level against the expiry string.
             */
            private int memberLevel;
            private String myLabel;
            private String nickName;
            private String otherComment;
            /**
             * passwd, payPasswd and userSecret are plain String fields set and returned as given,
             * with no transformation in this class.
             */
            private String passwd;
            private String payPasswd;
            private String phone;
            private String recordCreateTime;
            private String recordUpdateTime;
            private String region;
            /**
             * serviceScore and starCount are bare ints with no range checks; any value set,
             * including a negative one, is returned unchanged.
             */
            private int serviceScore;
            private int starCount;
            /**
             * totalLoginDay is not computed from lastLoginTime or any other field; it holds only
             * what was set.
             */
            private int totalLoginDay;
            private int uid;
            private String userGroup;
            private String userSecret;
            /**
             * wallet is an int, so it holds whole numbers only.
             */
            private int wallet;
            /**
             * workArea and region are free-form Strings with no link to the lat and lng values of
             * DemandsBean.
             */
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
        }

        /**
         * One demand entry; its fields are filled independently, and each getter returns its field
         * exactly as set, with no computed values.
         */
        public static class DemandsBean {

            /**
             * commission is an int, so only whole values fit; days is a separate int and is not
             * derived from startDate or demandEndTime.
             */
            private int commission;
            private int days;
            private String demandDesc;
            private String demandEndTime;
            /**
             * distance is the only double in this class; it is stored as set and not computed from
             * lat and lng.
             */
            private double distance;
            private int id;
            /**
             * isDelete is an int rather than a boolean, so callers compare it to a number; nothing
             * here restricts it to 0 and 1.
             */
            private int isDelete;
            /**
             * lat and lng are ints, so they hold whole numbers only, unlike the double latitude
             * and longitude of LJLatLng in the same package; converting between the two is left to
             * callers.
             */
            private int lat;
            private int lng;
            /**
             * newestBidAvatar holds a single String and newestBidAvatars a list; the two are
             * separate fields, and setting one does not change the other.
             */
            private String newestBidAvatar;
            /**
             * payedTime, like the other time fields here, stays an unparsed String that may be
             * null.
             */
            private String payedTime;
            private String recordCreateTime;
            private String recordUpdateTime;
            /**
             * score is a bare int with no range check.
             */
            private int score;
            private int servicerGender;
            /**
             * servicerGender, servicerMinAge, servicerMaxAge and servicerMaxDistance are
             * independent ints; nothing checks that the minimum age is at most the maximum, so a
             * demand with min 30 and max 20 is stored as given.
             */
            private int servicerMaxAge;
            private int servicerMaxDistance;
            private int servicerMinAge;
            /**
             * servicerUid and uid are separate ints; a never-set value reads as 0, so callers
             * cannot tell an unset uid from a real 0.
             */
            private int servicerUid;
            private String startDate;
            /**
             * status is a bare int; the class defines no constants for it and accepts any value.
             */
            private int status;
            /**
             * subjectId and subjectName are stored separately, and nothing here keeps them in
             * step.
             */
            private int subjectId;
            private String subjectName;
            private int uid;
            /**
             * uuid is a String kept apart from the int id; neither is derived from the other.
             */
            private String uuid;
            private List<String> newestBidAvatars;


            public int getCommission() {
                return commission;
            }

            /**
             * Stores the value as given, with no check for negative amounts.
             */
            public void setCommission(int commission) {
                this.commission = commission;
            }

            public int getDays() {
                return days;
            }

            public void setDays(int days) {
                this.days = days;
            }

            public String getDemandDesc() {
                return demandDesc;
            }

            public void setDemandDesc(String demandDesc) {
                this.demandDesc = demandDesc;
            }

            public String getDemandEndTime() {
                return demandEndTime;
            }

            public void setDemandEndTime(String demandEndTime) {
                this.demandEndTime = demandEndTime;
            }

            public double getDistance() {
                return distance;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIsDelete() {
                return isDelete;
            }

            public void setIsDelete(int isDelete) {
                this.isDelete = isDelete;
            }

            public int getLat() {
                return lat;
            }

            /**
             * Takes an int, so a caller holding a double coordinate must convert it before
             * calling.
             */
            public void setLat(int lat) {
                this.lat = lat;
            }

            public int getLng() {
                return lng;
            }

            public void setLng(int lng) {
                this.lng = lng;
            }

            public String getNewestBidAvatar() {
                return newestBidAvatar;
            }

            public void setNewestBidAvatar(String newestBidAvatar) {
                this.newestBidAvatar = newestBidAvatar;
            }

            public String getPayedTime() {
                return payedTime;
            }

            public void setPayedTime(String payedTime) {
                this.payedTime = payedTime;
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

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public int getServicerGender() {
                return servicerGender;
            }

            public void setServicerGender(int servicerGender) {
                this.servicerGender = servicerGender;
            }

            public int getServicerMaxAge() {
                return servicerMaxAge;
            }

            public void setServicerMaxAge(int servicerMaxAge) {
                this.servicerMaxAge = servicerMaxAge;
            }

            public int getServicerMaxDistance() {
                return servicerMaxDistance;
            }

            public void setServicerMaxDistance(int servicerMaxDistance) {
                // No check against the user's region or workArea; the value is kept as given.
                this.servicerMaxDistance = servicerMaxDistance;
            }

            public int getServicerMinAge() {
                return servicerMinAge;
            }

            public void setServicerMinAge(int servicerMinAge) {
                this.servicerMinAge = servicerMinAge;
            }

            public int getServicerUid() {
                return servicerUid;
            }

            public void setServicerUid(int servicerUid) {
                this.servicerUid = servicerUid;
            }

            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(int subjectId) {
                this.subjectId = subjectId;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            /**
             * Returns the stored list reference, which is null until setNewestBidAvatars is
             * called, so callers must check before reading entries.
             */
            public List<String> getNewestBidAvatars() {
                return newestBidAvatars;
            }

            /**
             * Keeps the caller's list itself, so later changes to that list show through
             * getNewestBidAvatars.
             */
            public void setNewestBidAvatars(List<String> newestBidAvatars) {
                this.newestBidAvatars = newestBidAvatars;
            }
        }
    }

    /**
     * Same six fields as the notice classes in the other response types of this package, but a
     * separate nested type, so instances are not interchangeable with them.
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

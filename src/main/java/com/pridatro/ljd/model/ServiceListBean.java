/*
 * Mutable holder for a tree of values: a message string, one NoticeBean and a list of DataBean
 * entries, where each entry pairs one ServiceBean with one UserBean. Every level is a plain class
 * with a no-argument constructor and field-by-field getters and setters, so the tree is built by
 * creating the objects and calling setters. Nothing is computed or checked: getters return exactly
 * what was last stored, and fields never set keep Java defaults (null for objects and lists, 0 for
 * numbers, false for booleans).
 */
package com.pridatro.ljd.model;

import java.util.List;

public class ServiceListBean {

    /**
     * Null until setMsg is called; getMsg has no fallback, so callers reading it must handle null.
     */
    private String msg;
    /**
     * A single notice for the whole list, not one per entry; stays null when nothing sets it.
     */
    private NoticeBean notice;
    /**
     * Holds the caller's list reference as is, since the setter does not copy it, so later changes
     * to that list show through getData; an unset field returns null rather than an empty list.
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
     * A distinct type from ServiceOrderInfoBean.NoticeBean even though both declare the same six
     * fields, so a value of one cannot be assigned to the other without copying field by field.
     */
    public static class NoticeBean {

        private String content;
        private String destAttach;
        /**
         * Plain int with no range check; an unset notice reports 0 here, which callers cannot tell
         * apart from an explicit 0.
         */
        private int destType;
        private String destUrl;
        /**
         * Both booleans default to false, so a notice built without setters reads as shouldJump
         * false and showCancelBtn false.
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

    /**
     * One list element that only holds references to a ServiceBean and a UserBean, either of which
     * may be null; it does not check that the two belong together, for example that their uid
     * values match.
     */
    public static class DataBean {

        private ServiceBean service;
        private UserBean user;

        public ServiceBean getService() {
            return service;
        }

        public void setService(ServiceBean service) {
            this.service = service;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Fields for one service entry, stored as set with no conversion; numeric kinds are mixed,
         * with distance a double, id a long, and uid, lat, lng, score, serviceGender and isDelete
         * plain int.
         */
        public static class ServiceBean {

            /**
             * The only floating-point field in ServiceBean, so a fractional value such as 1.5 is
             * kept as given.
             */
            private double distance;
            private int serviceGender;
            private String servicePicture;
            private int score;
            /**
             * A single String, not a list; any splitting into separate ids is left to callers.
             */
            private String subjectIds;
            /**
             * An int, not a boolean, so any value and not just 0 or 1 can be stored; an unset bean
             * reads 0.
             */
            private int isDelete;
            private String newestServiceAvatar;
            private String subjectName;
            /**
             * Stored as a String rather than a number, so arithmetic on it needs the caller to
             * parse it first, and a non-numeric value is not rejected here.
             */
            private String serviceExpense;
            private String serviceDesc;
            /**
             * lng and lat are int, not double like distance, so each holds only whole numbers.
             */
            private int lng;
            private int uid;
            private int lat;
            /**
             * Timestamps in this class are Strings with no parsing, unlike the long
             * recordCreateTime in SignInDayModel; their format is whatever the setter received.
             */
            private String recordUpdateTime;
            /**
             * id is a long while uid is an int, so the two identifiers have different ranges and
             * do not mix without a cast.
             */
            private long id;
            private String recordCreateTime;

            public double getDistance() {
                return distance;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }

            public int getServiceGender() {
                return serviceGender;
            }

            public void setServiceGender(int serviceGender) {
                this.serviceGender = serviceGender;
            }

            public String getServicePicture() {
                return servicePicture;
            }

            public void setServicePicture(String servicePicture) {
                this.servicePicture = servicePicture;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public String getSubjectIds() {
                return subjectIds;
            }

            public void setSubjectIds(String subjectIds) {
                this.subjectIds = subjectIds;
            }

            public int getIsDelete() {
                return isDelete;
            }

            public void setIsDelete(int isDelete) {
                this.isDelete = isDelete;
            }

            public String getNewestServiceAvatar() {
                return newestServiceAvatar;
            }

            public void setNewestServiceAvatar(String newestServiceAvatar) {
                this.newestServiceAvatar = newestServiceAvatar;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            public String getServiceExpense() {
                return serviceExpense;
            }

            public void setServiceExpense(String serviceExpense) {
                this.serviceExpense = serviceExpense;
            }

            public String getServiceDesc() {
                return serviceDesc;
            }

            public void setServiceDesc(String serviceDesc) {
                this.serviceDesc = serviceDesc;
            }

            public int getLng() {
                return lng;
            }

            public void setLng(int lng) {
                this.lng = lng;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public int getLat() {
                return lat;
            }

            public void setLat(int lat) {
                this.lat = lat;
            }

            public String getRecordUpdateTime() {
                return recordUpdateTime;
            }

            public void setRecordUpdateTime(String recordUpdateTime) {
                this.recordUpdateTime = recordUpdateTime;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getRecordCreateTime() {
                return recordCreateTime;
            }

            public void setRecordCreateTime(String recordCreateTime) {
                this.recordCreateTime = recordCreateTime;
            }
        }

        /**
         * Profile fields for the user paired with a service in a DataBean; like ServiceBean it
         * only stores and returns values, with counters as int and times, codes and text as
         * String.
         */
        public static class UserBean {

            private int age;
            /**
             * An int, so wallet amounts are whole numbers in whatever unit the setter receives; no
             * arithmetic or bounds are applied.
             */
            private int wallet;
            private int gender;
            private int starCount;
            private int serviceScore;
            private int totalLoginDay;
            /**
             * Separate from ServiceBean.uid; the two are stored independently, so setting one
             * never updates the other.
             */
            private int uid;
            /**
             * Every time-like value here (memberExpireTime, lastLoginTime, recordUpdateTime,
             * recordCreateTime, birthday) is a plain String, so comparisons or date math need
             * parsing by the caller.
             */
            private String memberExpireTime;
            private String avatar;
            private String userSecret;
            private String recordUpdateTime;
            private int memberLevel;
            private String payPasswd;
            private String userGroup;
            private String nickName;
            private String phone;
            private String lastLoginTime;
            private String introduceMyself;
            private int homePageViewCount;
            private String passwd;
            private String region;
            private String invitationCode;
            private String recordCreateTime;
            /**
             * Holds another user's uid as an int; an unset value reads 0, the same as uid's
             * default.
             */
            private int inviterUid;
            private String workArea;
            private String otherComment;
            private String birthday;
            /**
             * The counters (invitedCount, homePageViewCount, totalLoginDay, starCount) are never
             * incremented by this class; they change only through their setters.
             */
            private int invitedCount;
            private String myLabel;
            private String industry;
            private String interestsHobbies;

            public int getAge() {
                return age;
            }

            /**
             * age and birthday are stored separately; setting birthday does not update age, or the
             * reverse.
             */
            public void setAge(int age) {
                this.age = age;
            }

            public int getWallet() {
                return wallet;
            }

            public void setWallet(int wallet) {
                this.wallet = wallet;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public int getStarCount() {
                return starCount;
            }

            public void setStarCount(int starCount) {
                this.starCount = starCount;
            }

            public int getServiceScore() {
                return serviceScore;
            }

            public void setServiceScore(int serviceScore) {
                this.serviceScore = serviceScore;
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

            public String getMemberExpireTime() {
                return memberExpireTime;
            }

            public void setMemberExpireTime(String memberExpireTime) {
                this.memberExpireTime = memberExpireTime;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getUserSecret() {
                return userSecret;
            }

            public void setUserSecret(String userSecret) {
                this.userSecret = userSecret;
            }

            public String getRecordUpdateTime() {
                return recordUpdateTime;
            }

            public void setRecordUpdateTime(String recordUpdateTime) {
                this.recordUpdateTime = recordUpdateTime;
            }

            public int getMemberLevel() {
                return memberLevel;
            }

            public void setMemberLevel(int memberLevel) {
                this.memberLevel = memberLevel;
            }

            public String getPayPasswd() {
                return payPasswd;
            }

            public void setPayPasswd(String payPasswd) {
                this.payPasswd = payPasswd;
            }

            public String getUserGroup() {
                return userGroup;
            }

            public void setUserGroup(String userGroup) {
                this.userGroup = userGroup;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getLastLoginTime() {
                return lastLoginTime;
            }

            public void setLastLoginTime(String lastLoginTime) {
                this.lastLoginTime = lastLoginTime;
            }

            public String getIntroduceMyself() {
                return introduceMyself;
            }

            public void setIntroduceMyself(String introduceMyself) {
                this.introduceMyself = introduceMyself;
            }

            public int getHomePageViewCount() {
                return homePageViewCount;
            }

            public void setHomePageViewCount(int homePageViewCount) {
                this.homePageViewCount = homePageViewCount;
            }

            public String getPasswd() {
                return passwd;
            }

            public void setPasswd(String passwd) {
                this.passwd = passwd;
            }

            public String getRegion() {
                return region;
            }

            public void setRegion(String region) {
                this.region = region;
            }

            public String getInvitationCode() {
                return invitationCode;
            }

            public void setInvitationCode(String invitationCode) {
                this.invitationCode = invitationCode;
            }

            public String getRecordCreateTime() {
                return recordCreateTime;
            }

            public void setRecordCreateTime(String recordCreateTime) {
                this.recordCreateTime = recordCreateTime;
            }

            public int getInviterUid() {
                return inviterUid;
            }

            public void setInviterUid(int inviterUid) {
                this.inviterUid = inviterUid;
            }

            public String getWorkArea() {
                return workArea;
            }

            public void setWorkArea(String workArea) {
                this.workArea = workArea;
            }

            public String getOtherComment() {
                return otherComment;
            }

            public void setOtherComment(String otherComment) {
                this.otherComment = otherComment;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public int getInvitedCount() {
                return invitedCount;
            }

            public void setInvitedCount(int invitedCount) {
                this.invitedCount = invitedCount;
            }

            public String getMyLabel() {
                return myLabel;
            }

            public void setMyLabel(String myLabel) {
                this.myLabel = myLabel;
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
        }
    }
}

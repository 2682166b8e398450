/*
 * Holds a response made of a message string, a notice, and a data block that pairs one service
 * user with a list of services. Every class here is a plain holder: each setter stores the value
 * it is given and each getter returns it unchanged, with no checks, conversion or copying.
 * DataBean nests ServicesBean and ServiceUserBean, while NoticeBean sits beside it at the top
 * level, so a caller reaches one service through getData().getServices().get(i). Nothing is
 * computed here; unset object fields read as null, numbers as 0 and flags as false, so callers
 * must null-check getData() and then getServices() before walking down.
 */
package com.pridatro.ljd.model;

import java.util.List;

/**
 * Top-level holder whose three fields are independent, so any one may be null while the others are
 * set; with no constructor declared, the implicit no-argument one leaves all three null until the
 * setters run.
 */
public class MyPublishService {

    /**
     * A single object rather than a list, so reaching a service takes two null checks in order:
     * first this field, then the services list inside it.
     */
    private DataBean data;
    private String msg;
    /**
     * Has the same six fields as MyVisitorBean.NoticeBean but is a separate type, so an instance
     * of one cannot be assigned to a variable of the other.
     */
    private NoticeBean notice;

    public DataBean getData() {
        return data;
    }

    /**
     * Keeps the reference passed in, so changes made later to that DataBean show through getData;
     * passing null clears the field.
     */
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
     * Static nested class, so an instance can be built without an enclosing MyPublishService; its
     * three Strings start null, destType starts at 0 and both flags start false.
     */
    public static class NoticeBean {

        private String content;
        private String destAttach;
        /**
         * A primitive int, so a notice whose destType was never set reads 0 and cannot be told
         * apart from one explicitly set to 0.
         */
        private int destType;
        private String destUrl;
        /**
         * Nothing here links shouldJump to destUrl, so a true flag with a null destUrl is storable
         * and any pairing rule is left to callers.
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

        /**
         * Boolean getters use the is prefix, so bean-style property lookup finds these two values
         * under the names shouldJump and showCancelBtn.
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
     * Pairs one ServiceUserBean with a list of ServicesBean; no code ties them together, so a
     * service's uid is not checked against serviceUser's uid.
     */
    public static class DataBean {
        private ServiceUserBean serviceUser;
        private List<ServicesBean> services;

        public ServiceUserBean getServiceUser() {
            return serviceUser;
        }

        public void setServiceUser(ServiceUserBean serviceUser) {
            this.serviceUser = serviceUser;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing through the result
         * changes this bean; it is null when never set, which differs from an empty list.
         */
        public List<ServicesBean> getServices() {
            return services;
        }

        /**
         * Keeps the caller's list reference, so later edits to that list are visible through
         * getServices.
         */
        public void setServices(List<ServicesBean> services) {
            this.services = services;
        }

        /**
         * One service entry: ids, coordinates, score and gender are ints, times and text are
         * Strings, and distance is the only double.
         */
        public static class ServicesBean {

            private int id;
            /**
             * An int rather than a boolean, so any integer is storable; nothing here limits it to
             * 0 or 1.
             */
            private int isDelete;
            /**
             * lat and lng are ints, so only whole numbers are held; a value such as 31.2 has to be
             * converted by the caller before setLat or setLng can take it.
             */
            private int lat;
            private int lng;
            private String newestServiceAvatar;
            /**
             * Both times are kept as text with no parsing, so sorting or comparing them by time is
             * left to callers.
             */
            private String recordCreateTime;
            private String recordUpdateTime;
            /**
             * score defaults to 0 when unset, the same value an explicit zero score would give.
             */
            private int score;
            private String serviceDesc;
            private int serviceGender;
            private String servicePicture;
            /**
             * Holds one String; any splitting into separate ids happens outside this class.
             */
            private String subjectIds;
            private String subjectName;
            private int uid;
            /**
             * A double here, while MyVisitorBean.DataBean keeps distance as an int, so a
             * fractional distance such as 1.5 survives only in this type.
             */
            private double distance;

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

            public void setLat(int lat) {
                this.lat = lat;
            }

            public int getLng() {
                return lng;
            }

            public void setLng(int lng) {
                this.lng = lng;
            }

            public String getNewestServiceAvatar() {
                return newestServiceAvatar;
            }

            public void setNewestServiceAvatar(String newestServiceAvatar) {
                this.newestServiceAvatar = newestServiceAvatar;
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

            public String getServiceDesc() {
                return serviceDesc;
            }

            public void setServiceDesc(String serviceDesc) {
                this.serviceDesc = serviceDesc;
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

            public String getSubjectIds() {
                return subjectIds;
            }

            public void setSubjectIds(String subjectIds) {
                this.subjectIds = subjectIds;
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

            /**
             * Returns the stored double as is, 0.0 when never set.
             */
            public double getDistance() {
                return distance;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }
        }

        /**
         * Profile of the one user in the data block; it shares most field names with
         * MyVisitorBean.DataBean but is a separate type, and neither class offers a conversion, so
         * moving values between them means copying field by field.
         */
        public static class ServiceUserBean {
            private int age;
            private String avatar;
            private String birthday;
            /**
             * gender is an int defaulting to 0, so an unset gender and an explicit 0 look the
             * same.
             */
            private int gender;
            private int homePageViewCount;
            private String industry;
            private String interestsHobbies;
            private String introduceMyself;
            private String invitationCode;
            private int invitedCount;
            /**
             * inviterUid and uid are plain ints; 0 is returned both when unset and when set to 0,
             * and no lookup of the referenced user happens here.
             */
            private int inviterUid;
            private String lastLoginTime;
            private String memberExpireTime;
            /**
             * memberLevel sits apart from memberExpireTime; nothing here compares the expiry text
             * with the level.
             */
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
             * wallet is an int, so only whole amounts are held and the largest storable value is
             * 2147483647.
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

            /**
             * Returns the stored count unchanged; no counting or incrementing happens in this
             * class.
             */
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

            /**
             * Like every other setter it overwrites without validation, so null or empty strings
             * are accepted.
             */
            public void setWorkArea(String workArea) {
                this.workArea = workArea;
            }
        }
    }
}

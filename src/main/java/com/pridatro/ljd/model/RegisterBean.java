/*
 * Maps the registration response: msg and notice as in the other response beans, and data holding
 * two nested records, the rongCloud token and ids, and the user's profile. DataBean,
 * RongCloudInfoBean and UserBean are plain holders read and written only through their accessors;
 * nothing here validates, parses or derives any value. Timestamps are kept as strings and numeric
 * fields as ints, so unset ints read 0 and unset strings read null.
 */
package com.pridatro.ljd.model;

public class RegisterBean {


    /**
     * msg : ??????????
     * notice : {"content":"???123??????一?????????","destAttach":"??????????","destType":1,"destUrl":"????123","shouldJump":true,"showCancelBtn":true}
     */

    private DataBean data;
    /**
     * msg is free text carried beside data with no status meaning attached here.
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
     * Holds the two parts of the registration result; either reference is null until set, and its
     * getters return that null unchanged.
     */
    public static class DataBean {

        /**
         * rongCloudInfo and user are separate objects, each with its own uid field, which this
         * class never compares or syncs.
         */
        private RongCloudInfoBean rongCloudInfo;
        private UserBean user;

        /**
         * Returns the nested record directly, null if never set, so callers must check before
         * reading its token.
         */
        public RongCloudInfoBean getRongCloudInfo() {
            return rongCloudInfo;
        }

        public void setRongCloudInfo(RongCloudInfoBean rongCloudInfo) {
            this.rongCloudInfo = rongCloudInfo;
        }

        /**
         * Returns the UserBean directly; changes made through it are seen by anyone holding this
         * DataBean.
         */
        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Pairs a local int uid with the string rongCloudUid and rongCloudToken; id is this
         * record's own int, distinct from uid.
         */
        public static class RongCloudInfoBean {
            /**
             * id : 1
             * recordCreateTime :  2018-09-25 19:00:38
             * recordUpdateTime :  2018-09-25 19:00:38
             */

            private int id;
            private String recordCreateTime;
            private String recordUpdateTime;
            /**
             * rongCloudToken is stored and returned as given; this class does not check that it is
             * present.
             */
            private String rongCloudToken;
            /**
             * rongCloudUid is a String while uid below is an int, so comparing them needs an
             * explicit conversion.
             */
            private String rongCloudUid;
            private int uid;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Record timestamps are raw strings; the getter returns them untrimmed, so a leading
             * space in the value is kept.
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

            /**
             * Returns the stored token unchanged, or null if never set.
             */
            public String getRongCloudToken() {
                return rongCloudToken;
            }

            public void setRongCloudToken(String rongCloudToken) {
                this.rongCloudToken = rongCloudToken;
            }

            public String getRongCloudUid() {
                return rongCloudUid;
            }

            public void setRongCloudUid(String rongCloudUid) {
                this.rongCloudUid = rongCloudUid;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }
        }

        /**
         * The user's profile as 29 flat fields: strings for text and timestamps, ints for counts,
         * codes and amounts.
         */
        public static class UserBean {
            /**
             * birthday :  2018-09-25 19:00:37
             * gender : 0
             * homePageViewCount : 0
             * industry : ?????????
             * interestsHobbies : ?????????
             * introduceMyself : ?????????
             * invitedCount : 0
             * lastLoginTime :  2018-09-25 19:00:37
             * memberExpireTime :  2018-09-25 19:00:37
             * memberLevel : 666
             * myLabel : ??????????
             * nickName : ????
             * recordCreateTime :  2018-09-25 19:00:37
             * recordUpdateTime :  2018-09-25 19:00:37
             * region : ???????????
             * serviceScore : 100
             * starCount : 0
             * totalLoginDay : 0
             * userGroup : G0
             * wallet : 666666
             * workArea : ???????
             */

            private String avatar;
            /**
             * birthday, like lastLoginTime and memberExpireTime, is a raw string; any date
             * comparison needs parsing by the caller.
             */
            private String birthday;
            /**
             * gender is an int code; the sample value is 0 and no constants here name its values.
             */
            private int gender;
            private int homePageViewCount;
            private String industry;
            private String interestsHobbies;
            private String introduceMyself;
            private String invitationCode;
            /**
             * invitedCount and inviterUid are independent ints; an unset inviterUid reads 0, which
             * the class cannot tell apart from a real uid of 0.
             */
            private int invitedCount;
            private int inviterUid;
            private String lastLoginTime;
            /**
             * memberExpireTime is a string with no expiry check here; memberLevel is an int stored
             * as given.
             */
            private String memberExpireTime;
            private int memberLevel;
            private String myLabel;
            private String nickName;
            /**
             * passwd, payPasswd and userSecret are plain strings with ordinary getters and
             * setters, held in memory exactly as received.
             */
            private String passwd;
            private String payPasswd;
            private String phone;
            private String recordCreateTime;
            private String recordUpdateTime;
            private String region;
            /**
             * serviceScore, starCount and totalLoginDay are ints with no range checks.
             */
            private int serviceScore;
            private int starCount;
            private int totalLoginDay;
            /**
             * uid is an int; RongCloudInfoBean holds its own uid, and nothing here keeps the two
             * equal.
             */
            private int uid;
            /**
             * userGroup is a string code rather than an int.
             */
            private String userGroup;
            private String userSecret;
            /**
             * wallet is an int holding whole units only, unlike RechargeBean's orderMoney, which
             * is a String.
             */
            private int wallet;
            private String workArea;

            /**
             * Returns the avatar string as stored; the sample payload has no avatar key, so it may
             * be null.
             */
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

            /**
             * interestsHobbies, introduceMyself, industry, region, workArea and myLabel are
             * free-text strings with no length limit here.
             */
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

            /**
             * invitationCode is a String, unlike inviterUid, which is an int.
             */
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

            /**
             * Returns the stored int as is; no mapping to named levels exists in this class.
             */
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

            /**
             * nickName here is a plain field; RacingModel reads a nickname from the separate User
             * entity, not from this bean.
             */
            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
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
             * totalLoginDay is returned as stored; nothing here increments it.
             */
            public int getTotalLoginDay() {
                return totalLoginDay;
            }

            public void setTotalLoginDay(int totalLoginDay) {
                this.totalLoginDay = totalLoginDay;
            }

            /**
             * Getter for the int uid; 0 when never set.
             */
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
             * Returns wallet unchanged; no scale or unit is applied here.
             */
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
    }

    /**
     * Same six-field notice as in the other response beans, but its own nested class, so values
     * are copied field by field to move between them.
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
         * destType is an int with no named constants here; destUrl and destAttach are stored as
         * given.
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

        /**
         * Boolean getters use the is- prefix, isShouldJump and isShowCancelBtn, as the other
         * notice beans do.
         */
        public boolean isShowCancelBtn() {
            return showCancelBtn;
        }

        public void setShowCancelBtn(boolean showCancelBtn) {
            this.showCancelBtn = showCancelBtn;
        }
    }
}

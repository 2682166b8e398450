/*
 * Holds a parsed result with a message, one notice, and a single data block that groups a state
 * code, a user profile and a RongCloudInfoBean record. Apart from accessors, the only logic is
 * DataBean.toUserModel. It turns the data block into a UserModel by serialising it to JSON with
 * Gson and parsing that JSON back as the other type. Because that conversion matches by field
 * name, the field names in DataBean and its nested types act as the contract with UserModel.
 */
package com.pridatro.ljd.model;

import com.google.gson.Gson;

public class UserBean {

    private String msg;
    private NoticeBean notice;
    /**
     * Unlike the list in SystemNoticeBean, data here is a single object. It is null until set, so
     * getData().toUserModel() needs a null check.
     */
    private DataBean data;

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
     * Declares the same six fields as SystemNoticeBean.NoticeBean but is a separate type, so
     * values must be copied field by field to move between them.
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


    /**
     * Data block with nullable rongCloudInfo and user objects plus an int state that reads 0 when
     * unset.
     */
    public static class DataBean {

        private RongCloudInfoBean rongCloudInfo;
        private int state;
        private UserBeans user;

        // Converts through a JSON round trip
        public UserModel toUserModel() {
            // A new Gson with default settings is built on every call. Field names therefore
            // become JSON keys unchanged, and null fields are left out of the output.
            Gson gson = new Gson();
            // toJson(this) walks rongCloudInfo, state and user recursively. fromJson then fills
            // only the UserModel fields whose names match those keys, leaving the rest at their
            // defaults and ignoring keys it has no field for. For example, state 2 and user.uid 7
            // give {"state":2,"user":{"uid":7,...}}, and UserModel receives 2 only if it declares
            // a field named state. A key whose JSON shape does not fit the matching UserModel
            // field type makes Gson throw JsonSyntaxException.
            UserModel userModel = gson.fromJson(gson.toJson(this), UserModel.class);
            // Every object in the result is newly built from the JSON text, so changing the
            // returned model does not affect this bean, and the reverse also holds.
            return userModel;
        }

        /**
         * Returns null when the block carried no such record.
         */
        public RongCloudInfoBean getRongCloudInfo() {
            return rongCloudInfo;
        }

        public void setRongCloudInfo(RongCloudInfoBean rongCloudInfo) {
            this.rongCloudInfo = rongCloudInfo;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }

        public UserBeans getUser() {
            return user;
        }

        public void setUser(UserBeans user) {
            this.user = user;
        }


        /**
         * Has the same field set as SystemNoticeBean.DataBean.SenderBean minus industryId and
         * otherComment. The two types are unrelated, so code written against one cannot take the
         * other.
         */
        public static class UserBeans {

            /**
             * Every field here is written under the user key by toUserModel's JSON step, so
             * renaming one changes its key and stops its value from reaching a UserModel field of
             * the old name.
             */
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
            private String memberExpireTime;
            private int memberLevel;
            private String myLabel;
            private String nickName;
            /**
             * passwd, payPasswd and userSecret are plain strings like the rest, so toUserModel
             * writes them into its JSON text along with every other non-null field.
             */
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
             * uid is an int, while RongCloudInfoBean carries both its own int uid and a String
             * rongCloudUid. Nothing in this file keeps these values consistent.
             */
            private int uid;
            private String userGroup;
            private String userSecret;
            /**
             * Plain int with no unit given here; it reads 0 when unset.
             */
            private int wallet;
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
         * Record with two int ids, two timestamp strings, a token and a string user id. All six
         * fields are serialised under the rongCloudInfo key by toUserModel.
         */
        public static class RongCloudInfoBean {

            /**
             * id defaults to 0 and is separate from uid; neither is derived from the other.
             */
            private int id;
            private String recordCreateTime;
            private String recordUpdateTime;
            /**
             * The token is held as given. The getter returns the same string, and nothing here
             * refreshes or checks it.
             */
            private String rongCloudToken;
            private String rongCloudUid;
            private int uid;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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
    }
}

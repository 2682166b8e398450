/*
 * Holds one response made of a message string, a NoticeBean and a list of DataBean entries, where
 * each entry pairs a RongCloudInfoBean with a UserBean. Every member is a private field with a
 * plain getter and setter that stores or returns the value unchanged, with no validation and no
 * derived values. Any field can be read before it is set: references then read as null, ints as 0
 * and booleans as false. All nested classes are static, so a NoticeBean, DataBean or inner bean
 * can be built and filled on its own, without an outer FriendBean.
 */
package com.pridatro.ljd.model;

import java.util.List;

public class FriendBean {

    /**
     * Free text stored as given; nothing in this class parses or checks it.
     */
    private String msg;
    /**
     * Stays null until setNotice is called, because the class never creates a NoticeBean itself.
     */
    private NoticeBean notice;
    /**
     * The list reference is kept as passed in, not copied. Anyone holding that list shares it with
     * this bean, and a null here means no list was set, which is not the same as an empty list.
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

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this bean's data; it may be null.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Replaces the whole list reference. Entries are not merged with any earlier list.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Carries the same six fields as the NoticeBean nested in the other response classes of this
     * package, but it is a separate type, so an instance cannot be assigned across classes without
     * copying field by field.
     */
    public static class NoticeBean {

        private String content;
        private String destAttach;
        /**
         * Because this is an int, an unset value reads as 0 and cannot be told apart from an
         * explicit 0.
         */
        private int destType;
        private String destUrl;
        /**
         * Both flags default to false when never set. Their getters use the is- prefix
         * (isShouldJump, isShowCancelBtn) rather than get-.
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
     * One list entry. Its two parts are set independently, so either may be null while the other
     * is filled, and callers reading getUser().getNickName() must handle a null user.
     */
    public static class DataBean {

        /**
         * Null until setRongCloudInfo is called; nothing here checks that its uid matches the
         * user's uid.
         */
        private RongCloudInfoBean rongCloudInfo;
        private UserBean user;

        public RongCloudInfoBean getRongCloudInfo() {
            return rongCloudInfo;
        }

        public void setRongCloudInfo(RongCloudInfoBean rongCloudInfo) {
            this.rongCloudInfo = rongCloudInfo;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Holds two int identifiers, id and uid, alongside a string token, a string uid and two
         * timestamps kept as strings.
         */
        public static class RongCloudInfoBean {

            /**
             * A separate field from uid below; the bean neither links nor compares them.
             */
            private int id;
            /**
             * Timestamps are plain strings with no enforced format, so comparing or sorting them
             * needs parsing by the caller.
             */
            private String recordCreateTime;
            private String recordUpdateTime;
            /**
             * Stored and returned exactly as set; this class does no encoding or trimming.
             */
            private String rongCloudToken;
            /**
             * This is a String, while uid below is an int; the two are independent fields and are
             * not converted into each other.
             */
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

        /**
         * A flat profile record of 31 fields with the same names and types as
         * GetRongIMUserData.DataBean. The two classes are unrelated types, so moving data between
         * them takes one setter call per field.
         */
        public static class UserBean {

            private String avatar;
            private String birthday;
            /**
             * An int code with no values defined in this class; unset reads as 0.
             */
            private int gender;
            /**
             * Counters such as this one, invitedCount, starCount and totalLoginDay are ints that
             * are stored as given. Nothing increments them or bounds them at zero.
             */
            private int homePageViewCount;
            private String industry;
            private String interestsHobbies;
            private String introduceMyself;
            private String invitationCode;
            private int invitedCount;
            /**
             * An int with 0 when unset, so a missing inviter and an inviter uid of 0 look the
             * same.
             */
            private int inviterUid;
            private String lastLoginTime;
            /**
             * Kept as a string, not a date, so checking whether it has passed requires the caller
             * to parse it.
             */
            private String memberExpireTime;
            private int memberLevel;
            private String myLabel;
            private String nickName;
            private String otherComment;
            /**
             * This field, payPasswd and userSecret are plain strings handled exactly like every
             * other field, with no transformation in the accessors.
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
             * The int uid of this profile. It is separate from RongCloudInfoBean.uid in the same
             * DataBean entry.
             */
            private int uid;
            private String userGroup;
            private String userSecret;
            /**
             * Held as an int, so it carries only whole numbers and the unit is left to the code
             * that reads it.
             */
            private int wallet;
            private String workArea;
            /**
             * Declared after all the other fields, while its accessors come first; it behaves like
             * every other String field.
             */
            private  String remark;

            /**
             * Returns null when no remark was set.
             */
            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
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
    }
}

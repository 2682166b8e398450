/*
 * Holds a response made of a message string, a notice and a list of entries, where each entry
 * pairs a user record with a hello record and a friend flag. All state lives in private fields
 * reached only through paired getters and setters. None of these accessors checks, copies or
 * derives anything, so what a setter receives is exactly what the matching getter later returns.
 * No constructor is declared, so Java supplies a public no-argument one, and every field starts at
 * null, 0 or false until it is set. The nested classes are static, so each one can be built on its
 * own and attached to its parent in any order.
 */
package com.pridatro.ljd.model;

import java.util.List;

public class SayHelloBodyBean {

    /**
     * Stays null until setNotice is called, so a reader must check it before calling any
     * NoticeBean getter on it.
     */
    private NoticeBean notice;
    /**
     * The getter hands back this same list reference, not a copy, so a caller that adds or removes
     * entries changes this bean's contents. It is null when nothing was set, which is different
     * from an empty list.
     */
    private List<DataBean> data;
    /**
     * Free text with no format imposed by this class; null until set.
     */
    private String msg;

    /**
     * Returns the stored reference unchanged, including null.
     */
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
     * Declared separately inside each response class, so this type is distinct from the NoticeBean
     * nested in the other beans even though the fields match. Moving a notice between them means
     * copying it field by field.
     */
    public static class NoticeBean {

        private String content;
        private String destAttach;
        /**
         * A primitive int, so a notice that never had setDestType called reads as 0. The class
         * gives no meaning to any value; callers decide how each number is handled.
         */
        private int destType;
        private String destUrl;
        /**
         * Primitive boolean read through isShouldJump, following the JavaBeans is-prefix rule for
         * boolean getters; defaults to false until set.
         */
        private boolean shouldJump;
        /**
         * Read through isShowCancelBtn; defaults to false, so an unset notice behaves the same as
         * one where the flag was set to false.
         */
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
     * One element of the data list; user and hello are independent references, and either may be
     * null when its setter was never called.
     */
    public static class DataBean {

        private UserBean user;
        private HelloBean hello;
        /**
         * The accessors are isFriend() and setFriend(boolean), so JavaBeans introspection reports
         * this as a property named friend, while anything that reads the field directly sees
         * isFriend. Renaming either the field or the accessors changes which name such tools
         * match.
         */
        private boolean isFriend;

        public HelloBean getHello() {
            return hello;
        }

        public void setHello(HelloBean hello) {
            this.hello = hello;
        }

        public boolean isFriend() {
            return isFriend;
        }

        /**
         * Assigns the field without this., which works because the parameter is named friend and
         * does not shadow isFriend.
         */
        public void setFriend(boolean friend) {
            isFriend = friend;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * A flat record of one user's profile, account and counter values. Strings such as
         * birthday and the time fields are kept exactly as given, with no parsing, so their format
         * is whatever was supplied to the setter.
         */
        public static class UserBean {

            private String avatar;
            private String birthday;
            /**
             * A plain int with no range check. Since 0 is both the default and a value a caller
             * could pass, an unset gender cannot be told apart from an explicit 0.
             */
            private int gender;
            private int homePageViewCount;
            private String industry;
            private String interestsHobbies;
            private String introduceMyself;
            private String invitationCode;
            private int invitedCount;
            /**
             * Held as a plain int, with no link to any UserBean object in this class.
             */
            private int inviterUid;
            /**
             * Kept as an unparsed String; no date logic in this class reads or compares it.
             */
            private String lastLoginTime;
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
            /**
             * A primitive int, so a user whose uid was never set reads as 0 rather than null.
             */
            private int uid;
            private String userGroup;
            private String userSecret;
            /**
             * An int, so only whole values fit; setWallet stores whatever it receives, negatives
             * included.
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
         * A standalone hello record. sender and receiver are plain ints and twoUid is a String,
         * and nothing here checks that they agree with each other or with the UserBean in the same
         * entry.
         */
        public static class HelloBean {

            private String content;
            /**
             * Defaults to 0 until setId is called.
             */
            private int id;
            private int receiver;
            private String recordCreateTime;
            private String recordUpdateTime;
            private int sender;
            private String twoUid;
            /**
             * Kept as an unparsed String; this class does no time comparison with it.
             */
            private String validTime;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getReceiver() {
                return receiver;
            }

            public void setReceiver(int receiver) {
                this.receiver = receiver;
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

            public int getSender() {
                return sender;
            }

            public void setSender(int sender) {
                this.sender = sender;
            }

            public String getTwoUid() {
                return twoUid;
            }

            public void setTwoUid(String twoUid) {
                this.twoUid = twoUid;
            }

            public String getValidTime() {
                return validTime;
            }

            public void setValidTime(String validTime) {
                this.validTime = validTime;
            }
        }
    }
}

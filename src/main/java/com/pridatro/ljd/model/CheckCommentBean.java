/*
 * Nests a result: a DataBean holding a user profile (LjdUserBean), a list of ContentBean entries
 * and a list of pics strings, next to a msg string and a NoticeBean. Every class here only stores
 * and returns values through getters and setters. Nothing is computed or validated, and none of
 * these classes is Parcelable. Any nested part may be null, so reads go level by level from
 * getData, checking each.
 */
package com.pridatro.ljd.model;

import java.util.List;

public class CheckCommentBean {

    /**
     * Stays null until setData runs, so a read such as getData().getLjdUser() needs data to be
     * present first.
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
        // Returns the nested object itself, so changes made through it show up in this bean.
        return notice;
    }

    public void setNotice(NoticeBean notice) {
        this.notice = notice;
    }

    /**
     * Holds one LjdUserBean and two lists. Nothing ties the lists together, so content and pics
     * may differ in length or be null independently.
     */
    public static class DataBean {
        private LjdUserBean ljdUser;

        /**
         * Returns the shared profile object, not a copy.
         */
        public LjdUserBean getLjdUser() {
            return ljdUser;
        }

        public void setLjdUser(LjdUserBean ljdUser) {
            this.ljdUser = ljdUser;
        }


        /**
         * Left null when never set, which differs from an empty list, so callers must check for
         * null before iterating.
         */
        private List<ContentBean> content;
        private List<String> pics;

        public List<ContentBean> getContent() {
            // Hands back the stored list, not a copy.
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * Each entry is kept as a plain string, and no format is checked.
         */
        public List<String> getPics() {
            return pics;
        }

        /**
         * Keeps the caller's list instance, so later changes to that list show through getPics.
         */
        public void setPics(List<String> pics) {
            this.pics = pics;
        }

        /**
         * One content entry: id, sender and receiver are ints, while content, twoUid and the three
         * time values are strings. Times are not parsed, so sorting or comparing them works on
         * text; for example, "9" sorts after "10".
         */
        public static class ContentBean {

            private String content;
            /**
             * Defaults to 0 when never set, so a 0 cannot tell an unset id from a real one.
             */
            private int id;
            private int receiver;
            /**
             * recordCreateTime and recordUpdateTime are both text, and nothing here keeps the
             * update at or after the create.
             */
            private String recordCreateTime;
            private String recordUpdateTime;
            private int sender;
            /**
             * A String, unlike the int sender and receiver fields.
             */
            private String twoUid;
            /**
             * Stored as text, so any time comparison must parse it first.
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

        /**
         * A profile of thirty fields, ten int and twenty String, each with a getter and setter
         * that store and return values unchanged. Date-like fields such as birthday, lastLoginTime
         * and memberExpireTime are strings and are not parsed here.
         */
        public static class LjdUserBean {

            private String avatar;
            private String birthday;
            /**
             * An int whose values this class does not define; 0 is also what an unset gender reads
             * as.
             */
            private int gender;
            /**
             * Counts like this one are ints, and nothing stops a negative value.
             */
            private int homePageViewCount;
            private String industry;
            private String interestsHobbies;
            private String introduceMyself;
            private String invitationCode;
            private int invitedCount;
            /**
             * An int like uid, so an unset inviter reads as 0.
             */
            private int inviterUid;
            /**
             * lastLoginTime and memberExpireTime are strings, so comparing them as times needs
             * parsing first.
             */
            private String lastLoginTime;
            private String memberExpireTime;
            /**
             * No range is enforced, so any int is stored.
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
            /**
             * starCount and serviceScore are ints, so fractional scores cannot be held.
             */
            private int starCount;
            private int totalLoginDay;
            /**
             * An int, so a profile whose uid was never set reports uid 0.
             */
            private int uid;
            private String userGroup;
            private String userSecret;
            /**
             * An int, so values run from -2147483648 to 2147483647, with no unit or decimal part
             * recorded here.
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

            /**
             * A count held as an int, and it is not kept in step with any list here.
             */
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
             * memberLevel and memberExpireTime are separate fields, and nothing here keeps them
             * consistent.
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

            /**
             * Overwrites the uid with no check, including 0 or negative values.
             */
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

            /**
             * Sets the int directly, so an amount beyond the int range must be handled before
             * calling.
             */
            public void setWallet(int wallet) {
                this.wallet = wallet;
            }

            public String getWorkArea() {
                return workArea;
            }

            /**
             * Stores the string as given, and null is accepted.
             */
            public void setWorkArea(String workArea) {
                this.workArea = workArea;
            }

        }
    }

    /**
     * A third copy of the six-field notice shape; as a separate type it cannot be assigned to or
     * from the other NoticeBean classes.
     */
    public static class NoticeBean {

        private String content;
        private String destAttach;
        /**
         * Defaults to 0 when never set.
         */
        private int destType;
        private String destUrl;
        private boolean shouldJump;
        private boolean showCancelBtn;

        public String getContent() {
            return content;
        }

        /**
         * Stores content as given, and empty or null text is not rejected.
         */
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
         * The is-prefixed getters make bean tools see properties named shouldJump and
         * showCancelBtn.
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

        /**
         * The last setter of the notice; both flags default to false until set.
         */
        public void setShowCancelBtn(boolean showCancelBtn) {
            this.showCancelBtn = showCancelBtn;
        }
    }
}

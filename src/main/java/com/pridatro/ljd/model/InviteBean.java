/*
 * Plain mutable data tree: a top-level holder with a data part, a message string and a notice
 * part, where the data part nests one user profile. No class here validates, converts or copies
 * anything. Every setter stores the value or reference it receives, and every getter returns it
 * unchanged, so a caller can fill the tree in any order. Unset object and string fields stay null,
 * numbers stay 0 and booleans stay false, so readers must null-check before walking from data to
 * user.
 */
package com.pridatro.ljd.model;

public class InviteBean {

    /**
     * Stays null until setData is called, so getData().getUser() throws a NullPointerException on
     * an instance whose data was never set.
     */
    private DataBean data;
    /**
     * Free-text message kept exactly as supplied; nothing in this class reads it.
     */
    private String msg;
    /**
     * Uses this file's own nested NoticeBean type. It is a distinct class from the identically
     * shaped nested classes in other model files, so an instance cannot be assigned across them
     * without copying fields one by one.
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
     * Static nested, so it can be created without an enclosing instance, e.g. new
     * InviteBean.DataBean(), and it holds no hidden reference to one.
     */
    public static class DataBean {

        /**
         * Picture reference stored as a plain string; no format check or URL parsing happens here.
         */
        private String pic;
        /**
         * Profile of one user; like every object field here it defaults to null.
         */
        private UserBean user;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Flat profile record of 39 fields mixing strings and ints. It mirrors whatever values it
         * is given and enforces no relationship between them, for instance between invitedCount
         * and anything else in the record.
         */
        public static class UserBean {

            private String avatar;
            /**
             * The date and time values in this class (birthday, lastLoginTime, memberExpireTime,
             * recordCreateTime, recordUpdateTime) are kept as strings. Comparing or sorting them
             * needs parsing by the caller, and no format is fixed here.
             */
            private String birthday;
            /**
             * Kept as a string while wallet is an int, so any arithmetic on it needs a parse by
             * the caller, which can fail on non-numeric text.
             */
            private String bonus;
            /**
             * Raw integer code with no mapping to named values in this class. An instance that was
             * never set reports 0, which cannot be told apart from an explicit 0.
             */
            private int gender;
            /**
             * The six hobby fields are independent strings; interestsHobbies is a separate string
             * and is not built from them here.
             */
            private String hobbyBook;
            private String hobbyFilm;
            private String hobbyFood;
            private String hobbyMusic;
            private String hobbySports;
            private String hobbyTravel;
            /**
             * This counter and the others (invitedCount, starCount, totalLoginDay, serviceScore)
             * are 32-bit ints. Their setters accept negative values and anything up to
             * Integer.MAX_VALUE without checks.
             */
            private int homePageViewCount;
            private String industry;
            /**
             * Numeric id stored independently of the industry string, so the two can disagree if
             * only one setter is called.
             */
            private int industryId;
            private String interestsHobbies;
            private String introduceMyself;
            private String invitationCode;
            private String invitationForGitImgUrl;
            private int invitedCount;
            /**
             * Id of another user kept as an int alongside this record's own uid. 0 is both the
             * default and what an explicit 0 looks like, so the two cases are indistinguishable.
             */
            private int inviterUid;
            private String lastLoginTime;
            private String memberExpireTime;
            private int memberLevel;
            private String myLabel;
            private String nickName;
            private String otherComment;
            /**
             * passwd, payPasswd and userSecret are held as ordinary string fields and returned by
             * their getters exactly like every other property.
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
             * setUid replaces this value without touching inviterUid or any other field.
             */
            private int uid;
            private String userGroup;
            private String userSecret;
            /**
             * Whole-number balance as an int; any scaling or unit is left to callers.
             */
            private int wallet;
            private String workArea;

            /**
             * Accessors follow the JavaBeans getX/setX naming, so reflection-based tools that pair
             * getters with setters can read and write each property by its name.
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

            public String getBonus() {
                return bonus;
            }

            public void setBonus(String bonus) {
                this.bonus = bonus;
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

    /**
     * Notice shape carried next to the data part: text content, a destination described by type,
     * URL and attachment, plus two flags.
     */
    public static class NoticeBean {

        private String content;
        private String destAttach;
        /**
         * Integer destination kind; this class defines no constants for it, accepts any int and
         * defaults to 0.
         */
        private int destType;
        private String destUrl;
        /**
         * Both flags default to false, so a notice built without calling their setters reports
         * neither shouldJump nor showCancelBtn.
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
         * Boolean properties use the is prefix, so the bean property is named shouldJump even
         * though the getter is isShouldJump.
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
}

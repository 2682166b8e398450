/*
 * Holds a parsed result as a tree of plain values: a message string, one top-level notice, and a
 * list of entries that each pair a notice record with a full sender profile. No method computes
 * anything; each getter returns its field exactly as stored and each setter overwrites it, so
 * objects are filled field by field by their creator and read back later in any order. Nothing is
 * copied or checked, so objects and lists handed in stay shared with the caller. Fields that are
 * never set stay null for reference types and 0 or false for primitives.
 */
package com.pridatro.ljd.model;

import java.util.List;

/**
 * Outer container. No setter reads another field, so the three setters can be called in any order
 * and for any subset. A freshly constructed instance has all three fields null.
 */
public class SystemNoticeBean {

    private String msg;
    private NoticeBean notice;
    /**
     * Holds entries of the nested DataBean type. It is null until setData is called, and null is
     * distinct from an empty list, so readers must check for null before iterating.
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
     * Returns the stored list itself, so adding or removing entries through the returned reference
     * changes what later callers of this getter see.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference, so later edits the caller makes to that list show up
     * here. Passing null clears the entries.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Top-level notice with a text body, a destination described by three fields, and two flags.
     * It is a separate type from the NoticeBean nested in UserBean even though both declare the
     * same six fields, so one cannot be assigned to the other without copying field by field.
     */
    public static class NoticeBean {

        private String content;
        private String destAttach;
        /**
         * Raw int code with no named values in this class. An unset notice reads 0, so a reader
         * cannot tell a missing value from an explicit 0.
         */
        private int destType;
        private String destUrl;
        /**
         * Both flags default to false. Their getters follow the is-prefix bean form (isShouldJump,
         * isShowCancelBtn) rather than get plus the field name.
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
     * One element of the data list: a notice record together with the profile of its sender, both
     * nullable and independent of each other.
     */
    public static class DataBean {

        private NoticeBeanX notice;
        private SenderBean sender;

        public NoticeBeanX getNotice() {
            return notice;
        }

        public void setNotice(NoticeBeanX notice) {
            this.notice = notice;
        }

        /**
         * Returns null when the entry has no sender set, so chained calls such as
         * getSender().getUid() need a null check first.
         */
        public SenderBean getSender() {
            return sender;
        }

        public void setSender(SenderBean sender) {
            this.sender = sender;
        }

        /**
         * Per-entry notice record. It is not related by inheritance to the outer NoticeBean.
         * Beyond the content and destination fields, it adds an id, a type code, sender and
         * receiver strings, a cover string, two timestamps and a click flag.
         */
        public static class NoticeBeanX {

            /**
             * Defaults to false when never set, so an entry built without it reads as not
             * clickable.
             */
            private boolean canClick;
            private String content;
            private String destAttach;
            private String cover;
            private int destType;
            private String destUrl;
            /**
             * The int id and type default to 0. Nothing here keeps ids unique across the entries
             * in the list.
             */
            private int id;
            private String receiver;
            /**
             * Timestamps are kept as opaque strings, with no format fixed or parsed here, so
             * ordering entries by time needs parsing by the caller. Plain string comparison
             * matches time order only if every value shares one fixed-width format.
             */
            private String recordCreateTime;
            private String recordUpdateTime;
            /**
             * A plain string stored apart from the enclosing DataBean's SenderBean object. No code
             * here keeps the two consistent, so they can disagree.
             */
            private String sender;
            private int type;

            public boolean isCanClick() {
                return canClick;
            }

            public void setCanClick(boolean canClick) {
                this.canClick = canClick;
            }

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

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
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

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getReceiver() {
                return receiver;
            }

            public void setReceiver(String receiver) {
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

            public String getSender() {
                return sender;
            }

            public void setSender(String sender) {
                this.sender = sender;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * Flat sender profile with only String and int fields. Counts, scores, ids, levels and the
         * gender code are ints, while dates and free text are Strings, and no range or meaning of
         * any code is enforced here.
         */
        public static class SenderBean {

            private String avatar;
            private String birthday;
            /**
             * Unset int fields read 0, which cannot be told apart from a real 0 for codes such as
             * gender or memberLevel.
             */
            private int gender;
            private int homePageViewCount;
            private String industry;
            private int industryId;
            private String interestsHobbies;
            private String introduceMyself;
            private String invitationCode;
            private int invitedCount;
            private int inviterUid;
            /**
             * lastLoginTime, memberExpireTime, birthday and the record timestamps are unparsed
             * strings, so comparing an expiry against the current time needs the caller to parse
             * them first.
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
             * uid and inviterUid are both ints with no link maintained between them here, and
             * inviterUid reads 0 when unset.
             */
            private int uid;
            private String userGroup;
            private String userSecret;
            /**
             * Plain int with no unit or scale given in this class. Arithmetic that callers do on
             * it stays within int range and wraps past 2147483647.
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

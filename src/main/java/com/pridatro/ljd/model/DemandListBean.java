/*
 * Holds a list of demand entries together with a message string and a notice, as plain mutable
 * objects with no logic of their own. The outer bean owns a list of DataBean entries. Each entry
 * pairs a PublisherBean with a DemandBean and a hasBid flag, and a NoticeBean sits beside the
 * list. Every value is set and read only through paired setters and getters, which store and
 * return references as given, so calls can come in any order and nothing is validated, copied or
 * derived. Fields that are never set keep Java defaults: null for objects and strings, 0 for
 * numbers, false for flags.
 */
package com.pridatro.ljd.model;

import java.util.List;

/**
 * Top-level holder whose three fields are independent, so setting data does not touch msg or
 * notice, and a fresh instance has all three null.
 */
public class DemandListBean {

    /**
     * Free text with no format rule here; null until setMsg is called.
     */
    private String msg;
    /**
     * Typed as this file's own nested NoticeBean, which is a separate type from the NoticeBean
     * nested in DemandOrderInfoBean and FriendApplyListBean even though the fields match, so an
     * instance of one cannot be assigned to the others.
     */
    private NoticeBean notice;
    /**
     * Null until setData is called, and an empty list is kept as empty; callers that iterate
     * should check for null first, since getData().size() on a fresh bean throws
     * NullPointerException.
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
     * Returns the same list object that was stored, not a copy, so adding or removing entries
     * through the result changes what this bean holds.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here; passing null clears the list.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }


    /**
     * One list entry whose publisher and demand are separate nested objects, each null until set,
     * so code reading getDemand().getId() needs the demand to be present.
     */
    public static class DataBean {
        private PublisherBean publisher;
        private DemandBean demand;
        /**
         * Primitive flag, false unless set; because it is boolean and not Boolean, a missing value
         * and an explicit false look the same.
         */
        private boolean hasBid;

        public DemandBean getDemand() {
            return demand;
        }

        public void setDemand(DemandBean demand) {
            this.demand = demand;
        }

        /**
         * The is-prefix on the field name hasBid gives the JavaBeans property name hasBid, so
         * tools that go by accessor names see hasBid, not isHasBid.
         */
        public boolean isHasBid() {
            return hasBid;
        }

        public void setHasBid(boolean hasBid) {
            this.hasBid = hasBid;
        }

        public PublisherBean getPublisher() {
            return publisher;
        }

        public void setPublisher(PublisherBean publisher) {
            this.publisher = publisher;
        }

        /**
         * Profile of the user attached to a demand entry. It has the same fields as
         * FriendApplyListBean's UserBean, except that it adds lastLoginTimeMin and age and lacks
         * otherComment, so the two cannot be swapped just by changing the type.
         */
        public static class PublisherBean {

            private String avatar;
            /**
             * Dates and times in this class are Strings, so nothing here parses or checks their
             * format, and comparing two of them is up to the caller.
             */
            private String birthday;
            /**
             * Counts, levels, scores and ids in this class are int, so each reads 0 when never
             * set, and that 0 cannot be told apart from a real zero; values must fit the int
             * range, up to 2147483647.
             */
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
             * Held as an int like the counters, with no unit or scale applied here.
             */
            private int wallet;
            private String workArea;
            /**
             * Kept beside lastLoginTime as a separate String; nothing derives one from the other,
             * so each must be set on its own.
             */
            private String lastLoginTimeMin;
            /**
             * Stored as given and not computed from birthday, so the two can disagree unless
             * whoever fills the bean keeps them in step.
             */
            private int age;

            public String getLastLoginTimeMin() {
                return lastLoginTimeMin;
            }
            public void setLastLoginTimeMin(String lastLoginTimeMin) {
                this.lastLoginTimeMin = lastLoginTimeMin;
            }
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
         * Details of one demand. The number fields use several types: id is long, distance is
         * double and the rest are int. demandBond, proportion and the times are Strings kept
         * without parsing.
         */
        public static class DemandBean {

            private int attentionCount;
            /**
             * An int here, whereas DemandOrderInfoBean's DataBean holds commission as a String, so
             * moving a value between the two needs an explicit conversion.
             */
            private int commission;
            private int days;
            private String demandBond;
            private String demandDesc;
            private String demandEndTime;
            /**
             * The only double in the class, so fractions are kept; it reads 0.0 until set.
             */
            private double distance;
            /**
             * A long, so it can hold values above the int limit of 2147483647, which
             * FriendApplyListBean's int ids cannot; it reads 0 when unset.
             */
            private long id;
            /**
             * An int, not a boolean, so any int value can be stored; nothing here limits it to 0
             * or 1.
             */
            private int isDelete;
            /**
             * lat and lng are int like the other counters, while distance is double; this class
             * converts between none of them.
             */
            private int lat;
            private int lng;
            /**
             * A single string kept alongside the newestBidAvatars list; setting one does not
             * update the other.
             */
            private String newestBidAvatar;
            /**
             * Null until set; an empty list stays empty.
             */
            private List<String> newestBidAvatars;
            private String payedTime;
            private String proportion;
            private String recordCreateTime;
            private String recordUpdateTime;
            private int score;
            private int servicerGender;
            /**
             * servicerMinAge and servicerMaxAge are stored independently, so nothing here ensures
             * the minimum is not above the maximum.
             */
            private int servicerMaxAge;
            private int servicerMaxDistance;
            private int servicerMinAge;
            private int servicerUid;
            private String startDate;
            /**
             * Plain int with no range check; this class gives no meaning to its values.
             */
            private int status;
            private int subjectId;
            private String subjectName;
            private String tips;
            /**
             * This uid and servicerUid are separate ints, and no code here links either of them to
             * the publisher's uid.
             */
            private int uid;
            private String uuid;

            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

            public String getProportion() {
                return proportion;
            }

            public void setProportion(String proportion) {
                this.proportion = proportion;
            }

            public String getDemandBond() {
                return demandBond;
            }

            public void setDemandBond(String demandBond) {
                this.demandBond = demandBond;
            }

            public int getAttentionCount() {
                return attentionCount;
            }

            public void setAttentionCount(int attentionCount) {
                this.attentionCount = attentionCount;
            }

            public int getCommission() {
                return commission;
            }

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

            public long getId() {
                return id;
            }

            public void setId(long id) {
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
             * Returns the stored list itself, so edits made through it change this demand's list.
             */
            public List<String> getNewestBidAvatars() {
                return newestBidAvatars;
            }

            public void setNewestBidAvatars(List<String> newestBidAvatars) {
                this.newestBidAvatars = newestBidAvatars;
            }
        }
    }

    /**
     * Carries notice text and settings beside the data. shouldJump and showCancelBtn are primitive
     * and read false until set, destType reads 0, and the three Strings read null.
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

        /**
         * isShouldJump and isShowCancelBtn use the is-prefix form for boolean fields, so their
         * property names are shouldJump and showCancelBtn.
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

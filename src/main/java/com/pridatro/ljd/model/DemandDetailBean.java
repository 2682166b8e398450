/*
 * Holds a tree of plain data objects describing one demand. The root carries a message string, a
 * DataBean and a NoticeBean, and DataBean groups the demand record, publisher, servicer, two
 * bidder collections and display flags. No class here computes, validates or converts anything:
 * each getter returns the field as last set, and each setter overwrites it. Primitive fields read
 * as 0 or false until set, while object fields, lists and the boxed commission read as null.
 * Callers walk down from DemandDetailBean through getData() and must null-check every level before
 * descending.
 */
package com.pridatro.ljd.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Root object. msg, data and notice are set independently, so any combination of them may be
 * present and none implies another.
 */
public class DemandDetailBean {

    /**
     * Null until setData runs. A chain like getData().getDemand().getId() throws
     * NullPointerException when this level or the demand below it was never filled.
     */
    private DataBean data;
    /**
     * Free text returned unchanged. This class gives no meaning to particular values, and null and
     * the empty string are distinct states here.
     */
    private String msg;
    /**
     * Sits beside data rather than inside it, so a notice can be read even when data is null.
     */
    private NoticeBean notice;

    /**
     * Returns the stored DataBean itself, not a copy, so edits made through the result change what
     * every other holder of this root sees.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole subtree in one step. The previous DataBean is simply dropped from this
     * root, and nothing is merged.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Returns the String exactly as set, which may be null.
     */
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * May return null, so callers that read a notice must check it first.
     */
    public NoticeBean getNotice() {
        return notice;
    }

    public void setNotice(NoticeBean notice) {
        this.notice = notice;
    }

    /**
     * All nested classes are static, so each one can be built and filled without an enclosing
     * instance and can be used on its own.
     */
    public static class DataBean {

        /**
         * Avatar strings held separately from bidders. Nothing keeps the two lists the same length
         * or order, so index i of one need not match index i of the other.
         */
        private List<String> bidderAvatars;
        /**
         * The demand record. It is null until set, so every demand field read through it needs
         * that check first.
         */
        private DemandBean demand;
        /**
         * Publisher and servicer are separate beans with different user types, so code that
         * handles both parties cannot hold their users in one variable type.
         */
        private PublisherBean publisher;
        /**
         * Uses UserBeanX, not PublisherBean.UserBean. The two declare the same fields but are
         * unrelated classes, so a user cannot be passed from one party to the other without
         * copying each field.
         */
        private ServicerBean servicer;
        /**
         * Primitive flag that reads false when never set, so an absent value and an explicit false
         * look the same to callers.
         */
        private boolean showBidBtn;
        private boolean showDelBtn;
        /**
         * Richer bidder entries. Null and an empty list are different states here, and a loop over
         * getBidders() throws NullPointerException when it is null.
         */
        private List<UserListItem> bidders;
        /**
         * Returns the live list, so adding or removing through the result changes this bean's
         * contents.
         */
        public List<String> getBidderAvatars() {
            return bidderAvatars;
        }

        /**
         * Stores the caller's list reference without copying, so later edits the caller makes to
         * that list also appear here.
         */
        public void setBidderAvatars(List<String> bidderAvatars) {
            this.bidderAvatars = bidderAvatars;
        }

        /**
         * Returns the live list of entries, or null if it was never set.
         */
        public List<UserListItem> getBidders() {
            return bidders;
        }

        /**
         * Same reference rule as setBidderAvatars: the list is kept, not copied.
         */
        public void setBidders(List<UserListItem> bidders) {
            this.bidders = bidders;
        }

        public DemandBean getDemand() {
            return demand;
        }

        public void setDemand(DemandBean demand) {
            this.demand = demand;
        }

        public PublisherBean getPublisher() {
            return publisher;
        }

        public void setPublisher(PublisherBean publisher) {
            this.publisher = publisher;
        }

        public ServicerBean getServicer() {
            return servicer;
        }

        public void setServicer(ServicerBean servicer) {
            this.servicer = servicer;
        }

        /**
         * The is-prefix follows the JavaBeans rule for boolean getters, so bean-based tools see a
         * property named showBidBtn.
         */
        public boolean isShowBidBtn() {
            return showBidBtn;
        }

        public void setShowBidBtn(boolean showBidBtn) {
            this.showBidBtn = showBidBtn;
        }

        /**
         * Independent of showBidBtn. Both flags can be true at once, since nothing here makes them
         * exclusive.
         */
        public boolean isShowDelBtn() {
            return showDelBtn;
        }

        public void setShowDelBtn(boolean showDelBtn) {
            this.showDelBtn = showDelBtn;
        }
        /**
         * One bidder entry. Its distance is a separate field from the distance inside its
         * UserBean, and nothing here keeps the two equal, so a reader must choose one on purpose.
         */
        public static class UserListItem  {

            /**
             * Primitive double that reads 0.0 when unset, which cannot be told apart from a real
             * zero distance.
             */
            private double distance;
            /**
             * Per-bidder flag, independent of the showSendMsgBtn fields on PublisherBean and
             * ServicerBean.
             */
            private boolean showSendMsgBtn;
            private UserBean user;
            /**
             * Declared as the concrete ArrayList, so setLjdLabelList accepts only an ArrayList and
             * a plain List must be wrapped first. Each element maps String keys to String values,
             * and this class fixes no keys.
             */
            private ArrayList<Map<String, String>> ljdLabelList;
            public double getDistance() {
                return distance;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public boolean isShowSendMsgBtn() {
                return showSendMsgBtn;
            }

            public void setShowSendMsgBtn(boolean showSendMsgBtn) {
                this.showSendMsgBtn = showSendMsgBtn;
            }

            /**
             * Returns the stored list itself, so changes to it or to any of its maps alter this
             * entry.
             */
            public ArrayList<Map<String, String>> getLjdLabelList() {
                return ljdLabelList;
            }

            /**
             * Stores the list reference as given, so the caller can still change its contents
             * after this call.
             */
            public void setLjdLabelList(ArrayList<Map<String, String>> ljdLabelList) {
                this.ljdLabelList = ljdLabelList;
            }

            /**
             * Bidder's user record. It shares its simple name with PublisherBean.UserBean, so a
             * file that uses both must qualify at least one of them.
             */
            public static class UserBean {

                private int age;
                private String avatar;
                /**
                 * A long here, while PublisherBean.UserBean and UserBeanX hold birthday as a
                 * String. Moving a birthday between these types needs an explicit conversion.
                 */
                private long birthday;
                /**
                 * A third distance in this tree, besides UserListItem.distance and
                 * DemandBean.distance. Each is stored separately and none is derived from another.
                 */
                private double distance;
                private int gender;
                private int memberLevel;
                private String myLabel;
                /**
                 * Latitude and longitude are doubles here but ints in DemandBean. An int cast of
                 * 31.75 gives 31, so assigning across the two drops the fraction.
                 */
                private double newestLat;
                private double newestLng;
                private String nickName;
                private int serviceScore;
                private int starCount;
                /**
                 * An int id, the same type as servicerUid and uid in DemandBean, so ids can be
                 * compared directly with ==.
                 */
                private int uid;

                public double getNewestLng() {
                    return newestLng;
                }

                public void setNewestLng(double newestLng) {
                    this.newestLng = newestLng;
                }

                public double getNewestLat() {
                    return newestLat;
                }

                public void setNewestLat(double newestLat) {
                    this.newestLat = newestLat;
                }

                public int getUid() {
                    return uid;
                }

                public void setUid(int uid) {
                    this.uid = uid;
                }

                public String getNickName() {
                    return nickName;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public int getGender() {
                    return gender;
                }

                public void setGender(int gender) {
                    this.gender = gender;
                }

                /**
                 * Returns the long unchanged. This class defines no unit or epoch for it.
                 */
                public long getBirthday() {
                    return birthday;
                }

                public void setBirthday(long birthday) {
                    this.birthday = birthday;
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
                 * Age is stored as given. Nothing here derives it from birthday or keeps the two
                 * consistent.
                 */
                public int getAge() {
                    return age;
                }

                public void setAge(int age) {
                    this.age = age;
                }

                public double getDistance() {
                    return distance;
                }

                public void setDistance(double distance) {
                    this.distance = distance;
                }
            }

        }

        /**
         * Flat record of one demand. Time values use two encodings: demandEndTime and startDate
         * are longs, while payedTime, recordCreateTime and recordUpdateTime are Strings, so
         * comparing across the two groups needs parsing first.
         */
        public static class DemandBean {

            /**
             * Boxed Double, unlike the primitive distance below, so an unset commission stays
             * null. Unboxing it into a double while it is null throws NullPointerException.
             */
            private Double commission;
            /**
             * Primitive int with no range check, so a negative value is stored as given.
             */
            private int days;
            /**
             * Kept as text. Arithmetic on it needs parsing, and Double.parseDouble throws
             * NumberFormatException on non-numeric text and NullPointerException on null.
             */
            private String demandBond;
            private String demandDesc;
            private long demandEndTime;
            private double distance;
            private int id;
            /**
             * An int rather than a boolean, so any value is accepted. This class gives no meaning
             * to particular values.
             */
            private int isDelete;
            /**
             * Integer coordinates, unlike the double newestLat and newestLng in the bidder
             * UserBean. Any fractional part must be dropped or scaled before a value fits here.
             */
            private int lat;
            private int lng;
            /**
             * The single newestBidAvatar and the list newestBidAvatars are stored apart. Nothing
             * here makes one equal to an element of the other or to DataBean.bidderAvatars.
             */
            private String newestBidAvatar;
            private List<String> newestBidAvatars;
            private String payedTime;
            private String recordCreateTime;
            private String recordUpdateTime;
            private int score;
            /**
             * Kept as an int, and no allowed values are enforced here.
             */
            private int servicerGender;
            /**
             * servicerMinAge and servicerMaxAge are independent. Nothing checks that min is at
             * most max, and both read 0 when unset.
             */
            private int servicerMaxAge;
            private int servicerMaxDistance;
            private int servicerMinAge;
            /**
             * Held apart from DataBean.servicer. Nothing here checks that it equals
             * servicer.getUser().getUid().
             */
            private int servicerUid;
            private long startDate;
            /**
             * An int status with no range enforced. This class attaches no meaning to particular
             * values.
             */
            private int status;
            private int subjectId;
            private String subjectName;
            private int uid;
            /**
             * Text, separate from the int id above, and either may be set without the other.
             */
            private String uuid;
            /**
             * proportion and tips are Strings, and no format is enforced on them here.
             */
            private String proportion;
            private String tips;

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

            /**
             * May return null, so guard the result before any arithmetic or unboxing.
             */
            public Double getCommission() {
                return commission;
            }

            /**
             * Accepts null, which returns the commission to the unset state.
             */
            public void setCommission(Double commission) {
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

            /**
             * Returns the raw long. This class defines no unit or epoch for it.
             */
            public long getDemandEndTime() {
                return demandEndTime;
            }

            public void setDemandEndTime(long demandEndTime) {
                this.demandEndTime = demandEndTime;
            }

            public double getDistance() {
                return distance;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }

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

            /**
             * Returns an int, so callers that need a double must widen it; the stored value never
             * has a fraction.
             */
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

            public long getStartDate() {
                return startDate;
            }

            public void setStartDate(long startDate) {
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
             * Returns the live list, which the caller then shares with this bean.
             */
            public List<String> getNewestBidAvatars() {
                return newestBidAvatars;
            }

            public void setNewestBidAvatars(List<String> newestBidAvatars) {
                this.newestBidAvatars = newestBidAvatars;
            }
        }

        /**
         * Publisher side: two flags plus a user record. Its shape matches ServicerBean field for
         * field, except that the user type is PublisherBean.UserBean instead of UserBeanX.
         */
        public static class PublisherBean {
            /**
             * showCommentBtn : true
             * showSendMsgBtn : true
             * user : {"age":0,"avatar":"string","birthday":"string","gender":0,"homePageViewCount":0,"industry":"string","interestsHobbies":"string","introduceMyself":"string","invitationCode":"string","invitedCount":0,"inviterUid":0,"lastLoginTime":"string","memberExpireTime":"string","memberLevel":0,"myLabel":"string","nickName":"string","otherComment":"string","passwd":"string","payPasswd":"string","phone":"string","recordCreateTime":"string","recordUpdateTime":"string","region":"string","serviceScore":0,"starCount":0,"totalLoginDay":0,"uid":0,"userGroup":"string","userSecret":"string","wallet":0,"workArea":"string"}
             */

            private boolean showCommentBtn;
            /**
             * The flags on this bean are primitives, so an unset flag reads as false.
             */
            private boolean showSendMsgBtn;
            /**
             * Null until set, so a call like getUser().getNickName() needs a null check on the
             * user first.
             */
            private UserBean user;

            public boolean isShowCommentBtn() {
                return showCommentBtn;
            }

            public void setShowCommentBtn(boolean showCommentBtn) {
                this.showCommentBtn = showCommentBtn;
            }

            public boolean isShowSendMsgBtn() {
                return showSendMsgBtn;
            }

            public void setShowSendMsgBtn(boolean showSendMsgBtn) {
                this.showSendMsgBtn = showSendMsgBtn;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            /**
             * Publisher's user record with 31 fields. birthday, lastLoginTime, memberExpireTime
             * and both record times are Strings stored as received, with no parsing here.
             */
            public static class UserBean {
                /**
                 * age : 0
                 * avatar : string
                 * birthday : string
                 * gender : 0
                 * homePageViewCount : 0
                 * industry : string
                 * interestsHobbies : string
                 * introduceMyself : string
                 * invitationCode : string
                 * invitedCount : 0
                 * inviterUid : 0
                 * lastLoginTime : string
                 * memberExpireTime : string
                 * memberLevel : 0
                 * myLabel : string
                 * nickName : string
                 * otherComment : string
                 * passwd : string
                 * payPasswd : string
                 * phone : string
                 * recordCreateTime : string
                 * recordUpdateTime : string
                 * region : string
                 * serviceScore : 0
                 * starCount : 0
                 * totalLoginDay : 0
                 * uid : 0
                 * userGroup : string
                 * userSecret : string
                 * wallet : 0
                 * workArea : string
                 */

                private int age;
                /**
                 * A plain string, and nothing here checks its form.
                 */
                private String avatar;
                private String birthday;
                private int gender;
                /**
                 * The counters homePageViewCount, invitedCount, totalLoginDay, serviceScore and
                 * starCount are ints that start at 0 and accept any value, including negatives.
                 */
                private int homePageViewCount;
                private String industry;
                private String interestsHobbies;
                private String introduceMyself;
                private String invitationCode;
                private int invitedCount;
                /**
                 * An int like uid, so 0 is both the unset default and a storable id, and the two
                 * cannot be told apart.
                 */
                private int inviterUid;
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
                private int uid;
                private String userGroup;
                private String userSecret;
                /**
                 * An int, so a fractional value cannot be stored here and the largest value is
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

                /**
                 * Returns the String as set. The bidder UserBean holds the same field as a long.
                 */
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

        /**
         * Servicer side. It has the same flags as PublisherBean in separate fields, so setting one
         * bean's flags leaves the other's unchanged.
         */
        public static class ServicerBean {
            /**
             * showCommentBtn : true
             * showSendMsgBtn : true
             * user : {"age":0,"avatar":"string","birthday":"string","gender":0,"homePageViewCount":0,"industry":"string","interestsHobbies":"string","introduceMyself":"string","invitationCode":"string","invitedCount":0,"inviterUid":0,"lastLoginTime":"string","memberExpireTime":"string","memberLevel":0,"myLabel":"string","nickName":"string","otherComment":"string","passwd":"string","payPasswd":"string","phone":"string","recordCreateTime":"string","recordUpdateTime":"string","region":"string","serviceScore":0,"starCount":0,"totalLoginDay":0,"uid":0,"userGroup":"string","userSecret":"string","wallet":0,"workArea":"string"}
             */

            private boolean showCommentBtn;
            private boolean showSendMsgBtn;
            /**
             * Typed UserBeanX. A PublisherBean.UserBean will not compile here, even though the
             * fields are identical.
             */
            private UserBeanX user;

            public boolean isShowCommentBtn() {
                return showCommentBtn;
            }

            public void setShowCommentBtn(boolean showCommentBtn) {
                this.showCommentBtn = showCommentBtn;
            }

            public boolean isShowSendMsgBtn() {
                return showSendMsgBtn;
            }

            public void setShowSendMsgBtn(boolean showSendMsgBtn) {
                this.showSendMsgBtn = showSendMsgBtn;
            }

            public UserBeanX getUser() {
                return user;
            }

            public void setUser(UserBeanX user) {
                this.user = user;
            }

            /**
             * Declares the same 31 fields and accessors as PublisherBean.UserBean, each one
             * separately. A change to one class does not reach the other, so publisher and
             * servicer users stay alike only when both classes are edited together.
             */
            public static class UserBeanX {
                /**
                 * age : 0
                 * avatar : string
                 * birthday : string
                 * gender : 0
                 * homePageViewCount : 0
                 * industry : string
                 * interestsHobbies : string
                 * introduceMyself : string
                 * invitationCode : string
                 * invitedCount : 0
                 * inviterUid : 0
                 * lastLoginTime : string
                 * memberExpireTime : string
                 * memberLevel : 0
                 * myLabel : string
                 * nickName : string
                 * otherComment : string
                 * passwd : string
                 * payPasswd : string
                 * phone : string
                 * recordCreateTime : string
                 * recordUpdateTime : string
                 * region : string
                 * serviceScore : 0
                 * starCount : 0
                 * totalLoginDay : 0
                 * uid : 0
                 * userGroup : string
                 * userSecret : string
                 * wallet : 0
                 * workArea : string
                 */

                private int age;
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

                /**
                 * Takes a String, unlike the long setBirthday in the bidder UserBean.
                 */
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

                /**
                 * Same int limits as the publisher's wallet: no fraction and at most 2147483647.
                 */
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

    /**
     * Notice block. Its destination fields are independent, and nothing here checks that destUrl
     * or destAttach is set when shouldJump is true.
     */
    public static class NoticeBean {
        /**
         * content : string
         * destAttach : string
         * destType : 0
         * destUrl : string
         * shouldJump : true
         * showCancelBtn : true
         */

        private String content;
        private String destAttach;
        /**
         * An int that reads 0 when unset. This class gives no meaning to particular values.
         */
        private int destType;
        private String destUrl;
        /**
         * Both flags are primitives and read false when unset.
         */
        private boolean shouldJump;
        private boolean showCancelBtn;

        public String getContent() {
            return content;
        }

        /**
         * Stores content unchanged, and null is accepted.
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

        /**
         * Returns destUrl as stored, with no format check.
         */
        public String getDestUrl() {
            return destUrl;
        }

        public void setDestUrl(String destUrl) {
            this.destUrl = destUrl;
        }

        /**
         * The is-prefix getter for a boolean gives the JavaBeans property name shouldJump.
         */
        public boolean isShouldJump() {
            return shouldJump;
        }

        public void setShouldJump(boolean shouldJump) {
            this.shouldJump = shouldJump;
        }

        /**
         * Independent of shouldJump, so any pair of the two values can be stored.
         */
        public boolean isShowCancelBtn() {
            return showCancelBtn;
        }

        public void setShowCancelBtn(boolean showCancelBtn) {
            this.showCancelBtn = showCancelBtn;
        }
    }


}

/*
 * Models one service-detail response: a message, a notice, and a data object that bundles the
 * publisher, the service record, a buyer id and three button flags. Each level is a static nested
 * class with private fields and direct getters and setters. The tree can be wired together with
 * setters in any order. Nothing is validated, copied or computed anywhere in it, so unset
 * references stay null, ints stay 0 and booleans stay false. Because the getters return the stored
 * objects themselves, changing a nested object after fetching it changes what this bean holds.
 */
package com.pridatro.ljd.model;

public class ServiceDetailBean {

    /**
     * Null until set, so calling getData().getService() on a bean that never received a DataBean
     * throws NullPointerException.
     */
    private DataBean data;
    private NoticeBean notice;
    private String msg;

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
     * Distinct from the NoticeBean types nested in the other response classes, even though the
     * fields are the same; values must be copied field by field to move between them.
     */
    public static class NoticeBean {

        private String content;
        private String destAttach;
        /**
         * A primitive int that reads as 0 when never set; the class attaches no meaning to any
         * particular value.
         */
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
     * Groups the publisher and the service together with three button flags. These flags are
     * independent of the flags in PublisherBean and NoticeBean, and nothing keeps them in step.
     */
    public static class DataBean {

        private PublisherBean publisher;
        private ServiceBean service;
        /**
         * A primitive int, so an absent value reads as 0; this field alone cannot tell a missing
         * buyer apart from an id of 0.
         */
        private int serviceBuyerId;
        /**
         * Shares its name with NoticeBean.showCancelBtn but is a separate field on a separate
         * object, so setting one never affects the other.
         */
        private boolean showCancelBtn;
        private boolean showDelBtn;
        private boolean showInviteBtn;

        public PublisherBean getPublisher() {
            return publisher;
        }

        public void setPublisher(PublisherBean publisher) {
            this.publisher = publisher;
        }

        public ServiceBean getService() {
            return service;
        }

        public void setService(ServiceBean service) {
            this.service = service;
        }

        public int getServiceBuyerId() {
            return serviceBuyerId;
        }

        public void setServiceBuyerId(int serviceBuyerId) {
            this.serviceBuyerId = serviceBuyerId;
        }

        public boolean isShowCancelBtn() {
            return showCancelBtn;
        }

        public void setShowCancelBtn(boolean showCancelBtn) {
            this.showCancelBtn = showCancelBtn;
        }

        public boolean isShowDelBtn() {
            return showDelBtn;
        }

        public void setShowDelBtn(boolean showDelBtn) {
            this.showDelBtn = showDelBtn;
        }

        public boolean isShowInviteBtn() {
            return showInviteBtn;
        }

        public void setShowInviteBtn(boolean showInviteBtn) {
            this.showInviteBtn = showInviteBtn;
        }

        /**
         * Wraps a user record with two display flags; the flags default to false and user stays
         * null until set.
         */
        public static class PublisherBean {

            private boolean showCommentBtn;
            private boolean showSendMsgBtn;
            /**
             * Returned by reference, so edits made through getUser() change this publisher's
             * record directly.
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
             * Has the same fields as SayHelloBodyBean.DataBean.UserBean plus age, but it is a
             * separate class, so an instance of one cannot be assigned to a variable of the other.
             */
            public static class UserBean {

                /**
                 * Stored as given and not derived from birthday, so the two can disagree. For
                 * example, setting age to 30 leaves birthday unchanged.
                 */
                private int age;
                private String avatar;
                /**
                 * An unparsed String; nothing here checks its format or computes age from it.
                 */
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
                /**
                 * Kept as a String with no date handling; this class never compares it with the
                 * current time.
                 */
                private String memberExpireTime;
                /**
                 * A plain int with no range check; 0 is both the default and a storable value.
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
                /**
                 * Reads as 0 when never set, because it is a primitive int.
                 */
                private int uid;
                private String userGroup;
                private String userSecret;
                /**
                 * Only whole numbers fit in an int, and setWallet accepts any value, including
                 * negatives.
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
         * A flat record of one service. Each field is stored as given, with no cross-field checks;
         * for example, uid here is never compared with the publisher user's uid.
         */
        public static class ServiceBean {

            private int id;
            /**
             * An int rather than a boolean, so any integer can be stored. Because the getter is
             * named getIsDelete, JavaBeans introspection names this property isDelete.
             */
            private int isDelete;
            /**
             * lat and lng are ints, so they hold whole numbers only. A caller with a fractional
             * coordinate must convert it before calling setLat or setLng, since the parameter type
             * is int.
             */
            private int lat;
            private int lng;
            /**
             * A String stored unchanged; the class does not check that it is non-empty.
             */
            private String newestServiceAvatar;
            private String recordCreateTime;
            private String recordUpdateTime;
            /**
             * A primitive int with no range check, defaulting to 0 until setScore is called.
             */
            private int score;
            private String serviceDesc;
            /**
             * Held as a String, so any arithmetic on it needs a conversion by the caller, and a
             * value that is not numeric is stored without complaint.
             */
            private String serviceExpense;
            private int serviceGender;
            private String servicePicture;
            /**
             * A single String even though the name is plural. How several ids are separated inside
             * it is not defined here, so splitting it is up to whoever reads it.
             */
            private String subjectIds;
            private String subjectName;
            /**
             * A primitive int that reads as 0 when never set.
             */
            private int uid;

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

            /**
             * These accessors sit after the subject ones, but they pair with the serviceExpense
             * field declared earlier; the order of methods has no effect on behaviour.
             */
            public String getServiceExpense() {
                return serviceExpense;
            }

            public void setServiceExpense(String serviceExpense) {
                this.serviceExpense = serviceExpense;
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

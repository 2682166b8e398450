/*
 * Holds a detail response as plain mutable objects with no behaviour beyond storage. The outer
 * object carries a payload field, a message string and an optional notice. The nested DataBean
 * groups one post, its publisher, a liked flag and two lists, comments and likes, and each entry
 * in those lists has its own sender and receiver user record. Every getter returns its field as
 * stored, and every setter overwrites it with no checks, conversion or copying. The outer data
 * field is typed DynamicDetilsModel, so DataBean and its nested types are not reached through
 * getData() and are created and filled on their own. No field is volatile and no method is
 * synchronized, so threads that share an instance must synchronize it themselves.
 */
package com.pridatro.ljd.model;

import java.util.List;

/**
 * Description:动态详情
 */
public class DynamicDetilsBean {

    /**
     * Typed DynamicDetilsModel, not the nested DataBean declared below. It stays null until
     * setData is called.
     */
    private DynamicDetilsModel data;
    /**
     * Stays null until set, and it is stored exactly as passed, with no trimming or empty-string
     * check.
     */
    private String msg;
    /**
     * Stays null until setNotice is called, so a caller that chains getNotice().getContent() must
     * check for null first or risk a NullPointerException.
     */
    private NoticeBean notice;

    /**
     * Returns the stored reference itself, so changes made through it are seen by every holder of
     * this wrapper.
     */
    public DynamicDetilsModel getData() {
        return data;
    }

    /**
     * Replaces the previous payload outright. Passing null clears it, because nothing here rejects
     * or merges values.
     */
    public void setData(DynamicDetilsModel data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Overwrites the message with no validation. An empty string and null are kept as two
     * different values.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public NoticeBean getNotice() {
        return notice;
    }

    /**
     * Stores the given notice by reference. Later changes the caller makes to that NoticeBean show
     * up through getNotice().
     */
    public void setNotice(NoticeBean notice) {
        this.notice = notice;
    }

    /**
     * Static nested class, so it can be created without an outer DynamicDetilsBean through its
     * implicit public no-arg constructor. Its six fields are independent, and nothing links them.
     * For example, shouldJump can be true while destUrl is still null.
     */
    public static class NoticeBean {

        /**
         * Null until set. It is stored as given, with no length limit or formatting.
         */
        private String content;
        /**
         * Kept as an opaque string. No method here parses or inspects it.
         */
        private String destAttach;
        /**
         * Defaults to 0 when never set. Because no code here gives its values any meaning, an
         * unset field and an explicit 0 cannot be told apart.
         */
        private int destType;
        /**
         * Kept as a plain String. It is not checked as a URL, so malformed text is stored without
         * complaint.
         */
        private String destUrl;
        /**
         * Defaults to false until setShouldJump(true) is called. No other field changes it.
         */
        private boolean shouldJump;
        /**
         * Defaults to false. It is independent of shouldJump, so all four true/false combinations
         * can be stored.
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

        /**
         * Returns the raw int. Any branching on particular values happens in callers, not in this
         * class.
         */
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
         * Uses the JavaBeans "is" prefix for a boolean getter, so introspection reports the
         * property as shouldJump. Renaming the method would change that property name.
         */
        public boolean isShouldJump() {
            return shouldJump;
        }

        public void setShouldJump(boolean shouldJump) {
            this.shouldJump = shouldJump;
        }

        /**
         * Also a boolean "is" getter, which gives the JavaBeans property showCancelBtn.
         */
        public boolean isShowCancelBtn() {
            return showCancelBtn;
        }

        /**
         * Overwrites the flag with no side effects on the other notice fields.
         */
        public void setShowCancelBtn(boolean showCancelBtn) {
            this.showCancelBtn = showCancelBtn;
        }
    }

    /**
     * Static nested container for one post's detail: the post, its publisher, the current liked
     * state, and the comment and like lists. It has an implicit public no-arg constructor, and all
     * five fields start as null or false.
     */
    public static class DataBean {

        /**
         * Stored separately from the likes list. Adding or removing entries in likes never updates
         * this flag, and setting it never changes the list.
         */
        private boolean hasLiked;
        /**
         * Null until setPost is called, so callers must check before they read post fields.
         */
        private PostBean post;
        /**
         * Null until set. Its uid is not checked against post.getUid(), so the two may disagree.
         */
        private PublisherBean publisher;
        /**
         * Null until set. Because the list object is held by reference, an empty list and a null
         * list are different states.
         */
        private List<CommentsBean> comments;
        /**
         * Same handling as comments: null until set, and the list is held by reference.
         */
        private List<LikesBean> likes;

        /**
         * Boolean getter with the "is" prefix, so the JavaBeans property name is hasLiked.
         */
        public boolean isHasLiked() {
            return hasLiked;
        }

        public void setHasLiked(boolean hasLiked) {
            this.hasLiked = hasLiked;
        }

        public PostBean getPost() {
            return post;
        }

        public void setPost(PostBean post) {
            this.post = post;
        }

        public PublisherBean getPublisher() {
            return publisher;
        }

        public void setPublisher(PublisherBean publisher) {
            this.publisher = publisher;
        }

        /**
         * Returns the stored list itself, not a copy. Adding to the returned list changes this
         * bean, and callers must guard against null before iterating.
         */
        public List<CommentsBean> getComments() {
            return comments;
        }

        /**
         * Stores the caller's list without copying it, so later changes the caller makes to that
         * list are visible through getComments().
         */
        public void setComments(List<CommentsBean> comments) {
            this.comments = comments;
        }

        /**
         * Returns the same list reference that setLikes stored, or null if it was never set.
         */
        public List<LikesBean> getLikes() {
            return likes;
        }

        /**
         * Keeps the given list by reference. Passing null removes any list set earlier.
         */
        public void setLikes(List<LikesBean> likes) {
            this.likes = likes;
        }

        /**
         * Static nested holder for one post's twelve fields. It has an implicit no-arg
         * constructor, and nothing validates that the values match one another.
         */
        public static class PostBean {

            /**
             * Null until set. It is stored independently of addrShortName, so either one can be
             * present without the other.
             */
            private String addrFullName;
            /**
             * Kept as text, not a number. A caller that needs a coordinate must parse it, for
             * example with Double.parseDouble, and handle null or a NumberFormatException for
             * malformed text.
             */
            private String addrLatitude;
            /**
             * Same text storage as the latitude. The two coordinates are not checked to be both
             * present or both absent.
             */
            private String addrLongitude;
            private String addrShortName;
            /**
             * Defaults to 0 until set. It is not tied to the postId held by CommentsBean or
             * LikesBean entries.
             */
            private int id;
            /**
             * Held as an int, not a boolean, and defaults to 0. No code here reads or interprets
             * its values.
             */
            private int isDelete;
            /**
             * Held as a single String. Splitting it into separate items, if the content needs
             * that, happens outside this class.
             */
            private String pics;
            private String postText;
            /**
             * Kept as raw text with no date parsing. Comparing two of these values as strings is
             * lexical, not chronological, unless the format happens to sort that way.
             */
            private String recordCreateTime;
            /**
             * Text kept independently of recordCreateTime. Nothing enforces that the update time
             * is not earlier than the create time.
             */
            private String recordUpdateTime;
            /**
             * Defaults to 0. It is not linked to the publisher object, so setUid here leaves
             * publisher.getUid() unchanged.
             */
            private int uid;
            /**
             * Null until set. It can coexist with pics, because nothing restricts a post to one
             * kind of media.
             */
            private String video;

            public String getAddrFullName() {
                return addrFullName;
            }

            public void setAddrFullName(String addrFullName) {
                this.addrFullName = addrFullName;
            }

            public String getAddrLatitude() {
                return addrLatitude;
            }

            public void setAddrLatitude(String addrLatitude) {
                this.addrLatitude = addrLatitude;
            }

            public String getAddrLongitude() {
                return addrLongitude;
            }

            public void setAddrLongitude(String addrLongitude) {
                this.addrLongitude = addrLongitude;
            }

            public String getAddrShortName() {
                return addrShortName;
            }

            public void setAddrShortName(String addrShortName) {
                this.addrShortName = addrShortName;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * With an int field named isDelete, the getter becomes getIsDelete, and JavaBeans
             * introspection reports the property as isDelete.
             */
            public int getIsDelete() {
                return isDelete;
            }

            /**
             * Accepts any int, including negative values. No range is enforced.
             */
            public void setIsDelete(int isDelete) {
                this.isDelete = isDelete;
            }

            public String getPics() {
                return pics;
            }

            public void setPics(String pics) {
                this.pics = pics;
            }

            public String getPostText() {
                return postText;
            }

            public void setPostText(String postText) {
                this.postText = postText;
            }

            /**
             * Returns the stored string unchanged, with no conversion to a date type.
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
             * Returns 0 when setUid was never called. That value is indistinguishable from an
             * explicit uid of 0.
             */
            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public String getVideo() {
                return video;
            }

            public void setVideo(String video) {
                this.video = video;
            }
        }

        /**
         * Static nested user record with thirty fields. ReceiverBean, SenderBean, ReceiverBeanX
         * and SenderBeanX declare the same thirty names and types, but they are distinct classes,
         * so moving data between them means copying each field by hand.
         */
        public static class PublisherBean {

            /**
             * Null until set. It is stored as given, with no format check.
             */
            private String avatar;
            /**
             * Kept as text, not as a date. Any age or date arithmetic needs parsing first.
             */
            private String birthday;
            /**
             * Defaults to 0. The class gives no meaning to particular values.
             */
            private int gender;
            /**
             * A plain int counter that is not incremented anywhere here. The setter accepts
             * negative numbers, and values stop at 2147483647, the int maximum.
             */
            private int homePageViewCount;
            private String industry;
            private String interestsHobbies;
            private String introduceMyself;
            /**
             * Null until set. It is stored separately from inviterUid and invitedCount, and
             * nothing keeps the three consistent.
             */
            private String invitationCode;
            /**
             * Never derived from other data in this class. It holds only what setInvitedCount
             * stores.
             */
            private int invitedCount;
            /**
             * Defaults to 0 when unset, which reads the same as an explicit 0.
             */
            private int inviterUid;
            private String lastLoginTime;
            /**
             * Held as text. Comparing it to a current time requires parsing outside this class.
             */
            private String memberExpireTime;
            /**
             * Defaults to 0. It is not checked against memberExpireTime.
             */
            private int memberLevel;
            private String myLabel;
            private String nickName;
            private String otherComment;
            /**
             * Held and returned as the same String object it was given, with no transformation.
             */
            private String passwd;
            /**
             * Stored and returned unchanged, like passwd.
             */
            private String payPasswd;
            /**
             * Kept as a String, so leading zeros and separators survive. No format validation is
             * done.
             */
            private String phone;
            private String recordCreateTime;
            private String recordUpdateTime;
            private String region;
            private int serviceScore;
            /**
             * Defaults to 0. The setter accepts any int, including negatives.
             */
            private int starCount;
            /**
             * A plain int that this class never increments.
             */
            private int totalLoginDay;
            /**
             * Defaults to 0. It is not cross-checked with the uid fields of PostBean or of comment
             * and like entries.
             */
            private int uid;
            private String userGroup;
            /**
             * Stored and returned unchanged.
             */
            private String userSecret;
            /**
             * An int with no fractional part. The setter accepts any int, including negative
             * values.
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

            /**
             * Returns the raw int. Mapping it to a label is left to callers.
             */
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
             * Returns whatever was last stored, or 0 if nothing was.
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

            /**
             * Returns the stored String as is, or null if it was never set.
             */
            public String getPasswd() {
                return passwd;
            }

            public void setPasswd(String passwd) {
                this.passwd = passwd;
            }

            /**
             * Returns the stored String unchanged.
             */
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

            /**
             * Returns the raw int with no scaling or bounds.
             */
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

            /**
             * Returns 0 if never set. A caller matching users by uid should treat 0 with care.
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
             * Returns the raw int, which may be negative if a negative value was set.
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

        /**
         * Static nested record for one comment, with ten fields. It keeps both full sender and
         * receiver objects and separate senderUid and receiverUid ints, and nothing synchronizes
         * the two forms.
         */
        public static class CommentsBean {

            /**
             * Null until set. Empty text is accepted.
             */
            private String content;
            /**
             * Defaults to 0. There is no uniqueness check across the comments list, so duplicate
             * ids can coexist.
             */
            private int id;
            /**
             * Not linked to post.getId(), so a comment can carry a postId that differs from the
             * post in the same DataBean.
             */
            private int postId;
            /**
             * Null until setReceiver is called. It is typed ReceiverBean, so a PublisherBean or
             * ReceiverBeanX cannot be assigned here.
             */
            private ReceiverBean receiver;
            /**
             * Stored apart from receiver. For example, setReceiverUid(7) leaves receiver.getUid()
             * at whatever value it already held.
             */
            private int receiverUid;
            private String recordCreateTime;
            private String recordUpdateTime;
            /**
             * Null until set. It is typed SenderBean, which is separate from LikesBean's
             * SenderBeanX.
             */
            private SenderBean sender;
            /**
             * Independent of sender.getUid(), with the same drift possible as receiverUid.
             */
            private int senderUid;
            /**
             * Defaults to 0. No value is given meaning in this class.
             */
            private int type;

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

            public int getPostId() {
                return postId;
            }

            public void setPostId(int postId) {
                this.postId = postId;
            }

            /**
             * May return null, so callers should check before reading user fields.
             */
            public ReceiverBean getReceiver() {
                return receiver;
            }

            public void setReceiver(ReceiverBean receiver) {
                this.receiver = receiver;
            }

            /**
             * Returns the int field, not receiver.getUid(). The two can differ.
             */
            public int getReceiverUid() {
                return receiverUid;
            }

            public void setReceiverUid(int receiverUid) {
                this.receiverUid = receiverUid;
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

            public SenderBean getSender() {
                return sender;
            }

            /**
             * Stores the reference without copying. Changes to that SenderBean after the call show
             * through getSender().
             */
            public void setSender(SenderBean sender) {
                this.sender = sender;
            }

            public int getSenderUid() {
                return senderUid;
            }

            public void setSenderUid(int senderUid) {
                this.senderUid = senderUid;
            }

            /**
             * Returns the raw type code, or 0 when it was never set.
             */
            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * Static nested inside CommentsBean, so outside code names it as
             * DynamicDetilsBean.DataBean.CommentsBean.ReceiverBean. It holds the same thirty
             * fields as PublisherBean.
             */
            public static class ReceiverBean {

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
                /**
                 * Stored and returned unchanged, like the matching PublisherBean field.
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
                 * Defaults to 0 and is independent of the enclosing comment's receiverUid.
                 */
                private int uid;
                private String userGroup;
                private String userSecret;
                /**
                 * Any int is accepted, including negatives. There is no fractional part.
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

                /**
                 * Returns this object's own uid. Updating CommentsBean.receiverUid does not change
                 * it.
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
             * Comment sender record, with the same thirty fields as ReceiverBean but a separate
             * type, so a ReceiverBean cannot be passed to setSender.
             */
            public static class SenderBean {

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
                /**
                 * Defaults to 0 and can disagree with the enclosing comment's senderUid, because
                 * neither setter updates the other.
                 */
                private int uid;
                private String userGroup;
                private String userSecret;
                /**
                 * Int with no bounds check.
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

                /**
                 * Returns this record's uid, not CommentsBean.getSenderUid().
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
         * Static nested record for one like. It has the same ten field names and types as
         * CommentsBean, but its sender and receiver are typed SenderBeanX and ReceiverBeanX, so
         * comment user objects cannot be assigned here without copying.
         */
        public static class LikesBean {

            /**
             * Null until set. A like may carry text here, because nothing requires it to stay
             * empty.
             */
            private String content;
            /**
             * Defaults to 0. There is no uniqueness check among entries in the likes list.
             */
            private int id;
            /**
             * Not linked to post.getId() in the enclosing DataBean.
             */
            private int postId;
            /**
             * Null until setReceiver is called.
             */
            private ReceiverBeanX receiver;
            /**
             * Stored separately from receiver.getUid(), and neither setter updates the other.
             */
            private int receiverUid;
            private String recordCreateTime;
            private String recordUpdateTime;
            /**
             * Null until set, so check it before reading nickName or avatar.
             */
            private SenderBeanX sender;
            /**
             * Independent of sender.getUid(). For example, setSenderUid(3) does not change the
             * SenderBeanX it refers to.
             */
            private int senderUid;
            /**
             * Defaults to 0. No value is interpreted here.
             */
            private int type;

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

            public int getPostId() {
                return postId;
            }

            public void setPostId(int postId) {
                this.postId = postId;
            }

            /**
             * Returns the stored ReceiverBeanX reference, or null.
             */
            public ReceiverBeanX getReceiver() {
                return receiver;
            }

            public void setReceiver(ReceiverBeanX receiver) {
                this.receiver = receiver;
            }

            public int getReceiverUid() {
                return receiverUid;
            }

            public void setReceiverUid(int receiverUid) {
                this.receiverUid = receiverUid;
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

            /**
             * Returns the stored SenderBeanX reference, or null if setSender was never called.
             */
            public SenderBeanX getSender() {
                return sender;
            }

            public void setSender(SenderBeanX sender) {
                this.sender = sender;
            }

            public int getSenderUid() {
                return senderUid;
            }

            public void setSenderUid(int senderUid) {
                this.senderUid = senderUid;
            }

            public int getType() {
                return type;
            }

            /**
             * Accepts any int without checks.
             */
            public void setType(int type) {
                this.type = type;
            }

            /**
             * Like-receiver record, with the same thirty fields as ReceiverBean under a separate
             * class, so values are not assignable between the two types.
             */
            public static class ReceiverBeanX {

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
                /**
                 * Defaults to 0 and is separate from LikesBean.receiverUid.
                 */
                private int uid;
                private String userGroup;
                private String userSecret;
                /**
                 * Any int is accepted, including negatives.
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

                /**
                 * Returns this record's uid, not the like's receiverUid.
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
             * Like-sender record that mirrors SenderBean field for field, but as a distinct type
             * used only by LikesBean.
             */
            public static class SenderBeanX {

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
                /**
                 * Defaults to 0. Nothing keeps it equal to LikesBean.senderUid.
                 */
                private int uid;
                private String userGroup;
                private String userSecret;
                /**
                 * Int with no bounds or sign check.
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

                /**
                 * Returns this record's uid, or 0 when unset.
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

                public int getWallet() {
                    return wallet;
                }

                public void setWallet(int wallet) {
                    this.wallet = wallet;
                }

                public String getWorkArea() {
                    return workArea;
                }

                /**
                 * Overwrites workArea with no validation, which matches every other setter in this
                 * file.
                 */
                public void setWorkArea(String workArea) {
                    this.workArea = workArea;
                }
            }
        }
    }
}

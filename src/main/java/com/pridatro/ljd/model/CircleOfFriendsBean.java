/*
 * Response tree for the friends' feed: an envelope with a message, a notice and a list of rows,
 * each row bundling one post, its author, the viewer's like flag and the post's comments and
 * likes. All fields are private with getters only, so values come solely from JSON parsing, and
 * every level must keep its field names equal to the JSON keys. SenderBean is shared by comments
 * and likes, so a change to it affects both lists.
 */
package com.pridatro.ljd.model;

import java.util.List;

/**
 * Friends' posts: data is a list of {post, user, hasLiked, postComment[], postLike[]}.
 */
public class CircleOfFriendsBean {

    private String msg;
    private NoticeBean notice;
    /**
     * A missing key leaves this null rather than empty, so check before iterating.
     */
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public NoticeBean getNotice() {
        return notice;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private PostBean post;
        private UserBean user;
        /**
         * Whether the current user liked the post; a missing key reads as false.
         */
        private boolean hasLiked;
        /**
         * Like data, a missing array here stays null rather than becoming an empty list.
         */
        private List<PostCommentBean> postComment;
        private List<PostLikeBean> postLike;

        public PostBean getPost() {
            return post;
        }

        public UserBean getUser() {
            return user;
        }

        public boolean isHasLiked() {
            return hasLiked;
        }

        public List<PostCommentBean> getPostComment() {
            return postComment;
        }

        public List<PostLikeBean> getPostLike() {
            return postLike;
        }

        public static class PostBean {

            /**
             * Post id and author uid are ints here, while UserBean keeps its uid as text, so
             * comparing the two needs a parse first.
             */
            private int id;
            private int uid;
            private String postText;
            /**
             * A JSON array of picture URLs as a string, parsed with Utils.strToList.
             */
            private String pics;
            /**
             * Kept as sent; unlike pics it is a single value, not a JSON array string.
             */
            private String video;
            /**
             * Epoch milliseconds.
             */
            private long recordCreateTime;

            public int getId() {
                return id;
            }

            public int getUid() {
                return uid;
            }

            public String getPostText() {
                return postText;
            }

            public String getPics() {
                return pics;
            }

            public String getVideo() {
                return video;
            }

            public long getRecordCreateTime() {
                return recordCreateTime;
            }
        }

        public static class UserBean {

            /**
             * Kept as text; callers parse it with Integer.valueOf.
             */
            private String uid;
            private String nickName;
            private String avatar;
            /**
             * Membership level as an int; 0 when the key is missing.
             */
            private int memberLevel;

            public String getUid() {
                return uid;
            }

            public String getNickName() {
                return nickName;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getMemberLevel() {
                return memberLevel;
            }
        }

        public static class PostCommentBean {

            private String content;
            /**
             * Kept as text; callers parse it with Integer.valueOf.
             */
            private String senderUid;
            /**
             * The sender object carries only nickname and level, so the commenter's uid has to be
             * read from senderUid.
             */
            private SenderBean sender;

            public String getContent() {
                return content;
            }

            public String getSenderUid() {
                return senderUid;
            }

            public SenderBean getSender() {
                return sender;
            }
        }

        public static class PostLikeBean {

            /**
             * A like carries only its sender, with no id or time of its own.
             */
            private SenderBean sender;

            public SenderBean getSender() {
                return sender;
            }
        }

        /**
         * The user who wrote a comment or gave a like.
         */
        public static class SenderBean {

            private String nickName;
            private int memberLevel;

            public String getNickName() {
                return nickName;
            }

            public int getMemberLevel() {
                return memberLevel;
            }
        }
    }
}

/*
 * Response tree for a team battle's detail page: an envelope whose data holds the viewer's button
 * state, today's check-in count, the battle itself and its member list. The battle part mirrors a
 * Challenge row so it can be converted by serializing and parsing again, which makes its field
 * names part of a contract with that class. Only activityStatus has a setter, so it is the one
 * value that can change after parsing; everything else is read as received.
 */
package com.pridatro.ljd.model;

import java.util.List;

/**
 * Team battle detail: {isInvitation, btnType, dakaCountOfToday, ljdChallengeExt: Challenge,
 * users: [UserRow + status]}. btnType: 0 can join, 1 joined, 3 sign-up closed, 4 ended.
 */
public class TeamDetailBean {

    private String msg;
    private NoticeBean notice;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public NoticeBean getNotice() {
        return notice;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A boolean field named isInvitation keeps that name for its getter; a missing key reads
         * as false.
         */
        private boolean isInvitation;
        /**
         * 0 when the key is missing, which the documented mapping reads as "can join".
         */
        private int btnType;
        /**
         * Count of today's check-ins as sent; nothing here computes it.
         */
        private int dakaCountOfToday;
        /**
         * Null when the key is missing, so check it before reading any battle field.
         */
        private LjdChallengeExtBean ljdChallengeExt;
        /**
         * A missing array stays null rather than empty.
         */
        private List<UsersBean> users;

        public boolean isInvitation() {
            return isInvitation;
        }

        public int getBtnType() {
            return btnType;
        }

        public int getDakaCountOfToday() {
            return dakaCountOfToday;
        }

        public LjdChallengeExtBean getLjdChallengeExt() {
            return ljdChallengeExt;
        }

        public List<UsersBean> getUsers() {
            return users;
        }

        /**
         * The challenge row. Field names follow Challenge's JSON keys, so the bean can be turned
         * into a Challenge by a Gson round trip.
         */
        public static class LjdChallengeExtBean {

            private int id;
            private int uid;
            private String name;
            private String subjectName;
            /**
             * A boolean named isOfficial, so the getter keeps the same name and the JSON key
             * matches the field for the Challenge round trip.
             */
            private boolean isOfficial;
            /**
             * 2 = the racing game is open.
             */
            private int activityStatus;
            /**
             * challengeFund and totalChallengeFund are separate ints; neither is derived from the
             * other here.
             */
            private int challengeFund;
            private int totalChallengeFund;
            private int days;
            private int userCount;
            /**
             * Epoch milliseconds as text.
             */
            private String startDate;
            /**
             * Check-in types as text, e.g. "[1,3]".
             */
            private String dakaType;
            /**
             * "HHmm".
             */
            private String dakaStartTimeStr;
            /**
             * Same "HHmm" text as the start time, e.g. "0630" is 06:30; both stay strings, so
             * comparing them needs either parsing or the zero-padded four-digit form, which keeps
             * string order equal to time order.
             */
            private String dakaEndTimeStr;
            /**
             * Free text, not parsed here.
             */
            private String meleeDescription;

            public int getId() {
                return id;
            }

            public int getUid() {
                return uid;
            }

            public String getName() {
                return name;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public boolean isOfficial() {
                return isOfficial;
            }

            public int getActivityStatus() {
                return activityStatus;
            }

            /**
             * The only setter in this tree, so a value changed here is the one a later Gson round
             * trip to Challenge carries differently from the server reply.
             */
            public void setActivityStatus(int activityStatus) {
                this.activityStatus = activityStatus;
            }

            public int getChallengeFund() {
                return challengeFund;
            }

            public int getTotalChallengeFund() {
                return totalChallengeFund;
            }

            public int getDays() {
                return days;
            }

            public int getUserCount() {
                return userCount;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getDakaType() {
                return dakaType;
            }

            public String getDakaStartTimeStr() {
                return dakaStartTimeStr;
            }

            public String getDakaEndTimeStr() {
                return dakaEndTimeStr;
            }

            public String getMeleeDescription() {
                return meleeDescription;
            }
        }

        /**
         * Same fields as TeamUserBean's rows except the membership id, so these rows cannot serve
         * as a paging cursor.
         */
        public static class UsersBean {

            /**
             * uid is an int here, unlike the text uids of CircleOfFriendsBean.
             */
            private int uid;
            private String nickName;
            private String avatar;
            private int memberLevel;
            /**
             * 3 = eliminated (淘汰).
             */
            private int status;

            public int getUid() {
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

            public int getStatus() {
                return status;
            }
        }
    }
}

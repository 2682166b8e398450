/*
 * Envelope for a page of team battle members, each row with a membership id, user id, profile
 * fields and a status.
 */
package com.pridatro.ljd.model;

import java.util.List;

/**
 * Members of a team battle. id is the membership row id, used as the paging cursor.
 */
public class TeamUserBean {

    private String msg;
    private NoticeBean notice;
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

        /**
         * Distinct from uid: one user has one uid, while this id belongs to the membership row.
         */
        private int id;
        private int uid;
        private String nickName;
        private String avatar;
        /**
         * 0 when the key is missing.
         */
        private int memberLevel;
        /**
         * 3 = eliminated (淘汰).
         */
        private int status;

        public int getId() {
            return id;
        }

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

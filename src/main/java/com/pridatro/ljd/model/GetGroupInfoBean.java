/*
 * Read-only response envelope for group info: a message and a data object carrying the group's
 * name, avatar and status.
 */
package com.pridatro.ljd.model;

/**
 * Name, avatar and status of a RongCloud group.
 */
public class GetGroupInfoBean {

    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String avatar;
        /**
         * Status is text, not a number, so compare it as a string.
         */
        private String status;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getStatus() {
            return status;
        }
    }
}

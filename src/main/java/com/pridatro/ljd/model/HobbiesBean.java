/*
 * Two-level bean for the hobby dictionary: each group has a name and a list of hobby entries.
 */
package com.pridatro.ljd.model;

import java.util.List;

/**
 * Hobby dictionary: six groups in the order sport, music, food, film, travel, book.
 */
public class HobbiesBean {

    private String msg;
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * The group name and the entry names share the key hobby at different levels, so getHobby here
     * and on HobbyListBean return different things.
     */
    public static class DataBean {

        /**
         * Group name.
         */
        private String hobby;
        private List<HobbyListBean> hobbyList;

        public String getHobby() {
            return hobby;
        }

        public List<HobbyListBean> getHobbyList() {
            return hobbyList;
        }

        /**
         * An entry carries only its name.
         */
        public static class HobbyListBean {

            private String hobby;

            public String getHobby() {
                return hobby;
            }
        }
    }
}

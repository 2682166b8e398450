/*
 * Response envelope for the list of team battles; each row is a battle summary for one list cell.
 */
package com.pridatro.ljd.model;

import java.util.List;

/**
 * Team battle list: data is a list of Challenge rows.
 */
public class TeamListBean {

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

    /**
     * Same shape as MyTeamBean's rows plus challengeFund; the two classes are separate, so a
     * change to one is not seen by the other.
     */
    public static class DataBean {

        private int id;
        private String name;
        /**
         * A boolean named isOfficial, so its getter is also isOfficial() and the JSON key matches
         * the field.
         */
        private boolean isOfficial;
        private boolean showJoinBtn;
        /**
         * Epoch milliseconds as text.
         */
        private String startDate;
        private int userCount;
        /**
         * Per-person fund next to the total; the two are separate values and neither is computed
         * from the other here.
         */
        private int challengeFund;
        private int totalChallengeFund;
        /**
         * A list of avatar strings; its length is whatever the server sends, and a missing key
         * leaves it null.
         */
        private List<String> firstFourUserAvatars;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isOfficial() {
            return isOfficial;
        }

        public boolean isShowJoinBtn() {
            return showJoinBtn;
        }

        public String getStartDate() {
            return startDate;
        }

        public int getUserCount() {
            return userCount;
        }

        public int getChallengeFund() {
            return challengeFund;
        }

        public int getTotalChallengeFund() {
            return totalChallengeFund;
        }

        public List<String> getFirstFourUserAvatars() {
            return firstFourUserAvatars;
        }
    }
}

/*
 * Holds a list of challenge entries with a msg string and a notice, as a plain mutable object
 * filled through setters. Each DataBean entry keeps its fields independently. Several values come
 * in pairs, such as a time held as an int and as a String, or an avatar list and a single avatar
 * string, and setting one half of a pair never updates the other. Unset Strings, lists and objects
 * read null, ints read 0 and booleans read false; the outer object does no filtering, so entries
 * with any status or isDelete value stay in the list.
 */
package com.pridatro.ljd.model;

import java.util.List;

/**
 * 官方挑战列表
 */
public class OfficialChallengeBean {

    private String msg;
    /**
     * Refers to the nested OfficialChallengeBean.NoticeBean. Inside this class body, that name
     * hides the package's top-level NoticeBean.
     */
    private NoticeBean notice;
    /**
     * Null until setData is called. getData returns the caller's own list unchanged, so edits
     * through either reference are shared.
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Has the same notice fields as com.pridatro.ljd.model.NoticeBean, but it is a separate
     * nested type. Values move between them only by copying.
     */
    public static class NoticeBean {

        /**
         * None of these setters validates its input. destType can be any int, and the two flags
         * are independent of each other and of destUrl.
         */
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

    public static class DataBean {

        /**
         * Held as a whole int, so it cannot store fractional amounts. totalChallengeFund below is
         * a separate field and is not computed from this one times userCount.
         */
        private int challengeFund;
        private String coverUrl;
        /**
         * This int and dakaEndTimeStr are set separately, and nothing here keeps them in step. The
         * same holds for dakaStartTime and dakaStartTimeStr.
         */
        private int dakaEndTime;
        private String dakaEndTimeStr;
        private int dakaStartTime;
        private String dakaStartTimeStr;
        private String dakaType;
        /**
         * Held on its own and not derived from startDate or endDatetime, which are plain Strings
         * that nothing here parses.
         */
        private int days;
        private String dismissDatetime;
        private String endDatetime;
        /**
         * A single String held apart from the firstFourUserAvatars list; neither is split from or
         * joined into the other. Nothing here limits the list to four items.
         */
        private String firstFourUserAvatar;
        private List<String> firstFourUserAvatars;
        private int id;
        /**
         * An int flag read through getIsDelete. No value is rejected, and a reading of 0 cannot
         * show whether it was ever set.
         */
        private int isDelete;
        /**
         * The accessors isIsOfficial and setIsOfficial make JavaBeans introspection report a
         * property named isOfficial, which matches this field.
         */
        private boolean isOfficial;
        private String meleeDescription;
        private String name;
        private String passwd;
        private String recordCreateTime;
        private String recordUpdateTime;
        /**
         * A stored flag, not derived from status, userCount or the dates. It reads false until
         * set.
         */
        private boolean showJoinBtn;
        private String startDate;
        /**
         * Any int is accepted; this class attaches no meaning to particular values.
         */
        private int status;
        private int subjectId;
        private String subjectName;
        private int totalChallengeFund;
        private int uid;
        private String uniqueName;
        /**
         * Independent of firstFourUserAvatars, so the count can differ from the list's size.
         */
        private int userCount;

        public int getChallengeFund() {
            return challengeFund;
        }

        public void setChallengeFund(int challengeFund) {
            this.challengeFund = challengeFund;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public int getDakaEndTime() {
            return dakaEndTime;
        }

        public void setDakaEndTime(int dakaEndTime) {
            this.dakaEndTime = dakaEndTime;
        }

        public String getDakaEndTimeStr() {
            return dakaEndTimeStr;
        }

        public void setDakaEndTimeStr(String dakaEndTimeStr) {
            this.dakaEndTimeStr = dakaEndTimeStr;
        }

        public int getDakaStartTime() {
            return dakaStartTime;
        }

        public void setDakaStartTime(int dakaStartTime) {
            this.dakaStartTime = dakaStartTime;
        }

        public String getDakaStartTimeStr() {
            return dakaStartTimeStr;
        }

        public void setDakaStartTimeStr(String dakaStartTimeStr) {
            this.dakaStartTimeStr = dakaStartTimeStr;
        }

        public String getDakaType() {
            return dakaType;
        }

        public void setDakaType(String dakaType) {
            this.dakaType = dakaType;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public String getDismissDatetime() {
            return dismissDatetime;
        }

        public void setDismissDatetime(String dismissDatetime) {
            this.dismissDatetime = dismissDatetime;
        }

        public String getEndDatetime() {
            return endDatetime;
        }

        public void setEndDatetime(String endDatetime) {
            this.endDatetime = endDatetime;
        }

        public String getFirstFourUserAvatar() {
            return firstFourUserAvatar;
        }

        public void setFirstFourUserAvatar(String firstFourUserAvatar) {
            this.firstFourUserAvatar = firstFourUserAvatar;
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

        public boolean isIsOfficial() {
            return isOfficial;
        }

        public void setIsOfficial(boolean isOfficial) {
            this.isOfficial = isOfficial;
        }

        public String getMeleeDescription() {
            return meleeDescription;
        }

        public void setMeleeDescription(String meleeDescription) {
            this.meleeDescription = meleeDescription;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPasswd() {
            return passwd;
        }

        public void setPasswd(String passwd) {
            this.passwd = passwd;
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

        public boolean isShowJoinBtn() {
            return showJoinBtn;
        }

        public void setShowJoinBtn(boolean showJoinBtn) {
            this.showJoinBtn = showJoinBtn;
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

        public int getTotalChallengeFund() {
            return totalChallengeFund;
        }

        public void setTotalChallengeFund(int totalChallengeFund) {
            this.totalChallengeFund = totalChallengeFund;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getUniqueName() {
            return uniqueName;
        }

        public void setUniqueName(String uniqueName) {
            this.uniqueName = uniqueName;
        }

        public int getUserCount() {
            return userCount;
        }

        public void setUserCount(int userCount) {
            this.userCount = userCount;
        }

        public List<String> getFirstFourUserAvatars() {
            return firstFourUserAvatars;
        }

        /**
         * Stores the caller's list reference as it is. A null list reads back as null, not as an
         * empty list.
         */
        public void setFirstFourUserAvatars(List<String> firstFourUserAvatars) {
            this.firstFourUserAvatars = firstFourUserAvatars;
        }
    }
}

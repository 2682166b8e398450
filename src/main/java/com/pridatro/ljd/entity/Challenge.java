/*
 * Data holder for a challenge as the app passes it around, with plain getters and setters plus
 * Android Parcelable support. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order and with matching types. Only the fields from id through dakaEndTimeStr travel
 * that way; the rest come back at Java defaults (0, false or null) after a round trip. isNeedToPay
 * is the one accessor that computes its result, deriving it from challengeFund instead of its own
 * field.
 */
package com.pridatro.ljd.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Challenge implements Parcelable {
    private int id;

    private int uid;

    private int subjectId;

    private String subjectName;

    /**
     * The int form is kept alongside dakaStartTimeStr; the two are set separately and nothing in
     * this class keeps them consistent. The same holds for dakaEndTime and dakaEndTimeStr.
     */
    private int dakaStartTime;

    private int dakaEndTime;

    private String dakaType;

    private long startDate;

    /**
     * endDatetime is parceled, while the separate endDate field declared later is not, so after a
     * Parcel round trip only this one keeps its value.
     */
    private long endDatetime;

    private int days;

    private long dismissDatetime;

    private String name;

    private String uniqueName;

    private String passwd;

    /**
     * Also drives isNeedToPay: any value above 0 makes it return true.
     */
    private int challengeFund;

    private int userCount;

    private int totalChallengeFund;

    /**
     * One of three int status-like fields, with state and activityStatus; only this one is written
     * to the Parcel.
     */
    private int status;

    private String meleeDescription;

    private String coverUrl;

    /**
     * Read through three getters (getOfficial, getIsOfficial and isOfficial) and written through
     * two setters (setOfficial and setIsOfficial), all touching this one field.
     */
    private boolean isOfficial;

    private boolean hasNotify;

    private boolean hasNotifyForDismss;

    /**
     * Declared short but parceled with writeInt and narrowed back with a cast on read; the round
     * trip is exact because every short fits in an int.
     */
    private short isDelete;

    private String recordUpdateTime;

    private String recordCreateTime;

    private String firstFourUserAvatar;

    /**
     * Parceled separately from the single firstFourUserAvatar string; no code here derives one
     * from the other.
     */
    private List<String> firstFourUserAvatars;

    private boolean showJoinBtn; // 是否显示加入按钮

    private String dakaStartTimeStr;

    private String dakaEndTimeStr;

    /** 倍投倍数 */
    private int multiple;

    /** 打卡模板 */
    private String dakaTemplate;

    /** 报名人员列表 */
    private List<User> users;

    /** 挑战结束时间 */
    private long endDate;

    /** 初始奖金 */
    private int initialBonus;

    /**
     * Never read: isNeedToPay ignores it, no setter assigns it, and it is not parceled.
     */
    private boolean needToPay;

    /** 挑战需手动审核 */
    private int manualAudit;

    /** 打卡状态 */
    private int dakaState;

    /**
     * From multiple down to signUpTime, none of these fields is written to the Parcel, so a copy
     * rebuilt by CREATOR has, for example, users null, dakaDays 0 and isJoin false.
     */
    private int dakaDays; // 打卡天数

    private String target; // 挑战目标

    private String rule; // 挑战规则

    private int btnType; // 底部按钮类型

    private int dakaCountOfToday; // 今日可打卡数

    private String icon;

    private String detailImg;

    private String banner;

    private int state;

    private boolean isJoin;

    private int activityStatus;

    private long signUpTime; // 报名的时间

    public int getMultiple() {
        return multiple;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public String getDakaTemplate() {
        return dakaTemplate;
    }

    public void setDakaTemplate(String dakaTemplate) {
        this.dakaTemplate = dakaTemplate;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes the caller makes show up in
     * this object. getFirstFourUserAvatars behaves the same way.
     */
    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public int getInitialBonus() {
        return initialBonus;
    }

    public void setInitialBonus(int initialBonus) {
        this.initialBonus = initialBonus;
    }

    /**
     * Derived, not stored: with challengeFund 0 or negative it returns false, and with
     * challengeFund 10 it returns true.
     */
    public boolean isNeedToPay() {
        return getChallengeFund() > 0;
    }

    public int getManualAudit() {
        return manualAudit;
    }

    public void setManualAudit(int manualAudit) {
        this.manualAudit = manualAudit;
    }

    public int getDakaState() {
        return dakaState;
    }

    public void setDakaState(int dakaState) {
        this.dakaState = dakaState;
    }

    public int getDakaDays() {
        return dakaDays;
    }

    public void setDakaDays(int dakaDays) {
        this.dakaDays = dakaDays;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public int getBtnType() {
        return btnType;
    }

    public void setBtnType(int btnType) {
        this.btnType = btnType;
    }

    public int getDakaCountOfToday() {
        return dakaCountOfToday;
    }

    public void setDakaCountOfToday(int dakaCountOfToday) {
        this.dakaCountOfToday = dakaCountOfToday;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDetailImg() {
        return detailImg;
    }

    public void setDetailImg(String detailImg) {
        this.detailImg = detailImg;
    }

    /**
     * Returns the same shared static CREATOR instance that Android uses.
     */
    public static Creator<Challenge> getCREATOR() {
        return CREATOR;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isJoin() {
        return isJoin;
    }

    public void setJoin(boolean join) {
        isJoin = join;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    /**
     * Same value as getIsOfficial and isOfficial; all three read isOfficial.
     */
    public boolean getOfficial() {
        return isOfficial;
    }

    public void setOfficial(boolean official) {
        isOfficial = official;
    }

    public List<String> getFirstFourUserAvatars() {
        return firstFourUserAvatars;
    }

    public void setFirstFourUserAvatars(List<String> firstFourUserAvatars) {
        this.firstFourUserAvatars = firstFourUserAvatars;
    }

    public boolean getShowJoinBtn() {
        return showJoinBtn;
    }

    public void setShowJoinBtn(boolean showJoinBtn) {
        this.showJoinBtn = showJoinBtn;
    }

    public String getDakaStartTimeStr() {
        return dakaStartTimeStr;
    }

    public void setDakaStartTimeStr(String dakaStartTimeStr) {
        this.dakaStartTimeStr = dakaStartTimeStr;
    }

    public String getDakaEndTimeStr() {
        return dakaEndTimeStr;
    }

    public void setDakaEndTimeStr(String dakaEndTimeStr) {
        this.dakaEndTimeStr = dakaEndTimeStr;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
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

    public int getDakaStartTime() {
        return dakaStartTime;
    }

    public void setDakaStartTime(int dakaStartTime) {
        this.dakaStartTime = dakaStartTime;
    }

    public int getDakaEndTime() {
        return dakaEndTime;
    }

    public void setDakaEndTime(int dakaEndTime) {
        this.dakaEndTime = dakaEndTime;
    }

    public String getDakaType() {
        return dakaType;
    }

    public void setDakaType(String dakaType) {
        this.dakaType = dakaType;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public long getEndDatetime() {
        return endDatetime;
    }

    public void setEndDatetime(long endDatetime) {
        this.endDatetime = endDatetime;
    }

    public long getDismissDatetime() {
        return dismissDatetime;
    }

    public void setDismissDatetime(long dismissDatetime) {
        this.dismissDatetime = dismissDatetime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    public void setUniqueName(String uniqueName) {
        this.uniqueName = uniqueName;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public int getChallengeFund() {
        return challengeFund;
    }

    public void setChallengeFund(int challengeFund) {
        this.challengeFund = challengeFund;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public int getTotalChallengeFund() {
        return totalChallengeFund;
    }

    public void setTotalChallengeFund(int totalChallengeFund) {
        this.totalChallengeFund = totalChallengeFund;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMeleeDescription() {
        return meleeDescription;
    }

    public void setMeleeDescription(String meleeDescription) {
        this.meleeDescription = meleeDescription;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public boolean getIsOfficial() {
        return isOfficial;
    }

    public void setIsOfficial(boolean official) {
        isOfficial = official;
    }

    public boolean getHasNotify() {
        return hasNotify;
    }

    public void setHasNotify(boolean hasNotify) {
        this.hasNotify = hasNotify;
    }

    public boolean getHasNotifyForDismss() {
        return hasNotifyForDismss;
    }

    public void setHasNotifyForDismss(boolean hasNotifyForDismss) {
        this.hasNotifyForDismss = hasNotifyForDismss;
    }

    public short getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(short isDelete) {
        this.isDelete = isDelete;
    }

    public String getRecordUpdateTime() {
        return recordUpdateTime;
    }

    public void setRecordUpdateTime(String recordUpdateTime) {
        this.recordUpdateTime = recordUpdateTime;
    }

    public String getRecordCreateTime() {
        return recordCreateTime;
    }

    public void setRecordCreateTime(String recordCreateTime) {
        this.recordCreateTime = recordCreateTime;
    }

    public String getFirstFourUserAvatar() {
        return firstFourUserAvatar;
    }

    public void setFirstFourUserAvatar(String firstFourUserAvatar) {
        this.firstFourUserAvatar = firstFourUserAvatar;
    }

    /**
     * Third getter for isOfficial, alongside getOfficial and getIsOfficial.
     */
    public boolean isOfficial() {
        return isOfficial;
    }

    public boolean isHasNotify() {
        return hasNotify;
    }

    public boolean isHasNotifyForDismss() {
        return hasNotifyForDismss;
    }

    public boolean isShowJoinBtn() {
        return showJoinBtn;
    }

    public long getSignUpTime() {
        return signUpTime;
    }

    public void setSignUpTime(long signUpTime) {
        this.signUpTime = signUpTime;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back one for one; adding,
     * removing or reordering a write here without the same change there shifts every later read
     * and corrupts the rebuilt object. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.uid);
        dest.writeInt(this.subjectId);
        dest.writeString(this.subjectName);
        dest.writeInt(this.dakaStartTime);
        dest.writeInt(this.dakaEndTime);
        dest.writeString(this.dakaType);
        dest.writeLong(this.startDate);
        dest.writeLong(this.endDatetime);
        dest.writeInt(this.days);
        dest.writeLong(this.dismissDatetime);
        dest.writeString(this.name);
        dest.writeString(this.uniqueName);
        dest.writeString(this.passwd);
        dest.writeInt(this.challengeFund);
        dest.writeInt(this.userCount);
        dest.writeInt(this.totalChallengeFund);
        dest.writeInt(this.status);
        dest.writeString(this.meleeDescription);
        dest.writeString(this.coverUrl);
        // Parcel has no boolean write in this code path, so each flag goes out as one byte, 1 for
        // true and 0 for false.
        dest.writeByte(isOfficial ? (byte) 1 : (byte) 0);
        dest.writeByte(hasNotify ? (byte) 1 : (byte) 0);
        dest.writeByte(hasNotifyForDismss ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isDelete);
        dest.writeString(this.recordUpdateTime);
        dest.writeString(this.recordCreateTime);
        dest.writeString(this.firstFourUserAvatar);
        // For a null list Android's writeStringList records a length of -1, so
        // createStringArrayList on the read side returns null rather than an empty list.
        dest.writeStringList(this.firstFourUserAvatars);
        dest.writeByte(showJoinBtn ? (byte) 1 : (byte) 0);
        dest.writeString(this.dakaStartTimeStr);
        dest.writeString(this.dakaEndTimeStr);
    }

    /**
     * Leaves every field at its Java default, for callers that fill the object through setters.
     */
    public Challenge() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote; fields not written here keep their defaults.
     */
    protected Challenge(Parcel in) {
        this.id = in.readInt();
        this.uid = in.readInt();
        this.subjectId = in.readInt();
        this.subjectName = in.readString();
        this.dakaStartTime = in.readInt();
        this.dakaEndTime = in.readInt();
        this.dakaType = in.readString();
        this.startDate = in.readLong();
        this.endDatetime = in.readLong();
        this.days = in.readInt();
        this.dismissDatetime = in.readLong();
        this.name = in.readString();
        this.uniqueName = in.readString();
        this.passwd = in.readString();
        this.challengeFund = in.readInt();
        this.userCount = in.readInt();
        this.totalChallengeFund = in.readInt();
        this.status = in.readInt();
        this.meleeDescription = in.readString();
        this.coverUrl = in.readString();
        // Any nonzero byte reads back as true, matching the 1 written for true.
        this.isOfficial = in.readByte() != 0;
        this.hasNotify = in.readByte() != 0;
        this.hasNotifyForDismss = in.readByte() != 0;
        this.isDelete = (short) in.readInt();
        this.recordUpdateTime = in.readString();
        this.recordCreateTime = in.readString();
        this.firstFourUserAvatar = in.readString();
        // Builds a new ArrayList from the Parcel, or null if a null list was written.
        this.firstFourUserAvatars = in.createStringArrayList();
        this.showJoinBtn = in.readByte() != 0;
        this.dakaStartTimeStr = in.readString();
        this.dakaEndTimeStr = in.readString();
    }

    /**
     * Android finds this public static field by name to rebuild instances; newArray returns an
     * array of the given size filled with nulls.
     */
    public static final Creator<Challenge> CREATOR = new Creator<Challenge>() {
        @Override
        public Challenge createFromParcel(Parcel source) {
            return new Challenge(source);
        }

        @Override
        public Challenge[] newArray(int size) {
            return new Challenge[size];
        }
    };

    /**
     * 0 because the flattened data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}

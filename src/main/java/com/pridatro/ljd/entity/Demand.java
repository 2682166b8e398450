/*
 * Holds one demand record as plain mutable state with no validation, defaults or derived values.
 * Its fields are private, and each is reached through one getter and one setter, except
 * hasTransferMoney, which has two pairs. Unset numeric fields stay 0, strings and the list stay
 * null, and hasTransferMoney stays false. There is no constructor of its own, so instances come
 * from the implicit no-argument constructor and are filled field by field.
 */
package com.pridatro.ljd.entity;

import java.util.List;

public class Demand {
    private long id;
    private long subjectId;
    private String subjectName;
    /**
     * demandEndTime, startDate, payedTime and the record times are plain long values; nothing in
     * this class converts or compares them, so callers must agree on their unit.
     */
    private long demandEndTime;
    private long startDate;
    /**
     * proportion and demandBond are kept as strings, unlike the long commission, so any arithmetic
     * on them needs parsing by the caller; a null or non-numeric value is stored without
     * complaint.
     */
    private String proportion;
    private String demandBond;
    /**
     * days is a short, so it cannot hold values beyond 32767, and a cast down from a larger int
     * wraps silently.
     */
    private short days;
    private String demandDesc;
    private long commission;
    private short servicerGender;
    /**
     * The age bounds are independent shorts; nothing here checks that servicerMinAge is at most
     * servicerMaxAge.
     */
    private short servicerMinAge;
    private short servicerMaxAge;
    private int servicerMaxDistance;
    private String payChannel;
    private long payedTime;
    private short status;
    private long recordCreateTime;
    private long recordUpdateTime;
    //是否退回保证金
    private int returnCommission;
    private long returnCommissonTime;
    private long score;

    /**
     * This is a primitive boolean, so it defaults to false and can never hold null, even though
     * one getter and setter pair exposes it as Boolean.
     */
    private boolean hasTransferMoney;
    private String newestBidAvatar;
    private long servicerUid;
    private long uid;

    private String uuid;
    private String thirdPartOrderCode;
    /**
     * lat and lng default to 0.0 when never set, and that default looks the same as a real
     * coordinate of 0.0.
     */
    private double lat;
    private double lng;

    /**
     * distance is stored on its own; this class does not compute it from lat and lng.
     */
    private double distance;
    /**
     * isDelete is a short stored as given; nothing here filters or hides records by it.
     */
    private short isDelete;
    //关注人数
    private long attentionCount;
    //关注人头像列表
    private List<String> newestBidAvatars;
    //浏览次数
    private int viewCount;
    private String tips;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(long subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public short getDays() {
        return days;
    }

    public void setDays(short days) {
        this.days = days;
    }

    public long getDemandEndTime() {
        return demandEndTime;
    }

    public void setDemandEndTime(long demandEndTime) {
        this.demandEndTime = demandEndTime;
    }

    public long getCommission() {
        return commission;
    }

    public void setCommission(long commission) {
        this.commission = commission;
    }

    public short getServicerGender() {
        return servicerGender;
    }

    public void setServicerGender(short servicerGender) {
        this.servicerGender = servicerGender;
    }

    public short getServicerMinAge() {
        return servicerMinAge;
    }

    public void setServicerMinAge(short servicerMinAge) {
        this.servicerMinAge = servicerMinAge;
    }

    public short getServicerMaxAge() {
        return servicerMaxAge;
    }

    public void setServicerMaxAge(short servicerMaxAge) {
        this.servicerMaxAge = servicerMaxAge;
    }

    public int getServicerMaxDistance() {
        return servicerMaxDistance;
    }

    public void setServicerMaxDistance(int servicerMaxDistance) {
        this.servicerMaxDistance = servicerMaxDistance;
    }

    public String getDemandDesc() {
        return demandDesc;
    }

    public void setDemandDesc(String demandDesc) {
        this.demandDesc = demandDesc;
    }

    public long getServicerUid() {
        return servicerUid;
    }

    public void setServicerUid(long servicerUid) {
        this.servicerUid = servicerUid;
    }

    public String getNewestBidAvatar() {
        return newestBidAvatar;
    }

    public void setNewestBidAvatar(String newestBidAvatar) {
        this.newestBidAvatar = newestBidAvatar;
    }

    public short getStatus() {
        return status;
    }

    public void setStatus(short status) {
        this.status = status;
    }

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getPayedTime() {
        return payedTime;
    }

    public void setPayedTime(long payedTime) {
        this.payedTime = payedTime;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getThirdPartOrderCode() {
        return thirdPartOrderCode;
    }

    public void setThirdPartOrderCode(String thirdPartOrderCode) {
        this.thirdPartOrderCode = thirdPartOrderCode;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    /**
     * Autoboxes the primitive field, so the result is never null.
     */
    public Boolean getHasTransferMoney() {
        return hasTransferMoney;
    }

    /**
     * Unboxes its argument, so passing null throws NullPointerException. A call with a literal
     * true or false binds to the primitive overload further down instead of this one.
     */
    public void setHasTransferMoney(Boolean hasTransferMoney) {
        this.hasTransferMoney = hasTransferMoney;
    }

    public short getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(short isDelete) {
        this.isDelete = isDelete;
    }

    public long getAttentionCount() {
        return attentionCount;
    }

    public void setAttentionCount(long attentionCount) {
        this.attentionCount = attentionCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getReturnCommission() {
        return returnCommission;
    }

    public void setReturnCommission(int returnCommission) {
        this.returnCommission = returnCommission;
    }

    public long getReturnCommissonTime() {
        return returnCommissonTime;
    }

    public void setReturnCommissonTime(long returnCommissonTime) {
        this.returnCommissonTime = returnCommissonTime;
    }

    public long getRecordCreateTime() {
        return recordCreateTime;
    }

    public void setRecordCreateTime(long recordCreateTime) {
        this.recordCreateTime = recordCreateTime;
    }

    public long getRecordUpdateTime() {
        return recordUpdateTime;
    }

    public void setRecordUpdateTime(long recordUpdateTime) {
        this.recordUpdateTime = recordUpdateTime;
    }

    /**
     * This primitive pair reads and writes the same field as the Boolean pair above, so either
     * pair sees the other's changes.
     */
    public boolean isHasTransferMoney() {
        return hasTransferMoney;
    }

    public void setHasTransferMoney(boolean hasTransferMoney) {
        this.hasTransferMoney = hasTransferMoney;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public List<String> getNewestBidAvatars() {
        return newestBidAvatars;
    }

    /**
     * Stores the caller's list reference itself, and the getter returns that same reference, so
     * later changes made to the list by either side show through this object.
     */
    public void setNewestBidAvatars(List<String> newestBidAvatars) {
        this.newestBidAvatars = newestBidAvatars;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public String getDemandBond() {
        return demandBond;
    }

    public void setDemandBond(String demandBond) {
        this.demandBond = demandBond;
    }
}

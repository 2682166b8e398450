/*
 * Holds one part-time job with its price, count, time and review fields plus a list of StepInfo
 * entries, and lets Android pass it between components through a Parcel. writeToParcel and the
 * Parcel constructor walk the fields in one fixed order. The stepInfos list goes through
 * StepInfo's own parceling, and waitingShenHeCount goes as a tagged value. Changing one side
 * without the other shifts every later read. Getters and setters expose every field without
 * checks, and CREATOR, also returned by getCREATOR, rebuilds instances.
 */
package com.pridatro.ljd.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PartTimeJob implements Parcelable {
    private int checkTime;
    private int deviceLimit;
    /**
     * endDatetime is a long, while payTime, returnTime and the record times are strings; this
     * class converts none of them into another.
     */
    private long endDatetime;
    private int id;
    private int num;
    private int numLeft;
    private String payChannel;
    private String payTime;
    private String picLimit;
    /**
     * realTotalPrice is a string, while totalPrice, unitPrice and realUnitPrice are doubles;
     * nothing here keeps them consistent or parses one into another.
     */
    private String realTotalPrice;
    private double realUnitPrice;
    private String recordCreateTime;
    private String recordUpdateTime;
    private double returnMoney;
    private String returnTime;
    /**
     * status is a bare int; no set of allowed values is enforced here.
     */
    private int status;
    /**
     * steps and stepInfos are separate fields, so setting one does not update the other, and both
     * are parceled.
     */
    private String steps;
    private List<StepInfo> stepInfos;
    private String textLimit;
    private String thirdPartOrderCode;
    private String title;
    private double totalPrice;
    private int uid;
    private double unitPrice;
    private String uuid;

    /**
     * These three fields are written and read after uuid, at the end of the parcel.
     */
    private String rejectReason;
    private String faburenAvatar;
    private int waitingShenHeCount;

    public String getSteps() {
        return steps;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getFaburenAvatar() {
        return faburenAvatar;
    }

    public void setFaburenAvatar(String faburenAvatar) {
        this.faburenAvatar = faburenAvatar;
    }

    public int getWaitingShenHeCount() {
        return waitingShenHeCount;
    }

    public void setWaitingShenHeCount(int waitingShenHeCount) {
        this.waitingShenHeCount = waitingShenHeCount;
    }

    /**
     * This static accessor returns the same CREATOR instance, not a new one.
     */
    public static Parcelable.Creator<PartTimeJob> getCREATOR() {
        return CREATOR;
    }

    public int getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(int checkTime) {
        this.checkTime = checkTime;
    }

    public int getDeviceLimit() {
        return deviceLimit;
    }

    public void setDeviceLimit(int deviceLimit) {
        this.deviceLimit = deviceLimit;
    }

    public long getEndDatetime() {
        return endDatetime;
    }

    public void setEndDatetime(long endDatetime) {
        this.endDatetime = endDatetime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getNumLeft() {
        return numLeft;
    }

    public void setNumLeft(int numLeft) {
        this.numLeft = numLeft;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPicLimit() {
        return picLimit;
    }

    public void setPicLimit(String picLimit) {
        this.picLimit = picLimit;
    }

    public String getRealTotalPrice() {
        return realTotalPrice;
    }

    public void setRealTotalPrice(String realTotalPrice) {
        this.realTotalPrice = realTotalPrice;
    }

    public double getRealUnitPrice() {
        return realUnitPrice;
    }

    public void setRealUnitPrice(double realUnitPrice) {
        this.realUnitPrice = realUnitPrice;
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

    public double getReturnMoney() {
        return returnMoney;
    }

    public void setReturnMoney(double returnMoney) {
        this.returnMoney = returnMoney;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<StepInfo> getStepInfos() {
        return stepInfos;
    }

    public void setStepInfos(List<StepInfo> stepInfos) {
        this.stepInfos = stepInfos;
    }

    public String getTextLimit() {
        return textLimit;
    }

    public void setTextLimit(String textLimit) {
        this.textLimit = textLimit;
    }

    public String getThirdPartOrderCode() {
        return thirdPartOrderCode;
    }

    public void setThirdPartOrderCode(String thirdPartOrderCode) {
        this.thirdPartOrderCode = thirdPartOrderCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }


    /**
     * This constructor is needed explicitly because declaring the Parcel constructor removes the
     * implicit no-argument one.
     */
    public PartTimeJob() {
    }

    @Override
    public int describeContents() {
        // Returning 0 reports that the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in declaration order, except that stepInfos comes before steps. The
        // Parcel constructor mirrors this order exactly, and a mismatch in order or type misreads
        // every later field.
        dest.writeInt(this.checkTime);
        dest.writeInt(this.deviceLimit);
        dest.writeLong(this.endDatetime);
        dest.writeInt(this.id);
        dest.writeInt(this.num);
        dest.writeInt(this.numLeft);
        dest.writeString(this.payChannel);
        dest.writeString(this.payTime);
        dest.writeString(this.picLimit);
        dest.writeString(this.realTotalPrice);
        dest.writeDouble(this.realUnitPrice);
        dest.writeString(this.recordCreateTime);
        dest.writeString(this.recordUpdateTime);
        dest.writeDouble(this.returnMoney);
        dest.writeString(this.returnTime);
        dest.writeInt(this.status);
        // Each StepInfo writes itself through its own writeToParcel, so StepInfo must be
        // Parcelable.
        dest.writeTypedList(this.stepInfos);
        dest.writeString(this.steps);
        dest.writeString(this.textLimit);
        dest.writeString(this.thirdPartOrderCode);
        dest.writeString(this.title);
        dest.writeDouble(this.totalPrice);
        dest.writeInt(this.uid);
        dest.writeDouble(this.unitPrice);
        dest.writeString(this.uuid);
        dest.writeString(this.rejectReason);
        dest.writeString(this.faburenAvatar);
        // writeValue boxes the int and writes a type tag before it, so the reading side must use
        // readValue, not readInt, or it would take the tag as the count.
        dest.writeValue(this.waitingShenHeCount);
    }

    protected PartTimeJob(Parcel in) {
        this.checkTime = in.readInt();
        this.deviceLimit = in.readInt();
        this.endDatetime = in.readLong();
        this.id = in.readInt();
        this.num = in.readInt();
        this.numLeft = in.readInt();
        this.payChannel = in.readString();
        this.payTime = in.readString();
        this.picLimit = in.readString();
        this.realTotalPrice = in.readString();
        this.realUnitPrice = in.readDouble();
        this.recordCreateTime = in.readString();
        this.recordUpdateTime = in.readString();
        this.returnMoney = in.readDouble();
        this.returnTime = in.readString();
        this.status = in.readInt();
        // Rebuilds the list with StepInfo.CREATOR, so StepInfo's writer and reader must also match
        // each other, or this read and every later one breaks.
        this.stepInfos = in.createTypedArrayList(StepInfo.CREATOR);
        this.steps = in.readString();
        this.textLimit = in.readString();
        this.thirdPartOrderCode = in.readString();
        this.title = in.readString();
        this.totalPrice = in.readDouble();
        this.uid = in.readInt();
        this.unitPrice = in.readDouble();
        this.uuid = in.readString();
        this.rejectReason = in.readString();
        this.faburenAvatar = in.readString();
        // readValue returns an Object holding the Integer written above. The cast unboxes it,
        // which works because the value came from a primitive field and so is never null.
        this.waitingShenHeCount = (int) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by name to recreate PartTimeJob objects and arrays
     * from a Parcel.
     */
    public static final Creator<PartTimeJob> CREATOR = new Creator<PartTimeJob>() {
        @Override
        public PartTimeJob createFromParcel(Parcel source) {
            return new PartTimeJob(source);
        }

        @Override
        public PartTimeJob[] newArray(int size) {
            // Returns an array whose slots are all null; the caller fills them.
            return new PartTimeJob[size];
        }
    };
}

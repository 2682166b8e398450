/*
 * Carries a server-prepared pay order between screens. The server response fills it, Parcelable
 * moves it through an Intent, and callers read the flags, type, id, amount and request payload
 * through getters only. The Parcel constructor and writeToParcel must keep the same field order,
 * or values land in the wrong fields.
 */
package com.pridatro.ljd.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A prepared pay order returned by the server. Parcelable because LJPayActivity receives it as an
 * Intent extra.
 */
public class PayOrderInfo implements Parcelable {
    private boolean needToPay;
    private boolean allowWallet;
    /**
     * Order type code; see OrderTypeEnum.
     */
    private int orderType;
    private String orderUUID;
    private String orderMoney;
    /**
     * The JSON payload the order was requested with, e.g. {"challengeId":"12","multiple":"3"}.
     */
    private String data;

    public PayOrderInfo() {
    }

    public boolean isNeedToPay() {
        return needToPay;
    }

    public boolean isAllowWallet() {
        return allowWallet;
    }

    public int getOrderType() {
        return orderType;
    }

    /**
     * Unknown codes map to OrderTypeEnum.NULL.
     */
    public OrderTypeEnum getOrderTypeEnum() {
        return OrderTypeEnum.valueOf(orderType);
    }

    public String getOrderUUID() {
        return orderUUID;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public String getData() {
        return data;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeByte(this.needToPay ? (byte) 1 : (byte) 0);
        // Each boolean travels as one byte, 1 or 0. Reading treats any non-zero byte as true.
        dest.writeByte(this.allowWallet ? (byte) 1 : (byte) 0);
        dest.writeInt(this.orderType);
        // writeString accepts null and readString returns it as null, so an absent id survives the
        // trip.
        dest.writeString(this.orderUUID);
        dest.writeString(this.orderMoney);
        dest.writeString(this.data);
    }

    protected PayOrderInfo(Parcel in) {
        this.needToPay = in.readByte() != 0;
        this.allowWallet = in.readByte() != 0;
        this.orderType = in.readInt();
        this.orderUUID = in.readString();
        this.orderMoney = in.readString();
        this.data = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild instances and arrays, so it must be public and
     * named exactly CREATOR.
     */
    public static final Creator<PayOrderInfo> CREATOR = new Creator<PayOrderInfo>() {
        @Override
        public PayOrderInfo createFromParcel(Parcel source) {
            return new PayOrderInfo(source);
        }

        @Override
        public PayOrderInfo[] newArray(int size) {
            return new PayOrderInfo[size];
        }
    };
}

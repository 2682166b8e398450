/*
 * Wraps three parts: a DataBean payload, a msg string and a NoticeBean. Only DataBean implements
 * Parcelable, so it alone can be put into an Intent or Bundle; the wrapper and the notice cannot.
 * DataBean's writeToParcel and Parcel constructor move its ten fields in one fixed order, and its
 * CREATOR rebuilds instances through that constructor.
 */
package com.pridatro.ljd.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatSureInfoBean {

    /**
     * This is the only part that can be parceled, so pass it, not the wrapper, where a Parcelable
     * is needed.
     */
    private DataBean data;
    private String msg;
    private NoticeBean notice;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

    public static class DataBean implements Parcelable {

        /**
         * Its accessors are isPublisher and setPublisher, so JavaBeans-style tools derive a
         * property named publisher, not isPublisher.
         */
        private boolean isPublisher;
        private int key;
        private int serviceBuyerId;
        private int servicerUid;
        private boolean showConfirm;
        private boolean showCommentBtn;
        private boolean showOrderDetail;
        /**
         * type and dakaTypes are free strings, and no allowed values are checked here.
         */
        private String type;
        private String uuid;
        private String dakaTypes;

        public boolean isPublisher() {
            return isPublisher;
        }

        /**
         * Assigns the field directly; the parameter name differs from the field only by the
         * missing is prefix.
         */
        public void setPublisher(boolean publisher) {
            isPublisher = publisher;
        }

        public int getKey() {
            return key;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public int getServiceBuyerId() {
            return serviceBuyerId;
        }

        public void setServiceBuyerId(int serviceBuyerId) {
            this.serviceBuyerId = serviceBuyerId;
        }

        public int getServicerUid() {
            return servicerUid;
        }

        public void setServicerUid(int servicerUid) {
            this.servicerUid = servicerUid;
        }

        public boolean isShowConfirm() {
            return showConfirm;
        }

        public void setShowConfirm(boolean showConfirm) {
            this.showConfirm = showConfirm;
        }

        public boolean isShowCommentBtn() {
            return showCommentBtn;
        }

        public void setShowCommentBtn(boolean showCommentBtn) {
            this.showCommentBtn = showCommentBtn;
        }

        public boolean isShowOrderDetail() {
            return showOrderDetail;
        }

        public void setShowOrderDetail(boolean showOrderDetail) {
            this.showOrderDetail = showOrderDetail;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getDakaTypes() {
            return dakaTypes;
        }

        public void setDakaTypes(String dakaTypes) {
            this.dakaTypes = dakaTypes;
        }

        /**
         * A value of 0 means no file descriptors or other special objects are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each boolean travels as a byte, 1 for true and 0 for false, and the reading side
            // treats any nonzero byte as true.
            dest.writeByte(this.isPublisher ? (byte) 1 : (byte) 0);
            dest.writeInt(this.key);
            dest.writeInt(this.serviceBuyerId);
            dest.writeInt(this.servicerUid);
            dest.writeByte(this.showConfirm ? (byte) 1 : (byte) 0);
            dest.writeByte(this.showCommentBtn ? (byte) 1 : (byte) 0);
            dest.writeByte(this.showOrderDetail ? (byte) 1 : (byte) 0);
            // writeString keeps null, so a null type, uuid or dakaTypes reads back as null.
            dest.writeString(this.type);
            dest.writeString(this.uuid);
            dest.writeString(this.dakaTypes);
        }

        public DataBean() {
        }

        /**
         * Must read exactly the sequence writeToParcel writes: one flag, three ints, three flags,
         * then three strings. A new field has to be added at the same place on both sides, or
         * every later value lands in the wrong field.
         */
        protected DataBean(Parcel in) {
            this.isPublisher = in.readByte() != 0;
            this.key = in.readInt();
            this.serviceBuyerId = in.readInt();
            this.servicerUid = in.readInt();
            this.showConfirm = in.readByte() != 0;
            this.showCommentBtn = in.readByte() != 0;
            this.showOrderDetail = in.readByte() != 0;
            this.type = in.readString();
            this.uuid = in.readString();
            this.dakaTypes = in.readString();
        }

        /**
         * Android finds this public static field by the name CREATOR when unparceling, so renaming
         * it breaks reading DataBean from a Parcel.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of nulls of the requested size.
                return new DataBean[size];
            }
        };
    }

    /**
     * Has the same six fields and accessors as BindGeTuiBean.NoticeBean, but it is a separate type
     * and neither Parcelable nor Serializable, so it cannot go into a Bundle on its own.
     */
    public static class NoticeBean {

        private String content;
        private String destAttach;
        /**
         * destType is an int whose values get no meaning in this class.
         */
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
}

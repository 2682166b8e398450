/*
 * Describes one job step by position, text, uploaded image URLs and local paths not yet uploaded,
 * all settable so the publish screen can build steps. The two ways of carrying it differ: JSON
 * skips the local paths, while the parcel writes all four fields, so local picks survive moves
 * between screens.
 */
package com.pridatro.ljd.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One step of a part-time job. The job carries its steps as a JSON text of [StepInfo]; the steps
 * also travel inside a parcelled PartTimeJob between the publish screens.
 */
public class StepInfo implements Parcelable {
    /**
     * Position of the step; the publish screen sorts by it before sending.
     */
    private int pid;
    private String stepDesc;
    /**
     * Remote image URLs.
     */
    private List<String> pics;
    /**
     * Local image paths picked on the publish screen, before upload. Client-only: transient keeps
     * it out of the JSON sent to the server, while the parcel still carries it.
     */
    private transient List<String> loclpics;

    public StepInfo() {
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getStepDesc() {
        return stepDesc;
    }

    public void setStepDesc(String stepDesc) {
        this.stepDesc = stepDesc;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public List<String> getLoclpics() {
        return loclpics;
    }

    public void setLoclpics(List<String> loclpics) {
        this.loclpics = loclpics;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads. A null list comes back as null.
        dest.writeInt(this.pid);
        dest.writeString(this.stepDesc);
        // writeStringList writes a count and then each string, and createStringArrayList mirrors
        // that, giving back a new ArrayList.
        dest.writeStringList(this.pics);
        dest.writeStringList(this.loclpics);
    }

    /**
     * Protected, so only CREATOR and subclasses rebuild a step. The reads mirror writeToParcel
     * exactly.
     */
    protected StepInfo(Parcel in) {
        this.pid = in.readInt();
        this.stepDesc = in.readString();
        this.pics = in.createStringArrayList();
        this.loclpics = in.createStringArrayList();
    }

    /**
     * Required static factory that Android uses to rebuild StepInfo objects and arrays, including
     * those inside a parcelled job.
     */
    public static final Creator<StepInfo> CREATOR = new Creator<StepInfo>() {
        @Override
        public StepInfo createFromParcel(Parcel source) {
            return new StepInfo(source);
        }

        @Override
        public StepInfo[] newArray(int size) {
            return new StepInfo[size];
        }
    };
}

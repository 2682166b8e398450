/*
 * Rong UserInfo with an extra remark string kept only on this object.
 */
package com.pridatro.ljd.im.model;

import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.model.UserInfo;

public class UserExt extends UserInfo {

    private String remark;

    /**
     * Only the UserInfo fields come from the parcel, so remark starts as null.
     */
    public UserExt(Parcel in) {
        super(in);
    }

    public UserExt(String id, String name) {
        super(id, name, null);
    }

    public UserExt(String id, String name, Uri portraitUri) {
        super(id, name, portraitUri);
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}

/*
 * Group model from the Rong library with one extra status string held on this object.
 */
package com.pridatro.ljd.im.model;

import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.model.Group;

public class GroupExt extends Group {

    private String status;

    /**
     * Only the Group fields come from the parcel, so status stays null until setStatus is called.
     */
    public GroupExt(Parcel in) {
        super(in);
    }

    public GroupExt(String id, String name, Uri portraitUri) {
        super(id, name, portraitUri);
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}

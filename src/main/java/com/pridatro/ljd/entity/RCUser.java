/*
 * Holds the IM user id and the connect token. The id has a setter, while the token is read-only
 * and has no setter.
 */
package com.pridatro.ljd.entity;

/**
 * A user's RongCloud (IM) identity: the RongCloud user id and the connect token.
 */
public class RCUser {
    private String rongCloudUid;
    private String rongCloudToken;

    public RCUser() {
    }

    public String getRongCloudUid() {
        return rongCloudUid;
    }

    public void setRongCloudUid(String rongCloudUid) {
        this.rongCloudUid = rongCloudUid;
    }

    public String getRongCloudToken() {
        return rongCloudToken;
    }
}

/*
 * Read-only bean of the invite page: invite code, reward and invitee texts, the share link and a
 * status.
 */
package com.pridatro.ljd.model;

/**
 * Invite page data. money and number are shown as text; status 0 offers the campus-operator
 * button, 2 hides it.
 */
public class InviteModel {

    private String code;
    private String money;
    private String number;
    private String shareUrl;
    /**
     * An int, so a missing key reads as 0, which offers the button.
     */
    private int status;

    public String getCode() {
        return code;
    }

    public String getMoney() {
        return money;
    }

    public String getNumber() {
        return number;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getStatus() {
        return status;
    }
}

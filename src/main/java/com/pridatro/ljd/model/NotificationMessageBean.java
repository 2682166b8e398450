/*
 * Read-only bean for a push payload, telling whether a tap opens something and where.
 */
package com.pridatro.ljd.model;

/**
 * Payload of a push notification. When canClick is true, destType 1 opens the page named by
 * destUrl, with destAttach as a JSON string of its parameters.
 */
public class NotificationMessageBean {

    private boolean canClick;
    private int destType;
    private String destUrl;
    /**
     * A JSON string inside the payload, so it must be parsed a second time before use.
     */
    private String destAttach;

    public boolean isCanClick() {
        return canClick;
    }

    public int getDestType() {
        return destType;
    }

    public String getDestUrl() {
        return destUrl;
    }

    public String getDestAttach() {
        return destAttach;
    }
}

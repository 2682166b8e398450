/*
 * Value pair for a VIP privilege row, set once by the constructor and read through getters.
 */
package com.pridatro.ljd.model;

/**
 * One VIP privilege: its description and the short badge text shown beside it.
 */
public class VipInfoContentBean {

    private String info;
    /**
     * Holds a String, so it cannot be passed where an int resource id is expected.
     */
    private String resId;

    public VipInfoContentBean(String info, String resId) {
        this.info = info;
        this.resId = resId;
    }

    public String getInfo() {
        return info;
    }

    public String getResId() {
        return resId;
    }
}

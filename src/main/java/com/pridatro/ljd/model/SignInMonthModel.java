/*
 * Groups SignInDayModel entries under one long month value, forming the middle level between
 * SignInCalendarModel and its days.
 */
package com.pridatro.ljd.model;

import java.util.List;

/**
 * 用户签到月数据
 */
public class SignInMonthModel {

    /**
     * date : 月份
     * signInInfos : 当月的签到记录
     */

    private long date;
    /**
     * Not sorted or filtered here; entries keep the order of the list passed to the setter.
     */
    private List<SignInDayModel> signInInfos;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public List<SignInDayModel> getSignInInfos() {
        return signInInfos;
    }

    public void setSignInInfos(List<SignInDayModel> signInInfos) {
        this.signInInfos = signInInfos;
    }
}

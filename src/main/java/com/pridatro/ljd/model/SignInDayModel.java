/*
 * Holds one day's sign-in entry as plain fields, and serves as the element type of the
 * SignInMonthModel day lists and of the integral-info lists in SignInCalendarModel and
 * SignInModel.
 */
package com.pridatro.ljd.model;

/**
 * 用户签到记录
 */
public class SignInDayModel {
    
    /**
     * recordCreateTime : 签到时间
     * day : 签到时间对应的日期
     * integral : 签到获得多少积分
     * hasSignIn : 是否已签到
     */

    private int integral;
    /**
     * day and recordCreateTime are both long but set separately; nothing here checks that they
     * refer to the same date.
     */
    private long day;
    private boolean hasSignIn;
    private long recordCreateTime;

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public long getDay() {
        return day;
    }

    public void setDay(long day) {
        this.day = day;
    }

    public boolean isHasSignIn() {
        return hasSignIn;
    }

    public void setHasSignIn(boolean hasSignIn) {
        this.hasSignIn = hasSignIn;
    }

    public long getRecordCreateTime() {
        return recordCreateTime;
    }

    public void setRecordCreateTime(long recordCreateTime) {
        this.recordCreateTime = recordCreateTime;
    }
}

/*
 * Aggregates sign-in state: a flag, a count, a rule text, a list of SignInMonthModel months, each
 * with its own SignInDayModel list, and a flat list of SignInDayModel entries. It only stores and
 * returns these values.
 */
package com.pridatro.ljd.model;

import java.util.List;

public class SignInCalendarModel {

    private boolean hasSignIn;
    /**
     * A long kept in step with neither list; it changes only when setSignInCount is called.
     */
    private long signInCount;
    private String signInRule;
    /**
     * Days are reachable two ways, nested under each month here and directly through
     * signInIntegralInfos; the class does not keep the two consistent.
     */
    private List<SignInMonthModel> signInCalendarList;
    private List<SignInDayModel> signInIntegralInfos;

    public boolean isHasSignIn() {
        return hasSignIn;
    }

    public void setHasSignIn(boolean hasSignIn) {
        this.hasSignIn = hasSignIn;
    }

    public long getSignInCount() {
        return signInCount;
    }

    public void setSignInCount(long signInCount) {
        this.signInCount = signInCount;
    }

    public List<SignInMonthModel> getSignInCalendarList() {
        return signInCalendarList;
    }

    public void setSignInCalendarList(List<SignInMonthModel> signInCalendarList) {
        this.signInCalendarList = signInCalendarList;
    }

    public List<SignInDayModel> getSignInIntegralInfos() {
        return signInIntegralInfos;
    }

    public void setSignInIntegralInfos(List<SignInDayModel> signInIntegralInfos) {
        this.signInIntegralInfos = signInIntegralInfos;
    }

    public String getSignInRule() {
        return signInRule;
    }

    public void setSignInRule(String signInRule) {
        this.signInRule = signInRule;
    }
}

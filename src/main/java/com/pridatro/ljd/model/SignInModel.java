/*
 * Pairs an int integral value with a list of SignInDayModel entries; values are only stored and
 * returned.
 */
package com.pridatro.ljd.model;

import java.util.List;

/**
 * 签到返回值model
 */
public class SignInModel {

    private int integral;
    /**
     * The list reference is stored without copying and stays null until set.
     */
    private List<SignInDayModel> signInIntegralInfos;

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public List<SignInDayModel> getSignInIntegralInfos() {
        return signInIntegralInfos;
    }

    public void setSignInIntegralInfos(List<SignInDayModel> signInIntegralInfos) {
        this.signInIntegralInfos = signInIntegralInfos;
    }
}

/*
 * Read-only bean for one purchasable pack of custom-challenge quota, filled from JSON and only
 * read through its getters.
 */
package com.pridatro.ljd.model;

/**
 * One pack of extra custom-challenge quota: count challenges for money yuan, notMoney being the
 * struck-through original price (0 = none) and description an HTML text.
 */
public class ChallengeCustomMoney {

    private int count;
    private int money;
    /**
     * Compare with money before showing a strike-through; 0 means there is no original price.
     */
    private int notMoney;
    private String description;

    public int getCount() {
        return count;
    }

    public int getMoney() {
        return money;
    }

    public int getNotMoney() {
        return notMoney;
    }

    public String getDescription() {
        return description;
    }
}

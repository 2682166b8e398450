/*
 * Plain value object for a menu row, built in code through its constructor rather than parsed.
 */
package com.pridatro.ljd.model;

/**
 * One row of the "My" menu. id selects the badge logic in UserTabAdapter (1 wallet, 6 visitors,
 * 9 public welfare, 11 tasks, 12 points, 13 medals); line shows the divider under the row.
 */
public class UserTabBean {

    private int id;
    private String tabName;
    /**
     * A resource id, so it must come from R rather than a computed number.
     */
    private int tabIcon;
    private boolean line;

    /**
     * Arguments are id, name, icon resource and divider flag in that order; the id must equal one
     * the adapter checks for its badge to appear.
     */
    public UserTabBean(int id, String tabName, int tabIcon, boolean line) {
        this.id = id;
        this.tabName = tabName;
        this.tabIcon = tabIcon;
        this.line = line;
    }

    public int getId() {
        return id;
    }

    public String getTabName() {
        return tabName;
    }

    /**
     * A drawable or mipmap resource id.
     */
    public int getTabIcon() {
        return tabIcon;
    }

    public boolean isLine() {
        return line;
    }
}

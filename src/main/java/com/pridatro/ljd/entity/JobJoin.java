/*
 * Carries one part-time job entry as plain mutable state, with a getter and setter for each field
 * and no logic, validation or constructor of its own. Deadlines are held as strings rather than
 * numbers, so any comparison or parsing happens outside this class.
 */
package com.pridatro.ljd.entity;

public class JobJoin {

    /**
     * 存储兼职对象
     */
    private boolean hasShenShu;
    /**
     * numLeft is stored as given; nothing here keeps it non-negative or ties it to a total.
     */
    private int numLeft;
    private String rejectReason;
    /**
     * shenshuEndTime, taskCheckEndTime and taskTiJiaoEndTime are free strings; no format is
     * enforced here, and null is stored as is.
     */
    private String shenshuEndTime;
    private int status;
    /**
     * taskBidId and taskId are int, so they cannot hold identifiers above 2147483647.
     */
    private int taskBidId;
    private String taskCheckEndTime;
    private int taskId;
    private String taskTiJiaoEndTime;
    private String title;
    /**
     * unitPrice is a double, so amounts such as 0.1 are not exact, and sums may need rounding
     * before display.
     */
    private double unitPrice;

    public boolean isHasShenShu() {
        return hasShenShu;
    }

    public void setHasShenShu(boolean hasShenShu) {
        this.hasShenShu = hasShenShu;
    }

    public int getNumLeft() {
        return numLeft;
    }

    public void setNumLeft(int numLeft) {
        this.numLeft = numLeft;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getShenshuEndTime() {
        return shenshuEndTime;
    }

    public void setShenshuEndTime(String shenshuEndTime) {
        this.shenshuEndTime = shenshuEndTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTaskBidId() {
        return taskBidId;
    }

    public void setTaskBidId(int taskBidId) {
        this.taskBidId = taskBidId;
    }

    public String getTaskCheckEndTime() {
        return taskCheckEndTime;
    }

    public void setTaskCheckEndTime(String taskCheckEndTime) {
        this.taskCheckEndTime = taskCheckEndTime;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getTaskTiJiaoEndTime() {
        return taskTiJiaoEndTime;
    }

    public void setTaskTiJiaoEndTime(String taskTiJiaoEndTime) {
        this.taskTiJiaoEndTime = taskTiJiaoEndTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }
}

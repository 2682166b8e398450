/*
 * Mutable holder for job-detail data: a bid deadline, the posting user, bid avatars and their
 * count, a status code and the task itself, each stored and returned as given.
 */
package com.pridatro.ljd.model;

import com.pridatro.ljd.entity.PartTimeJob;
import com.pridatro.ljd.entity.User;

public class JobdetailsMoudel {

   /**
    * Long value with no unit conversion here; defaults to 0 when never set.
    */
   private long bidEndDatetime;

    public long getBidEndDatetime() {
        return bidEndDatetime;
    }

    public void setBidEndDatetime(long bidEndDatetime) {
        this.bidEndDatetime = bidEndDatetime;
    }

    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getTaskBidAvatars() {
        return taskBidAvatars;
    }

    public void setTaskBidAvatars(String taskBidAvatars) {
        this.taskBidAvatars = taskBidAvatars;
    }

    public int getTaskBidCount() {
        return taskBidCount;
    }

    public void setTaskBidCount(int taskBidCount) {
        this.taskBidCount = taskBidCount;
    }

    /**
     * These fields sit between accessors, but Java resolves fields by name, so their position in
     * the class has no effect.
     */
    private String taskBidAvatars;
    private int taskBidCount;
    private int status;


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public PartTimeJob getLidTask() {
        return lidTask;
    }

    public void setLidTask(PartTimeJob lidTask) {
        this.lidTask = lidTask;
    }

    private PartTimeJob lidTask;
}

/*
 * Turns a stored millisecond time into a relative label: under a minute, a minute count, an hour
 * count, yesterday, or a date from TimeUtils.timeDateStyle7.
 */
package com.pridatro.ljd.utils;

import java.util.Calendar;

public class LastLoginTime {

    private long time;

    public LastLoginTime(long time) {
        this.time = time;
    }

    public String getTimeExpend() {
        long nd = 60 * 60 * 1000;
        long myTime = Calendar.getInstance().getTimeInMillis() - time;

        // Example: a time 90 minutes ago gives hour 1 and min 30, so the hours label "1小时前" is
        // returned; 30 hours ago gives the yesterday label.
        long hour = myTime / nd;
        long min = (myTime - hour * nd) / (60 * 1000);


        if (hour < 1) {
            if(min < 1 ) return "刚刚";
            else if (min < 60) return min + "分钟前";
            else return TimeUtils.timeDateStyle7(time);
        } else if (hour < 24) return hour + "小时前";
        else if (hour<48) return "昨天";
        else return TimeUtils.timeDateStyle7(time);
    }


}

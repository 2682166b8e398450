/* Stand-in for TodayStepCounter's TodayStepData, which no registry serves: one day's step record,
   as serialised by ISportStepInterface.getTodaySportStepArray() (JSON keys "today" (yyyy-MM-dd),
   "date" (epoch millis) and "step"). */
package com.today.step.lib;

public class TodayStepData {
    private String today;
    private long date;
    private long step;

    public TodayStepData() {
    }

    public TodayStepData(String today, long date, long step) {
        this.today = today;
        this.date = date;
        this.step = step;
    }

    public String getToday() {
        return today;
    }

    public long getDate() {
        return date;
    }

    public long getStep() {
        return step;
    }
}

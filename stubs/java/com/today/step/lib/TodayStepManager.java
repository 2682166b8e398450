/* Stand-in for TodayStepCounter's TodayStepManager, which no registry serves. The real init also
   schedules the library's own midnight bookkeeping; here TodayStepService resets its count itself
   when the date changes, so init has nothing to do. Callers start and bind TodayStepService
   themselves. */
package com.today.step.lib;

import android.content.Context;

public final class TodayStepManager {
    private TodayStepManager() {
    }

    public static void init(Context context) {
    }
}

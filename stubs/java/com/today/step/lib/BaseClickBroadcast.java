/* Stand-in for TodayStepCounter's BaseClickBroadcast, which no registry serves: the receiver the
   library's step notification targets when clicked. The app subclass implements onReceive. */
package com.today.step.lib;

import android.content.BroadcastReceiver;

public abstract class BaseClickBroadcast extends BroadcastReceiver {
}

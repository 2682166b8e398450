/*
 * Broadcast receiver whose onReceive is empty, so any broadcast delivered here is ignored.
 */
package com.pridatro.ljd.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DataReceiver extends BroadcastReceiver {
	public DataReceiver(){}

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}

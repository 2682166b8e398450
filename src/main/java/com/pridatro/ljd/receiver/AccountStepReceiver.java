/*
 * Handles a step-library click broadcast by opening AccountStepActivity.
 */
package com.pridatro.ljd.receiver;

import android.content.Context;
import android.content.Intent;

import com.pridatro.ljd.activity.AccountStepActivity;
import com.today.step.lib.BaseClickBroadcast;

public class AccountStepReceiver extends BaseClickBroadcast {

	public AccountStepReceiver() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent intent1 = new Intent(context, AccountStepActivity.class);
		// A receiver's Context has no activity task, so NEW_TASK is required; CLEAR_TOP reuses an
		// existing AccountStepActivity and drops activities above it.
		intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent1);
	}

}

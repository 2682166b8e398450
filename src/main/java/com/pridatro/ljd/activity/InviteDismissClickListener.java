/*
 * Click handler that dismisses the dialog it was given; with a null dialog the click does nothing.
 */
package com.pridatro.ljd.activity;

import android.app.Dialog;
import android.view.View;

class InviteDismissClickListener implements View.OnClickListener {
    final InviteActivity activity;
    final Dialog         dialog;

    InviteDismissClickListener(InviteActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

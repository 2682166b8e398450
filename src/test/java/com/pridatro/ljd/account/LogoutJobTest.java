/*
 * Checks logout from the settings screen. A user is signed in directly through ServerTestBase, the
 * exit item is pressed and its confirmation accepted. The test then expects the login screen to be
 * started, the account store to report logged out, the saved uid and secret to be emptied, and the
 * settings screen to finish.
 */
package com.pridatro.ljd.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.LoginActivity;
import com.pridatro.ljd.activity.SettingActivity;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LogoutJobTest extends ServerTestBase {

    @Test
    public void loggingOutClearsTheStoresAndReturnsToLogin() throws Exception {
        signedIn("13800000031", "secret31");

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.mExitLogin);
        // The confirmation is the newest dialog. Nothing is logged out until its OK button is
        // pressed.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_ok).performClick();
        Intent next = waitForNextActivity(setting);

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(LJContextStorage.getInstance().isLogin());
        // The default "-" tells an emptied value apart from a key that is not there at all: an
        // empty string proves the logout wrote "".
        assertEquals("", SPUtil.get("user_uid", "-"));
        assertEquals("", SPUtil.get("user_secret", "-"));
        assertTrue(setting.isFinishing());
    }
}

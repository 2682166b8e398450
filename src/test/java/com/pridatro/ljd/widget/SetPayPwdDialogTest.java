/*
 * Checks that SetPayPwdDialog passes the password to its close listener only once all six digits
 * are in, and dismisses itself at that moment.
 */
package com.pridatro.ljd.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pridatro.ljd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetPayPwdDialogTest {

    @Test
    public void handsOnThePasswordOnceAllSixDigitsAreIn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SetPayPwdDialog dialog = new SetPayPwdDialog(activity);
        // A one-element array lets the lambda record the value, since a lambda can only capture
        // effectively final locals.
        final String[] entered = new String[1];
        dialog.setOnDialogCloseListener(msg -> entered[0] = msg);
        dialog.show();
        PwdEditText input = dialog.findViewById(R.id.ppet);

        // With five digits there is no callback yet and the dialog stays open.
        input.setText("12345");
        assertNull(entered[0]);
        assertTrue(dialog.isShowing());

        input.setText("123456");
        assertEquals("123456", entered[0]);
        assertFalse(dialog.isShowing());
    }
}

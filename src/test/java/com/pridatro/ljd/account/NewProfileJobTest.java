/*
 * Walks the first step of a new user's profile. A registered account's uid is stored, and the name
 * screen keeps its next button disabled until a name is typed. Pressing next must save the
 * nickname and signature on the server and start the gender step. The saved values are read back
 * from a fresh login reply, not from the screen.
 */
package com.pridatro.ljd.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.NewusernameActivity;
import com.pridatro.ljd.activity.NewusersexActivity;
import com.pridatro.ljd.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewProfileJobTest extends ServerTestBase {

    @Test
    public void theFirstProfileStepKeepsNameAndSignatureAndLeadsToTheNext() throws Exception {
        registered("13800000041", "secret41");
        // The screen works from the stored uid. 10001 is the uid the single registered account
        // gets on a fresh server.
        SPUtil.put("user_uid", "10001");
        NewusernameActivity step = Robolectric.buildActivity(NewusernameActivity.class).setup().get();
        EditText name = step.findViewById(R.id.mNameInput);
        // The button is checked before any typing to prove it starts out disabled.
        assertFalse(step.findViewById(R.id.btn_next).isEnabled());

        name.setText("小明");
        ((EditText) step.findViewById(R.id.itsme)).setText("爱跑步");
        assertTrue(step.findViewById(R.id.btn_next).isEnabled());
        click(step, R.id.btn_next);
        Intent next = waitForNextActivity(step);

        assertEquals(NewusersexActivity.class.getName(), next.getComponent().getClassName());
        // The login reply's data holds the user and a state field. The test expects state 0 after
        // only this first step.
        JsonObject login = new Gson().fromJson(post("api/account/login/phone_passwd", "13800000041", "passwd", "secret41"), JsonObject.class)
                .getAsJsonObject("data");
        assertEquals("小明", login.getAsJsonObject("user").get("nickName").getAsString());
        assertEquals("爱跑步", login.getAsJsonObject("user").get("introduceMyself").getAsString());
        assertEquals(0, login.get("state").getAsInt());
    }
}

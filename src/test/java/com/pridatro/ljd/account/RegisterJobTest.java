/*
 * Exercises sign-up on RegisterActivity. askForCode types a phone, asks for the SMS code and
 * passes the slider captcha. fillIn then types the code and password and presses register. Codes
 * are always read from the server's log. One test signs up with a friend's invitation code and
 * checks the inviter link on the server. The other checks that a wrong code, an already registered
 * phone and an unknown invitation code each keep the user on the screen with the server's message.
 */
package com.pridatro.ljd.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.NewusernameActivity;
import com.pridatro.ljd.activity.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest extends ServerTestBase {

    /** Types the phone, asks for a code and passes the slider captcha that comes up. */
    private RegisterActivity askForCode(String phone) throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.mUserPhone)).setText(phone);
        // A plain performClick: passCaptchaAndWaitForCode does its own looper passes while it
        // waits for the captcha screen.
        register.findViewById(R.id.mSendCode).performClick();
        passCaptchaAndWaitForCode(register, phone);
        return register;
    }

    private static void fillIn(RegisterActivity register, String code, String password) {
        ((EditText) register.findViewById(R.id.mUserCode)).setText(code);
        ((EditText) register.findViewById(R.id.mUserPwd)).setText(password);
        click(register, R.id.mRegisterButton);
    }

    @Test
    public void aNewUserSignsUpWithTheSmsCodeAndAFriendsInvitationCode() throws Exception {
        registered("13800000010", "secret10");
        // The inviter registers first, so the inviter is uid 10001 and the new user uid 10002, as
        // checked below.
        String invitation = user("10001").get("invitationCode").getAsString();
        RegisterActivity register = askForCode("13800000011");
        String code = server.lastCode("13800000011");
        assertNotNull(code);

        ((EditText) register.findViewById(R.id.mUseryqm)).setText(invitation);
        fillIn(register, code, "secret11");
        Intent next = waitForNextActivity(register);
        assertEquals(NewusernameActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(10001, user("10002").get("inviterUid").getAsInt());
    }

    @Test
    public void aWrongCodeATakenPhoneAndAnUnknownInvitationAreRefused() throws Exception {
        RegisterActivity register = askForCode("13800000012");
        String code = server.lastCode("13800000012");
        // Picks a code that surely differs from the real one. If the real code is 000000, 111111
        // is sent; otherwise 000000.
        fillIn(register, code.equals("000000") ? "111111" : "000000", "secret12");
        assertNull(waitForNextActivity(register));
        assertTrue(ShadowToast.showedToast("验证码错误"));

        registered("13800000013", "secret13");
        RegisterActivity again = askForCode("13800000013");
        // The code is right this time, so the refusal can only come from the phone being taken
        // already.
        fillIn(again, server.lastCode("13800000013"), "secret13");
        assertNull(waitForNextActivity(again));
        assertTrue(ShadowToast.showedToast("该手机号已注册"));

        RegisterActivity invited = askForCode("13800000014");
        ((EditText) invited.findViewById(R.id.mUseryqm)).setText("NOSUCH");
        fillIn(invited, server.lastCode("13800000014"), "secret14");
        assertNull(waitForNextActivity(invited));
        assertTrue(ShadowToast.showedToast("邀请码不存在"));
    }
}

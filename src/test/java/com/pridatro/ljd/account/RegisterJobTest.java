package com.pridatro.ljd.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.NewusernameActivity;
import com.pridatro.ljd.activity.RegisterActivity;
import com.pridatro.ljd.ui.common.CaptchaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest extends ServerTestBase {

    private static SeekBar slider(View view) {
        if (view instanceof SeekBar) return (SeekBar) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SeekBar found = slider(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Types the phone, asks for a code and passes the slider captcha that comes up. */
    private RegisterActivity askForCode(String phone) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.mUserPhone)).setText(phone);
        register.findViewById(R.id.mSendCode).performClick();
        Intent captchaIntent = waitForNextActivity(register);
        assertEquals(CaptchaActivity.class.getName(), captchaIntent.getComponent().getClassName());

        CaptchaActivity captcha = Robolectric.buildActivity(CaptchaActivity.class, captchaIntent).setup().get();
        waitUntil(() -> slider(captcha.findViewById(R.id.dxVCodeView)) != null);
        SeekBar seekBar = slider(captcha.findViewById(R.id.dxVCodeView));
        seekBar.setProgress(seekBar.getMax());
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        waitUntil(() -> server.lastCode(phone) != null);
        return register;
    }

    private static void fillIn(RegisterActivity register, String code, String password) {
        ((EditText) register.findViewById(R.id.mUserCode)).setText(code);
        ((EditText) register.findViewById(R.id.mUserPwd)).setText(password);
        click(register, R.id.mRegisterButton);
    }

    @Test
    public void aNewUserSignsUpWithTheSmsCodeAndGoesOnToTheProfileSteps() throws Exception {
        RegisterActivity register = askForCode("13800000011");
        String code = server.lastCode("13800000011");
        assertNotNull(code);

        fillIn(register, code, "secret11");
        Intent next = waitForNextActivity(register);
        assertEquals(NewusernameActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aWrongCodeAndATakenPhoneAreRefused() throws Exception {
        RegisterActivity register = askForCode("13800000012");
        String code = server.lastCode("13800000012");
        fillIn(register, code.equals("000000") ? "111111" : "000000", "secret12");
        assertNull(waitForNextActivity(register));
        assertTrue(ShadowToast.showedToast("验证码错误"));

        registered("13800000013", "secret13");
        RegisterActivity again = askForCode("13800000013");
        fillIn(again, server.lastCode("13800000013"), "secret13");
        assertNull(waitForNextActivity(again));
        assertTrue(ShadowToast.showedToast("该手机号已注册"));
    }
}

/*
 * Signs a user in against the test server, opens the settings screen and taps every third-party
 * bind button. The check is that no tap binds anything. QQ, WeChat and Weibo each toast "绑定中。。。"
 * at once, and Alipay toasts "支付宝异常". Afterwards all four rows still read "未绑定" and the screen is
 * still open.
 */
package com.pridatro.ljd.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyBindJobTest extends ServerTestBase {

    /**
     * Reads the current text of the view with that id; the cast fails if the id is not a TextView.
     */
    private static String text(SettingActivity setting, int id) {
        return ((TextView) setting.findViewById(id)).getText().toString();
    }

    @Test
    public void bindButtonsReachTheirSignInServicesAndNothingGetsBound() throws Exception {
        signedIn("13800000441", "secret441");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The phone row changing to "换绑" shows that the signed-in user's profile has reached the
        // screen, so the bind buttons are tapped only after it has loaded.
        waitUntil(() -> "换绑".equals(text(setting, R.id.mIsBindPhone)));

        for (int button : new int[]{R.id.mBindQQ, R.id.mBindWeiXin, R.id.mBindWeiBo}) {
            // Clearing the toasts makes the latest toast the one raised by this button, not by the
            // one before it.
            ShadowToast.reset();
            click(setting, button);
            // the sign-in stand-in refuses at once: nothing is sent to bind
            assertEquals("绑定中。。。", ShadowToast.getTextOfLatestToast());
        }
        click(setting, R.id.mBindAlipay);
        // Alipay's own SDK answers that it cannot sign in here
        waitUntil(() -> ShadowToast.showedToast("支付宝异常"));
        assertTrue(ShadowToast.showedToast("支付宝异常"));

        // Each bind row is read after all the taps, so one "未绑定" proves that none of the four taps
        // bound that account.
        for (int row : new int[]{R.id.mIsBindQQ, R.id.mIsBindWeiXin, R.id.mIsBindWeiBo, R.id.mIsBindAlipay}) {
            assertEquals("未绑定", text(setting, row));
        }
        assertFalse(setting.isFinishing());
    }
}

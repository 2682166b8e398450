/*
 * Checks where the launcher sends the user in three states, then checks the home screen's tab
 * switching. routeFromSplash builds a fresh splash each time and returns the class it started. In
 * the first test each step adds state on top of the previous one: none, then the "isFirstLogin"
 * preference, then a stored login. After every test the login is cleared so it cannot carry into
 * the next test.
 */
package com.pridatro.ljd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.fragment.MessageFragment;
import com.pridatro.ljd.fragment.MyFragment;
import com.pridatro.ljd.model.UserModel;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.utils.SPUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Each call builds a new splash, so it routes from whatever preferences and login are stored
     * at that moment. It throws if the splash started nothing.
     */
    private static String routeFromSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        // The splash must finish itself after routing so that Back does not return to it.
        assertTrue(splash.isFinishing());
        return next.getComponent().getClassName();
    }

    @After
    public void logout() {
        LJContextStorage.getInstance().logout();
    }

    @Test
    public void launcherRoutesFirstRunStoredLoginAndNoLogin() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof LJApp);
        // With no stored flag and no login, the launcher routes to the guide screen.
        assertEquals(GuideAppActivity.class.getName(), routeFromSplash());

        SPUtil.put("isFirstLogin", true);
        // Once "isFirstLogin" is true and nobody is logged in, the route becomes the login screen.
        assertEquals(LoginActivity.class.getName(), routeFromSplash());

        // The JSON fills both the user and the rongCloudInfo parts of the model. With this login
        // stored, the route becomes HomeActivity.
        LJContextStorage.getInstance().login(new Gson().fromJson("{\"user\":{\"uid\":3,\"nickName\":\"amy\",\"avatar\":\"http://img.example/a.png\"},\"rongCloudInfo\":{\"rongCloudUid\":\"3\",\"rongCloudToken\":\"3\"}}", UserModel.class));
        assertEquals(HomeActivity.class.getName(), routeFromSplash());
    }

    @Test
    public void homeShowsItsTabsAndSwitchesBetweenThem() {
        LJContextStorage.getInstance().login(new Gson().fromJson("{\"user\":{\"uid\":3,\"nickName\":\"amy\",\"avatar\":\"http://img.example/a.png\"},\"rongCloudInfo\":{\"rongCloudUid\":\"3\",\"rongCloudToken\":\"3\"}}", UserModel.class));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Home opens on tab index 0. The "my" tab is index 3, as the next assertion shows.
        assertEquals(0, home.getCurrentTab());

        home.findViewById(R.id.home_tab_my).performClick();
        assertEquals(3, home.getCurrentTab());
        // If the manager holds more than one MyFragment, this keeps the visibility of the last one
        // found.
        boolean myShown = false;
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (page instanceof MyFragment) myShown = page.isVisible();
        }
        assertTrue(myShown);

        home.findViewById(R.id.home_tab_message).performClick();
        // After switching to messages, MyFragment must be hidden and MessageFragment shown. This
        // shows the tabs hide their pages rather than only adding new ones.
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (page instanceof MyFragment) assertEquals(false, page.isVisible());
            if (page instanceof MessageFragment) assertTrue(page.isVisible());
        }
        assertEquals(View.VISIBLE, home.findViewById(R.id.mConversation).getVisibility());
    }
}

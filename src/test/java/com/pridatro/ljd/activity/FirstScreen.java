/*
 * Boots the manifest's launcher and finds the activity it starts. That activity is then built from
 * the same intent, and its class name and visible texts are printed. The view tree is walked depth
 * first, and only visible text views with non-empty text are printed.
 */
package com.pridatro.ljd.activity;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Starts the app as Android would, from its manifest's launcher, and prints what the first screen
 * shows. Run it with: mvn -q test -Dtest=FirstScreen
 */
@RunWith(RobolectricTestRunner.class)
public class FirstScreen {

    @Test
    public void show() throws Exception {
        SplashActivity launcher = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // This is the intent the splash passed to startActivity; it is null if the splash started
        // nothing, which the assertion catches.
        Intent next = Shadows.shadowOf(launcher).getNextStartedActivity();
        assertNotNull(next);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        // Passing the launcher's intent gives the first screen the same extras it would get on a
        // device.
        Activity first = Robolectric.buildActivity(screen, next).setup().get();
        System.out.println("First screen: " + screen.getSimpleName());
        // The indent is handed unchanged to every child, so each printed line carries exactly two
        // leading spaces whatever its depth.
        print(first.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // A view that is INVISIBLE or GONE stops the walk, so its whole subtree is skipped even if
        // children are marked visible.
        if (view.getVisibility() != View.VISIBLE) return;
        // Subclasses such as buttons and edit texts also count as text views here; empty text is
        // not printed, but their children, if any, are still walked.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}

/*
 * Builds HeadTitleLinearView from an attribute set. It checks that the title, the right-hand text
 * and the right-hand text's visibility come from the attributes, and that the back button finishes
 * the hosting activity.
 */
package com.pridatro.ljd.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.pridatro.ljd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HeadTitleLinearViewTest {

    @Test
    public void attributesSetTitleRightTextAndBackFinishes() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        HeadTitleLinearView bar = new HeadTitleLinearView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ctTitle, "我的标签")
                .addAttribute(R.attr.ctRightText, "保存")
                .addAttribute(R.attr.ctVisibleRight, "true")
                .build());

        assertEquals("我的标签", ((TextView) bar.findViewById(R.id.title_name)).getText().toString());
        TextView right = bar.findViewById(R.id.right_name);
        assertEquals("保存", right.getText().toString());
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());

        // Back must finish the activity that was passed in as the view's context.
        bar.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }
}

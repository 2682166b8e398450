/*
 * Builds onboarding overlays that highlight one view with a short text bubble, and shows each
 * overlay at most once by keeping counters in LJContextStorage. Steps 0 to 3 share one counter
 * under "isfrist" that must equal the step index, so they can only show in order. Step 4 has its
 * own flag under "teamisfrist". The GuideView is returned whether or not it was shown.
 */
package com.pridatro.ljd.ui;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pridatro.ljd.R;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.widget.GuideView;

public class NoviceGuide {
    /**
     * Indexed by the step argument of NoviceGuideShow; an index outside 0 to 4 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String[] noviceGuideTexts = {"这里是官方团战!", "这里是发布！", "这里是关注！", "这里可以发消息！", "在这里打卡！"};

    public static GuideView NoviceGuideShow(Activity activity, View lightView, int i) {
        final GuideView guideView = GuideView.of(activity);
        // Touching the highlighted area closes the guide.
        guideView.eye(lightView, new GuideView.OnEyeTouchListener() {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                if (guideView != null) {
                    guideView.close();
                }
                return false;
            }
        });
        guideView.guide(grenGuidView(activity, noviceGuideTexts[i]));
        if (i < 4) {
            // Example: with the stored counter at 2, a call for step 2 shows the guide and stores
            // 3, while a call for step 3 does nothing. If the key was never stored, none of the
            // early steps show.
            if (LJContextStorage.get("isfrist") != null && ((Integer) LJContextStorage.get("isfrist")).intValue() == i) {
                LJContextStorage.put("isfrist", Integer.valueOf(i + 1));
                guideView.show();
            }
        } else if (i == 4 && LJContextStorage.get("teamisfrist") != null && ((Integer) LJContextStorage.get("teamisfrist")).intValue() == 0) {
            LJContextStorage.put("teamisfrist", 1);
            guideView.show();
        }
        return guideView;
    }

    public static View grenGuidView(Activity activity, String text) {
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setBackgroundResource(R.drawable.new_shape);
        textView.setPadding(16, 10, 16, 10);
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the text size scales with density, while the
        // padding values above are raw pixels.
        textView.setTextSize(1, 16.0f);
        textView.setTextColor(-13092808);
        // -2 is WRAP_CONTENT for both width and height.
        textView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        textView.setClickable(true);
        // Swallows clicks so they don't reach the views below the guide
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return textView;
    }
}

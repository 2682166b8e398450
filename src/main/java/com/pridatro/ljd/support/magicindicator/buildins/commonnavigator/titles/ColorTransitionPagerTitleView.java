/*
 * Extends SimplePagerTitleView with a blended text colour during scrolls: onLeave moves from the
 * selected colour toward the normal one, and onEnter moves the other way.
 */
package com.pridatro.ljd.support.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;

/** Text title whose colour fades between the normal and the selected colour while pages scroll. */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    private final ArgbEvaluator mArgbEvaluator = new ArgbEvaluator();

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Example: leavePercent 0 keeps the selected colour, 1 gives the normal colour, and 0.5
        // gives a colour between the two.
        setTextColor((Integer) mArgbEvaluator.evaluate(leavePercent, mSelectedColor, mNormalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // enterPercent 0 gives the normal colour and 1 gives the selected colour, so the entering
        // title ends fully selected as the scroll completes.
        setTextColor((Integer) mArgbEvaluator.evaluate(enterPercent, mNormalColor, mSelectedColor));
    }
}

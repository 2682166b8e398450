/*
 * A centred, single-line, end-ellipsized text title with 10dp side padding. Selection sets one of
 * two colours directly, and the scroll callbacks do nothing, which leaves blending to subclasses.
 * It reports where its text sits, assuming the text is centred in the view, so an indicator can
 * match the text width.
 */
package com.pridatro.ljd.support.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.pridatro.ljd.support.magicindicator.buildins.UIUtil;
import com.pridatro.ljd.support.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/** Text title that shows the selected colour when selected and the normal colour otherwise. */
public class SimplePagerTitleView extends TextView implements IMeasurablePagerTitleView {
    /**
     * Both colours are 0 until set. The setters do not recolour the text; the colours apply on the
     * next selection or scroll callback.
     */
    protected int mSelectedColor;
    protected int mNormalColor;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    private float textWidth() {
        CharSequence text = getText();
        // Null text measures 0, which makes the content's right edge equal its left, so
        // CommonNavigator falls back to the whole title.
        return text == null ? 0 : getPaint().measureText(text.toString());
    }

    private float textHeight() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        // Ascent is negative, so this difference is the full font height.
        return metrics.descent - metrics.ascent;
    }

    @Override
    public int getContentLeft() {
        // Example: left 200, width 120 and text 60 wide give content 230..290, in the parent's
        // coordinates because getLeft is used.
        return (int) (getLeft() + getWidth() / 2f - textWidth() / 2f);
    }

    @Override
    public int getContentTop() {
        // The int cast truncates the result rather than rounding it.
        return (int) (getTop() + getHeight() / 2f - textHeight() / 2f);
    }

    @Override
    public int getContentRight() {
        return (int) (getLeft() + getWidth() / 2f + textWidth() / 2f);
    }

    @Override
    public int getContentBottom() {
        return (int) (getTop() + getHeight() / 2f + textHeight() / 2f);
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }
}

/*
 * Paints a ball, an optional glow and two text lines in onDraw, using fields that the setters
 * fill. Every setter calls invalidate, so the next frame shows the change. The ball takes a top
 * block no taller than 60% of the content height, and the two texts stack under it.
 */
package com.pridatro.ljd.widget.soulplanet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * One planet of a SoulPlanetsView: a shaded ball in the star colour (with a glow when it has a
 * shadow), the sign (name) under it and a smaller match line (e.g. distance and age) below that.
 * Colours given without alpha (0xRRGGBB) are drawn opaque.
 */
public class PlanetView extends View {
    private int mStarColor = 0xffffffff;
    private int mMatchColor = 0xffffffff;
    private boolean mHasShadow;
    private String mSign = "";
    private String mMatch = "";

    private final Paint mPlanetPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGlowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mSignPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mMatchPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public PlanetView(Context context) {
        this(context, null);
    }

    public PlanetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float sp = context.getResources().getDisplayMetrics().scaledDensity;
        mSignPaint.setTextAlign(Paint.Align.CENTER);
        mSignPaint.setTextSize(10 * sp);
        mSignPaint.setColor(0xffffffff);
        mMatchPaint.setTextAlign(Paint.Align.CENTER);
        mMatchPaint.setTextSize(8 * sp);
    }

    /**
     * An alpha byte of 0 is taken as "no alpha given" and forced to 0xff, so 0x336699 becomes
     * 0xff336699. A fully transparent colour therefore cannot be set, while any other alpha is
     * kept.
     */
    private static int opaque(int color) {
        return (color >>> 24) == 0 ? color | 0xff000000 : color;
    }

    public void setStarColor(int color) {
        mStarColor = opaque(color);
        invalidate();
    }

    public void setMatchColor(int color) {
        mMatchColor = opaque(color);
        invalidate();
    }

    public void setHasShadow(boolean hasShadow) {
        mHasShadow = hasShadow;
        invalidate();
    }

    public void setSign(String sign) {
        // null becomes empty, so onDraw never hands null to ellipsize.
        mSign = sign == null ? "" : sign;
        invalidate();
    }

    /** Sets the match line, e.g. setMatch("1.2km", "23岁"). */
    public void setMatch(String first, String second) {
        // Empty or null parts are skipped, and a space goes in only between two present parts.
        // ("1.2km", null) gives "1.2km" and (null, null) gives "".
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(first)) sb.append(first);
        if (!TextUtils.isEmpty(second)) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(second);
        }
        mMatch = sb.toString();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float width = getWidth() - left - getPaddingRight();
        float top = getPaddingTop();
        float height = getHeight() - top - getPaddingBottom();
        // Nothing is drawn before layout, or when the padding takes the whole view.
        if (width <= 0 || height <= 0) {
            return;
        }
        float cx = left + width / 2f;
        // Example: content 100 wide and 120 high gives area min(100, 72)=72, cy 36 below the top
        // padding and a ball radius of 25.2, leaving 48 px for the text.
        float area = Math.min(width, height * 0.6f);
        float cy = top + area / 2f;
        float radius = area / 2f * 0.7f;

        if (mHasShadow) {
            int glow = Color.argb(0x99, Color.red(mStarColor), Color.green(mStarColor), Color.blue(mStarColor));
            // The glow fills the whole area circle. It fades from the star colour at 0x99 alpha in
            // the centre to the same colour fully transparent at the edge.
            mGlowPaint.setShader(new RadialGradient(cx, cy, area / 2f, glow, glow & 0x00ffffff, Shader.TileMode.CLAMP));
            canvas.drawCircle(cx, cy, area / 2f, mGlowPaint);
        }

        int light = blend(mStarColor, 0xffffffff, 0.6f);
        // The highlight centre is moved up and left by a third of the radius, and the gradient
        // reaches 1.4 radii, so the ball looks lit from the top left.
        mPlanetPaint.setShader(new RadialGradient(cx - radius / 3f, cy - radius / 3f, radius * 1.4f,
                light, mStarColor, Shader.TileMode.CLAMP));
        canvas.drawCircle(cx, cy, radius, mPlanetPaint);

        Paint.FontMetrics signMetrics = mSignPaint.getFontMetrics();
        // ascent is negative, so subtracting it puts the top of the sign text at the bottom of the
        // ball's area.
        float signBaseline = top + area - signMetrics.ascent;
        // Ellipsized against the full view width, padding included.
        CharSequence sign = TextUtils.ellipsize(mSign, mSignPaint, getWidth(), TextUtils.TruncateAt.END);
        canvas.drawText(sign, 0, sign.length(), cx, signBaseline, mSignPaint);

        mMatchPaint.setColor(mMatchColor);
        // The match line starts where the sign's descent ends.
        float matchBaseline = signBaseline + signMetrics.descent - mMatchPaint.getFontMetrics().ascent;
        CharSequence match = TextUtils.ellipsize(mMatch, mMatchPaint, getWidth(), TextUtils.TruncateAt.END);
        canvas.drawText(match, 0, match.length(), cx, matchBaseline, mMatchPaint);
    }

    /**
     * The result is always opaque, and ratio is the share of to. With 0.6, a channel of 0 blended
     * toward 255 gives 153.
     */
    private static int blend(int from, int to, float ratio) {
        float inv = 1f - ratio;
        return Color.argb(255,
                (int) (Color.red(from) * inv + Color.red(to) * ratio),
                (int) (Color.green(from) * inv + Color.green(to) * ratio),
                (int) (Color.blue(from) * inv + Color.blue(to) * ratio));
    }
}

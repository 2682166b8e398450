/*
 * Stand-in for BadgeView's QBadgeView (q.rorbin.badgeview), which no registry serves. Bound to a
 * target view, it sits over it in a frame that takes the target's place, and draws a red circle
 * with the number: a number above 0 is shown, below 0 shows a plain dot, 0 hides the badge.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QBadgeView extends View implements Badge {
    private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int number;
    private int gravity = Gravity.END | Gravity.TOP;
    private float padding;
    private float offsetX;
    private float offsetY;

    public QBadgeView(Context context) {
        super(context);
        background.setColor(Color.RED);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        setBadgeTextSize(11, true);
        setBadgePadding(5, true);
    }

    private float px(float value, boolean isDpValue) {
        return isDpValue ? value * getResources().getDisplayMetrics().density : value;
    }

    @Override
    public Badge bindTarget(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout frame = new FrameLayout(getContext());
            // a size of 0 is a weighted one, which the frame now takes: the target fills the frame
            frame.addView(target, new FrameLayout.LayoutParams(params.width == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : params.width,
                    params.height == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : params.height));
            frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(frame, index, params);
        }
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        number = badgeNum;
        setVisibility(number == 0 ? GONE : VISIBLE);
        invalidate();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return number;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isDpValue) {
        text.setTextSize(px(size, isDpValue));
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        this.padding = px(padding, isDpValue);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        background.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = px(offsetX, isDpValue);
        this.offsetY = px(offsetY, isDpValue);
        invalidate();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        // The flag is ignored and no shadow is ever drawn, whereas QBadgeView draws one by
        // default.
        return this;
    }

    @Override
    public void hide(boolean animate) {
        // animate is ignored and the badge just disappears, whereas QBadgeView can animate it away
        // when animate is true.
        setBadgeNumber(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (number == 0) return;
        String label = number < 0 ? "" : number > 99 ? "99+" : String.valueOf(number);
        // Always a circle here; QBadgeView stretches a label wider than it is tall, such as 99+,
        // into a rounded rectangle.
        float radius = number < 0 ? padding : Math.max(text.measureText(label), text.getTextSize()) / 2 + padding;
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        float cx = horizontal == Gravity.START || horizontal == Gravity.LEFT ? radius + offsetX
                : horizontal == Gravity.CENTER_HORIZONTAL ? getWidth() / 2f : getWidth() - radius - offsetX;
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        float cy = vertical == Gravity.BOTTOM ? getHeight() - radius - offsetY
                : vertical == Gravity.CENTER_VERTICAL ? getHeight() / 2f : radius + offsetY;
        canvas.drawCircle(cx, cy, radius, background);
        canvas.drawText(label, cx, cy - (text.descent() + text.ascent()) / 2, text);
    }
}

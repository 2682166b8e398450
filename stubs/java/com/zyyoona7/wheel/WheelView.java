/* Stand-in for WheelPicker's (com.zyyoona7.wheel) WheelView, which no registry serves: a drawn
 * wheel of text items that scrolls and flings by touch, settles an item onto the middle row and
 * reports it to OnItemSelectedListener. With setCurved(true) rows further from the middle are drawn
 * smaller and pushed towards the arc direction. */
package com.zyyoona7.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class WheelView<T> extends View {
    public static final int TEXT_ALIGN_LEFT = 0;
    public static final int TEXT_ALIGN_CENTER = 1;
    public static final int TEXT_ALIGN_RIGHT = 2;
    public static final int CURVED_ARC_DIRECTION_LEFT = 0;
    public static final int CURVED_ARC_DIRECTION_CENTER = 1;
    public static final int CURVED_ARC_DIRECTION_RIGHT = 2;

    /**
     * Fixed at five rows in this stub, where WheelPicker lets the count be set with
     * setVisibleItems.
     */
    private static final int VISIBLE_ITEMS = 5;

    public interface OnItemSelectedListener<T> {
        void onItemSelected(WheelView<T> wheelView, T data, int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFling;
    private final int maxFling;
    private VelocityTracker velocityTracker;
    private List<T> data = new ArrayList<>();
    private OnItemSelectedListener<T> listener;
    private int normalColor = 0xFF888888;
    private int selectedColor = Color.BLACK;
    private int textAlign = TEXT_ALIGN_CENTER;
    private boolean curved;
    private int arcDirection = CURVED_ARC_DIRECTION_CENTER;
    private float arcDirectionFactor = 0.75f;
    /** Scroll distance in px; 0 puts item 0 on the middle row. */
    private int offsetY;
    private float lastTouchY;
    private float downY;
    private boolean dragging;
    private int selectedPosition;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFling = vc.getScaledMinimumFlingVelocity();
        maxFling = vc.getScaledMaximumFlingVelocity();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
    }

    public void setData(List<T> data) {
        this.data = data != null ? data : new ArrayList<T>();
        scroller.forceFinished(true);
        offsetY = 0;
        selectedPosition = 0;
        requestLayout();
        invalidate();
    }

    /** Text size in px. */
    public void setTextSize(float textSize) {
        paint.setTextSize(textSize);
        requestLayout();
        invalidate();
    }

    public void setNormalItemTextColor(int color) {
        normalColor = color;
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        selectedColor = color;
        invalidate();
    }

    /** TEXT_ALIGN_LEFT, TEXT_ALIGN_CENTER or TEXT_ALIGN_RIGHT. */
    public void setTextAlign(int textAlign) {
        this.textAlign = textAlign;
        invalidate();
    }

    public void setCurved(boolean curved) {
        this.curved = curved;
        invalidate();
    }

    /** CURVED_ARC_DIRECTION_LEFT, CENTER or RIGHT: where the ends of the arc bend to. */
    public void setCurvedArcDirection(int direction) {
        this.arcDirection = direction;
        invalidate();
    }

    /** How strongly (0..1) the arc bends towards its direction. */
    public void setCurvedArcDirectionFactor(float factor) {
        this.arcDirectionFactor = Math.max(0f, Math.min(1f, factor));
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    private int itemHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) (fm.descent - fm.ascent) + dp(12);
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private int maxScroll() {
        return Math.max(0, data.size() - 1) * itemHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxWidth = 0;
        for (T item : data) {
            maxWidth = Math.max(maxWidth, paint.measureText(String.valueOf(item)));
        }
        int width = resolveSize((int) maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(itemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) {
            return;
        }
        int itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float baseSize = paint.getTextSize();
        int middle = Math.round(offsetY / (float) itemHeight);
        int range = getHeight() / itemHeight / 2 + 2;
        for (int i = middle - range; i <= middle + range; i++) {
            if (i < 0 || i >= data.size()) {
                continue;
            }
            float offset = i * itemHeight - offsetY;
            float scale = 1f;
            float y = centerY + offset;
            // Curved rows are only scaled, faded and moved along a sine here, while WheelPicker
            // turns each row with a 3D camera rotation.
            if (curved) {
                double angle = Math.max(-Math.PI / 2, Math.min(Math.PI / 2, offset / centerY * Math.PI / 2));
                scale = (float) Math.cos(angle);
                y = centerY + (float) Math.sin(angle) * centerY;
            }
            if (scale <= 0.05f) {
                continue;
            }
            paint.setTextSize(baseSize * (curved ? 0.6f + 0.4f * scale : 1f));
            paint.setColor(i == middle ? selectedColor : normalColor);
            paint.setAlpha(curved ? (int) (255 * (0.3f + 0.7f * scale)) : 255);
            String text = String.valueOf(data.get(i));
            float textWidth = paint.measureText(text);
            float x;
            if (textAlign == TEXT_ALIGN_LEFT) {
                x = getPaddingLeft();
            } else if (textAlign == TEXT_ALIGN_RIGHT) {
                x = getWidth() - getPaddingRight() - textWidth;
            } else {
                x = (getWidth() - textWidth) / 2f;
            }
            if (curved && arcDirection != CURVED_ARC_DIRECTION_CENTER) {
                float shift = (1f - scale) * arcDirectionFactor * getWidth() / 4f;
                x += arcDirection == CURVED_ARC_DIRECTION_LEFT ? -shift : shift;
            }
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(text, x, y - (fm.ascent + fm.descent) / 2f, paint);
        }
        paint.setTextSize(baseSize);
        paint.setAlpha(255);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastTouchY = downY = event.getY();
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    offsetY = Math.max(0, Math.min(maxScroll(), offsetY + (int) (lastTouchY - event.getY())));
                    invalidate();
                }
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFling);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (!dragging && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // A tap on a row above or below the middle moves that row to the middle.
                    int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight());
                    moveTo(selectedPosition + rows);
                } else if (Math.abs(velocity) > minFling) {
                    scroller.fling(0, offsetY, 0, (int) -velocity, 0, 0, 0, maxScroll());
                    postInvalidateOnAnimation();
                } else {
                    settle();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void moveTo(int position) {
        int target = Math.max(0, Math.min(data.size() - 1, position)) * itemHeight();
        scroller.startScroll(0, offsetY, 0, target - offsetY, 250);
        postInvalidateOnAnimation();
    }

    private void settle() {
        int itemHeight = itemHeight();
        int target = Math.round(offsetY / (float) itemHeight) * itemHeight;
        if (target != offsetY) {
            scroller.startScroll(0, offsetY, 0, target - offsetY, 200);
            postInvalidateOnAnimation();
            return;
        }
        int position = offsetY / itemHeight;
        if (position != selectedPosition) {
            selectedPosition = position;
            if (listener != null) {
                listener.onItemSelected(this, data.get(position), position);
            }
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offsetY = scroller.getCurrY();
            invalidate();
            if (scroller.isFinished()) {
                settle();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }
}

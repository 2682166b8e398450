/*
 * Builds a dimmed full-screen overlay that points at one view and explains it. eye() records a
 * target view's rectangle in content-view coordinates and installs a background with a circular
 * hole over that rectangle, plus a pulsing image. guide() adds explanation views on whichever side
 * of the eye has more room. show() attaches the overlay to the activity's content view and starts
 * the pulse, and close() detaches it. Each touch is offered first to the registered
 * TouchDelegates, in order, so presses inside the eye or a guide view are forwarded to those
 * views. Call eye() before guide() and show().
 */
package com.pridatro.ljd.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pridatro.ljd.R;

import java.util.ArrayList;
import java.util.List;

public class GuideView extends FrameLayout {

    private OnEyeTouchListener mOnEyeTouchListener;
    private OnShowListener mOnShowListener;
    private OnDismissListener mOnDismissListener;

    /**
     * Null until eye() gets a non-null view, so show() does nothing before that. The
     * EyeBackgroundDrawable constructor enlarges this same object in place. After eye() it is
     * twice the target's width and height around the same center, and that enlarged rect is what
     * the eye image, the eye's touch delegate and guide() placement use.
     */
    private Rect eyeRect;
    private ImageView eyeMaskView;
    /** The eye's endless pulse, started by show() and cancelled by close(). */
    private AnimatorSet animatorSet;

    public GuideView(@NonNull Context context) {
        this(context, null);
    }

    public GuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(@NonNull Context context, AttributeSet attrs) {
        setClickable(true);
        // 拦截点击，防止穿透到下层视图
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // 初始化眼睛
        eyeMaskView = new ImageView(context);
        eyeMaskView.setImageResource(R.mipmap.ic_guide_eye);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The first delegate that reports handled consumes the event; the overlay and its children
        // get normal dispatch only when no delegate handled it.
        for (TouchDelegate delegate : touchDelegates) {
            boolean handle = delegate.onTouchEvent(ev);
            if (handle) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 当前页面被关闭
     */
    public void close() {
        // The context must be an Activity or the cast fails. The endless pulse is cancelled here
        // because nothing else stops it once the overlay is removed.
        FrameLayout decorView = (FrameLayout) ((Activity)getContext()).findViewById(android.R.id.content);
        decorView.removeView(this);
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(this);
        }
    }

    /**
     * 显示当前视图
     */
    public void show() {
        if (this.eyeRect == null) {
            return;
        }
        // Adding with MATCH_PARENT to the same content view that eye() measured against makes the
        // overlay's coordinates match eyeRect's.
        FrameLayout decorView = (FrameLayout) ((Activity)getContext()).findViewById(android.R.id.content);
        decorView.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // 启动眼睛的动画
        ObjectAnimator sx = ObjectAnimator.ofFloat(eyeMaskView, "scaleX", 1.2f, 0.65f, 1.2f);
        sx.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator sy = ObjectAnimator.ofFloat(eyeMaskView, "scaleY", 1.2f, 0.65f, 1.2f);
        sy.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet = new AnimatorSet();
        animatorSet.play(sx).with(sy);
        animatorSet.setDuration(2500);
        animatorSet.start();
        if (mOnShowListener != null) {
            mOnShowListener.onShow(this);
        }
    }

    /**
     * 设置眼睛定位的目标视图
     */
    public GuideView eye(View targetView) {
        return eye(targetView, null);
    }

    public GuideView eye(View targetView, OnEyeTouchListener listener) {
        if (targetView == null) {
            return this;
        }

        // The drawable built next reads this rect before enlarging it. Example: a 100×60 target at
        // (200,300)-(300,360) gets a hole of radius max(100,60)×0.8 = 80 centred at (250,330), and
        // the rect becomes (150,270)-(350,390).
        this.eyeRect = getDescendantCoordRelativeToSelf(targetView);
        EyeBackgroundDrawable eyeBackgroundDrawable = EyeBackgroundDrawable.of(this.eyeRect);
        setBackground(eyeBackgroundDrawable);

        // The image takes the enlarged rect's size and position, so its scaling stays centred on
        // the hole.
        eyeMaskView.setLayoutParams(new LayoutParams(eyeRect.width(), eyeRect.height()));
        eyeMaskView.setX(eyeRect.left);
        eyeMaskView.setY(eyeRect.top);
        eyeMaskView.setScaleX(0.5f);
        eyeMaskView.setScaleY(0.5f);
        addView(eyeMaskView);

        // The delegate keeps this same rect object, so touches anywhere in the enlarged rect go to
        // the target view. The listener, which may be null, sees each forwarded event first.
        TouchDelegate touchDelegate = delegateTouch(this.eyeRect, targetView);
        if (touchDelegate != null) {
            touchDelegate.listener(listener);
        }
        return this;
    }

    /**
     * Takes the part of targetView that is visible in its own coordinates, then shifts it by the
     * target's offset inside the content view, so a clipped view yields only its visible portion.
     */
    public Rect getDescendantCoordRelativeToSelf(View targetView) {
        if (targetView == null) {
            return null;
        }
        FrameLayout decorView = (FrameLayout) ((Activity)getContext()).findViewById(android.R.id.content);

        Rect rect = new Rect();
        targetView.getLocalVisibleRect(rect);
        int[] locations = new int[2];
        getDescendantCoordRelativeToSelf(decorView, targetView, locations);
        rect.offset(locations[0],locations[1]);
        return rect;
    }

    /**
     * 获取当前定位的眼睛的位置的矩形
     */
    public Rect getEyeRect() {
        return eyeRect;
    }

    /**
     * Filled by eye() and guide(); it only grows, and dispatchTouchEvent walks it in insertion
     * order.
     */
    private List<TouchDelegate> touchDelegates = new ArrayList<>();

    protected TouchDelegate delegateTouch(View view) {
        return delegateTouch(getDescendantCoordRelativeToSelf(view), view);
    }

    protected TouchDelegate delegateTouch(Rect rect, View targetView ) {
        TouchDelegate touchDelegate2 = new TouchDelegate(rect ,targetView);
        touchDelegates.add(touchDelegate2);
        return touchDelegate2;
    }

    /**
     * Measures view unspecified to get its natural size, then places it 100 px from the screen
     * edge on the side with more room, and 100 px beyond the enlarged eye vertically on the side
     * with more room. Ties pick right and above. Without a prior eye() call an empty rect at the
     * origin is used.
     */
    public GuideView guide(View view) {
        if (view == null) {
            return this;
        }

        FrameLayout decorView = (FrameLayout) ((Activity)getContext()).findViewById(android.R.id.content);
        int width = decorView.getMeasuredWidth();
        int height = decorView.getMeasuredHeight();
        if (width == 0 || height == 0) {
            this.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        measureChild(view, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        Rect eyeRect = getEyeRect();
        if (eyeRect == null) {
            eyeRect = new Rect();
        }
        // 左右
        float leftOrRight = 100;
        // max comes from the eye rect after enlargement. With max 200 and centerY 330, placing
        // above puts the guide's bottom edge at 130 and placing below its top at 330+80+100=510.
        int max = Math.max(eyeRect.height(), eyeRect.width());
        float upOrDown = 0f;
        // Example: content width 1080, eye from 700 to 900 and a guide 600 wide. Since 700 ≥ 180,
        // x = 1080 − 100 − 600 = 380, which keeps the guide's right edge 100 px from the screen's
        // right edge.
        if (eyeRect.left >= width - eyeRect.right) {
            leftOrRight = width - 100 - view.getMeasuredWidth();
        }
        // 上下
        if(eyeRect.top >= height - eyeRect.bottom) {// 放到上面
            upOrDown = eyeRect.centerY() - (max / 2 + 100) - view.getMeasuredHeight();
        } else { // 放到下面
            upOrDown = eyeRect.centerY() + max * 0.8f / 2.0f + 100;
        }
        view.setX(leftOrRight);
        view.setY(upOrDown);

        addView(view);
        // A delegate is registered so that taps in the guide view's rect are forwarded to it.
        delegateTouch(view);
        return this;
    }

    /**
     * An Activity is required because show(), close() and the coordinate helpers cast the context
     * to one.
     */
    static public GuideView of(@NonNull Activity activity) {
        return new GuideView(activity);
    }

    /**
     * Starts from coord, which the caller in this class passes as zeros, that is, the descendant's
     * own origin. Each view's transform matrix is applied before its left/top are added, and
     * ancestors also subtract their scroll. The walk stops at root or at a non-View parent. It
     * returns the product of scaleX along the chain. Example: a target at left 40, top 100 inside
     * an untransformed parent at left 0, top 200, scrolled down 50, gives (40, 250).
     */
    public static float getDescendantCoordRelativeToSelf(View root, View descendant, int[] coord) {
        float[] origin = new float[] {coord[0], coord[1]};
        descendant.getMatrix().mapPoints(origin);
        float scale = 1 * descendant.getScaleX();
        origin[0] += descendant.getLeft();
        origin[1] += descendant.getTop();
        ViewParent viewParent = descendant.getParent();
        while (viewParent instanceof View && viewParent != root) {
            final View vp = (View) viewParent;
            vp.getMatrix().mapPoints(origin);
            scale *= vp.getScaleX();
            origin[0] += vp.getLeft() - vp.getScrollX();
            origin[1] += vp.getTop() - vp.getScrollY();
            viewParent = vp.getParent();
        }
        coord[0] = Math.round(origin[0]);
        coord[1] = Math.round(origin[1]);
        return scale;
    }

    public void listener(OnEyeTouchListener listener) {
        this.mOnEyeTouchListener = listener;
    }


    static public class EyeBackgroundDrawable extends ColorDrawable{
        private Rect eye;
        private Paint srcPaint;
        private Path srcPath = new Path();


        public EyeBackgroundDrawable(Rect eye) {
            super(0x80000000);
            this.eye = eye;
            if(eye == null){
                return;
            }
            // The radius, 0.8 × the larger side, is taken before the enlargement below. The
            // constructor then mutates the caller's Rect, doubling its width and height around the
            // same center; odd sizes shift it by half a pixel because of integer halving.
            float radius = Math.max(eye.width(), eye.height()) * 0.8f;
            srcPath.addCircle(eye.centerX(), eye.centerY(), radius, Path.Direction.CW);
            srcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            srcPaint.setColor(0xFFFFFFFF);

            int offsetW = eye.width();
            int offsetH = eye.height();
            // 镂空区域扩大
            eye.right += offsetW;
            eye.bottom += offsetH;
            eye.offset(-offsetW/2, -offsetH/2);
        }

        public static EyeBackgroundDrawable of(Rect eye) {
            return new EyeBackgroundDrawable(eye);
        }

        @Override
        public void draw(Canvas canvas) {
            // Without an eye rect it draws only the plain dim color.
            if(eye  ==  null){
                super.draw(canvas);
                return;
            }

            // 保存离屏
            int saveFlags = Canvas.ALL_SAVE_FLAG;
            // The fill and the cut-out go into a separate layer so CLEAR erases only this
            // drawable's dim pixels. Restoring composites the layer through the opaque srcPaint,
            // which leaves a transparent circle over the content below.
            int saveCount = canvas.saveLayer(0,0, canvas.getWidth(), canvas.getHeight(), srcPaint, saveFlags);

            super.draw(canvas);

            srcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawPath(srcPath,srcPaint);

            srcPaint.setXfermode(null);
            canvas.restoreToCount(saveCount);
        }
    }


    /**
     * A TouchDelegate can be used to extend the touch target bounds of a view
     * beyond its normal bounds.
     */
    public static class TouchDelegate {
        /**
         * Bounds in local coordinates of the containing view that should be
         * mapped to the delegate view. This rect is used for initial hit test.
         */
        private Rect mBounds;

        /**
         * mBounds inflated to include some touch slop. This rect is to track
         * whether the motion events should be delivered to the delegate view.
         */
        private Rect mSlopBounds;

        /**
         * View that should receive motion events.
         */
        private View mDelegateView;

        /**
         * The touch slop value for use in the computation of {@link #mSlopBounds}
         */
        private int mSlop;

        /**
         * True if the delegate had been targeted on a down event (intersected
         * mBounds).
         */
        private boolean mDelegateTargeted;

        /**
         * Gets each forwarded event after its location has been rewritten and before the delegate
         * view does; its return value is ignored.
         */
        private OnEyeTouchListener mOnEyeTouchListener;

        public void listener(OnEyeTouchListener listener) {
            this.mOnEyeTouchListener = listener;
        }
        /**
         * Constructor
         *
         * @param bounds
         *            The bounds in local coordinates of the containing view that
         *            should be mapped to the delegate view.
         * @param delegateView
         *            The view that should receive motion events.
         */
        public TouchDelegate(Rect bounds, View delegateView) {
            mBounds = bounds;

            // The bounds are widened by the platform touch slop on each side, so a finger drifting
            // just outside the bounds still counts as a hit.
            mSlop = ViewConfiguration.get(delegateView.getContext()).getScaledTouchSlop();
            mSlopBounds = new Rect(bounds);
            mSlopBounds.inset(-mSlop, -mSlop);
            mDelegateView = delegateView;
        }

        /**
         * Will forward touch events to the delegate view if the event is within
         * the bounds specified in the constructor, or if the touch is within
         * slop of the bounds and was initiated within the given bounds.
         *
         * @param event
         *            The touch event to forward
         * @return True if the event was forwarded to the delegate, false
         *         otherwise.
         */
        public boolean onTouchEvent(MotionEvent event) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            boolean sendToDelegate = false;
            boolean hit = true;
            boolean handled = false;

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Only a down inside the bounds turns delegation on. Later events in the
                    // gesture follow that decision, and a cancel turns it off.
                    mDelegateTargeted = mBounds.contains(x, y);
                    sendToDelegate = mDelegateTargeted;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    sendToDelegate = mDelegateTargeted;
                    if (sendToDelegate) {
                        Rect slopBounds = mSlopBounds;
                        // Outside the slop bounds events are still forwarded but marked a miss.
                        if (!slopBounds.contains(x, y)) {
                            hit = false;
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    sendToDelegate = mDelegateTargeted;
                    mDelegateTargeted = false;
                    break;
            }
            if (sendToDelegate) {
                final View delegateView = mDelegateView;

                if (hit) {
                    // Offset event coordinates to be inside the target view
                    event.setLocation(delegateView.getWidth() / 2, delegateView.getHeight() / 2);
                } else {
                    // Offset event coordinates to be outside the target view (in
                    // case it does
                    // something like tracking pressed state)
                    int slop = mSlop;
                    event.setLocation(-2 * slop, -2 * slop);
                }
                if (mOnEyeTouchListener != null) {
                    mOnEyeTouchListener.dispatchTouchEvent(event);
                }
                // False lets the next delegate, or normal dispatch, have the event.
                handled = delegateView.dispatchTouchEvent(event);
            }
            return  handled;
        }

        /**
         * @return The view that was registered to receive delegated touch
         *         events.
         */
        public View getView() {
            return mDelegateView;
        }
    }

    public interface OnEyeTouchListener {
        boolean dispatchTouchEvent(MotionEvent event);
    }

    /**
     * 显示时回调监听
     */
    public interface OnShowListener {
        void onShow(GuideView view);
    }

    /**
     * 消除时回调监听
     */
    public interface OnDismissListener {
        void onDismiss(GuideView view);
    }

    public GuideView setOnDismissListener(@Nullable OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
        return this;
    }

    public GuideView setOnShowListener(@Nullable OnShowListener onShowListener) {
        mOnShowListener = onShowListener;
        return this;
    }

}

/*
 * A full-screen, transparent popup that shows a recommendation layout with a close control and a
 * go control; go opens the challenge details screen for the stored challenge id and then dismisses
 * the popup. The static factory and the two-argument constructor both lead down to the
 * three-argument constructor. That constructor measures the display, sizes the window and inflates
 * the layout against the current activity's content view. show anchors the popup to that same
 * current activity and does nothing when there is none.
 */
package com.pridatro.ljd.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.pridatro.ljd.R;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.ui.challenge.UIChallengeDetailsFragment;
import com.pridatro.ljd.utils.TouchDelegate;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class LJRecommendWindow extends PopupWindow {

    private int mWidth;
    private int mHeight;
    private String challengeId;

    public static LJRecommendWindow of(Context context, String challengeId) {
        return new LJRecommendWindow(context,challengeId);
    }

    private void calWidthAndHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(mDisplayMetrics);
        mWidth = mDisplayMetrics.widthPixels;
        // Adds twice the status bar height to the display height; for example 1920 px + 2 × 72 px
        // = 2064 px.
        mHeight = mDisplayMetrics.heightPixels + QMUIStatusBarHelper.getStatusbarHeight(context) * 2;
    }

    public LJRecommendWindow(Context context,String challengeId) {
        // challengeId is assigned only after the chained constructor returns, but the go handler
        // reads the field at click time, so it sees the assigned value.
        this(context, (AttributeSet)null);
        this.challengeId = challengeId;
    }

    public LJRecommendWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LJRecommendWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        calWidthAndHeight(context);
        setWidth(mWidth);
        setHeight(mHeight);
        Activity currentActivity = LJApp.of().currentActivity();
        // With no current activity the constructor stops after sizing and sets no content view;
        // show makes the same check and returns early.
        if (currentActivity == null) {return;}
        ViewGroup content = (ViewGroup) currentActivity.findViewById(android.R.id.content);
        // Inflating with the content view as parent but attachToRoot false gives the root its
        // layout params without adding it to the activity.
        View localView = LayoutInflater.from(context).inflate(R.layout.ui_pop_1,content,false);
        setContentView(localView);
        setBackgroundDrawable(new ColorDrawable(0));

        setOutsideTouchable(true);
        // Clipping is off, so the window may extend past the screen bounds to fit the enlarged
        // height.
        setClippingEnabled(false);
        View close = localView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        localView.findViewById(R.id.go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIChallengeDetailsFragment.launch(context,challengeId);
                dismiss();
            }
        });
    }

    public void show() {
        Activity currentActivity = LJApp.of().currentActivity();
        if (currentActivity == null) {return;}
        // Gravity.TOP with zero offsets puts the popup's top edge at the top of the window that
        // holds the content view.
        showAtLocation((View) currentActivity.findViewById(android.R.id.content),Gravity.TOP,0,0);
    }

    /**
     * Adapts an ImageView to the touch delegate contract; width, height and context come from the
     * wrapped view at call time, so they follow its current layout.
     */
    final class ImageRect implements TouchDelegate.DelegateObject {
        ImageView imageView;
        private TouchDelegate.OnTouchEvent mOnTouchEvent;

        public ImageRect(ImageView imageView,TouchDelegate.OnTouchEvent onTouchEvent) {
            this.imageView = imageView;
            mOnTouchEvent = onTouchEvent;
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // The callback's return value decides whether the event counts as consumed.
            return mOnTouchEvent.onTouchEvent(ev);
        }

        @Override
        public Context getContext() {
            return imageView.getContext();
        }

        @Override
        public int getWidth() {
            return imageView.getWidth();
        }

        @Override
        public int getHeight() {
            return imageView.getHeight();
        }
    }
}

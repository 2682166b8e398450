/*
 * Base class for fragments, providing shared helpers. These are a lazily created main-thread
 * Handler that is cleared on destroy, status and title bar colouring, inflation that returns null
 * instead of throwing, drawable tinting, and default touch and back handling. Whenever the
 * fragment is reported hidden it releases all video players. Its root view consumes touches so
 * they do not reach views underneath.
 */
package com.pridatro.ljd.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.view.ViewCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pridatro.ljd.utils.DrawableUtil;
import com.pridatro.ljd.widget.AVPlayer;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.Collection;

public abstract class DefaultFragment extends BaseFragment {

    private Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs when the page is hidden, for example when it is swiped away in a ViewPager.
        if (!isVisibleToUser) {
            AVPlayer.releaseAllVideos();
        }
    }

    public Handler getHandler() {
        // Bound to the main looper, so posted work runs on the UI thread even when posted from
        // another thread.
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        return handler;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // A fixed key and value are added to the saved state before the superclass writes its own
        // entries.
        outState.putString("FIX_BUG_KEY", "FIX_BUG_VALUE");
        super.onSaveInstanceState(outState);
    }

    /**
     * Does nothing below Lollipop. From Lollipop on, the layout extends under the status bar and
     * the colour is applied. On Marshmallow and later the flags are replaced by FULLSCREEN plus
     * LIGHT_STATUS_BAR, which drops LAYOUT_STABLE and asks for dark status icons. The fragment
     * must be attached to an activity.
     */
    public void setStatusBarColor(@ColorInt int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getActivity().getWindow().setStatusBarColor(color);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    public void setFitsSystemWindows(boolean fitsSystemWindows) {
        // Has no effect below Lollipop, or before the view exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View view = getView();
            if (view != null) view.setFitsSystemWindows(fitsSystemWindows);
        }
    }

    public void setFitsSystemWindows() {
        setFitsSystemWindows(true);
    }

    /**
     * The fitting flag is set before the colour is applied.
     */
    public void setStatusBarColor(@ColorInt int color, boolean fitsSystemWindows) {
        setFitsSystemWindows(fitsSystemWindows);
        setStatusBarColor(color);
    }

    @Deprecated
    public void setFitsSystemWindowsOrStatusBarColor(@ColorInt int color) {
        setFitsSystemWindows();
        setStatusBarColor(color);
    }

    public void setTitleBarColor(View titleBarView, @ColorInt int contentColor, @ColorInt int statusColor, boolean fitsSystemWindows) {
        setStatusBarColor(statusColor, fitsSystemWindows);
        ViewCompat.setBackground(titleBarView, new ColorDrawable(contentColor));
    }

    /**
     * A '#' is added when the string contains none; for example, "FF0000" becomes "#FF0000".
     * Color.parseColor throws IllegalArgumentException on text it cannot parse.
     */
    public void setTitleBarColor(View titleBarView, String contentColor, String statusColor, boolean fitsSystemWindows) {
        if (!contentColor.contains("#"))
            contentColor = "#" + contentColor;
        if (!statusColor.contains("#"))
            statusColor = "#" + statusColor;
        setTitleBarColor(titleBarView, Color.parseColor(contentColor), Color.parseColor(statusColor), fitsSystemWindows);
    }

    public void setTitleBarColor(View titleBarView, String color, boolean fitsSystemWindows) {
        // The same colour is used for both the title bar and the status bar.
        setTitleBarColor(titleBarView, color, color, fitsSystemWindows);
    }

    public void setTitleBarColor(View titleBarView, String color) {
        // Fits system windows by default.
        setTitleBarColor(titleBarView, color, true);
    }

    public int getStatusBarHeight() {
        return QMUIStatusBarHelper.getStatusbarHeight(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // A null token removes every queued callback and message, so nothing runs after
            // destroy. Nulling the field makes a later getHandler create a new handler.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public int getColor(@ColorRes int colorResId) {
        return getResources().getColor(colorResId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //防止穿透点击事件
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                // Consuming every touch on the root keeps taps from falling through to views
                // behind the fragment.
                return true;
            }
        });
    }

    public boolean isEmpty(Collection<?> c) {
        // True for both null and empty collections.
        return (c == null || c.isEmpty()) ? true : false;
    }

    /**
     * Uses the activity's inflater. Returns null when the fragment is not attached or inflation
     * throws, so callers must handle null.
     */
    public View inflate(int layoutResourceId, ViewGroup root, boolean attachToRoot) {
        try {
            Activity activity = getActivity();
            if (activity == null) return null;
            return activity.getLayoutInflater().inflate(layoutResourceId, root, attachToRoot);
        } catch (Exception e) {
            return null;
        }
    }

    public View inflate(int layoutResourceId, ViewGroup root) {
        return inflate(layoutResourceId, root, false);
    }

    public View inflate(int layoutResourceId) {
        return inflate(layoutResourceId, null);
    }

    /**
     * The runnable is silently dropped when there is no view or it is null. Otherwise it is always
     * queued, never run inline.
     */
    public void post(final Runnable r) {
        View view = getView();
        if (view != null && r != null) {
            getHandler().post(r);
        }
    }

    public void postDelayed(final Runnable r, long delayMillis) {
        View view = getView();
        if (view != null && r != null) {
            getHandler().postDelayed(r, delayMillis);
        }
    }

    public void runOnUiThread(final Runnable r) {
        // Always queues the runnable, even when already on the main thread.
        post(r);
    }

    public Drawable filter(@DrawableRes int drawableResId, @ColorInt int color) {
        Drawable drawable = getResources().getDrawable(drawableResId);
        return DrawableUtil.tintDrawable(drawable, color);
    }

    public Drawable filter(Drawable drawable, @ColorInt int color) {
        return DrawableUtil.tintDrawable(drawable, color);
    }

    /**
     * Returns false, meaning not handled; subclasses override this and onBackPressed to claim the
     * event.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    public boolean onBackPressed() {
        return false;
    }
}

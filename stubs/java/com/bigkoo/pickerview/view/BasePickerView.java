/* Stand-in for Android-PickerView 4.1.x's BasePickerView, which no registry serves: a panel with a
 * top bar (cancel, title, confirm) over a row of NumberPicker wheels, built in code. It is shown in
 * a bottom dialog, or inside PickerOptions.decorView when one is given. */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Arrays;

public abstract class BasePickerView {
    protected final Context context;
    protected PickerOptions mPickerOptions;
    /** Full-size holder that is added to the decor view (or set as the dialog's content). */
    protected FrameLayout rootView;
    /** Holds the picker panel as its first child. */
    protected FrameLayout contentContainer;
    protected LinearLayout wheelsLayout;
    protected TextView btnSubmit;
    protected TextView btnCancel;
    protected TextView tvTitle;
    private Dialog dialog;

    public BasePickerView(Context context) {
        this.context = context;
    }

    /** Builds the panel; subclasses call it once mPickerOptions is set, then add their wheels. */
    protected void initViews() {
        rootView = new FrameLayout(context);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        contentContainer = new FrameLayout(context);
        contentContainer.setBackgroundColor(Color.WHITE);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        contentContainer.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        RelativeLayout topBar = new RelativeLayout(context);
        // The app hides the bar by looking it up under its "rv_topbar" id, as in the library's layout.
        int topBarId = context.getResources().getIdentifier("rv_topbar", "id", context.getPackageName());
        topBar.setId(topBarId != 0 ? topBarId : View.generateViewId());
        topBar.setBackgroundColor(0xFFF5F5F5);
        int pad = dp(15);
        btnCancel = barButton(mPickerOptions.textContentCancel, mPickerOptions.textColorCancel, pad);
        btnCancel.setOnClickListener(v -> dismiss());
        RelativeLayout.LayoutParams lpCancel = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lpCancel.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        topBar.addView(btnCancel, lpCancel);
        btnSubmit = barButton(mPickerOptions.textContentConfirm, mPickerOptions.textColorConfirm, pad);
        btnSubmit.setOnClickListener(v -> onSubmit());
        RelativeLayout.LayoutParams lpSubmit = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lpSubmit.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        topBar.addView(btnSubmit, lpSubmit);
        tvTitle = barButton(mPickerOptions.textContentTitle, mPickerOptions.textColorTitle, 0);
        RelativeLayout.LayoutParams lpTitle = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lpTitle.addRule(RelativeLayout.CENTER_IN_PARENT);
        topBar.addView(tvTitle, lpTitle);
        panel.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        View divider = new View(context);
        divider.setBackgroundColor(mPickerOptions.dividerColor);
        panel.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        wheelsLayout = new LinearLayout(context);
        wheelsLayout.setOrientation(LinearLayout.HORIZONTAL);
        wheelsLayout.setGravity(Gravity.CENTER);
        wheelsLayout.setPadding(pad, dp(8), pad, dp(8));
        panel.addView(wheelsLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Called by the confirm button: report the selection and close. */
    protected abstract void onSubmit();

    private TextView barButton(String text, int color, int pad) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(pad, 0, pad, 0);
        return tv;
    }

    /** A new wheel, added to the wheel row with an equal share of the width. */
    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        // Colour and text size are applied only from API 29, the first level with these
        // NumberPicker setters. On older devices this stub ignores textColorCenter and
        // textSizeContent, while the library's own wheel applies them on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(mPickerOptions.textColorCenter);
            if (mPickerOptions.textSizeContent > 0) {
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        mPickerOptions.textSizeContent, context.getResources().getDisplayMetrics()));
            }
        }
        wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** Shows labels on a wheel and selects index; an empty label list hides the wheel. */
    protected static void fill(NumberPicker wheel, String[] labels, int index) {
        if (labels.length == 0) {
            wheel.setVisibility(View.GONE);
            return;
        }
        wheel.setVisibility(View.VISIBLE);
        String[] shown = wheel.getDisplayedValues();
        if (shown == null || !Arrays.equals(shown, labels)) {
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(labels.length - 1);
            wheel.setDisplayedValues(labels);
        }
        int i = Math.max(0, Math.min(index, labels.length - 1));
        if (wheel.getValue() != i) {
            wheel.setValue(i);
        }
    }

    protected int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v,
                context.getResources().getDisplayMetrics());
    }

    public void show() {
        if (mPickerOptions.decorView != null) {
            if (rootView.getParent() == null) {
                mPickerOptions.decorView.addView(rootView);
            }
            return;
        }
        // When there is no decorView, this stub opens a bottom Dialog. The library instead adds
        // the picker to the activity window's decor view by default, and uses a dialog only when
        // set up as one.
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(rootView);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.show();
    }

    /** Same as show(); the stand-in has no open animation. */
    public void show(boolean withAnim) {
        show();
    }

    public void dismiss() {
        // This stub closes at once, while the library plays an exit animation before it removes
        // the view from the decor view.
        if (dialog != null) {
            dialog.dismiss();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (mPickerOptions.decorView != null && parent != null) {
            parent.removeView(rootView);
        }
    }

    /** The container whose first child is the picker panel (top bar and wheels). */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }
}

/*
 * Provides a title bar built from an inflated layout. It has a back button that finishes the
 * hosting activity, a title, and a right slot that shows either a text button or an icon. The
 * constructor reads the CommonTitle attributes, wires the back button and sets the initial
 * visibility. The setters restyle the bar at runtime, and each right-slot setter shows one of text
 * or icon and hides the other. A top spacer sized to the status bar height is hidden by default
 * and shown through setGoneTopView(true).
 */
package com.pridatro.ljd.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatro.ljd.R;

public class HeadTitleLinearView extends LinearLayout {

    private RelativeLayout mHeadRel;
    private TextView titleName;
    private TextView rightName;
    private ImageView rightIcon;
    private LinearLayout activityBack;
    private View mTopView;

    public HeadTitleLinearView(Context context) {
        this(context, null);
    }

    public HeadTitleLinearView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        setFitsSystemWindows(true);
        inflate(context, R.layout.view_head_title, this);
        // Attributes are read by their position in the CommonTitle styleable: 0 is right text, 1
        // the title, 2 whole-bar visibility (default true) and 3 right-text visibility (default
        // false). Empty strings leave the layout's own text in place.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitle);
        boolean right_visibility = a.getBoolean(3, false);
        String titleText = a.getString(1);
        String rightText = a.getString(0);
        boolean vis = a.getBoolean(2, true);
        activityBack = (LinearLayout) findViewById(R.id.btn_back);
        titleName = (TextView) findViewById(R.id.title_name);
        rightName = (TextView) findViewById(R.id.right_name);
        rightIcon = (ImageView) findViewById(R.id.right_icon);
        mHeadRel = (RelativeLayout) findViewById(R.id.mHeadRel);
        mTopView = findViewById(R.id.top_view);
        mTopView.setVisibility(GONE);
        mTopView.getLayoutParams().height = getStatusBarHeight();

        if (right_visibility) {
            rightName.setVisibility(VISIBLE);
        } else {
            rightName.setVisibility(GONE);
        }
        rightIcon.setVisibility(GONE);

        // The context must be an Activity. The back button finishes it and then hides the soft
        // keyboard using the clicked view's window token, and setOnBackLisener replaces this
        // handler entirely.
        final Activity activity = (Activity) context;
        activityBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context
                        .INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
        });
        if (!TextUtils.isEmpty(titleText)) {
            titleName.setText(titleText);
        }

        if (!TextUtils.isEmpty(rightText)) {
            rightName.setText(rightText);
        }

        if (!vis) {
            setVisibility(GONE);
        }

    }

    public int getStatusBarHeight() {
        int result = 0;
        // The platform status_bar_height dimension is looked up by name; the result stays 0 when
        // the resource is not found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void setGoneTopView() {
        mTopView.setVisibility(GONE);
    }

    /**
     * True shows the spacer and false hides it.
     */
    public void setGoneTopView(boolean hasViseble) {
        if (hasViseble) {
            mTopView.setVisibility(View.VISIBLE);
        } else {
            mTopView.setVisibility(View.GONE);
        }
    }

    public void setTitle(int id) {
        String title = getContext().getString(id);
        setTitle(title);
    }

    public void setTitle(String title) {
        titleName.setText(title);
    }

    public void setRightName(String name) {
        rightName.setVisibility(VISIBLE);
        rightIcon.setVisibility(GONE);
        rightName.setText(name);
    }

    /**
     * The size is in scaled pixels, the unit TextView.setTextSize(float) uses.
     */
    public void setRightSize(float size) {
        rightName.setVisibility(VISIBLE);
        rightIcon.setVisibility(GONE);
        rightName.setTextSize(size);
    }

    /**
     * Takes a packed ARGB color int, while setRightTextColor below builds an opaque color from
     * 0–255 components.
     */
    public void setRightColer(int coloer) {
        rightName.setVisibility(VISIBLE);
        rightIcon.setVisibility(GONE);
        rightName.setTextColor(coloer);
    }

    public void setRightTextColor(int r, int g, int b) {
        rightName.setVisibility(VISIBLE);
        rightIcon.setVisibility(GONE);
        rightName.setTextColor(Color.rgb(r, g, b));
    }

    public void setRightIconUrl(Drawable right_back) {
        rightIcon.setVisibility(VISIBLE);
        rightName.setVisibility(GONE);
        rightIcon.setImageDrawable(right_back);
    }

    public void setRightIconUrl(int right_back) {
        rightIcon.setVisibility(VISIBLE);
        rightName.setVisibility(GONE);
        rightIcon.setImageResource(right_back);
    }

    public void setBack() {
        mHeadRel.setBackgroundResource(R.color.white);
    }

    public void setBackColor() {
        mHeadRel.setBackgroundColor(Color.parseColor("#85bcf5"));
    }

    /**
     * True clears the background by passing resource 0, and false restores the windowBackground
     * color resource.
     */
    public void setBackgroundAlpha(boolean transparent) {
        if (transparent) {
            mHeadRel.setBackgroundResource(0);
        } else {
            mHeadRel.setBackgroundResource(R.color.windowBackground);
        }
    }

    public void setOnBackLisener(OnClickListener clickLisener) {
        activityBack.setOnClickListener(clickLisener);
    }

    public void setRightListener(OnClickListener listener) {
        rightName.setOnClickListener(listener);
    }

    public void setRightIconListener(OnClickListener listener) {
        rightIcon.setOnClickListener(listener);
    }

    public View getRightBtn() {
        return rightName;
    }

    public View getRightIcon() {
        return rightIcon;
    }

    /**
     * Applies the given View visibility constant to the text button and hides the icon in every
     * case; setRightIconVisible does the reverse.
     */
    public void setRightBtnVisible(int visable) {
        rightName.setVisibility(visable);
        rightIcon.setVisibility(GONE);
    }

    public void setRightIconVisible(int visable) {
        rightIcon.setVisibility(visable);
        rightName.setVisibility(GONE);
    }


}

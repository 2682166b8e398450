/*
 * Builds a reusable page header. The constructor inflates the header layout into this LinearLayout
 * and reads the CommonTitle XML attributes for the title and right-side text. It also sizes a top
 * spacer to the status bar height and makes the back button close the hosting Activity. The public
 * setters adjust the header later, and each one that changes right-side visibility leaves at most
 * one of the right text and the right icon visible.
 */
package com.pridatro.ljd.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridatro.ljd.R;

public class HeadTitleLinearView extends LinearLayout {
    //top返回
    private LinearLayout activityBack;
    //tiile
    private TextView titleName;
    //top右侧文字
    private TextView rightName;
    //right icon
    private ImageView rightIcon;
    //head
    private RelativeLayout mHeadRel;
    /**
     * Spacer above the header content; its height is set to the status bar height, and
     * setGoneTopView removes it.
     */
    private View mTopView;

    public HeadTitleLinearView(Context context) {
        this(context, null);
    }

    /**
     * The context must be an Activity, because it is cast to one for the back button; any other
     * Context throws ClassCastException here.
     */
    public HeadTitleLinearView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_head_title, this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTitle);
        // Attributes are read by raw index into the CommonTitle array: 0 is the right text, 1 the
        // title text, 2 whether the whole header shows (default true) and 3 whether the right text
        // shows (default false).
        boolean right_visiable = typedArray.getBoolean(3, false);
        String title_txt = typedArray.getString(1);
        String right_txt = typedArray.getString(0);
        boolean isVisible = typedArray.getBoolean(2, true);
        typedArray.recycle();

        activityBack = (LinearLayout) findViewById(R.id.btn_back);
        titleName = (TextView) findViewById(R.id.title_name);
        rightName = (TextView) findViewById(R.id.right_name);
        rightIcon = (ImageView) findViewById(R.id.right_icon);
        mHeadRel = (RelativeLayout) findViewById(R.id.mHeadRel);
        mTopView = findViewById(R.id.top_view);
        //初始化状态栏
        ViewGroup.LayoutParams params = mTopView.getLayoutParams();
        // This keeps the header content below the status bar; the spacer gets height 0 when the
        // platform dimension is not found.
        params.height = getStatusBarHeight();
        //右侧显示文字，隐藏icon，使用时用方法显示
        if (right_visiable) {
            rightName.setVisibility(VISIBLE);
        } else {
            rightName.setVisibility(GONE);
        }
        rightIcon.setVisibility(GONE);
        final Activity activity = (Activity) context;
        activityBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Default back action: finish the Activity, then hide any open soft keyboard using
                // the clicked view's window token.
                activity.finish();
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v
                        .getApplicationWindowToken(), 0);
            }
        });

        //title是否显示文字
        if (!TextUtils.isEmpty(title_txt)) {
            // An empty or missing attribute leaves the layout's own text in place.
            titleName.setText(title_txt);
        }
        if (!TextUtils.isEmpty(right_txt)) {
            rightName.setText(right_txt);
        }
        if (!isVisible) {
            setVisibility(GONE);
        }


    }

    /**
     * Looks up the platform dimension named status_bar_height and returns it in pixels;
     * getIdentifier returns 0 when the name is missing, so the result stays 0.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Removes the status-bar spacer so the header starts at the top of its parent.
     */
    public void setGoneTopView(){
        mTopView.setVisibility(GONE);
    }

    /**
     * 设置标题
     *
     * @param resId 标题的资源资源，可以为@string/title
     */
    public void setTitle(int resId) {
        String title = getContext().getString(resId);
        setTitle(title);
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public void setTitle(String title) {
        titleName.setText(title);
    }


    /**
     * Shows the text and hides the icon first, so calling this after setRightIconUrl switches the
     * right side back to text.
     */
    public void setRightName(String name) {
        rightName.setVisibility(View.VISIBLE);
        rightIcon.setVisibility(View.GONE);
        rightName.setText(name);
    }

    /**
     * The value goes to TextView.setTextSize(float), which treats it as scaled sp units.
     */
    public void setRightSize(float name) {
        rightName.setVisibility(View.VISIBLE);
        rightIcon.setVisibility(View.GONE);
        rightName.setTextSize(name);
    }

    /**
     * Takes a resolved color int, not a color resource id.
     */
    public void setRightColer(int coler) {
        rightName.setVisibility(View.VISIBLE);
        rightIcon.setVisibility(View.GONE);
        rightName.setTextColor(coler);
    }

    public void setRightTextColor(int r, int g, int b) {
        rightName.setVisibility(View.VISIBLE);
        rightIcon.setVisibility(View.GONE);
        rightName.setTextColor(Color.rgb(r, g, b));
    }


    /**
     * Despite its name, this takes a Drawable; it shows the icon and hides the right text.
     */
    public void setRightIconUrl(Drawable resourceId) {
        rightIcon.setVisibility(VISIBLE);
        rightName.setVisibility(GONE);
        rightIcon.setImageDrawable(resourceId);

    }

    public void setBack() {
        mHeadRel.setBackgroundResource(R.color.white);
    }

    public void setBackColor() {
        mHeadRel.setBackgroundColor(Color.parseColor("#85bcf5"));
    }

    /**
     * Replaces the default finish-and-hide-keyboard handler entirely.
     */
    public void setOnBackLisener(OnClickListener onClickListener) {
        activityBack.setOnClickListener(onClickListener);
    }

    public void setRightListener(OnClickListener onClickListener) {
        rightName.setOnClickListener(onClickListener);
    }

    public void setRightIconListener(OnClickListener onClickListener) {
        rightIcon.setOnClickListener(onClickListener);
    }

    public View getRightBtn() {
        return rightName;
    }

    public View getRightIcon() {
        return rightIcon;
    }


    /**
     * Pass View.VISIBLE, INVISIBLE or GONE; the icon is hidden whatever the value.
     */
    public void setRightBtnVisible(int visible) {
        rightName.setVisibility(visible);
        //防止右边文字和右侧按钮都出现
        rightIcon.setVisibility(GONE);
    }


    public void setRightIconVisible(int visible) {
        rightIcon.setVisibility(visible);
        //防止右边文字和右侧按钮都出现
        rightName.setVisibility(GONE);
    }


}

package com.pridatro.ljd.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows pictures full screen, one page each, with pinch zoom (PhotoView pages from MyPagerAdapter,
 * which also offers saving on long press). Callers pass the extras "imgList" (ArrayList of image
 * urls or paths) and "position" (the first page, as a String such as "2"), or use l() for a single
 * picture.
 */
public class ImageEnlargeActivity extends BaseActivity {
    public static final String IMG_LIST = "imgList";
    public static final String POSITION = "position";

    ViewPager mViewPager;
    TextView mIndicator;
    private ArrayList<String> imgList;

    /** Opens one picture. */
    public static void l(Context context, String url) {
        ArrayList<String> list = new ArrayList<>();
        list.add(url);
        Intent intent = new Intent(context, ImageEnlargeActivity.class);
        intent.putExtra(POSITION, "0");
        intent.putStringArrayListExtra(IMG_LIST, list);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initStatusBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void initView() {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        mViewPager = new ViewPager(this);
        root.addView(mViewPager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mIndicator = new TextView(this);
        mIndicator.setTextColor(Color.WHITE);
        mIndicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32,
                getResources().getDisplayMetrics());
        root.addView(mIndicator, lp);

        setContentView(root);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        imgList = intent.getStringArrayListExtra(IMG_LIST);
        if (imgList == null) {
            imgList = new ArrayList<>();
        }
        int position = 0;
        try {
            String p = intent.getStringExtra(POSITION);
            if (p != null) position = Integer.parseInt(p.trim());
        } catch (NumberFormatException ignored) {
        }
        if (position < 0 || position >= imgList.size()) position = 0;

        mViewPager.setAdapter(new MyPagerAdapter(this, imgList));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        mViewPager.setCurrentItem(position, false);
        showIndicator(position);
    }

    /** "2/5" under the pictures; hidden when there is only one. */
    private void showIndicator(int position) {
        if (imgList.size() > 1) {
            mIndicator.setText((position + 1) + "/" + imgList.size());
            mIndicator.setVisibility(TextView.VISIBLE);
        } else {
            mIndicator.setVisibility(TextView.GONE);
        }
    }
}

/*
 * Shows a three-page swipeable introduction and then sends the user on to the login screen.
 * initView inflates the pages into a ViewPager and registers the activity as its page listener.
 * onPageSelected then updates the caption, the three dot images and the enter button for each
 * page. onResume asks for location permissions once, and the enter button wired in initPresenter
 * stores first-run flags before opening LoginActivity.
 */
package com.pridatro.ljd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridatro.ljd.R;
import com.pridatro.ljd.adapter.GuidePagerAdapter;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.utils.SPUtil;
import com.luck.picture.lib.permissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class GuideAppActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.mViewPager)
    ViewPager mMViewPager;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.name_one_iv)
    ImageView mNameOneIv;
    @BindView(R.id.name_two_iv)
    ImageView mNameTwoIv;
    @BindView(R.id.name_three_iv)
    ImageView mNameThreeIv;
    @BindView(R.id.tv_guide_enter)
    TextView mTvGuideEnter;
    @BindView(R.id.name_one_ll)
    LinearLayout mNameOneLl;
    /**
     * Page views in display order; an index in this list is the position that onPageSelected later
     * receives.
     */
    private List<View> views;
    private boolean mPermissionsRequested;


    @Override
    public void initView() {
        setSwipeBackEnable(false);
        views = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(this);

        // Add order sets page order: view_guide_01 is position 0 and view_guide_03 is position 2,
        // the page where the enter button appears.
        views.add(inflater.inflate(R.layout.view_guide_01, null));

        views.add(inflater.inflate(R.layout.view_guide_02, null));

        views.add(inflater.inflate(R.layout.view_guide_03, null));


        // ViewPager reports no selection for its starting page, so the caption for position 0 is
        // set here and has to match the position 0 branch of onPageSelected.
        mNameTv.setText("\u8fd9 \u662f \u5f15 \u5bfc \u9875 \u7b2c \u4e00 \u9875");

        GuidePagerAdapter adapter = new GuidePagerAdapter(views, this);
        // Looks up the same id that ButterKnife binds to mMViewPager, so both refer to one pager.
        ViewPager pager = (ViewPager) findViewById(R.id.mViewPager);

        pager.setAdapter(adapter);

        pager.setOnPageChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The request is made only on the first resume, so closing the permission dialog does not
        // trigger it again. requestEach emits one result per permission name.
        if (!mPermissionsRequested) {
            mPermissionsRequested = true;
            requestPersimmions();
        }
    }


    /**
     * 请求定位权限
     */
    private void requestPersimmions() {

        // Both location permissions go into one request; nothing else on this screen waits for the
        // answers.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions
                .requestEach("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION") // ask multiple permissions at once
                .subscribe(permission -> {
                    if (permission.granted) {

                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                    } else {
                        // Denied permission with ask never again

                    }
                });

    }

    @Override
    public void initData() {

    }


    @Override
    public void initPresenter() {
        mTvGuideEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //状态写入
                LJContextStorage.put("isfrist1", true);
                LJContextStorage.put("isfrist2", true);
                SPUtil.put("isFirstLogin", true);
                // finish() closes the guide, so Back from the login screen does not return to it.
                startActivity(new Intent(GuideAppActivity.this, LoginActivity.class));
                finish();
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields used by initView, initPresenter and onPageSelected; each
        // lookup is required, so a layout lacking one of the ids makes binding throw.
        ButterKnife.bind(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {


            // Positions 0 and 1 keep the enter button hidden and mark the current dot: the current
            // page's image gets layout_shapes_shapes and the others get layout_shapes_shape. For
            // example, swiping to position 1 marks the second dot.
            if (position == 0) {
                mNameTv.setText("\u8fd9 \u662f \u5f15 \u5bfc \u9875 \u7b2c \u4e00 \u9875");
                mTvGuideEnter.setVisibility(View.GONE);
                mNameOneLl.setVisibility(View.VISIBLE);
                mNameOneIv.setImageResource(R.drawable.layout_shapes_shapes);
                mNameTwoIv.setImageResource(R.drawable.layout_shapes_shape);
                mNameThreeIv.setImageResource(R.drawable.layout_shapes_shape);
            } else if (position == 1) {
                mNameTv.setText("\u8fd9 \u662f \u5f15 \u5bfc \u9875 \u7b2c \u4e8c \u9875");
                mTvGuideEnter.setVisibility(View.GONE);
                mNameOneLl.setVisibility(View.VISIBLE);
                mNameOneIv.setImageResource(R.drawable.layout_shapes_shape);
                mNameTwoIv.setImageResource(R.drawable.layout_shapes_shapes);
                mNameThreeIv.setImageResource(R.drawable.layout_shapes_shape);
            } else {
                // Any other position, which with three pages is 2, is the last page: the dot row
                // is hidden, its images are left unchanged, and the enter button is shown instead.
                mTvGuideEnter.setVisibility(View.VISIBLE);
                mNameOneLl.setVisibility(View.GONE);
                mNameTv.setText("\u8fd9 \u662f \u5f15 \u5bfc \u9875 \u7b2c \u4e09 \u9875");
            }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public int getResId() {
        return R.layout.activity_guide;
    }
}

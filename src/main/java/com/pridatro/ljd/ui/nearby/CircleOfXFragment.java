/*
 * Hosts a three-page ViewPager of circle feeds whose tab row both drives the pager and follows it:
 * tab clicks jump to a page, and page changes restyle the tabs. A fourth button opens a dialog
 * that starts either a post-publishing activity or a video picker. Post upload progress arrives as
 * LJEvent.PostEvent through an EventBus subscriber and is shown on a progress bar found in this
 * fragment's view. View fields are bound in onCreateView and released in onDestroyView, so they
 * can be used only between those two calls.
 */
package com.pridatro.ljd.ui.nearby;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.PublishDynamicActivity;
import com.pridatro.ljd.adapter.NavigationFragmentAdapter;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.fragment.CircleOfBaseFragment;
import com.pridatro.ljd.fragment.DefaultFragment;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.ui.common.PictureSelectorExt;
import com.pridatro.ljd.utils.Applog;
import com.luck.picture.lib.config.PictureMimeType;

import org.greenrobot.eventbus.Subscribe;

public class CircleOfXFragment extends DefaultFragment {

    @BindView(R.id.hot)
    TextView hot;

    @BindView(R.id.tabMode)
    LinearLayout tabMode;
    @BindView(R.id.view_pager)
    ViewPager mViewpage;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, so onCreateView
     * must have run before the view is destroyed.
     */
    Unbinder unbinder;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.circle_of_x, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order of addFragment fixes the page indices that onViewClicked and onPageSelected
        // rely on: 0 is hot, 1 is the base circle list behind the nearly tab, and 2 is follows.
        NavigationFragmentAdapter adapter = new NavigationFragmentAdapter(getActivity());
        adapter.addFragment(new CircleOfNearbyHotFragment());
        CircleOfBaseFragment circleOfBaseFragment=new CircleOfBaseFragment();
        adapter.addFragment(circleOfBaseFragment);
        adapter.addFragment(new CircleOfNearbyFollowsFragment());
        // The page listener is attached after the adapter and is not called for the initial page
        // 0, so the first tab is marked selected by hand here.
        hot.setSelected(true);
        // With three pages, a limit of one keeps the neighbours of the current page alive; while
        // the middle page is shown, all three pages stay created.
        mViewpage.setOffscreenPageLimit(1);
        mViewpage.setAdapter(adapter);
        mViewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Each child of tabMode is cast to TextView, and child j is matched to page j. For
                // i = 2, only the third child gets dp_20 and the selected state, and every other
                // child gets dp_16.
                for (int j = 0; j < tabMode.getChildCount(); j++) {
                    TextView c = (TextView) tabMode.getChildAt(j);
                    boolean n =  i == j +0;
                    try {
                        int size_small = getResources().getDimensionPixelSize(R.dimen.dp_16);
                        int size_big = getResources().getDimensionPixelSize(R.dimen.dp_20);
                        boolean ischang = n;
                        // Sizes are resolved to pixels and set with COMPLEX_UNIT_PX so they are
                        // not scaled a second time. A resource failure skips only the resize; the
                        // selected state is still applied below.
                        c.setTextSize(TypedValue.COMPLEX_UNIT_PX, ischang ? size_big : size_small);
                    } catch (Exception e) {

                    }
                    c.setSelected(n);
                }
            }
            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.hot, R.id.nearly, R.id.follow, R.id.demandsort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hot:
                // Passing false switches the page without the smooth-scroll animation;
                // onPageSelected still runs and restyles the tabs.
                mViewpage.setCurrentItem(0,false);
                break;
            case R.id.nearly:
                mViewpage.setCurrentItem(1,false);
                break;
            case R.id.follow:
                mViewpage.setCurrentItem(2,false);
                break;
            case R.id.demandsort:
                publishDynamicDialog();
                break;
        }
    }

    // 发布动态弹框
    private void publishDynamicDialog() {
        final Dialog replydialog = new Dialog(getActivity(), R.style.DialogStyle);
        View dislogview = LayoutInflater.from(getContext()).inflate(R.layout.dialog_publish_dynamic, null);
        // 发布动态
        TextView mPublishDynamic = dislogview.findViewById(R.id.mPublishDynamic);
        mPublishDynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), PublishDynamicActivity.class));
                replydialog.dismiss();
            }
        });
        // 发布视频
        TextView mPublishVideo = dislogview.findViewById(R.id.mPublishVideo);
        mPublishVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the gallery for videos only, with single selection, a 180-second length
                // limit and 15-second recording. The result is delivered to the activity's result
                // callback under request code 102.
                PictureSelectorExt.create(getActivity())
                        .openGallery(PictureMimeType.ofVideo())
                        .selectionMode(1)
                        .compress(true)
                        .videoQuality(0)// 视频录制质量 0 or 1
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .videoMaxSecond(180)//视频最大秒数
                        .setOutputCameraPath("/CustomPath")
                        .rotateEnabled(true)
                        .enablePreviewAudio(true)
                        .recordVideoSecond(15)//录制视频秒数
                        .forResult(102);
                // The dialog closes as soon as the picker is launched.
                replydialog.dismiss();
            }
        });
        replydialog.setContentView(dislogview);
        final Window editReplayWindow = replydialog.getWindow();
        // Without a window the dialog cannot be positioned, so it is not shown at all.
        if (editReplayWindow == null) {
            return;
        }
        editReplayWindow.setGravity(Gravity.CENTER);
        replydialog.show();
    }

    @Subscribe
    public void onEventMainThread(LJEvent.PostEvent event) {
        // Events that reach a fragment not attached to an activity are dropped, because it has no
        // view or resources to update.
        if (!isAdded()) {//Fragment还没被add到Activity
            return;
        }
        switch (event.cmd) {
            // post upload progress
            case LJEvent.PostEvent.CMD_SEND_DYNAMIC_IMAGE:
            case LJEvent.PostEvent.CMD_SEND_DYNAMIC_VIDEO:
                final CircleOfXFragment f = this;
                // The update is posted to the UI thread, and isAdded is checked again inside
                // because the fragment may detach before the runnable runs.
                LJApp.runOnUiThread(() -> {
                    ProgressBar progressBar = (ProgressBar) f.findViewById(R.id.post_send_progress);
                    if (f.isAdded() && progressBar != null) {
                        try {
                            progressBar.setVisibility(View.VISIBLE);
                            // The data is a completed fraction: 0.45 shows 45 of 100, and 1.0 or
                            // more hides the bar. Data that is not a double throws, which is
                            // logged and also hides the bar.
                            double v = (double) event.getData();
                            progressBar.setMax(100);
                            progressBar.setProgress((int) (v * 100));
                            if (v >= 1.0) {
                                progressBar.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            Applog.e(e);
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                });
                break;
        }
    }

}

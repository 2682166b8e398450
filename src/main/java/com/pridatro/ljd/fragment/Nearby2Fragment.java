/*
 * Hosts a two-page ViewPager under a row of tab labels and shows a page-specific action icon in
 * the title bar. The two child pages are created once in onCreate and held in a small list-backed
 * adapter; views are bound in onCreateView and released in onDestroyView. Changing page, by swipe
 * or by tapping a tab, resizes and selects the tab labels, toggles the action icons and passes a
 * visibility hint to each page. A subscriber method also shows the progress fraction carried by
 * post events on a progress bar.
 */
package com.pridatro.ljd.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pridatro.ljd.R;
import com.pridatro.ljd.activity.PublishDynamicActivity;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.ui.common.PictureSelectorExt;
import com.pridatro.ljd.ui.nearby.CircleOfXFragment;
import com.pridatro.ljd.ui.parttimejob.JobNearbyFragment;
import com.pridatro.ljd.ui.parttimejob.PublishJobStepOneFragment;
import com.pridatro.ljd.utils.Applog;
import com.luck.picture.lib.config.PictureMimeType;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class Nearby2Fragment extends BaseFragment {

  @BindView(R.id.demand)
  TextView demand;
  @BindView(R.id.dynamic)
  TextView dynamic;
  @BindView(R.id.replydynameic)
  ImageView replydynameic;
  @BindView(R.id.view_page)
  ViewPager viewPage;
  @BindView(R.id.nearbytitlebar)
  RelativeLayout nearbytitlebar;
  private FragmentAdapter mFragmentAdapter;
  private boolean isConcern = false;
  @BindView(R.id.tabMode)
  LinearLayout tabMode;
  Unbinder unbinder;
  @BindView(R.id.demandsort)
  ImageView demandsort;

  public int sortWay = 1;
  public int tagn = 0;

  /**
   * Page order is the order of addFragment calls; count and positions come straight from the list.
   */
  public static class FragmentAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    public FragmentAdapter(FragmentManager fm) {
      super(fm);
    }

    /**
     * Skips a fragment already in the list (by equals), so adding the same instance twice does not
     * create a second page.
     */
    public void addFragment(Fragment fragment) {
      if (!mFragments.contains(fragment)) {
        mFragments.add(fragment);
      }
    }

    @Override
    public Fragment getItem(int position) {
      // Throws IndexOutOfBoundsException outside 0..size-1; the pager asks only for positions
      // below getCount.
      return mFragments.get(position);
    }

    @Override
    public int getCount() {
      return mFragments.size();
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The adapter and its pages are built once per fragment instance rather than per view
    // creation, so the field outlives view teardown. The child fragment manager ties the pages'
    // lifecycle to this fragment.
    mFragmentAdapter = new FragmentAdapter(getChildFragmentManager());
    mFragmentAdapter.addFragment(new JobNearbyFragment());
    mFragmentAdapter.addFragment(new CircleOfXFragment());
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.ui_nearby, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    //默认显示需求界面
    demand.setSelected(true);
    isConcern = true;
    viewPage.setAdapter(mFragmentAdapter);
    // The listener fires only when the selection changes. Page 0's starting state therefore comes
    // from the setSelected call above and from the layout.
    viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Position 0 shows only the sort icon and position 1 only the publish icon; case 2 hides
        // both.
        switch (position) {
          case 0:
            replydynameic.setVisibility(View.GONE);
            demandsort.setVisibility(View.VISIBLE);
            break;
          case 1:
            replydynameic.setVisibility(View.VISIBLE);
            demandsort.setVisibility(View.GONE);
            break;
          case 2:
            replydynameic.setVisibility(View.GONE);
            demandsort.setVisibility(View.GONE);
            break;
        }

        // Child index i is treated as the tab for page i. tabMode's children must therefore be
        // TextViews in page order, no more numerous than the adapter's pages.
        for (int i = 0; i < tabMode.getChildCount(); i++) {
          TextView btn = (TextView) tabMode.getChildAt(i);
          boolean selected = (i == position);
          try {
            // Sizes are read as pixels and applied with COMPLEX_UNIT_PX so they are not scaled
            // twice. For example, the selected tab gets the dp_20 size and the others dp_16.
            // Exceptions are swallowed, so a resource failure, such as getResources on a detached
            // fragment, only skips the resize.
            int unselectedFontSize = getResources().getDimensionPixelSize(R.dimen.dp_16);
            int selectedFontSize = getResources().getDimensionPixelSize(R.dimen.dp_20);
            btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? selectedFontSize : unselectedFontSize);
          } catch (Exception ignored) {
          }
          btn.setSelected(selected);
          // The hint goes to every page, true only for the selected one, so the child fragments
          // can tell whether they are shown.
          mFragmentAdapter.getItem(i).setUserVisibleHint(selected);
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Nulls the bound view fields; from here until onCreateView binds again, no code may touch
    // them.
    unbinder.unbind();
  }

  /**
   * Tab taps jump without animation, and the label and icon styling then follows through the page
   * listener. The other two icons open the publish dialog or launch the job-publishing flow.
   */
  @SuppressLint("ResourceAsColor")
  @OnClick({R.id.demand, R.id.dynamic, R.id.replydynameic, R.id.demandsort})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.demand:
        viewPage.setCurrentItem(0, false);
        break;
      case R.id.dynamic:
        viewPage.setCurrentItem(1, false);
        break;
      case R.id.replydynameic:
        publishDynamicDialog();
        break;
      case R.id.demandsort:
        PublishJobStepOneFragment.launch(getActivity());
        break;
    }
  }

  @Override
  public void onResume() {
    super.onResume();

  }

  /**
   * Builds a new dialog on every call with two choices, each of which dismisses the dialog after
   * starting its action.
   */
  private void publishDynamicDialog() {
    final Dialog replydialog = new Dialog(getActivity(), R.style.DialogStyle);
    View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_publish_dynamic, null);
    TextView mPublishDynamic = view.findViewById(R.id.mPublishDynamic);
    mPublishDynamic.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        startActivity(new Intent(getContext(), PublishDynamicActivity.class));
        replydialog.dismiss();
      }
    });
    TextView mPublishVideo = view.findViewById(R.id.mPublishVideo);
    mPublishVideo.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Opens a video-only gallery with selection mode 1 and compression on. It allows clips up
        // to 180 seconds, caps recording at 15 seconds, and delivers its result with request code
        // 102.
        PictureSelectorExt.create(getActivity())
                .openGallery(PictureMimeType.ofVideo())
                .selectionMode(1)
                .compress(true)
                .videoQuality(0)
                .isZoomAnim(true)
                .videoMaxSecond(180)
                .setOutputCameraPath("/CustomPath")
                .rotateEnabled(true)
                .enablePreviewAudio(true)
                .recordVideoSecond(15)
                .forResult(102);
        replydialog.dismiss();
      }
    });

    replydialog.setContentView(view);
    Window window = replydialog.getWindow();
    // Without a window the dialog is never shown, so the tap has no visible effect.
    if (window == null) {
      return;
    }
    window.setGravity(Gravity.CENTER);
    replydialog.show();
  }

  @Subscribe
  public void onEventMainThread(LJEvent.PostEvent event) {
    // Events that arrive while the fragment is not attached are dropped.
    if (!isAdded()) {
      return;
    }
    switch (event.cmd) {
      case LJEvent.PostEvent.CMD_SEND_DYNAMIC_IMAGE: // 更新进度
      case LJEvent.PostEvent.CMD_SEND_DYNAMIC_VIDEO:
          // The attachment check is repeated inside the task because the fragment may detach
          // between posting and running.
          LJApp.runOnUiThread(() -> {
            ProgressBar progressBar = (ProgressBar) findViewById(R.id.post_send_progress);
            if (!isAdded() || progressBar == null) {
              return;
            }
            try {
              progressBar.setVisibility(View.VISIBLE);
              // Data is read as a Double fraction, so 0.37 shows 37 of 100, and 1 or more hides
              // the bar as finished. Non-Double data throws ClassCastException and null data
              // throws on unboxing; the catch below logs either one and hides the bar.
              double progress = (Double) event.getData();
              progressBar.setMax(100);
              progressBar.setProgress((int)(progress * 100));
              if (progress >= 1) {
                progressBar.setVisibility(View.GONE);
              }
            } catch (Exception e) {
              Applog.e(e);
              progressBar.setVisibility(View.GONE);
            }
          });
        break;
    }
  }
}

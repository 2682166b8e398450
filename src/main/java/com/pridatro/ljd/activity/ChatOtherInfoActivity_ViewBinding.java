/*
 * Finds the views of a ChatOtherInfoActivity screen inside a root view and stores them in the
 * activity's fields. Four of those views (btn_back, rightAddFriend, rightSendMsg, rightHello) also
 * get click listeners that call the activity's onViewClicked. All lookups happen in the
 * constructor, so the root must already contain every listed id. unbind reverses the work: it
 * nulls each field it filled and removes the four listeners, and it may be called only once per
 * instance.
 */
package com.pridatro.ljd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.pridatro.ljd.widget.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChatOtherInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and a null value means the bindings
   * are already cleared.
   */
  private ChatOtherInfoActivity target;

  /**
   * Keeps the view that got a click listener so unbind can remove it, because by then the
   * activity's own btnBack field has been nulled.
   */
  private View view2131755376;

  private View view2131755434;

  private View view2131755435;

  private View view2131755436;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole window; the
   * content view must be set before this runs, or the required lookups fail.
   */
  @UiThread
  public ChatOtherInfoActivity_ViewBinding(ChatOtherInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listeners below can capture it and call the activity
   * directly.
   */
  @UiThread
  public ChatOtherInfoActivity_ViewBinding(final ChatOtherInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view is not of the given
    // class; the quoted text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mDynamicGradeLl = Utils.findRequiredViewAsType(source, R.id.dynamic_grade_ll, "field 'mDynamicGradeLl'", LinearLayout.class);
    target.mDynamicServiceMuntioTv = Utils.findRequiredViewAsType(source, R.id.dynamic_service_muntio_tv, "field 'mDynamicServiceMuntioTv'", TextView.class);
    target.mMUserName = Utils.findRequiredViewAsType(source, R.id.mUserName, "field 'mMUserName'", TextView.class);
    target.mDynamicMyinfodataTv = Utils.findRequiredViewAsType(source, R.id.dynamic_myinfodata_tv, "field 'mDynamicMyinfodataTv'", TextView.class);
    target.mDynamicMyinfoTv = Utils.findRequiredViewAsType(source, R.id.dynamic_myinfo_tv, "field 'mDynamicMyinfoTv'", TextView.class);
    target.mDynamicMytagRv = Utils.findRequiredViewAsType(source, R.id.dynamic_mytag_rv, "field 'mDynamicMytagRv'", RecyclerView.class);
    target.mDynamicIndustryTv = Utils.findRequiredViewAsType(source, R.id.dynamic_industry_tv, "field 'mDynamicIndustryTv'", TextView.class);
    target.mDynamicWorkdominTv = Utils.findRequiredViewAsType(source, R.id.dynamic_workdomin_tv, "field 'mDynamicWorkdominTv'", TextView.class);
    target.mDynamicTodyIv = Utils.findRequiredViewAsType(source, R.id.dynamic_tody_iv, "field 'mDynamicTodyIv'", ImageView.class);
    target.dynamicOneTv = Utils.findRequiredViewAsType(source, R.id.dynamic_one_tv, "field 'dynamicOneTv'", TextView.class);
    target.dynamicTwoTv = Utils.findRequiredViewAsType(source, R.id.dynamic_two_tv, "field 'dynamicTwoTv'", TextView.class);
    target.dynamicThreeTv = Utils.findRequiredViewAsType(source, R.id.dynamic_three_tv, "field 'dynamicThreeTv'", TextView.class);
    target.dynamicFourTv = Utils.findRequiredViewAsType(source, R.id.dynamic_four_tv, "field 'dynamicFourTv'", TextView.class);
    target.dynamicFiveTv = Utils.findRequiredViewAsType(source, R.id.dynamic_five_tv, "field 'dynamicFiveTv'", TextView.class);
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.mUserIcon, "field 'mUserIcon'", CircleImageView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // One lookup serves both a field and a click handler, so the view is found untyped first and
    // then cast with castView, which checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    // Stored here as well as on the activity so the listener can still be detached after unbind
    // nulls target.btnBack.
    view2131755376 = view;
    // The debouncing listener drops repeat clicks that arrive before the previous click has been
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four clickable views call the same method, so onViewClicked must tell them apart by
        // the id of v.
        target.onViewClicked(v);
      }
    });
    // Same pattern as btn_back: typed field, saved view and debounced click routed to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.rightAddFriend, "field 'rightAddFriend' and method 'onViewClicked'");
    target.rightAddFriend = Utils.castView(view, R.id.rightAddFriend, "field 'rightAddFriend'", TextView.class);
    view2131755434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightSendMsg, "field 'rightSendMsg' and method 'onViewClicked'");
    target.rightSendMsg = Utils.castView(view, R.id.rightSendMsg, "field 'rightSendMsg'", TextView.class);
    view2131755435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightHello, "field 'rightHello' and method 'onViewClicked'");
    target.rightHello = Utils.castView(view, R.id.rightHello, "field 'rightHello'", TextView.class);
    view2131755436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining lookups only fill fields; none of these views get a listener here.
    target.mDynamicBc = Utils.findRequiredViewAsType(source, R.id.dynamic_rv_bc, "field 'mDynamicBc'", RelativeLayout.class);
    target.mExercisehobbiesRv = Utils.findRequiredViewAsType(source, R.id.exercisehobbies_rv, "field 'mExercisehobbiesRv'", RecyclerView.class);
    target.mMusichobbiesRv = Utils.findRequiredViewAsType(source, R.id.musichobbies_rv, "field 'mMusichobbiesRv'", RecyclerView.class);
    target.mFoodhobbiesRv = Utils.findRequiredViewAsType(source, R.id.foodhobbies_rv, "field 'mFoodhobbiesRv'", RecyclerView.class);
    target.mMoviehobbiesRv = Utils.findRequiredViewAsType(source, R.id.moviehobbies_rv, "field 'mMoviehobbiesRv'", RecyclerView.class);
    target.mTravelhobbiesRv = Utils.findRequiredViewAsType(source, R.id.travelhobbies_rv, "field 'mTravelhobbiesRv'", RecyclerView.class);
    target.mBookhobbiesRv = Utils.findRequiredViewAsType(source, R.id.bookhobbies_rv, "field 'mBookhobbiesRv'", RecyclerView.class);
    target.mHobbySport = Utils.findRequiredViewAsType(source, R.id.mHobbySport, "field 'mHobbySport'", LinearLayout.class);
    target.mHobbyMusic = Utils.findRequiredViewAsType(source, R.id.mHobbyMusic, "field 'mHobbyMusic'", LinearLayout.class);
    target.mHobbyFood = Utils.findRequiredViewAsType(source, R.id.mHobbyFood, "field 'mHobbyFood'", LinearLayout.class);
    target.mHobbyFilm = Utils.findRequiredViewAsType(source, R.id.mHobbyFilm, "field 'mHobbyFilm'", LinearLayout.class);
    target.mHobbyTravel = Utils.findRequiredViewAsType(source, R.id.mHobbyTravel, "field 'mHobbyTravel'", LinearLayout.class);
    target.mHobbyBook = Utils.findRequiredViewAsType(source, R.id.mHobbyBook, "field 'mHobbyBook'", LinearLayout.class);
    // rightGuest is found like the other right* views but, unlike them, receives no click
    // listener.
    target.rightGuest = Utils.findRequiredViewAsType(source, R.id.rightGuest, "field 'rightGuest'", TextView.class);
    target.mRankingFirst = Utils.findRequiredViewAsType(source, R.id.mRankingFirst, "field 'mRankingFirst'", ImageView.class);
    target.mRankingSecond = Utils.findRequiredViewAsType(source, R.id.mRankingSecond, "field 'mRankingSecond'", ImageView.class);
    target.mRankingThird = Utils.findRequiredViewAsType(source, R.id.mRankingThird, "field 'mRankingThird'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatOtherInfoActivity target = this.target;
    // A second call to unbind fails here instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the cleanup, while the local copy is still used to reach the
    // activity's fields.
    this.target = null;

    // Nulling each field drops the activity's references to the views; a field missed here keeps
    // its view reachable after unbind.
    target.mRecyclerView = null;
    target.mDynamicGradeLl = null;
    target.mDynamicServiceMuntioTv = null;
    target.mMUserName = null;
    target.mDynamicMyinfodataTv = null;
    target.mDynamicMyinfoTv = null;
    target.mDynamicMytagRv = null;
    target.mDynamicIndustryTv = null;
    target.mDynamicWorkdominTv = null;
    target.mDynamicTodyIv = null;
    target.dynamicOneTv = null;
    target.dynamicTwoTv = null;
    target.dynamicThreeTv = null;
    target.dynamicFourTv = null;
    target.dynamicFiveTv = null;
    target.mUserIcon = null;
    target.mSmartRefreshLayout = null;
    target.btnBack = null;
    target.rightAddFriend = null;
    target.rightSendMsg = null;
    target.rightHello = null;
    target.mDynamicBc = null;
    target.mExercisehobbiesRv = null;
    target.mMusichobbiesRv = null;
    target.mFoodhobbiesRv = null;
    target.mMoviehobbiesRv = null;
    target.mTravelhobbiesRv = null;
    target.mBookhobbiesRv = null;
    target.mHobbySport = null;
    target.mHobbyMusic = null;
    target.mHobbyFood = null;
    target.mHobbyFilm = null;
    target.mHobbyTravel = null;
    target.mHobbyBook = null;
    target.rightGuest = null;
    target.mRankingFirst = null;
    target.mRankingSecond = null;
    target.mRankingThird = null;

    // Removing each listener drops the anonymous listener and its captured activity from the view;
    // the saved fields are used because the activity's fields are already null.
    view2131755376.setOnClickListener(null);
    view2131755376 = null;
    view2131755434.setOnClickListener(null);
    view2131755434 = null;
    view2131755435.setOnClickListener(null);
    view2131755435 = null;
    view2131755436.setOnClickListener(null);
    view2131755436 = null;
  }
}

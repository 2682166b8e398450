/*
 * Fills the view fields of an OtherInfoActivity by finding each id inside a root view. It also
 * attaches click listeners to four views (btn_back, rightAddFriend, rightSendMsg, rightHello), all
 * of which forward to the activity's onViewClicked. The constructor performs every lookup at once
 * and throws on the first missing or mistyped view. unbind clears each field and listener it set
 * up and refuses to run a second time. Besides the shared profile views, this screen binds
 * dynamic_myinfolab_ll into mDynamicMyinfolabll.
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

public class OtherInfoActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; null after unbind, which is how a repeated unbind is detected.
   */
  private OtherInfoActivity target;

  /**
   * Holds the btn_back view apart from the activity's field so its listener can be removed in
   * unbind after that field is nulled.
   */
  private View view2131755376;

  private View view2131755434;

  private View view2131755435;

  private View view2131755436;

  /**
   * Takes the window's decor view as the lookup root, so it must run after the activity's content
   * view exists.
   */
  @UiThread
  public OtherInfoActivity_ViewBinding(OtherInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is declared final because the four anonymous listeners capture it and call
   * onViewClicked on it.
   */
  @UiThread
  public OtherInfoActivity_ViewBinding(final OtherInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent or the view is not an instance of the given
    // class, and the quoted field name goes into that message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mDynamicGradeLl = Utils.findRequiredViewAsType(source, R.id.dynamic_grade_ll, "field 'mDynamicGradeLl'", LinearLayout.class);
    // Container for the activity's own info section; it is looked up and later cleared like every
    // other field.
    target.mDynamicMyinfolabll = Utils.findRequiredViewAsType(source, R.id.dynamic_myinfolab_ll, "field 'mDynamicMyinfolabll'", LinearLayout.class);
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
    // A view that is both a field and a click target is found untyped first, then cast to
    // LinearLayout in a separate checked step.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", LinearLayout.class);
    // Saved so unbind can still reach this view after target.btnBack has been set to null.
    view2131755376 = view;
    // Debouncing means a second click that lands before the first is processed is ignored, so
    // onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four handlers share this one method, which has to branch on the id of v to know
        // which view was clicked.
        target.onViewClicked(v);
      }
    });
    // Follows the btn_back pattern: cast to TextView, saved for unbind and given a debounced
    // listener.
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
    // From here on the views are only stored in fields, with no listeners attached.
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
    // rightGuest is bound as a plain TextView; no click listener is attached to it here.
    target.rightGuest = Utils.findRequiredViewAsType(source, R.id.rightGuest, "field 'rightGuest'", TextView.class);
    target.mRankingFirst = Utils.findRequiredViewAsType(source, R.id.mRankingFirst, "field 'mRankingFirst'", ImageView.class);
    target.mRankingSecond = Utils.findRequiredViewAsType(source, R.id.mRankingSecond, "field 'mRankingSecond'", ImageView.class);
    target.mRankingThird = Utils.findRequiredViewAsType(source, R.id.mRankingThird, "field 'mRankingThird'", ImageView.class);
  }

  /**
   * Overrides must call this implementation, or the fields and listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    OtherInfoActivity target = this.target;
    // Calling unbind twice reaches this check and throws instead of clearing already cleared
    // bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later call fails the check, while the local variable keeps access to
    // the activity for the nulling below.
    this.target = null;

    // Every field filled in the constructor is nulled, which lets the views be collected even if
    // the activity object lives on.
    target.mRecyclerView = null;
    target.mDynamicGradeLl = null;
    target.mDynamicMyinfolabll = null;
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

    // The listeners hold the activity, so removing them through the saved views breaks that link;
    // the activity's own fields cannot be used because they are already null.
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

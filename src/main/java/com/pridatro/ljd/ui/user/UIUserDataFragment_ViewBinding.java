/*
 * Connects views from the user data fragment's layout to fields of UIUserDataFragment, and later
 * removes those links. The constructor looks up each id in the source view, casts the result to
 * the field's type and stores it on the target. One view, winning, also gets a click listener that
 * calls the target's onViewClicked. unbind runs once after binding: it nulls the fields and
 * removes the listener, so the fragment no longer holds the view tree.
 */
package com.pridatro.ljd.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;

/**
 * Its only state is the target and the one clicked view, and unbind clears the two together.
 */
public class UIUserDataFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private UIUserDataFragment target;

  /**
   * Kept only so unbind can remove the listener from the same view that received it.
   */
  private View view1963;

  /**
   * Must run on the UI thread. Every lookup is required: if an id is absent from source or its
   * view has another type, the lookup throws and quotes the field named in the string. The layout
   * and these fields must therefore change together.
   */
  @UiThread
  public UIUserDataFragment_ViewBinding(final UIUserDataFragment target, View source) {
    this.target = target;

    View view;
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
    target.mDynamicMytagRv = Utils.findRequiredViewAsType(source, R.id.DynamicMytagRv, "field 'mDynamicMytagRv'", RecyclerView.class);
    target.mRankingFirst = Utils.findRequiredViewAsType(source, R.id.mRankingFirst, "field 'mRankingFirst'", ImageView.class);
    target.mRankingSecond = Utils.findRequiredViewAsType(source, R.id.mRankingSecond, "field 'mRankingSecond'", ImageView.class);
    target.mRankingThird = Utils.findRequiredViewAsType(source, R.id.mRankingThird, "field 'mRankingThird'", ImageView.class);
    target.mRankingFour = Utils.findRequiredViewAsType(source, R.id.mRankingFour, "field 'mRankingFour'", ImageView.class);
    target.mDynamicIndustryTv = Utils.findRequiredViewAsType(source, R.id.dynamic_industry_tv, "field 'mDynamicIndustryTv'", TextView.class);
    target.mDynamicWorkdominTv = Utils.findRequiredViewAsType(source, R.id.dynamic_workdomin_tv, "field 'mDynamicWorkdominTv'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", NestedScrollView.class);
    target.dynamicLiveTv = Utils.findRequiredViewAsType(source, R.id.dynamic_live_tv, "field 'dynamicLiveTv'", TextView.class);
    target.dynamicMyinfolabLl = Utils.findRequiredViewAsType(source, R.id.dynamic_myinfolab_ll, "field 'dynamicMyinfolabLl'", LinearLayout.class);
    target.meHeaderHobbiesall = Utils.findRequiredViewAsType(source, R.id.me_header_hobbiesall, "field 'meHeaderHobbiesall'", LinearLayout.class);
    // Found as a plain View first because the same instance is needed for the cast field and for
    // the listener.
    view = Utils.findRequiredView(source, R.id.winning, "field 'winning' and method 'onViewClicked'");
    target.winning = Utils.castView(view, R.id.winning, "field 'winning'", LinearLayout.class);
    view1963 = view;
    // The debouncing listener drops a second click that comes before its reset runs on the main
    // thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The parameterless onViewClicked is called, so the target is not told which view was
        // clicked; only this one view is wired to it.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UIUserDataFragment target = this.target;
    // A second call throws instead of passing silently, because the first call has already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the check above fails on every later call.
    this.target = null;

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
    target.mDynamicMytagRv = null;
    target.mRankingFirst = null;
    target.mRankingSecond = null;
    target.mRankingThird = null;
    target.mRankingFour = null;
    target.mDynamicIndustryTv = null;
    target.mDynamicWorkdominTv = null;
    target.mSmartRefreshLayout = null;
    target.dynamicLiveTv = null;
    target.dynamicMyinfolabLl = null;
    target.meHeaderHobbiesall = null;
    target.winning = null;

    // Removing the listener drops the anonymous class's reference to the target from the view,
    // which would otherwise outlive unbind.
    view1963.setOnClickListener(null);
    view1963 = null;
  }
}

/*
 * Looks up UserDataActivity's views in a view tree, stores them into the activity's fields, and
 * wires twelve clickable rows to the activity's single onViewClicked handler. The constructor does
 * every lookup and listener setup at once and fails on the first missing or mistyped id. unbind
 * reverses it by nulling the activity fields, detaching each listener and dropping the saved rows.
 * The activity must call unbind once, after which this object holds no references and a second
 * call throws.
 */
package com.pridatro.ljd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.pridatro.ljd.widget.UserAvatarImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class UserDataActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; kept so unbind can reach its fields, and set to null by unbind,
   * which doubles as the already-unbound marker.
   */
  private UserDataActivity target;

  /**
   * Each of these twelve row fields keeps a clicked view only so unbind can remove its listener;
   * the activity itself gets no field for them.
   */
  private View muserdataNameRl;

  private View muserdataSavaBt;

  private View muserdataPhotoRl;

  private View muserdataSexRl;

  private View muserdataAgeRl;

  private View muserdataAreaRl;

  private View muserdataStarRl;

  private View muserdataIntroduceRl;

  private View industrySelectionRl;

  private View workDomainRl;

  private View myTagRl;

  private View hobbiesRl;

  @UiThread
  public UserDataActivity_ViewBinding(UserDataActivity target) {
    // Uses the window's decor view as the lookup root, so each id may sit anywhere in the
    // activity's content, but the content must already be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDataActivity_ViewBinding(final UserDataActivity target, View source) {
    this.target = target;

    // Reused holder for each clickable row between its lookup and its listener setup.
    View view;
    // Each required lookup throws, with the quoted description in its message, when the id is
    // absent from source or the found view is not of the requested class, so a layout change that
    // drops or retypes one of these views fails here instead of surfacing later as a null field.
    target.mMHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mMHeadView'", QMUITopBar.class);
    target.mMuserdataNameTv = Utils.findRequiredViewAsType(source, R.id.muserdata_name_tv, "field 'mMuserdataNameTv'", TextView.class);
    target.mMuserdataPhotoTv = Utils.findRequiredViewAsType(source, R.id.muserdata_photo_tv, "field 'mMuserdataPhotoTv'", UserAvatarImageView.class);
    target.mMuserdataSexTv = Utils.findRequiredViewAsType(source, R.id.muserdata_sex_tv, "field 'mMuserdataSexTv'", TextView.class);
    target.mMuserdataAgeTv = Utils.findRequiredViewAsType(source, R.id.muserdata_age_tv, "field 'mMuserdataAgeTv'", TextView.class);
    target.mMuserdataAreaTv = Utils.findRequiredViewAsType(source, R.id.muserdata_area_tv, "field 'mMuserdataAreaTv'", TextView.class);
    target.mMuserdataStarRb = Utils.findRequiredViewAsType(source, R.id.muserdata_star_rb, "field 'mMuserdataStarRb'", TextView.class);
    target.mMuserdataIntroduceTv = Utils.findRequiredViewAsType(source, R.id.muserdata_introduce_tv, "field 'mMuserdataIntroduceTv'", TextView.class);
    target.mIndustrySelectionTv = Utils.findRequiredViewAsType(source, R.id.industry_selection_tv, "field 'mIndustrySelectionTv'", TextView.class);
    target.mWorkDomainTv = Utils.findRequiredViewAsType(source, R.id.work_domain_tv, "field 'mWorkDomainTv'", TextView.class);
    target.mMyTagTv = Utils.findRequiredViewAsType(source, R.id.my_tag_tv, "field 'mMyTagTv'", RecyclerView.class);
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
    target.loveDomainTv = Utils.findRequiredViewAsType(source, R.id.love_domain_tv, "field 'loveDomainTv'", TextView.class);
    // All twelve rows share one handler, onViewClicked, which gets the clicked view p0 and must
    // tell rows apart by its id; the debouncing listener ignores clicks on any debounced view
    // until a re-enable step it posts has run, so a fast double tap fires once.
    view = Utils.findRequiredView(source, R.id.muserdata_name_rl, "method 'onViewClicked'");
    muserdataNameRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save button goes through the same handler as the editable rows.
    view = Utils.findRequiredView(source, R.id.muserdata_sava_bt, "method 'onViewClicked'");
    muserdataSavaBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.muserdata_photo_rl, "method 'onViewClicked'");
    muserdataPhotoRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.muserdata_sex_rl, "method 'onViewClicked'");
    muserdataSexRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.muserdata_age_rl, "method 'onViewClicked'");
    muserdataAgeRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.muserdata_area_rl, "method 'onViewClicked'");
    muserdataAreaRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.muserdata_star_rl, "method 'onViewClicked'");
    muserdataStarRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.muserdata_introduce_rl, "method 'onViewClicked'");
    muserdataIntroduceRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.industry_selection_rl, "method 'onViewClicked'");
    industrySelectionRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_domain_rl, "method 'onViewClicked'");
    workDomainRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_tag_rl, "method 'onViewClicked'");
    myTagRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last row; adding another clickable view needs a field, a lookup and listener here, and a
    // matching detach in unbind.
    view = Utils.findRequiredView(source, R.id.hobbies_rl, "method 'onViewClicked'");
    hobbiesRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before nulling the fields makes a second call hit the check and throw
    // instead of touching the activity again.
    UserDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets its views be collected after unbinding, and any later use
    // of them fails as null.
    target.mMHeadView = null;
    target.mMuserdataNameTv = null;
    target.mMuserdataPhotoTv = null;
    target.mMuserdataSexTv = null;
    target.mMuserdataAgeTv = null;
    target.mMuserdataAreaTv = null;
    target.mMuserdataStarRb = null;
    target.mMuserdataIntroduceTv = null;
    target.mIndustrySelectionTv = null;
    target.mWorkDomainTv = null;
    target.mMyTagTv = null;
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
    target.loveDomainTv = null;

    // Listeners are removed because each one captures target and would otherwise keep the activity
    // reachable from the views and still call into it after unbinding.
    muserdataNameRl.setOnClickListener(null);
    muserdataNameRl = null;
    muserdataSavaBt.setOnClickListener(null);
    muserdataSavaBt = null;
    muserdataPhotoRl.setOnClickListener(null);
    muserdataPhotoRl = null;
    muserdataSexRl.setOnClickListener(null);
    muserdataSexRl = null;
    muserdataAgeRl.setOnClickListener(null);
    muserdataAgeRl = null;
    muserdataAreaRl.setOnClickListener(null);
    muserdataAreaRl = null;
    muserdataStarRl.setOnClickListener(null);
    muserdataStarRl = null;
    muserdataIntroduceRl.setOnClickListener(null);
    muserdataIntroduceRl = null;
    industrySelectionRl.setOnClickListener(null);
    industrySelectionRl = null;
    workDomainRl.setOnClickListener(null);
    workDomainRl = null;
    myTagRl.setOnClickListener(null);
    myTagRl = null;
    hobbiesRl.setOnClickListener(null);
    hobbiesRl = null;
  }
}

/*
 * Wires the views of a UserHeader.HobbiesHolder to its fields and later releases them,
 * implementing ButterKnife's Unbinder. The constructor looks up thirteen required views in the
 * item view by id and assigns them straight into the holder's package-visible fields. Unbind
 * clears those fields again, and it may run only once per binding.
 */
package com.pridatro.ljd.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;

public class UserHeader$HobbiesHolder_ViewBinding implements Unbinder {
  /**
   * Holder being populated. Unbind sets this to null, and the null marks the binding as cleared.
   */
  private UserHeader.HobbiesHolder target;

  /**
   * Each lookup is required: a missing id, or a view of another class, makes ButterKnife throw
   * with the quoted field name in its message. The seven hobby and tag lists are RecyclerViews,
   * and the six section containers are LinearLayouts.
   */
  @UiThread
  public UserHeader$HobbiesHolder_ViewBinding(UserHeader.HobbiesHolder target, View source) {
    this.target = target;

    target.mExercisehobbiesRv = Utils.findRequiredViewAsType(source, R.id.exercisehobbies_rv, "field 'mExercisehobbiesRv'", RecyclerView.class);
    target.mMusichobbiesRv = Utils.findRequiredViewAsType(source, R.id.musichobbies_rv, "field 'mMusichobbiesRv'", RecyclerView.class);
    target.mFoodhobbiesRv = Utils.findRequiredViewAsType(source, R.id.foodhobbies_rv, "field 'mFoodhobbiesRv'", RecyclerView.class);
    target.mMoviehobbiesRv = Utils.findRequiredViewAsType(source, R.id.moviehobbies_rv, "field 'mMoviehobbiesRv'", RecyclerView.class);
    target.mTravelhobbiesRv = Utils.findRequiredViewAsType(source, R.id.travelhobbies_rv, "field 'mTravelhobbiesRv'", RecyclerView.class);
    target.mBookhobbiesRv = Utils.findRequiredViewAsType(source, R.id.bookhobbies_rv, "field 'mBookhobbiesRv'", RecyclerView.class);
    target.mDynamicMytagRv = Utils.findRequiredViewAsType(source, R.id.dynamic_mytag_rv, "field 'mDynamicMytagRv'", RecyclerView.class);
    target.mHobbySport = Utils.findRequiredViewAsType(source, R.id.mHobbySport, "field 'mHobbySport'", LinearLayout.class);
    target.mHobbyMusic = Utils.findRequiredViewAsType(source, R.id.mHobbyMusic, "field 'mHobbyMusic'", LinearLayout.class);
    target.mHobbyFood = Utils.findRequiredViewAsType(source, R.id.mHobbyFood, "field 'mHobbyFood'", LinearLayout.class);
    target.mHobbyFilm = Utils.findRequiredViewAsType(source, R.id.mHobbyFilm, "field 'mHobbyFilm'", LinearLayout.class);
    target.mHobbyTravel = Utils.findRequiredViewAsType(source, R.id.mHobbyTravel, "field 'mHobbyTravel'", LinearLayout.class);
    target.mHobbyBook = Utils.findRequiredViewAsType(source, R.id.mHobbyBook, "field 'mHobbyBook'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is swapped to null before any field is touched, so a second call finds null and
    // throws IllegalStateException instead of clearing again.
    UserHeader.HobbiesHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is reset to null, so the holder keeps no reference to these
    // views after unbinding.
    target.mExercisehobbiesRv = null;
    target.mMusichobbiesRv = null;
    target.mFoodhobbiesRv = null;
    target.mMoviehobbiesRv = null;
    target.mTravelhobbiesRv = null;
    target.mBookhobbiesRv = null;
    target.mDynamicMytagRv = null;
    target.mHobbySport = null;
    target.mHobbyMusic = null;
    target.mHobbyFood = null;
    target.mHobbyFilm = null;
    target.mHobbyTravel = null;
    target.mHobbyBook = null;
  }
}

package com.pridatro.ljd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class HobbiesActivity_ViewBinding implements Unbinder {
  private HobbiesActivity target;

  @UiThread
  public HobbiesActivity_ViewBinding(HobbiesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HobbiesActivity_ViewBinding(HobbiesActivity target, View source) {
    this.target = target;

    target.mMHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mMHeadView'", QMUITopBar.class);
    target.mExercisehobbiesRv = Utils.findRequiredViewAsType(source, R.id.exercisehobbies_rv, "field 'mExercisehobbiesRv'", RecyclerView.class);
    target.mMusichobbiesRv = Utils.findRequiredViewAsType(source, R.id.musichobbies_rv, "field 'mMusichobbiesRv'", RecyclerView.class);
    target.mFoodhobbiesRv = Utils.findRequiredViewAsType(source, R.id.foodhobbies_rv, "field 'mFoodhobbiesRv'", RecyclerView.class);
    target.mMoviehobbiesRv = Utils.findRequiredViewAsType(source, R.id.moviehobbies_rv, "field 'mMoviehobbiesRv'", RecyclerView.class);
    target.mTravelhobbiesRv = Utils.findRequiredViewAsType(source, R.id.travelhobbies_rv, "field 'mTravelhobbiesRv'", RecyclerView.class);
    target.mBookhobbiesRv = Utils.findRequiredViewAsType(source, R.id.bookhobbies_rv, "field 'mBookhobbiesRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HobbiesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMHeadView = null;
    target.mExercisehobbiesRv = null;
    target.mMusichobbiesRv = null;
    target.mFoodhobbiesRv = null;
    target.mMoviehobbiesRv = null;
    target.mTravelhobbiesRv = null;
    target.mBookhobbiesRv = null;
  }
}

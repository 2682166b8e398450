/*
 * Binds the seven view fields of GuideAppActivity by id and clears them again on unbind.
 */
package com.pridatro.ljd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;

public class GuideAppActivity_ViewBinding implements Unbinder {
  private GuideAppActivity target;

  @UiThread
  public GuideAppActivity_ViewBinding(GuideAppActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideAppActivity_ViewBinding(GuideAppActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of the wrong class, throws with the quoted
    // field name in the message.
    target.mMViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mMViewPager'", ViewPager.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mNameOneIv = Utils.findRequiredViewAsType(source, R.id.name_one_iv, "field 'mNameOneIv'", ImageView.class);
    target.mNameTwoIv = Utils.findRequiredViewAsType(source, R.id.name_two_iv, "field 'mNameTwoIv'", ImageView.class);
    target.mNameThreeIv = Utils.findRequiredViewAsType(source, R.id.name_three_iv, "field 'mNameThreeIv'", ImageView.class);
    target.mTvGuideEnter = Utils.findRequiredViewAsType(source, R.id.tv_guide_enter, "field 'mTvGuideEnter'", TextView.class);
    target.mNameOneLl = Utils.findRequiredViewAsType(source, R.id.name_one_ll, "field 'mNameOneLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideAppActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMViewPager = null;
    target.mNameTv = null;
    target.mNameOneIv = null;
    target.mNameTwoIv = null;
    target.mNameThreeIv = null;
    target.mTvGuideEnter = null;
    target.mNameOneLl = null;
  }
}

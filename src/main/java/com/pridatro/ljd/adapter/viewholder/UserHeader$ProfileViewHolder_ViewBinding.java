/*
 * Binds the views of a UserHeader.ProfileViewHolder and routes clicks on its membership text to
 * the holder's onClick. The constructor fills seventeen fields by required lookups and attaches a
 * debouncing click listener to muser_amend_tv. Unbind nulls every field, detaches that listener,
 * drops the kept view, and may run only once.
 */
package com.pridatro.ljd.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class UserHeader$ProfileViewHolder_ViewBinding implements Unbinder {
  private UserHeader.ProfileViewHolder target;

  /**
   * Raw view of muser_amend_tv. It is kept so unbind can remove the click listener independently
   * of the holder's field, which unbind also clears.
   */
  private View muserAmendTvView;

  /**
   * Required lookups make ButterKnife throw when the id is missing or the view is of another
   * class, and the message names the field.
   */
  @UiThread
  public UserHeader$ProfileViewHolder_ViewBinding(final UserHeader.ProfileViewHolder target,
      View source) {
    this.target = target;

    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.mUserIcon, "field 'mUserIcon'", QMUIRadiusImageView.class);
    target.userVipIv = Utils.findRequiredViewAsType(source, R.id.user_vip_iv, "field 'userVipIv'", ImageView.class);
    target.muserAgeTv = Utils.findRequiredViewAsType(source, R.id.muser_age_tv, "field 'muserAgeTv'", TextView.class);
    target.muserAddressTv = Utils.findRequiredViewAsType(source, R.id.muser_address_tv, "field 'muserAddressTv'", TextView.class);
    target.userGradeLl = Utils.findRequiredViewAsType(source, R.id.user_grade_ll, "field 'userGradeLl'", LinearLayout.class);
    target.muserServiceMuntioTv = Utils.findRequiredViewAsType(source, R.id.muser_service_muntio_tv, "field 'muserServiceMuntioTv'", TextView.class);
    target.muserNameTv = Utils.findRequiredViewAsType(source, R.id.muser_name_tv, "field 'muserNameTv'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    View view;
    // This id backs both a field and a click method, so it is found once untyped. It is then cast
    // for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.muser_amend_tv, "field 'muserAmendTv' and method 'onClick'");
    target.muserAmendTv = Utils.castView(view, R.id.muser_amend_tv, "field 'muserAmendTv'", TextView.class);
    muserAmendTvView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, which forwards
    // the clicked view to the holder's onClick. target is final so that this anonymous class can
    // capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.museramendiv = Utils.findRequiredViewAsType(source, R.id.muser_amend_iv, "field 'museramendiv'", ImageView.class);
    target.mRankingFirst = Utils.findRequiredViewAsType(source, R.id.mRankingFirst, "field 'mRankingFirst'", ImageView.class);
    target.mRankingSecond = Utils.findRequiredViewAsType(source, R.id.mRankingSecond, "field 'mRankingSecond'", ImageView.class);
    target.mRankingThird = Utils.findRequiredViewAsType(source, R.id.mRankingThird, "field 'mRankingThird'", ImageView.class);
    target.mRankingbox = Utils.findRequiredViewAsType(source, R.id.mRankingbox, "field 'mRankingbox'", LinearLayout.class);
    target.lable = Utils.findRequiredViewAsType(source, R.id.lable, "field 'lable'", RecyclerView.class);
    target.mUserInfo = Utils.findRequiredViewAsType(source, R.id.user_info_iv, "field 'mUserInfo'", ImageView.class);
    target.mUserLastLoginTimeTv = Utils.findRequiredViewAsType(source, R.id.user_lastlogintime_tv, "field 'mUserLastLoginTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is swapped to null first, so a second call throws IllegalStateException.
    UserHeader.ProfileViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserIcon = null;
    target.userVipIv = null;
    target.muserAgeTv = null;
    target.muserAddressTv = null;
    target.userGradeLl = null;
    target.muserServiceMuntioTv = null;
    target.muserNameTv = null;
    target.description = null;
    target.muserAmendTv = null;
    target.museramendiv = null;
    target.mRankingFirst = null;
    target.mRankingSecond = null;
    target.mRankingThird = null;
    target.mRankingbox = null;
    target.lable = null;
    target.mUserInfo = null;
    target.mUserLastLoginTimeTv = null;

    // Detaching the listener releases the anonymous class, which holds the holder through its
    // captured target.
    muserAmendTvView.setOnClickListener(null);
    muserAmendTvView = null;
  }
}

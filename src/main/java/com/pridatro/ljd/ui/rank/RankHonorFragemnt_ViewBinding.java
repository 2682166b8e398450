/*
 * Binds RankHonorFragemnt's six annotated view fields and clears them again. The constructor finds
 * each id in the inflated view with findRequiredViewAsType, which throws if a view is missing or
 * has the wrong type. unbind drops the fragment reference, then nulls those six fields.
 */
package com.pridatro.ljd.ui.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.pridatro.ljd.widget.UserAvatarImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class RankHonorFragemnt_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; null marks a binding already released.
   */
  private RankHonorFragemnt target;

  @UiThread
  public RankHonorFragemnt_ViewBinding(RankHonorFragemnt target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.honorNumber = Utils.findRequiredViewAsType(source, R.id.honor_number, "field 'honorNumber'", TextView.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", UserAvatarImageView.class);
    target.userRank = Utils.findRequiredViewAsType(source, R.id.user_rank, "field 'userRank'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankHonorFragemnt target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // onGetUserRankHonor's getView check keeps responses from reaching these cleared fields.
    target.scrollView = null;
    target.honorNumber = null;
    target.userAvatar = null;
    target.userRank = null;
    target.recyclerView = null;
    target.topbar = null;
  }
}

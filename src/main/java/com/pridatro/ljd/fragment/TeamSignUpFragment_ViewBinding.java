/*
 * Connects TeamSignUpFragment's list, refresh layout and search box fields to the views with
 * matching ids in the root view, and sets them to null on unbind.
 */
package com.pridatro.ljd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeamSignUpFragment_ViewBinding implements Unbinder {
  private TeamSignUpFragment target;

  @UiThread
  public TeamSignUpFragment_ViewBinding(TeamSignUpFragment target, View source) {
    this.target = target;

    // Each lookup fails at once when the id is absent or the view is of another type, naming the
    // field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mMSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mMSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mTeamBattleSearchEt = Utils.findRequiredViewAsType(source, R.id.mTeamBattleSearchEt, "field 'mTeamBattleSearchEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamSignUpFragment target = this.target;
    // Because target is cleared first, calling unbind() a second time throws IllegalStateException
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mMSmartRefreshLayout = null;
    target.mTeamBattleSearchEt = null;
  }
}

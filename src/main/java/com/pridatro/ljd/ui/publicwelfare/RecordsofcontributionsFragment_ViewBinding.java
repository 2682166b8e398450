/*
 * Binds RecordsofcontributionsFragment's five annotated view fields and clears them again. The
 * constructor looks each id up in the inflated view with findRequiredViewAsType, which throws if a
 * view is missing or has the wrong type. unbind drops the fragment reference, then nulls the same
 * five fields.
 */
package com.pridatro.ljd.ui.publicwelfare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecordsofcontributionsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here marks a binding that was already
   * released.
   */
  private RecordsofcontributionsFragment target;

  @UiThread
  public RecordsofcontributionsFragment_ViewBinding(RecordsofcontributionsFragment target,
      View source) {
    this.target = target;

    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", QMUITopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.notthingText = Utils.findRequiredViewAsType(source, R.id.notthing_text, "field 'notthingText'", TextView.class);
    target.nothing = Utils.findRequiredViewAsType(source, R.id.nothing, "field 'nothing'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordsofcontributionsFragment target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's own view null checks depend on these fields being cleared.
    target.mHeadView = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.notthingText = null;
    target.nothing = null;
  }
}

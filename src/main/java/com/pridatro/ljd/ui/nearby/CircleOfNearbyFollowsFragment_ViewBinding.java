/*
 * Binds and clears the view fields of CircleOfNearbyFollowsFragment. The constructor looks up each
 * field's view by id in the source view and casts it to the field's type. unbind nulls the same
 * fields and then treats the binding as spent, so a second call throws IllegalStateException.
 */
package com.pridatro.ljd.ui.nearby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class CircleOfNearbyFollowsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; it also serves as the marker that the
   * bindings are still active.
   */
  private CircleOfNearbyFollowsFragment target;

  @UiThread
  public CircleOfNearbyFollowsFragment_ViewBinding(CircleOfNearbyFollowsFragment target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view has a different type.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.fans = Utils.findRequiredViewAsType(source, R.id.fans, "field 'fans'", TextView.class);
    target.change = Utils.findRequiredViewAsType(source, R.id.change, "field 'change'", TextView.class);
    target.name0 = Utils.findRequiredViewAsType(source, R.id.name0, "field 'name0'", TextView.class);
    target.content0 = Utils.findRequiredViewAsType(source, R.id.content0, "field 'content0'", TextView.class);
    target.fans0 = Utils.findRequiredViewAsType(source, R.id.fans0, "field 'fans0'", TextView.class);
    target.change0 = Utils.findRequiredViewAsType(source, R.id.change0, "field 'change0'", TextView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", LinearLayout.class);
    target.gofor = Utils.findRequiredViewAsType(source, R.id.gofor, "field 'gofor'", TextView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.mNoData, "field 'mNoData'", LinearLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", QMUIRadiusImageView.class);
    target.icon0 = Utils.findRequiredViewAsType(source, R.id.icon0, "field 'icon0'", QMUIRadiusImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleOfNearbyFollowsFragment target = this.target;
    // Clearing target before the fields makes any later unbind call reach this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the fragment holding no views once its view is gone.
    target.name = null;
    target.content = null;
    target.fans = null;
    target.change = null;
    target.name0 = null;
    target.content0 = null;
    target.fans0 = null;
    target.change0 = null;
    target.more = null;
    target.gofor = null;
    target.mNoData = null;
    target.icon = null;
    target.icon0 = null;
  }
}

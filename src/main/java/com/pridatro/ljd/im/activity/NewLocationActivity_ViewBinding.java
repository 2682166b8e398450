/*
 * Binds NewLocationActivity's three view fields from the layout and clears them again on unbind.
 */
package com.pridatro.ljd.im.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class NewLocationActivity_ViewBinding implements Unbinder {
  private NewLocationActivity target;

  @UiThread
  public NewLocationActivity_ViewBinding(NewLocationActivity target) {
    // With no explicit root, the window's whole decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLocationActivity_ViewBinding(NewLocationActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class. The quoted field name only
    // appears in the error raised when a required view is missing or of the wrong type.
    target.mHeadTitleLinearView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadTitleLinearView'", QMUITopBar.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mBmapView, "field 'mMapView'", MapView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLocationActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadTitleLinearView = null;
    target.mMapView = null;
    target.mListView = null;
  }
}

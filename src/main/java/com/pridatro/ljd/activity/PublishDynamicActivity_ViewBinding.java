/*
 * Connects PublishDynamicActivity's annotated fields and click handler to the views in its layout
 * for ButterKnife. The constructor looks up each view by id under the given root and casts it to
 * the field's type. It routes clicks on the delete icon and on the location row to onViewClicked.
 * unbind clears the fields and listeners and may be called only once.
 */
package com.pridatro.ljd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class PublishDynamicActivity_ViewBinding implements Unbinder {
  private PublishDynamicActivity target;

  private View viewHasShowPositionDelete;
  private View viewHasShowPositionBotton;

  @UiThread
  public PublishDynamicActivity_ViewBinding(PublishDynamicActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishDynamicActivity_ViewBinding(final PublishDynamicActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent and names the field in the message, so a
    // missing view fails here rather than later as a null.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", QMUITopBar.class);
    target.mPublishContent = Utils.findRequiredViewAsType(source, R.id.mPublishContent, "field 'mPublishContent'", EditText.class);
    target.mRecyclerViewImage = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewImage, "field 'mRecyclerViewImage'", RecyclerView.class);
    target.hasShowPositionText = Utils.findRequiredViewAsType(source, R.id.hasShowPosition_text, "field 'hasShowPositionText'", TextView.class);
    target.hasShowPositionLine = Utils.findRequiredView(source, R.id.hasShowPosition_line, "field 'hasShowPositionLine'");
    view = Utils.findRequiredView(source, R.id.hasShowPosition_delete, "field 'hasShowPositionDelete' and method 'onViewClicked'");
    target.hasShowPositionDelete = Utils.castView(view, R.id.hasShowPosition_delete, "field 'hasShowPositionDelete'", ImageView.class);
    // Kept so unbind can detach the listener after the field is cleared.
    viewHasShowPositionDelete = view;
    // DebouncingOnClickListener ignores a click that follows too closely after another, so one tap
    // can't run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.hasShowPosition_botton, "field 'hasShowPositionBotton' and method 'onViewClicked'");
    target.hasShowPositionBotton = Utils.castView(view, R.id.hasShowPosition_botton, "field 'hasShowPositionBotton'", LinearLayout.class);
    viewHasShowPositionBotton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishDynamicActivity target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.mPublishContent = null;
    target.mRecyclerViewImage = null;
    target.hasShowPositionText = null;
    target.hasShowPositionLine = null;
    target.hasShowPositionDelete = null;
    target.hasShowPositionBotton = null;

    // Detaching the listeners drops their references to the activity.
    viewHasShowPositionDelete.setOnClickListener(null);
    viewHasShowPositionDelete = null;
    viewHasShowPositionBotton.setOnClickListener(null);
    viewHasShowPositionBotton = null;
  }
}

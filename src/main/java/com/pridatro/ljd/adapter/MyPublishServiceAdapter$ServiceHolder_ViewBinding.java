/*
 * Looks up the ten views of a service row from its inflated item view and stores them in the
 * ServiceHolder's fields, then clears those fields again on unbind. The constructor runs when
 * ServiceHolder calls ButterKnife.bind, so every field is set before
 * MyPublishServiceAdapter.onBindViewHolder uses the holder. Each lookup is required and cast to
 * the declared widget type, so a layout without one of the ids, or with a different widget class
 * for it, fails when the holder is created and never leaves a null field.
 */
package com.pridatro.ljd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.pridatro.ljd.widget.CircleImageView;

public class MyPublishServiceAdapter$ServiceHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private MyPublishServiceAdapter.ServiceHolder target;

  @UiThread
  public MyPublishServiceAdapter$ServiceHolder_ViewBinding(
      MyPublishServiceAdapter.ServiceHolder target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is absent or the view has
    // the wrong type.
    target.mServiceIcon = Utils.findRequiredViewAsType(source, R.id.mServiceIcon, "field 'mServiceIcon'", CircleImageView.class);
    target.mServiceInfo = Utils.findRequiredViewAsType(source, R.id.mServiceInfo, "field 'mServiceInfo'", TextView.class);
    target.mServiceMinuteTv = Utils.findRequiredViewAsType(source, R.id.mService_minute_tv, "field 'mServiceMinuteTv'", TextView.class);
    target.mServiceGradeLl = Utils.findRequiredViewAsType(source, R.id.mService_grade_ll, "field 'mServiceGradeLl'", LinearLayout.class);
    target.mServiceType = Utils.findRequiredViewAsType(source, R.id.mServiceType, "field 'mServiceType'", TextView.class);
    target.serviceBackIv = Utils.findRequiredViewAsType(source, R.id.service_back_iv, "field 'serviceBackIv'", ImageView.class);
    target.mServiceContent = Utils.findRequiredViewAsType(source, R.id.mServiceContent, "field 'mServiceContent'", TextView.class);
    target.mDistance = Utils.findRequiredViewAsType(source, R.id.mDistance, "field 'mDistance'", TextView.class);
    target.mParticipant = Utils.findRequiredViewAsType(source, R.id.mParticipant, "field 'mParticipant'", TextView.class);
    target.mServiceLabelLl = Utils.findRequiredViewAsType(source, R.id.mServiceLabelLl, "field 'mServiceLabelLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPublishServiceAdapter.ServiceHolder target = this.target;
    // A second call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mServiceIcon = null;
    target.mServiceInfo = null;
    target.mServiceMinuteTv = null;
    target.mServiceGradeLl = null;
    target.mServiceType = null;
    target.serviceBackIv = null;
    target.mServiceContent = null;
    target.mDistance = null;
    target.mParticipant = null;
    target.mServiceLabelLl = null;
  }
}

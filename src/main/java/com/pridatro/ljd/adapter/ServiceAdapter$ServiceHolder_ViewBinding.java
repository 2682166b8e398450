/*
 * Fills the twelve view fields of a ServiceAdapter.ServiceHolder from an inflated item view, and
 * clears them again on request. The constructor finds each id under the source view, casts it to
 * the field's type and assigns it to the holder. unbind nulls the same twelve fields. Each
 * instance serves one holder, and unbind works only once: a second call finds no target and
 * throws.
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

public class ServiceAdapter$ServiceHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private ServiceAdapter.ServiceHolder target;

  @UiThread
  public ServiceAdapter$ServiceHolder_ViewBinding(ServiceAdapter.ServiceHolder target,
      View source) {
    this.target = target;

    // Every lookup is required. The quoted text names the field in the error raised when source
    // lacks the id or the view has a different type. For example, mServiceIcon must be a
    // CircleImageView.
    target.mServiceIcon = Utils.findRequiredViewAsType(source, R.id.mServiceIcon, "field 'mServiceIcon'", CircleImageView.class);
    target.mServiceName = Utils.findRequiredViewAsType(source, R.id.mServiceName, "field 'mServiceName'", TextView.class);
    target.mServiceInfo = Utils.findRequiredViewAsType(source, R.id.mServiceInfo, "field 'mServiceInfo'", TextView.class);
    target.mServiceMinuteTv = Utils.findRequiredViewAsType(source, R.id.mService_minute_tv, "field 'mServiceMinuteTv'", TextView.class);
    target.mServiceGradeLl = Utils.findRequiredViewAsType(source, R.id.mService_grade_ll, "field 'mServiceGradeLl'", LinearLayout.class);
    target.mServiceType = Utils.findRequiredViewAsType(source, R.id.mServiceType, "field 'mServiceType'", TextView.class);
    target.serviceBackIv = Utils.findRequiredViewAsType(source, R.id.service_back_iv, "field 'serviceBackIv'", ImageView.class);
    target.mServiceContent = Utils.findRequiredViewAsType(source, R.id.mServiceContent, "field 'mServiceContent'", TextView.class);
    target.mDistance = Utils.findRequiredViewAsType(source, R.id.mDistance, "field 'mDistance'", TextView.class);
    target.mParticipant = Utils.findRequiredViewAsType(source, R.id.mParticipant, "field 'mParticipant'", TextView.class);
    target.mServiceLabelLl = Utils.findRequiredViewAsType(source, R.id.mServiceLabelLl, "field 'mServiceLabelLl'", LinearLayout.class);
    target.mServiceLabelIv = Utils.findRequiredViewAsType(source, R.id.mServiceLabel_iv, "field 'mServiceLabelIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared. The nulling below still reaches
    // the holder, while any later call sees null and throws.
    ServiceAdapter.ServiceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mServiceIcon = null;
    target.mServiceName = null;
    target.mServiceInfo = null;
    target.mServiceMinuteTv = null;
    target.mServiceGradeLl = null;
    target.mServiceType = null;
    target.serviceBackIv = null;
    target.mServiceContent = null;
    target.mDistance = null;
    target.mParticipant = null;
    target.mServiceLabelLl = null;
    target.mServiceLabelIv = null;
  }
}

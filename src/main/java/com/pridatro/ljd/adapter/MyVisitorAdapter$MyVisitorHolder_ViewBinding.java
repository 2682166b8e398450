/*
 * Fills the view fields of a MyVisitorAdapter.MyVisitorHolder from its row view and later clears
 * them. The constructor finds each required view by id and type and writes it straight into the
 * holder's package-visible fields. It keeps the holder so unbind can null those same fields, and
 * unbind works only once per binding object.
 */
package com.pridatro.ljd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.pridatro.ljd.widget.UserAvatarImageView;

public class MyVisitorAdapter$MyVisitorHolder_ViewBinding implements Unbinder {
  private MyVisitorAdapter.MyVisitorHolder target;

  @UiThread
  public MyVisitorAdapter$MyVisitorHolder_ViewBinding(MyVisitorAdapter.MyVisitorHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class. The quoted field name appears in that error message.
    target.mDateTxt = Utils.findRequiredViewAsType(source, R.id.mDateTxt, "field 'mDateTxt'", TextView.class);
    target.mDateLayout = Utils.findRequiredViewAsType(source, R.id.mDateLayout, "field 'mDateLayout'", LinearLayout.class);
    target.mVisitorIcon = Utils.findRequiredViewAsType(source, R.id.mVisitorIcon, "field 'mVisitorIcon'", UserAvatarImageView.class);
    target.mVisitorName = Utils.findRequiredViewAsType(source, R.id.mVisitorName, "field 'mVisitorName'", TextView.class);
    target.mVisitorRecord = Utils.findRequiredViewAsType(source, R.id.mVisitorRecord, "field 'mVisitorRecord'", TextView.class);
    target.mAllView = Utils.findRequiredViewAsType(source, R.id.mAllView, "field 'mAllView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVisitorAdapter.MyVisitorHolder target = this.target;
    // After the first unbind, target is null, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateTxt = null;
    target.mDateLayout = null;
    target.mVisitorIcon = null;
    target.mVisitorName = null;
    target.mVisitorRecord = null;
    target.mAllView = null;
  }
}

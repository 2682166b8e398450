/*
 * Binds a TypeContentHolder's three view fields to views found under a row's root view, and clears
 * them again on unbind. ButterKnife.bind in the holder's constructor creates this binding. The
 * icon, the name text and the item_ll container then become usable in onBindViewHolder.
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

public class TypeContentAdapter$TypeContentHolder_ViewBinding implements Unbinder {
  private TypeContentAdapter.TypeContentHolder target;

  @UiThread
  public TypeContentAdapter$TypeContentHolder_ViewBinding(TypeContentAdapter.TypeContentHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: it throws if the id is absent or the view has another type, and the
    // quoted field name is passed for that error.
    target.mTypeIcon = Utils.findRequiredViewAsType(source, R.id.mTypeIcon, "field 'mTypeIcon'", ImageView.class);
    target.mTypeDesc = Utils.findRequiredViewAsType(source, R.id.mTypeDesc, "field 'mTypeDesc'", TextView.class);
    // mTypeDescll is filled from the view with id item_ll, not from an id matching its own name.
    target.mTypeDescll = Utils.findRequiredViewAsType(source, R.id.item_ll, "field 'mTypeDescll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeContentAdapter.TypeContentHolder target = this.target;
    // Only one unbind is allowed: target is nulled straight after this check, so a second call
    // finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTypeIcon = null;
    target.mTypeDesc = null;
    target.mTypeDescll = null;
  }
}

/*
 * Looks up the three views of NewusernameActivity by id in the given root, assigns them to the
 * activity's fields, and clears them again on unbind. The one-argument constructor uses the
 * window's decor view as the root, so the content view must already be set.
 */
package com.pridatro.ljd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;

public class NewusernameActivity_ViewBinding implements Unbinder {
    private NewusernameActivity target;

    @UiThread
    public NewusernameActivity_ViewBinding(NewusernameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewusernameActivity_ViewBinding(NewusernameActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or the view has another type, so the
        // layout ids and field types must match.
        target.mNameInput = Utils.findRequiredViewAsType(source, R.id.mNameInput, "field 'mNameInput'", EditText.class);
        target.itsme = Utils.findRequiredViewAsType(source, R.id.itsme, "field 'itsme'", EditText.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewusernameActivity target = this.target;
        // A second unbind throws, because the target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNameInput = null;
        target.itsme = null;
        target.btnNext = null;
    }
}

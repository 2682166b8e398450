/*
 * Binds the six views of NewusersexActivity from a root view into the activity's package-private
 * fields and nulls them on unbind. The one-argument constructor takes the window's decor view as
 * root, so the content view must already be in place. Each lookup throws an exception when the id
 * is absent or the view has another type.
 */
package com.pridatro.ljd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class NewusersexActivity_ViewBinding implements Unbinder {
    private NewusersexActivity target;

    @UiThread
    public NewusersexActivity_ViewBinding(NewusersexActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewusersexActivity_ViewBinding(NewusersexActivity target, View source) {
        this.target = target;

        target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", QMUITopBar.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", QMUIRadiusImageView.class);
        target.woman = Utils.findRequiredViewAsType(source, R.id.woman, "field 'woman'", TextView.class);
        target.man = Utils.findRequiredViewAsType(source, R.id.man, "field 'man'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewusersexActivity target = this.target;
        // Rejects a second unbind; clearing target first makes any later call hit this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.icon = null;
        target.woman = null;
        target.man = null;
        target.time = null;
        // After this, the activity's view fields are null, which check() in the activity tests for
        // btnNext.
        target.btnNext = null;
    }
}

/*
 * Wires GenderWindow's fields and click handler to views in an inflated layout, and undoes that
 * wiring on unbind. For each of the four ids the constructor finds the view, which must exist,
 * casts it into the matching TextView field and installs a debouncing listener that forwards to
 * GenderWindow.onClick; the views are kept so their listeners can be removed later. unbind clears
 * the target's fields and the listeners, and a second call throws.
 */
package com.pridatro.ljd.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;

public class GenderWindow_ViewBinding implements Unbinder {
    private GenderWindow target;

    private View genderMView;
    private View genderAView;
    private View genderFView;
    private View sureView;

    @UiThread
    public GenderWindow_ViewBinding(final GenderWindow target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source, naming the field and method in
        // the message.
        view = Utils.findRequiredView(source, R.id.gender_m, "field 'genderM' and method 'onClick'");
        target.genderM = Utils.castView(view, R.id.gender_m, "field 'genderM'", TextView.class);
        genderMView = view;
        // The debouncing listener suppresses repeated clicks arriving in quick succession before
        // forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.gender_a, "field 'genderA' and method 'onClick'");
        target.genderA = Utils.castView(view, R.id.gender_a, "field 'genderA'", TextView.class);
        genderAView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.gender_f, "field 'genderF' and method 'onClick'");
        target.genderF = Utils.castView(view, R.id.gender_f, "field 'genderF'", TextView.class);
        genderFView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onClick'");
        target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GenderWindow target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as released, so a repeated unbind hits the
        // exception above.
        this.target = null;

        target.genderM = null;
        target.genderA = null;
        target.genderF = null;
        target.sure = null;

        // Removing the listeners keeps the views from calling back into the released GenderWindow.
        genderMView.setOnClickListener(null);
        genderMView = null;
        genderAView.setOnClickListener(null);
        genderAView = null;
        genderFView.setOnClickListener(null);
        genderFView = null;
        sureView.setOnClickListener(null);
        sureView = null;

    }
}

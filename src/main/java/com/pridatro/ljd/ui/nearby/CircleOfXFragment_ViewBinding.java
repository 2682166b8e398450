/*
 * Connects CircleOfXFragment's annotated fields and click handler to an inflated layout. The
 * constructor looks up each view in source, stores three of them in the fragment, and routes
 * clicks on hot, nearly, follow and demandsort to onViewClicked. It keeps its own references to
 * the four clickable views so unbind can detach their listeners; unbind may run only once, and a
 * second call throws.
 */
package com.pridatro.ljd.ui.nearby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;

public class CircleOfXFragment_ViewBinding implements Unbinder {
    private CircleOfXFragment target;

    private View hotView;
    private View nearlyView;
    private View followView;
    /**
     * These four references exist only so unbind can remove the click listeners.
     */
    private View demandsortView;

    @UiThread
    public CircleOfXFragment_ViewBinding(CircleOfXFragment target, View source) {
        this.target = target;

        // The findRequired helpers throw when the id is missing or the view has the wrong type;
        // the quoted text names the field or method in that error.
        target.tabMode = Utils.findRequiredViewAsType(source, R.id.tabMode, "field 'tabMode'", LinearLayout.class);
        target.mViewpage = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewpage'", ViewPager.class);
        View view;
        target.hot = Utils.castView(view = Utils.findRequiredView(
                source, R.id.hot, "field 'hot' and method 'onViewClicked'"), R.id.hot, "field 'hot'", TextView.class);
        hotView = view;
        // The debouncing listener drops further clicks until its posted reset runs, so a fast
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nearly, "method 'onViewClicked'");
        nearlyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.follow, "method 'onViewClicked'");
        followView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.demandsort, "method 'onViewClicked'");
        demandsortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CircleOfXFragment target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabMode = null;
        target.mViewpage = null;
        target.hot = null;

        // Removing the listeners stops these views from calling into the fragment after its fields
        // have been cleared.
        hotView.setOnClickListener(null);
        hotView = null;
        nearlyView.setOnClickListener(null);
        nearlyView = null;
        followView.setOnClickListener(null);
        followView = null;
        demandsortView.setOnClickListener(null);
        demandsortView = null;
    }
}

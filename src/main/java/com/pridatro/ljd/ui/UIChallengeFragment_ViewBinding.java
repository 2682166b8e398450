/*
 * Attaches the toptab row, the ViewPager and the search button to a UIChallengeFragment, and sends
 * search clicks to its onClick. unbind reverses this once and throws if it is called again.
 */
package com.pridatro.ljd.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;

public class UIChallengeFragment_ViewBinding implements Unbinder {
    private UIChallengeFragment target;
    /**
     * Kept so unbind can detach the listener after the target's field has been nulled.
     */
    private View viewTabSearch;

    @UiThread
    public UIChallengeFragment_ViewBinding(final UIChallengeFragment target, View source) {
        this.target = target;
        target.toptab = Utils.findRequiredViewAsType(source, R.id.toptab, "field 'toptab'", LinearLayout.class);
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ViewPager.class);
        // Throws an exception naming the field if the layout has no tab_search view or that view
        // is not a RelativeLayout.
        View view = Utils.findRequiredView(source, R.id.tab_search, "field 'tabSearch' and method 'onClick'");
        target.tabSearch = Utils.castView(view, R.id.tab_search, "field 'tabSearch'", RelativeLayout.class);
        this.viewTabSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UIChallengeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first means any later unbind fails the check above.
        this.target = null;
        target.toptab = null;
        target.viewPage = null;
        target.tabSearch = null;
        this.viewTabSearch.setOnClickListener(null);
        this.viewTabSearch = null;
    }
}

/*
 * ButterKnife binding for JobAuditFragment. The constructor, created by ButterKnife.bind in the
 * fragment's onCreateView, looks up five views in the inflated layout and stores them in the
 * fragment's fields. unbind, called from onDestroyView, sets those fields back to null.
 */
package com.pridatro.ljd.ui.parttimejob;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.pridatro.ljd.support.magicindicator.MagicIndicator;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class JobAuditFragment_ViewBinding implements Unbinder {

    private JobAuditFragment target;

    @UiThread
    public JobAuditFragment_ViewBinding(JobAuditFragment target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or its view is not of the given type, and the
        // quoted field name appears in the error message.
        target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", QMUITopBar.class);
        target.mJobTextRequirement = Utils.findRequiredViewAsType(source, R.id.mJobTextRequirement, "field 'mJobTextRequirement'", TextView.class);
        target.mJobImageRequirement = Utils.findRequiredViewAsType(source, R.id.mJobImageRequirement, "field 'mJobImageRequirement'", TextView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        JobAuditFragment target = this.target;
        // A second unbind throws instead of passing silently; target is cleared first so that a
        // repeat call can be detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.mJobTextRequirement = null;
        target.mJobImageRequirement = null;
        target.magicIndicator = null;
        target.viewPager = null;
    }
}

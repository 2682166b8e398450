/*
 * Connects the views of ServiceManagementActivity's layout to its fields, and sends clicks on the
 * two tab labels to its onViewClicked method. The constructor finds each view by id and assigns
 * it. unbind nulls the fields, which the activity's own null checks on mSmartRefreshLayout depend
 * on, and removes the two listeners.
 */
package com.pridatro.ljd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.pridatro.ljd.widget.HeadTitleLinearView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ServiceManagementActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind sees null and throws.
     */
    private ServiceManagementActivity target;
    /**
     * The tab label views are held only so that unbind can clear their click listeners.
     */
    private View joinServiceTvView;
    private View issueServiceTvView;

    @UiThread
    public ServiceManagementActivity_ViewBinding(ServiceManagementActivity target) {
        // Searches from the window's decor view, which covers the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceManagementActivity_ViewBinding(final ServiceManagementActivity target, View source) {
        this.target = target;

        View view;
        // The field mMHeadView is bound to the id mHeadView; a missing or wrongly typed view
        // throws here, with the field named in the message.
        target.mMHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mMHeadView'", HeadTitleLinearView.class);
        view = Utils.findRequiredView(source, R.id.join_service_tv, "field 'mJoinServiceTv' and method 'onViewClicked'");
        target.mJoinServiceTv = Utils.castView(view, R.id.join_service_tv, "field 'mJoinServiceTv'", TextView.class);
        joinServiceTvView = view;
        // Clicks are debounced and forwarded with the clicked view, and onViewClicked picks the
        // tab by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.issue_service_tv, "field 'mIssueServiceTv' and method 'onViewClicked'");
        target.mIssueServiceTv = Utils.castView(view, R.id.issue_service_tv, "field 'mIssueServiceTv'", TextView.class);
        issueServiceTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mJoinRecyclerView = Utils.findRequiredViewAsType(source, R.id.mJoinRecyclerView, "field 'mJoinRecyclerView'", RecyclerView.class);
        target.mPublishRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPublishRecyclerView, "field 'mPublishRecyclerView'", RecyclerView.class);
        target.mJoinServiceIv = Utils.findRequiredViewAsType(source, R.id.join_service_iv, "field 'mJoinServiceIv'", ImageView.class);
        target.mIssueServiceIv = Utils.findRequiredViewAsType(source, R.id.issue_service_iv, "field 'mIssueServiceIv'", ImageView.class);
        target.mNoData = Utils.findRequiredViewAsType(source, R.id.mNoData, "field 'mNoData'", LinearLayout.class);
        // This is the view that finishLoading and the draw methods check for null, since unbind
        // clears it.
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceManagementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMHeadView = null;
        target.mJoinServiceTv = null;
        target.mIssueServiceTv = null;
        target.mJoinRecyclerView = null;
        target.mPublishRecyclerView = null;
        target.mJoinServiceIv = null;
        target.mIssueServiceIv = null;
        target.mNoData = null;
        // After this, callbacks still in flight find mSmartRefreshLayout null and skip stopping
        // its animation.
        target.mSmartRefreshLayout = null;

        // Clearing the listeners drops the references to target that they capture.
        joinServiceTvView.setOnClickListener(null);
        joinServiceTvView = null;
        issueServiceTvView.setOnClickListener(null);
        issueServiceTvView = null;
    }
}

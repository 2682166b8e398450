/*
 * Connects the views of a service detail screen to the fields of a ServiceDetailActivity, and
 * sends clicks on three of those views to its onViewClicked method. The constructor looks up each
 * view by id under a root view, casts it to the field's type and assigns it. unbind later nulls
 * those fields and detaches the listeners. Construction must come before unbind, and unbind may
 * run only once.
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
import com.pridatro.ljd.widget.CircleImageView;
import com.pridatro.ljd.widget.HeadTitleLinearView;
import com.youth.banner.Banner;

public class ServiceDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private ServiceDetailActivity target;
    /**
     * The three clickable views are kept here only so that unbind can remove their listeners.
     */
    private View publisherEvaluationBtnView;
    private View publisherMessageBtnView;
    private View participantView;

    @UiThread
    public ServiceDetailActivity_ViewBinding(ServiceDetailActivity target) {
        // Uses the window's decor view as the search root, so ids anywhere in the activity's
        // layout are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceDetailActivity_ViewBinding(final ServiceDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
        // absent or the view has another type, so a layout mismatch fails at binding time rather
        // than later.
        target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'", HeadTitleLinearView.class);
        target.mPublisherIcon = Utils.findRequiredViewAsType(source, R.id.mPublisherIcon, "field 'mPublisherIcon'", CircleImageView.class);
        target.mPublisherInfo = Utils.findRequiredViewAsType(source, R.id.mPublisherInfo, "field 'mPublisherInfo'", TextView.class);
        target.mPublisherLabel = Utils.findRequiredViewAsType(source, R.id.mPublisherLabel, "field 'mPublisherLabel'", ImageView.class);
        target.mPublisherScore = Utils.findRequiredViewAsType(source, R.id.mPublisherScore, "field 'mPublisherScore'", TextView.class);
        // Clickable views are fetched and cast in two steps because the raw view is also stored
        // and given a listener.
        view = Utils.findRequiredView(source, R.id.mPublisherEvaluationBtn, "field 'mPublisherEvaluationBtn' and method 'onViewClicked'");
        target.mPublisherEvaluationBtn = Utils.castView(view, R.id.mPublisherEvaluationBtn, "field 'mPublisherEvaluationBtn'", TextView.class);
        publisherEvaluationBtnView = view;
        // The debouncing listener drops rapid repeat clicks. The clicked view is passed on so
        // onViewClicked can tell the buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mPublisherMessageBtn, "field 'mPublisherMessageBtn' and method 'onViewClicked'");
        target.mPublisherMessageBtn = Utils.castView(view, R.id.mPublisherMessageBtn, "field 'mPublisherMessageBtn'", TextView.class);
        publisherMessageBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
        target.mDemandType = Utils.findRequiredViewAsType(source, R.id.mDemandType, "field 'mDemandType'", TextView.class);
        target.mDemandBeginTime = Utils.findRequiredViewAsType(source, R.id.mDemandBeginTime, "field 'mDemandBeginTime'", TextView.class);
        target.mDemandDesc = Utils.findRequiredViewAsType(source, R.id.mDemandDesc, "field 'mDemandDesc'", TextView.class);
        target.mParticipantIconRecyclerView = Utils.findRequiredViewAsType(source, R.id.mParticipantIconRecyclerView, "field 'mParticipantIconRecyclerView'", RecyclerView.class);
        target.mParticipantInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.mParticipantInfoRecyclerView, "field 'mParticipantInfoRecyclerView'", RecyclerView.class);
        // Same pattern as the two publisher buttons: the participant text shares the single
        // onViewClicked handler.
        view = Utils.findRequiredView(source, R.id.mParticipant, "field 'mParticipant' and method 'onViewClicked'");
        target.mParticipant = Utils.castView(view, R.id.mParticipant, "field 'mParticipant'", TextView.class);
        participantView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This field is bound to the id user_lever_ll, not to an id matching its own name, so
        // renaming either one must keep this line in step.
        target.mUserLeverLl = Utils.findRequiredViewAsType(source, R.id.user_lever_ll, "field 'mUserLeverLl'", LinearLayout.class);
        target.mDemandMoney = Utils.findRequiredViewAsType(source, R.id.mDemandMoney, "field 'mDemandMoney'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceDetailActivity target = this.target;
        // Reading target into a local first lets a second call fail at once with an exception
        // instead of touching already nulled state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the views, so the activity no longer holds its layout after
        // unbinding.
        target.mHeadView = null;
        target.mPublisherIcon = null;
        target.mPublisherInfo = null;
        target.mPublisherLabel = null;
        target.mPublisherScore = null;
        target.mPublisherEvaluationBtn = null;
        target.mPublisherMessageBtn = null;
        target.mBanner = null;
        target.mDemandType = null;
        target.mDemandBeginTime = null;
        target.mDemandDesc = null;
        target.mParticipantIconRecyclerView = null;
        target.mParticipantInfoRecyclerView = null;
        target.mParticipant = null;
        target.mUserLeverLl = null;
        target.mDemandMoney = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer reach the activity.
        publisherEvaluationBtnView.setOnClickListener(null);
        publisherEvaluationBtnView = null;
        publisherMessageBtnView.setOnClickListener(null);
        publisherMessageBtnView = null;
        participantView.setOnClickListener(null);
        participantView = null;
    }
}

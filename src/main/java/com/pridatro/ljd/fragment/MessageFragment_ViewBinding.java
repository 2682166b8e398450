/*
 * Binds the views of a message screen from an inflated layout onto the fields of a
 * MessageFragment, and routes taps on five clickable rows to its onViewClicked method. The
 * constructor does all lookups at once and fails fast if any required id is missing or has the
 * wrong type. Each clickable view is also kept in a field of this binding so that unbind can later
 * detach its listener. unbind then nulls every bound field on the fragment, and it may be called
 * only once.
 */
package com.pridatro.ljd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.pridatro.ljd.widget.CircleImageView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; once it is null, a second unbind is rejected.
   */
  private MessageFragment target;

  /**
   * Kept so that unbind can remove this view's click listener; the other view fields below serve
   * the same purpose for their own rows.
   */
  private View view2131297374;

  private View view2131297375;

  private View view2131297154;

  private View view2131297339;

  private View view2131297401;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws when the id is absent or the view is not of the given
    // class, and uses the quoted description in the error message.
    target.mSystemIcon1 = Utils.findRequiredViewAsType(source, R.id.mSystemIcon1, "field 'mSystemIcon1'", QMUIRadiusImageView.class);
    target.mTime1 = Utils.findRequiredViewAsType(source, R.id.mTime1, "field 'mTime1'", TextView.class);
    // The view is looked up once and used twice: it is cast into the fragment field and it also
    // carries the click listener.
    view = Utils.findRequiredView(source, R.id.mSystemNotice1, "field 'mSystemNotice1' and method 'onViewClicked'");
    target.mSystemNotice1 = Utils.castView(view, R.id.mSystemNotice1, "field 'mSystemNotice1'", RelativeLayout.class);
    view2131297374 = view;
    // All five listeners call the same onViewClicked, so the fragment must tell the rows apart by
    // the id of the view it is passed. The debouncing base class drops repeat taps that arrive in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSystemIcon2 = Utils.findRequiredViewAsType(source, R.id.mSystemIcon2, "field 'mSystemIcon2'", QMUIRadiusImageView.class);
    target.mTime2 = Utils.findRequiredViewAsType(source, R.id.mTime2, "field 'mTime2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mSystemNotice2, "field 'mSystemNotice2' and method 'onViewClicked'");
    target.mSystemNotice2 = Utils.castView(view, R.id.mSystemNotice2, "field 'mSystemNotice2'", RelativeLayout.class);
    view2131297375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDemandIcon = Utils.findRequiredViewAsType(source, R.id.mDemandIcon, "field 'mDemandIcon'", CircleImageView.class);
    target.mDemandContent = Utils.findRequiredViewAsType(source, R.id.mDemandContent, "field 'mDemandContent'", TextView.class);
    target.mDemandTime = Utils.findRequiredViewAsType(source, R.id.mDemandTime, "field 'mDemandTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mDemandLayout, "field 'mDemandLayout' and method 'onViewClicked'");
    target.mDemandLayout = Utils.castView(view, R.id.mDemandLayout, "field 'mDemandLayout'", RelativeLayout.class);
    view2131297154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mServiceIcon = Utils.findRequiredViewAsType(source, R.id.mServiceIcon, "field 'mServiceIcon'", CircleImageView.class);
    target.mServiceContent = Utils.findRequiredViewAsType(source, R.id.mServiceContent, "field 'mServiceContent'", TextView.class);
    target.mServiceTime = Utils.findRequiredViewAsType(source, R.id.mServiceTime, "field 'mServiceTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mServiceLayout, "field 'mServiceLayout' and method 'onViewClicked'");
    target.mServiceLayout = Utils.castView(view, R.id.mServiceLayout, "field 'mServiceLayout'", RelativeLayout.class);
    view2131297339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTeamIcon = Utils.findRequiredViewAsType(source, R.id.mTeamIcon, "field 'mTeamIcon'", CircleImageView.class);
    target.mTeamContent = Utils.findRequiredViewAsType(source, R.id.mTeamContent, "field 'mTeamContent'", TextView.class);
    target.mTeamTime = Utils.findRequiredViewAsType(source, R.id.mTeamTime, "field 'mTeamTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTeamLayout, "field 'mTeamLayout' and method 'onViewClicked'");
    target.mTeamLayout = Utils.castView(view, R.id.mTeamLayout, "field 'mTeamLayout'", RelativeLayout.class);
    view2131297401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The divider views are stored as plain View with no cast, so any view type is accepted for
    // these ids.
    target.mServiceLine = Utils.findRequiredView(source, R.id.mServiceLine, "field 'mServiceLine'");
    target.mDemandLine = Utils.findRequiredView(source, R.id.mDemandLine, "field 'mDemandLine'");
    target.mTeamLine = Utils.findRequiredView(source, R.id.mTeamLine, "field 'mTeamLine'");
    target.mConversation = Utils.findRequiredViewAsType(source, R.id.mConversation, "field 'mConversation'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken and then checked, so calling unbind a second time throws
    // IllegalStateException instead of failing on a null target.
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSystemIcon1 = null;
    target.mTime1 = null;
    target.mSystemNotice1 = null;
    target.mSystemIcon2 = null;
    target.mTime2 = null;
    target.mSystemNotice2 = null;
    target.mDemandIcon = null;
    target.mDemandContent = null;
    target.mDemandTime = null;
    target.mDemandLayout = null;
    target.mServiceIcon = null;
    target.mServiceContent = null;
    target.mServiceTime = null;
    target.mServiceLayout = null;
    target.mTeamIcon = null;
    target.mTeamContent = null;
    target.mTeamTime = null;
    target.mTeamLayout = null;
    target.mRecyclerView = null;
    target.mServiceLine = null;
    target.mDemandLine = null;
    target.mTeamLine = null;
    target.mConversation = null;

    // The anonymous listeners hold a reference to the fragment, so clearing them stops the views
    // from keeping it alive after unbinding.
    view2131297374.setOnClickListener(null);
    view2131297374 = null;
    view2131297375.setOnClickListener(null);
    view2131297375 = null;
    view2131297154.setOnClickListener(null);
    view2131297154 = null;
    view2131297339.setOnClickListener(null);
    view2131297339 = null;
    view2131297401.setOnClickListener(null);
    view2131297401 = null;
  }
}

/*
 * Binds the team-battle publishing screen's views into the activity's fields and sends clicks on
 * seven of them to the activity's single onViewClicked handler. That handler receives the clicked
 * view and can tell the seven apart by id. The constructor must run on the UI thread after the
 * layout is set, because every lookup is required and fails when an id is missing from the given
 * root. The clickable views are also kept here so that unbind can later detach their listeners and
 * let go of the activity.
 */
package com.pridatro.ljd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class PublishTeamBattleActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private PublishTeamBattleActivity target;

  /**
   * Each of these fields holds one clickable view so unbind can remove its listener; they are
   * assigned only in the two-argument constructor.
   */
  private View view2131297397;

  private View view2131297380;

  private View view2131297395;

  private View view2131297385;

  private View view2131297387;

  private View view2131297382;

  private View view2131297293;

  @UiThread
  public PublishTeamBattleActivity_ViewBinding(PublishTeamBattleActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishTeamBattleActivity_ViewBinding(final PublishTeamBattleActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw instead of returning null when the id is absent or the view has
    // another type, and the message names the field.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.mHeadView, "field 'mHeadView'",
        QMUITopBar.class);
    // Pattern repeated for each clickable row: find the view once, cast it for the field, keep it
    // for unbind, then attach a listener that forwards to the activity.
    view = Utils.findRequiredView(source, R.id.mTeamBattleType, "field 'mTeamBattleType' and method 'onViewClicked'");
    target.mTeamBattleType = Utils.castView(view, R.id.mTeamBattleType, "field 'mTeamBattleType'", RelativeLayout.class);
    view2131297397 = view;
    // The debouncing listener drops a click that arrives right after another one, so a fast double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The room name field is only bound; it gets no click handler.
    target.mTeamBattleRoomName = Utils.findRequiredViewAsType(source, R.id.mTeamBattleRoomName, "field 'mTeamBattleRoomName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mTeamBattleBeginTime, "field 'mTeamBattleBeginTime' and method 'onViewClicked'");
    target.mTeamBattleBeginTime = Utils.castView(view, R.id.mTeamBattleBeginTime, "field 'mTeamBattleBeginTime'", RelativeLayout.class);
    view2131297380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTeamBattleSignInTime, "field 'mTeamBattleSignInTime' and method 'onViewClicked'");
    target.mTeamBattleSignInTime = Utils.castView(view, R.id.mTeamBattleSignInTime, "field 'mTeamBattleSignInTime'", RelativeLayout.class);
    view2131297395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTeamBattleContinuedDay, "field 'mTeamBattleContinuedDay' and method 'onViewClicked'");
    target.mTeamBattleContinuedDay = Utils.castView(view, R.id.mTeamBattleContinuedDay, "field 'mTeamBattleContinuedDay'", RelativeLayout.class);
    view2131297385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTeamBattleMoney, "field 'mTeamBattleMoney' and method 'onViewClicked'");
    target.mTeamBattleMoney = Utils.castView(view, R.id.mTeamBattleMoney, "field 'mTeamBattleMoney'", RelativeLayout.class);
    view2131297387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTeamBattleCardType, "field 'mTeamBattleCardType' and method 'onViewClicked'");
    target.mTeamBattleCardType = Utils.castView(view, R.id.mTeamBattleCardType, "field 'mTeamBattleCardType'", RelativeLayout.class);
    view2131297382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTeamBattleContent = Utils.findRequiredViewAsType(source, R.id.mTeamBattleContent, "field 'mTeamBattleContent'", EditText.class);
    // The publish text view shares the same handler as the rows, so onViewClicked must tell it
    // apart by id.
    view = Utils.findRequiredView(source, R.id.mPublish, "field 'mPublish' and method 'onViewClicked'");
    target.mPublish = Utils.castView(view, R.id.mPublish, "field 'mPublish'", TextView.class);
    view2131297293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These six text views are bound without listeners; each field name differs from its layout id
    // (mTeamBattleType_tv goes to mMTeamBattleTypeTv), so the id decides which view is bound.
    target.mMTeamBattleTypeTv = Utils.findRequiredViewAsType(source, R.id.mTeamBattleType_tv, "field 'mMTeamBattleTypeTv'", TextView.class);
    target.mMTeamBattleBeginTimeTv = Utils.findRequiredViewAsType(source, R.id.mTeamBattleBeginTime_tv, "field 'mMTeamBattleBeginTimeTv'", TextView.class);
    target.mMTeamBattleSignInTimeTv = Utils.findRequiredViewAsType(source, R.id.mTeamBattleSignInTime_tv, "field 'mMTeamBattleSignInTimeTv'", TextView.class);
    target.mMTeamBattleContinuedDayTv = Utils.findRequiredViewAsType(source, R.id.mTeamBattleContinuedDay_tv, "field 'mMTeamBattleContinuedDayTv'", TextView.class);
    target.mMTeamBattleMoneyTv = Utils.findRequiredViewAsType(source, R.id.mTeamBattleMoney_tv, "field 'mMTeamBattleMoneyTv'", TextView.class);
    target.mMTeamBattleCardTypeTv = Utils.findRequiredViewAsType(source, R.id.mTeamBattleCardType_tv, "field 'mMTeamBattleCardTypeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears target first, so a second call throws instead of touching fields that are
    // already cleared.
    PublishTeamBattleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its views even if this binder object lives longer
    // than they do.
    target.mHeadView = null;
    target.mTeamBattleType = null;
    target.mTeamBattleRoomName = null;
    target.mTeamBattleBeginTime = null;
    target.mTeamBattleSignInTime = null;
    target.mTeamBattleContinuedDay = null;
    target.mTeamBattleMoney = null;
    target.mTeamBattleCardType = null;
    target.mTeamBattleContent = null;
    target.mPublish = null;
    target.mMTeamBattleTypeTv = null;
    target.mMTeamBattleBeginTimeTv = null;
    target.mMTeamBattleSignInTimeTv = null;
    target.mMTeamBattleContinuedDayTv = null;
    target.mMTeamBattleMoneyTv = null;
    target.mMTeamBattleCardTypeTv = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the target activity.
    view2131297397.setOnClickListener(null);
    view2131297397 = null;
    view2131297380.setOnClickListener(null);
    view2131297380 = null;
    view2131297395.setOnClickListener(null);
    view2131297395 = null;
    view2131297385.setOnClickListener(null);
    view2131297385 = null;
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131297382.setOnClickListener(null);
    view2131297382 = null;
    view2131297293.setOnClickListener(null);
    view2131297293 = null;
  }
}

/*
 * Connects the fragment's challenge-release form views to the fragment's fields and sends clicks
 * on eight of them to its single onViewClicked method. The constructor looks up every required
 * view under source, checks its type, assigns it to target and, for each clickable one, keeps the
 * view in a private field and attaches a debouncing click listener. unbind reverses this: it nulls
 * the fragment's fields and detaches those listeners. It must follow the constructor exactly once,
 * since a second call throws IllegalStateException.
 */
package com.pridatro.ljd.ui.challenge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class ChallengeReleaseFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private ChallengeReleaseFragment target;

  /**
   * The clickable views are kept in these fields rather than read back from target, because unbind
   * nulls target's fields before it detaches the listeners.
   */
  private View view2131297473;

  private View view2131297476;

  private View view2131297483;

  private View view2131297486;

  private View view2131297484;

  private View view2131297490;

  private View view2131297472;

  private View view2131297478;

  /**
   * Runs on the UI thread. Every lookup is required, so the layout under source must contain each
   * id or the constructor throws and the binding stops partway through.
   */
  @UiThread
  public ChallengeReleaseFragment_ViewBinding(final ChallengeReleaseFragment target, View source) {
    this.target = target;

    View view;
    target.mchallengeTopbar = Utils.findRequiredViewAsType(source, R.id.mchallenge_topbar, "field 'mchallengeTopbar'", QMUITopBar.class);
    target.mchallengeIcon = Utils.findRequiredViewAsType(source, R.id.mchallenge_icon, "field 'mchallengeIcon'", QMUIRadiusImageView.class);
    target.mchallengeName = Utils.findRequiredViewAsType(source, R.id.mchallenge_name, "field 'mchallengeName'", EditText.class);
    target.mchallengeRemind = Utils.findRequiredViewAsType(source, R.id.mchallenge_remind, "field 'mchallengeRemind'", TextView.class);
    target.mchallengeDaysShow = Utils.findRequiredViewAsType(source, R.id.mchallenge_days_show, "field 'mchallengeDaysShow'", TextView.class);
    // The description names both the field and the method, so the error for a missing view says
    // which binding needed it.
    view = Utils.findRequiredView(source, R.id.mchallenge_days, "field 'mchallengeDays' and method 'onViewClicked'");
    // castView checks the view against RelativeLayout and throws with the field name if the layout
    // uses another type for this id.
    target.mchallengeDays = Utils.castView(view, R.id.mchallenge_days, "field 'mchallengeDays'", RelativeLayout.class);
    view2131297473 = view;
    // Each anonymous listener captures target, so the fragment stays reachable from the view until
    // unbind removes the listener. The debouncing base class ignores a further click until a
    // re-enable task posted after the first click has run, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same method with the clicked view, so onViewClicked must
        // tell the rows apart by that view's id.
        target.onViewClicked(p0);
      }
    });
    target.mchallengeMoneyShow = Utils.findRequiredViewAsType(source, R.id.mchallenge_money_show, "field 'mchallengeMoneyShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mchallenge_money, "field 'mchallengeMoney' and method 'onViewClicked'");
    target.mchallengeMoney = Utils.castView(view, R.id.mchallenge_money, "field 'mchallengeMoney'", RelativeLayout.class);
    view2131297476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mchallenge_time_add, "field 'mchallengeTimeAdd' and method 'onViewClicked'");
    target.mchallengeTimeAdd = Utils.castView(view, R.id.mchallenge_time_add, "field 'mchallengeTimeAdd'", RelativeLayout.class);
    view2131297483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mchallengeTimeStartShow = Utils.findRequiredViewAsType(source, R.id.mchallenge_time_start_show, "field 'mchallengeTimeStartShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mchallenge_time_start, "field 'mchallengeTimeStart' and method 'onViewClicked'");
    target.mchallengeTimeStart = Utils.castView(view, R.id.mchallenge_time_start, "field 'mchallengeTimeStart'", RelativeLayout.class);
    view2131297486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mchallengeTimeTo = Utils.findRequiredViewAsType(source, R.id.mchallenge_time_to, "field 'mchallengeTimeTo'", TextView.class);
    target.mchallengeTimeShow = Utils.findRequiredViewAsType(source, R.id.mchallenge_time_show, "field 'mchallengeTimeShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mchallenge_time_end, "field 'mchallengeTimeEnd' and method 'onViewClicked'");
    target.mchallengeTimeEnd = Utils.castView(view, R.id.mchallenge_time_end, "field 'mchallengeTimeEnd'", RelativeLayout.class);
    view2131297484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mchallengeTypeShow = Utils.findRequiredViewAsType(source, R.id.mchallenge_type_show, "field 'mchallengeTypeShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mchallenge_type, "field 'mchallengeType' and method 'onViewClicked'");
    target.mchallengeType = Utils.castView(view, R.id.mchallenge_type, "field 'mchallengeType'", RelativeLayout.class);
    view2131297490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The only clickable view here cast to ImageView rather than RelativeLayout.
    view = Utils.findRequiredView(source, R.id.mchallenge_Manualaudit, "field 'mchallengeManualaudit' and method 'onViewClicked'");
    target.mchallengeManualaudit = Utils.castView(view, R.id.mchallenge_Manualaudit, "field 'mchallengeManualaudit'", ImageView.class);
    view2131297472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups like this one only assign the field and attach no listener, so nothing about
    // them needs undoing in unbind beyond nulling the field.
    target.mchallengeContent = Utils.findRequiredViewAsType(source, R.id.mchallenge_Content, "field 'mchallengeContent'", EditText.class);
    target.mchallengeRemindManualaudit = Utils.findRequiredViewAsType(source, R.id.mchallenge_remind_Manualaudit, "field 'mchallengeRemindManualaudit'", TextView.class);
    target.mchallengeMultipleShow = Utils.findRequiredViewAsType(source, R.id.mchallenge_multiple_show, "field 'mchallengeMultipleShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mchallenge_multiple, "field 'mchallengeMultiple' and method 'onViewClicked'");
    target.mchallengeMultiple = Utils.castView(view, R.id.mchallenge_multiple, "field 'mchallengeMultiple'", RelativeLayout.class);
    view2131297478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reads and clears target first, so a second call finds null and throws instead of clearing the
   * views twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChallengeReleaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mchallengeTopbar = null;
    target.mchallengeIcon = null;
    target.mchallengeName = null;
    target.mchallengeRemind = null;
    target.mchallengeDaysShow = null;
    target.mchallengeDays = null;
    target.mchallengeMoneyShow = null;
    target.mchallengeMoney = null;
    target.mchallengeTimeAdd = null;
    target.mchallengeTimeStartShow = null;
    target.mchallengeTimeStart = null;
    target.mchallengeTimeTo = null;
    target.mchallengeTimeShow = null;
    target.mchallengeTimeEnd = null;
    target.mchallengeTypeShow = null;
    target.mchallengeType = null;
    target.mchallengeManualaudit = null;
    target.mchallengeContent = null;
    target.mchallengeRemindManualaudit = null;
    target.mchallengeMultipleShow = null;
    target.mchallengeMultiple = null;

    // Removing each listener drops the reference it holds to the fragment, then the stored view is
    // released as well.
    view2131297473.setOnClickListener(null);
    view2131297473 = null;
    view2131297476.setOnClickListener(null);
    view2131297476 = null;
    view2131297483.setOnClickListener(null);
    view2131297483 = null;
    view2131297486.setOnClickListener(null);
    view2131297486 = null;
    view2131297484.setOnClickListener(null);
    view2131297484 = null;
    view2131297490.setOnClickListener(null);
    view2131297490 = null;
    view2131297472.setOnClickListener(null);
    view2131297472 = null;
    view2131297478.setOnClickListener(null);
    view2131297478 = null;
  }
}

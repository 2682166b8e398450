/*
 * ButterKnife.bind uses this class to wire UISiginCalendarFragment. The constructor looks up each
 * annotated view in the inflated layout and assigns it to the fragment field. It also attaches
 * debounced click listeners to the two month buttons, and these forward to the fragment's onClick.
 * unbind reverses all of this, nulling every field and detaching the listeners, and it may run
 * only once per binding.
 */
package com.pridatro.ljd.ui.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridatro.ljd.R;
import com.pridatro.ljd.widget.calendar.weiget.CalendarView;
import com.pridatro.ljd.widget.calendar.weiget.WeekView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class UISiginCalendarFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, and that is how a second unbind is
     * detected.
     */
    private UISiginCalendarFragment target;

    /**
     * Kept so that unbind can detach the listener from the previous-month button; the next field
     * does the same for the next-month button.
     */
    private View view2131297701;
    private View view2131297613;
    
    @UiThread
    public UISiginCalendarFragment_ViewBinding(final UISiginCalendarFragment target, View source) {
        this.target = target;
        
        // Each lookup is required: a missing id or a wrong view type fails at bind time with the
        // quoted field name in the message, rather than leaving a null field.
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.monthView = Utils.findRequiredViewAsType(source, R.id.month_view, "field 'monthView'", LinearLayout.class);
        target.weekView = Utils.findRequiredViewAsType(source, R.id.week_view, "field 'weekView'", WeekView.class);
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", CalendarView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.monthValue = Utils.findRequiredViewAsType(source, R.id.month_value, "field 'monthValue'", TextView.class);
        target.siginDate1 = Utils.findRequiredView(source, R.id.sigin_date_1_parent, "field 'siginDate1'");
        target.siginDate2 = Utils.findRequiredView(source, R.id.sigin_date_2_parent, "field 'siginDate2'");
        target.siginDate3 = Utils.findRequiredView(source, R.id.sigin_date_3_parent, "field 'siginDate3'");
        target.siginDateValue1 = Utils.findRequiredViewAsType(source, R.id.sigin_date_value_1, "field 'siginDateValue1'", TextView.class);
        target.siginDateValue2 = Utils.findRequiredViewAsType(source, R.id.sigin_date_value_2, "field 'siginDateValue2'", TextView.class);
        target.siginDateValue3 = Utils.findRequiredViewAsType(source, R.id.sigin_date_value_3, "field 'siginDateValue3'", TextView.class);
        target.siginTimeline = Utils.findRequiredViewAsType(source, R.id.sigin_timeline, "field 'siginTimeline'", LinearLayout.class);
        target.siginRuleTitle = Utils.findRequiredViewAsType(source, R.id.sigin_rule_title, "field 'siginRuleTitle'", TextView.class);
        target.siginRuleContent = Utils.findRequiredViewAsType(source, R.id.sigin_rule_content, "field 'siginRuleContent'", TextView.class);
        
        // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so a
        // burst of taps pages the calendar only once.
        view2131297701 = Utils.findRequiredView(source, R.id.pre_month, "method 'onClick'");
        view2131297701.setOnClickListener(
                new DebouncingOnClickListener() {
                    
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                }
        );
        
        view2131297613 = Utils.findRequiredView(source, R.id.next_month, "method 'onClick'");
        view2131297613.setOnClickListener(
                new DebouncingOnClickListener() {
                    
                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                }
        );
        
    }
    
    @Override
    @CallSuper
    public void unbind() {
        UISiginCalendarFragment target = this.target;
        // A second call throws instead of silently nulling again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        
        target.topbar = null;
        target.monthView = null;
        target.weekView = null;
        target.calendarView = null;
        target.scrollView = null;
        target.monthValue = null;
        target.siginDate1 = null;
        target.siginDate2 = null;
        target.siginDate3 = null;
        target.siginDateValue1 = null;
        target.siginDateValue2 = null;
        target.siginDateValue3 = null;
        target.siginTimeline = null;
        target.siginRuleTitle = null;
        target.siginRuleContent = null;
        
        // The listeners are removed so these views no longer reach the fragment after unbinding.
        view2131297701.setOnClickListener(null);
        view2131297701 = null;
        view2131297613.setOnClickListener(null);
        view2131297613 = null;
        
    }
}

/*
 * Shows a sign-in calendar screen. On view creation it sets up the top bar, the month label and
 * the calendar widget. It then builds timestamps for the current month and the four before it and
 * asks UserRepertory for the sign-in calendar. The response arrives on the main thread and goes to
 * updateUI, which fills the digit counter, marks signed-in dates on the calendar, rebuilds the
 * reward timeline and sets the rule text. View fields are bound in onCreateView and cleared in
 * onDestroyView, so updateUI checks they are still present before touching them.
 */
package com.pridatro.ljd.ui.rank;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pridatro.ljd.R;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.fragment.DefaultFragment;
import com.pridatro.ljd.model.SignInCalendarModel;
import com.pridatro.ljd.model.SignInDayModel;
import com.pridatro.ljd.model.SignInMonthModel;
import com.pridatro.ljd.network.response.LYResponse;
import com.pridatro.ljd.repertory.UserRepertory;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.pridatro.ljd.utils.LJObserver;
import com.pridatro.ljd.utils.TimeUtils;
import com.pridatro.ljd.widget.calendar.listener.OnPagerChangeListener;
import com.pridatro.ljd.widget.calendar.utils.CalendarUtil;
import com.pridatro.ljd.widget.calendar.weiget.CalendarView;
import com.pridatro.ljd.widget.calendar.weiget.WeekView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class UISiginCalendarFragment extends DefaultFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    /**
     * Handle returned by ButterKnife.bind in onCreateView; onDestroyView unbinds through it, which
     * sets the bound view fields back to null.
     */
    Unbinder unbinder;
    @BindView(R.id.month_view)
    LinearLayout monthView;
    @BindView(R.id.week_view)
    WeekView weekView;
    @BindView(R.id.calendar_view)
    CalendarView calendarView;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.month_value)
    TextView monthValue;
    @BindView(R.id.sigin_date_1_parent)
    View siginDate1;
    @BindView(R.id.sigin_date_2_parent)
    View siginDate2;
    @BindView(R.id.sigin_date_3_parent)
    View siginDate3;
    @BindView(R.id.sigin_date_value_1)
    TextView siginDateValue1;
    @BindView(R.id.sigin_date_value_2)
    TextView siginDateValue2;
    @BindView(R.id.sigin_date_value_3)
    TextView siginDateValue3;
    @BindView(R.id.sigin_timeline)
    LinearLayout siginTimeline;
    @BindView(R.id.sigin_rule_title)
    TextView siginRuleTitle;
    @BindView(R.id.sigin_rule_content)
    TextView siginRuleContent;

    public static void launch(Activity activity) {
        Bundle bundle = new Bundle();
        DelegateFragmentActivity.launch(activity, UISiginCalendarFragment.class, bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.ui_sigin_calendar, container, false);
        // Binding has to happen here, before onViewCreated, which uses monthValue, the digit views
        // and calendarView straight away.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topbar = view.findViewById(R.id.topbar);
        topbar.addLeftBackImageButton();
        topbar.findViewById(R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        topbar.setTitle("签到");
        // Indexed as year, month (1-based, as the label prints it) and day of month.
        int[] currentDate = CalendarUtil.getCurrentDate();
        monthValue.setText(currentDate[0] + "年" + currentDate[1] + "月");
        siginRuleTitle.setText("");
        // Placeholder counter of a single visible 0 until the server count arrives in updateUI.
        siginDateValue1.setText("0");
        siginDateValue2.setText("0");
        siginDateValue3.setText("0");
        siginDate1.setVisibility(View.VISIBLE);
        siginDate2.setVisibility(View.GONE);
        siginDate3.setVisibility(View.GONE);
        // The calendar spans January 2018 to December of the current year and opens on the current
        // month; init() is called last in the chain so both settings are already in place.
        calendarView
                .setStartEndDate("2018.1", currentDate[0] + ".12")//设置起始于结束月份
                .setInitDate(currentDate[0] + "." + currentDate[1])//设置初始年月
                .init();
        calendarView.setOnPagerChangeListener(new OnPagerChangeListener() {
            @Override
            public void onPagerChanged(int[] date) {
                // date holds year, month and day of the page now shown; the label follows the
                // calendar page.
                monthValue.setText(date[0] + "年" + date[1] + "月");
                Calendar calendar = Calendar.getInstance();
                calendar.set(date[0], date[1] - 1, date[2]);
            }


        });
        // 前五个月的时间戳
        Calendar calendar = Calendar.getInstance();
        List<Long> monthStampList = new ArrayList<>();
        // i = 0 gives the current month (1-based month minus 1), and i = 4 is four months back. In
        // March the month values are 2, 1, 0, -1 and -2. The lenient Calendar rolls -1 and -2 into
        // December and November of the previous year. The day of month is carried over from today,
        // capped at that month's last day, and the time of day is kept.
        for (int i = 0; i < 5; i++) {
            // Day 1 is set first so that getActualMaximum on the next line measures the target
            // month; setting today's day directly, say 31 with a February target, would roll the
            // lenient Calendar into March.
            calendar.set(currentDate[0], currentDate[1] - (i + 1), 1);
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(currentDate[2], calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
            monthStampList.add(calendar.getTimeInMillis());
        }
        // Five timestamps, newest first, one per month; the request runs asynchronously and its
        // result lands in updateUI.
        onUserSignInCalendar(monthStampList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, and the siginDate1 check in updateUI relies on
        // that to ignore responses that arrive late.
        unbinder.unbind();
    }


    /**
     * Wired by the generated binding with debounced listeners; each button pages the calendar by
     * one month.
     */
    @OnClick({R.id.pre_month, R.id.next_month})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next_month:
                calendarView.nextMonth();
                break;
            case R.id.pre_month:
                calendarView.lastMonth();
                break;
        }
    }

    public void updateUI(SignInCalendarModel model) {
        // A response can arrive after the fragment is detached or its view destroyed; both cases
        // are dropped here.
        if (!isAdded() || siginDate1 == null) {
            return;
        }
        long total = model.getSignInCount();
        // The count fills up to three digit boxes from left to right: 7 shows one box with 7, 42
        // shows 4 and 2, and 135 shows 1, 3 and 5.
        if (total < 10) {
            siginDateValue1.setText(String.valueOf(total));
            siginDateValue2.setText("0");
            siginDateValue3.setText("0");
            siginDate1.setVisibility(View.VISIBLE);
            siginDate2.setVisibility(View.GONE);
            siginDate3.setVisibility(View.GONE);
        } else if (total < 100) {
            String value1 = String.valueOf(total).substring(0, 1);
            String value2 = String.valueOf(total).substring(1, 2);
            // The third box is hidden, and its text is reset to 0.
            String value3 = String.valueOf(0);
            siginDateValue1.setText(value1);
            siginDateValue2.setText(value2);
            siginDateValue3.setText(value3);
            siginDate1.setVisibility(View.VISIBLE);
            siginDate2.setVisibility(View.VISIBLE);
            siginDate3.setVisibility(View.GONE);
        } else {
            String value1 = String.valueOf(total).substring(0, 1);
            String value2 = String.valueOf(total).substring(1, 2);
            String value3 = String.valueOf(total).substring(2, 3);
            siginDateValue1.setText(value1);
            siginDateValue2.setText(value2);
            siginDateValue3.setText(value3);
            siginDate1.setVisibility(View.VISIBLE);
            siginDate2.setVisibility(View.VISIBLE);
            siginDate3.setVisibility(View.VISIBLE);
        }
        // Flattens every month's day records into formatted date strings for the calendar to mark,
        // skipping months with no record list and records whose time formats to an empty string.
        List<SignInMonthModel> monthModelList = model.getSignInCalendarList();
        List<String> dates = new ArrayList<>();
        if (monthModelList != null) {
            for (SignInMonthModel monthModel : monthModelList) {
                List<SignInDayModel> dayModelList = monthModel.getSignInInfos();
                if (dayModelList == null) {
                    continue;
                }
                for (SignInDayModel dayModel : dayModelList) {
                    String date = TimeUtils.timeDateStyle5(dayModel.getRecordCreateTime());
                    if (TextUtils.isEmpty(date)) {
                        continue;
                    }
                    dates.add(date);
                }
            }
        }
        // The calendar is only changed when at least one date exists, and refresh redraws it after
        // the dates are added.
        if (dates.size() > 0) {
            calendarView.addMultiDate(dates);
            calendarView.refresh();
        }
        List<SignInDayModel> signInIntegralInfos = model.getSignInIntegralInfos();
        if (signInIntegralInfos != null && (!signInIntegralInfos.isEmpty())) {
            // Cleared first so that a repeated updateUI does not append a second set of items.
            siginTimeline.removeAllViews();
            siginTimeline.setVisibility(View.VISIBLE);
            int[] currentDate = CalendarUtil.getCurrentDate();
            // The first item gets the smaller dp_13 left margin, and every later item gets dp_30
            // as spacing from its neighbour.
            int leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_13);
            int leftMarginMore = getResources().getDimensionPixelSize(R.dimen.dp_30);
            for (int i = 0; i < signInIntegralInfos.size(); i++) {
                SignInDayModel dayModel = signInIntegralInfos.get(i);
                View itemView = inflate(R.layout.item_sigin_calendar_date, siginTimeline, false);
                TextView icon = itemView.findViewById(R.id.icon);
                TextView value = itemView.findViewById(R.id.value);

                boolean hasSignIn = dayModel.isHasSignIn();

                // Signed-in days use the highlighted icon with gold text, and other days use the
                // plain icon with grey text; the text shows the reward as +N.
                icon.setBackgroundResource(hasSignIn ? R.mipmap.icon_sign_gold_hov : R.mipmap.icon_sign_gold);
                icon.setTextColor(hasSignIn ? 0xffffd951 : 0xffb7b7b7);
                icon.setText("+" + dayModel.getIntegral());

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(dayModel.getDay());
                int day = calendar.get(Calendar.DATE);
                int month = calendar.get(Calendar.MONTH) + 1;
                int year = calendar.get(Calendar.YEAR);
                // Only the day of month is compared with today's, not the month or year. With
                // today the 15th, a record on the 14th reads 昨天, one on the 15th reads 今天, and
                // others print as month.day, such as 3.9. On the 1st, currentDate[2] - 1 is 0 and
                // never matches.
                if (day == currentDate[2] - 1) {
                    value.setText("昨天");
                } else if (day == currentDate[2]) {
                    value.setText("今天");
                } else {
                    value.setText(month + "." + day);
                }
                // The cast requires the inflated item to carry LinearLayout parameters; the
                // changed margin is applied through setLayoutParams.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
                if (i == 0) {
                    layoutParams.leftMargin = leftMargin;
                } else {
                    layoutParams.leftMargin = leftMarginMore;
                }
                itemView.setLayoutParams(layoutParams);
                siginTimeline.addView(itemView);
            }
        } else {
            siginTimeline.setVisibility(View.GONE);
        }
        siginRuleTitle.setText("*连续签到规则");
        // Literal backslash-n pairs in the rule text become real line breaks; a null rule shows
        // empty text.
        siginRuleContent.setText(model.getSignInRule() == null ? "" : model.getSignInRule().replace("\\n", "\n"));
    }


    /**
     * Fetches on the io scheduler and delivers on the main thread, because updateUI touches views.
     */
    public void onUserSignInCalendar(List<Long> monthStampList) {
        UserRepertory.getInstance()
                .getUserSignInCalendar(monthStampList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LJObserver<LYResponse<SignInCalendarModel>>() {
                    @Override
                    public void onNext(LYResponse<SignInCalendarModel> result) {
                        if (result.isSuccess()) {
                            SignInCalendarModel model = result.getData();
                            UISiginCalendarFragment.this.updateUI(model);
                        } else {
                            LJApp.showToast(result.getMessage());
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs before the toast so LJObserver's own error handling
                        // still takes place.
                        super.onError(e);
                        LJApp.showToast("数据加载失败");
                    }
                });
    }


}

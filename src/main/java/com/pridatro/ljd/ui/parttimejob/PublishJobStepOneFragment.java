/*
 * Collects the first page of a part-time job posting: a title, a task count, a unit price, a
 * deadline, an audit window and a device limit. The last three are not typed. They are picked from
 * a calendar dialog and two bottom sheets, and each picker writes its choice as text into the
 * matching TextView. When the top bar's right button is tapped, next() reads every field back from
 * those views, checks it, copies it into jobModel and passes that model to
 * PublishJobStepTwoFragment. ButterKnife binds the views in onCreateView, and they are released in
 * onDestroyView.
 */
package com.pridatro.ljd.ui.parttimejob;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pridatro.ljd.R;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.entity.PartTimeJob;
import com.pridatro.ljd.fragment.DefaultFragment;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.pridatro.ljd.utils.TimeUtils;
import com.othershe.calendarview.bean.DateBean;
import com.othershe.calendarview.listener.OnPagerChangeListener;
import com.othershe.calendarview.listener.OnSingleChooseListener;
import com.othershe.calendarview.weiget.CalendarView;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.Calendar;

/**
 * @description:发布兼职任务功能
 */
public class PublishJobStepOneFragment extends DefaultFragment {

  @BindView(R.id.top_view) QMUITopBar topView;
  @BindView(R.id.mNameInput) EditText mNameInput;
  @BindView(R.id.mCountInput) EditText mCountInput;
  @BindView(R.id.mMoneyInput) EditText mMoneyInput;
  @BindView(R.id.mEndTime) TextView mEndTime;
  @BindView(R.id.mEndTime_rv) RelativeLayout mEndTimeRv;
  @BindView(R.id.mAuditTime) TextView mAuditTime;
  @BindView(R.id.mAuditTime_rv) RelativeLayout mAuditTimeRv;
  @BindView(R.id.Equipment) TextView Equipment;
  @BindView(R.id.Equipment_rv) RelativeLayout EquipmentRv;
  private String calendarViewSingle; //当前日期
  Unbinder unbinder;

  /**
   * next() fills this field by field, and it lives as long as the fragment. Values set during a
   * tap that failed a later check stay on it.
   */
  private PartTimeJob jobModel = new PartTimeJob();

  /**
   * Opens this fragment inside DelegateFragmentActivity with no arguments, since step one starts
   * from an empty model.
   */
  public static void launch(Context context) {
    DelegateFragmentActivity.launch(context, PublishJobStepOneFragment.class);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_publish_job_step_one, container, false);
    // The Unbinder is kept so onDestroyView can clear the bound fields and click listeners.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    topView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getActivity().finish();
      }
    });
    topView.setTitle("发布任务(1/3)");
    // The button is created under R.id.right_btn, so the next line can find it by that id and
    // attach the click handler.
    topView.addRightTextButton("下一步", R.id.right_btn);
    TextView textView = (TextView) topView.findViewById(R.id.right_btn);
    textView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //下一步
        next();
      }
    });
  }

  /**
   * 下一步
   */
  private void next() {
    //判断标题
    String titletext = mNameInput.getText().toString();
    // Checks run in screen order, and each failure shows a toast and returns. Only the first
    // problem is reported, and nothing is launched.
    if ("".equals(titletext)) {
      LJApp.showToast("请输入任务名");
      return;
    }
    // Titles shorter than five characters are refused, so a four-character title stops here.
    if (titletext.length() < 5) {
      LJApp.showToast("任务名超过4个字");
      return;
    }
    jobModel.setTitle(titletext);
    String counttext = mCountInput.getText().toString();
    if ("".equals(counttext)) {
      LJApp.showToast("请输入任务数量");
      return;
    }
    int count;
    try {
      // Non-numeric text such as "abc" throws NumberFormatException and gets the same prompt as an
      // empty field. "2" parses but fails the check below, while "3" passes.
      count = Integer.valueOf(counttext);
    } catch (NumberFormatException e) {
      LJApp.showToast("请输入任务数量");
      return;
    }
    if (count < 3) {
      LJApp.showToast("任务数量需大于3");
      return;
    }
    jobModel.setNum(count);
    String moneytext = mMoneyInput.getText().toString();
    if ("".equals(moneytext)) {
      LJApp.showToast("请输入任务单价");
      return;
    }
    double price;
    try {
      price = Double.valueOf(moneytext);
    } catch (NumberFormatException e) {
      LJApp.showToast("请输入任务单价");
      return;
    }
    // The price must be at least 0.5: "0.5" passes and "0.49" stops here.
    if (price < 0.5) {
      LJApp.showToast("任务单价需大于0.5");
      return;
    }
    jobModel.setUnitPrice(price);
    //截止时间
    String endtime = mEndTime.getText().toString();
    if ("".equals(endtime)) {
      LJApp.showToast("请选择截止时间");
      return;
    }
    // The text here is the "year-month-day" string written by the calendar dialog's choose
    // listener.
    jobModel.setEndDatetime(TimeUtils.strToLong(endtime));
    //审核时间
    String audittime = mAuditTime.getText().toString();
    if ("".equals(audittime)) {
      LJApp.showToast("请选择审核时间");
      return;
    }
    // Takes the first two characters of the chosen option, so "12小时内" becomes 12 and "72小时内"
    // becomes 72. Every option offered by showAuditTimeDiglog starts with a two-digit number.
    jobModel.setCheckTime(Integer.valueOf(audittime.substring(0, 2)));
    //设备限制
    String equipment = Equipment.getText().toString();
    if ("".equals(equipment)) {
      LJApp.showToast("请选择设备限制");
      return;
    }
    // The labels match those set by showEquipmentDiglog, and lowercase "android" also maps to 2.
    // Text matching no case leaves the device limit as it was.
    switch (equipment) {
      case "不限":
        jobModel.setDeviceLimit(0);
        break;
      case "ios":
        jobModel.setDeviceLimit(1);
        break;
      case "android":
      case "Android":
        jobModel.setDeviceLimit(2);
        break;
    }
    //创建并传递“发布兼职任务第一步（基本信息）”数据
    PublishJobStepTwoFragment.launch(getContext(), jobModel);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  /**
   * Tapping the border around the count or price input opens the keyboard on that input, so the
   * EditText itself need not be hit.
   */
  @OnClick({R.id.mEndTime_rv, R.id.mAuditTime_rv, R.id.Equipment_rv, R.id.mCountInputBor, R.id.mMoneyInputBor})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.mEndTime_rv:
        showCalendarDiglog();
        break;
      case R.id.mAuditTime_rv:
        showAuditTimeDiglog();
        break;
      case R.id.Equipment_rv:
        showEquipmentDiglog();
        break;
      case R.id.mCountInputBor:
        QMUIKeyboardHelper.showKeyboard(mCountInput, 0);
        break;
      case R.id.mMoneyInputBor:
        QMUIKeyboardHelper.showKeyboard(mMoneyInput, 0);
        break;
    }
  }

  /**
   * 显示截止时间弹框
   */
  public void showCalendarDiglog() {
    // Every tap builds a new dialog and a new CalendarView; nothing is reused between openings.
    final Dialog dialog = new Dialog(getContext(), R.style.DialogStyle);
    View empty = LayoutInflater.from(getContext()).inflate(R.layout.dialog_for_calendar, null);

    final TextView mMonth = (TextView) empty.findViewById(R.id.mMonth);
    CalendarView calendarViewSingleTime = (CalendarView) empty.findViewById(R.id.calendar);
    Calendar calendar = Calendar.getInstance();
    int year = calendar.get(Calendar.YEAR);
    // Calendar.MONTH is zero-based, hence the +1. Parts are joined without padding, so month three
    // is written "3".
    int month = calendar.get(Calendar.MONTH) + 1;

    // The calendar pages from the current month to the next one. next is a clone, so adding a
    // month leaves calendar itself unchanged, and a December start rolls over into the next year.
    String startDate = year + "." + month;
    Calendar next = (Calendar) calendar.clone();
    next.add(Calendar.MONTH, 1);
    String endDate = next.get(Calendar.YEAR) + "." + (next.get(Calendar.MONTH) + 1);
    Calendar from = (Calendar) calendar.clone();
    // from is tomorrow and to is 30 days after today; both are passed as the
    // setDisableStartEndDate bounds.
    from.add(Calendar.DAY_OF_MONTH, 1);
    Calendar to = (Calendar) calendar.clone();
    to.add(Calendar.DAY_OF_MONTH, 30);
    calendarViewSingle = year + "." + month + "." + calendar.get(Calendar.DAY_OF_MONTH);
    calendarViewSingleTime.setInitDate(startDate)
        .setStartEndDate(startDate, endDate)
        .setDisableStartEndDate(from.get(Calendar.YEAR) + "." + (from.get(Calendar.MONTH) + 1) + "." + from.get(Calendar.DAY_OF_MONTH),
            to.get(Calendar.YEAR) + "." + (to.get(Calendar.MONTH) + 1) + "." + to.get(Calendar.DAY_OF_MONTH))
        .init();

    calendarViewSingleTime.setOnPagerChangeListener(new OnPagerChangeListener() {
      @Override
      public void onPagerChanged(int[] date) {
        // date[0] and date[1] are the shown page's year and month, used to title the page.
        mMonth.setText(date[0] + "年" + date[1] + "月");
      }
    });
    calendarViewSingleTime.setOnSingleChooseListener(new OnSingleChooseListener() {
      @Override
      public void onSingleChoose(View view, DateBean date) {
        int[] solar = date.getSolar();
        // Writes "year-month-day" into mEndTime and closes the dialog; next() reads this text back
        // later.
        mEndTime.setText(solar[0] + "-" + solar[1] + "-" + solar[2]);
        dialog.dismiss();
      }
    });
    dialog.setContentView(empty);
    Window dialogWindow = dialog.getWindow();
    // If the dialog has no window, it is never shown.
    if (dialogWindow == null) return;
    dialogWindow.setGravity(Gravity.CENTER);
    dialog.show();
  }

  /**
   * 显示设备限制
   */
  public void showEquipmentDiglog() {
    // Reuses the audit-time layout. Only three labels are needed, so the fourth row is hidden and
    // the first three are relabelled.
    final Dialog dialog = new QMUIBottomSheet(getActivity());
    final String[] strings = {"不限", "ios", "Android"};
    View empty = LayoutInflater.from(getContext()).inflate(R.layout.dialog_for_audittime, null);
    LinearLayout percent = (LinearLayout) empty.findViewById(R.id.percent);
    for (int i = 0; i < percent.getChildCount(); i++) {
      final int finalI = i;
      LinearLayout childAt = (LinearLayout) percent.getChildAt(i);
      if (i == 3) {
        childAt.setVisibility(View.GONE);
      } else {
        TextView price = (TextView) childAt.getChildAt(0);
        price.setText(strings[i]);
      }
      // Each listener captures its own row index through finalI, so tapping row 1 writes "ios"
      // into Equipment.
      percent.getChildAt(i).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Equipment.setText(strings[finalI]);
          dialog.dismiss();
        }
      });
    }
    dialog.setContentView(empty);
    if (dialog.getWindow() == null) return;
    dialog.show();
  }

  /**
   * 显示审核时间
   */
  public void showAuditTimeDiglog() {
    final Dialog dialog = new QMUIBottomSheet(getActivity());
    // Row i of the layout writes strings[i], so this array's order must match the row order in
    // dialog_for_audittime.
    final String[] strings = {"12小时内", "24小时内", "48小时内", "72小时内"};
    View empty = LayoutInflater.from(getContext()).inflate(R.layout.dialog_for_audittime, null);
    LinearLayout percent = (LinearLayout) empty.findViewById(R.id.percent);
    for (int i = 0; i < percent.getChildCount(); i++) {
      final int finalI = i;
      percent.getChildAt(i).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          mAuditTime.setText(strings[finalI]);
          dialog.dismiss();
        }
      });
    }
    dialog.setContentView(empty);
    if (dialog.getWindow() == null) return;
    dialog.show();
  }
}

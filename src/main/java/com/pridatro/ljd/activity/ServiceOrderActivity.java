/*
 * Collects a service order's start date, day count and commission through pickers and a dialog,
 * checks them against the per-day minimum price passed in the launching Intent, and posts the
 * order. initData fills the day choices and reads serviceId and serviceExpense from the Intent.
 * Each click handler opens one picker or dialog, which stores its choice in a field
 * (beginTimeStr1, timeData or teamMoney). Each of these fields stays null until the user picks a
 * value. The order button needs all three set and the commission to cover serviceExpense times
 * days before serviceOrder sends them. A "success" reply closes the screen, either at once or when
 * its notice dialog is dismissed.
 */
package com.pridatro.ljd.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.model.MessageBean;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.utils.TimeUtils;
import com.pridatro.ljd.widget.HeadTitleLinearView;
import com.pridatro.ljd.widget.JumpDialog;
import com.lzy.okgo.OkGo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 服务下单
 */
public class ServiceOrderActivity extends BaseActivity {


    @BindView(R.id.mHeadView)
    HeadTitleLinearView mHeadView;
    @BindView(R.id.mOrderBeginTime)
    TextView mOrderBeginTime;
    @BindView(R.id.mOrderDay)
    TextView mOrderDay;
    @BindView(R.id.mOrderMoney)
    TextView mOrderMoney;
    @BindView(R.id.mOrder)
    TextView mOrder;
    @BindView(R.id.mServiceLowMoneyOfOnDay)
    TextView mServiceLowMoneyOfOnDay;

    /**
     * Start date as "yyyy-MM-dd", written by the date picker; null until a date is picked, which
     * the order click checks first.
     */
    private String beginTimeStr1 = null;

    /**
     * Commission text as typed in the money dialog; it is shown with a 元 suffix and parsed with
     * Double.valueOf at order time.
     */
    private String teamMoney = null;

    /**
     * Chosen day count as a string from mTimeData, such as "3"; null until the day picker is
     * confirmed.
     */
    private String timeData = null;
    /**
     * Single-column options for the day picker, filled by initData with "1" through "40".
     */
    private ArrayList<String> mTimeData;
    /**
     * Read from the "serviceId" Intent extra, 0 when the extra is absent, and sent unchanged as
     * the serviceId parameter.
     */
    private long serviceId;
    /**
     * Per-day minimum price, truncated to an int. For example, "12.8" becomes 12, so the minimum
     * check uses 12 per day.
     */
    private int serviceExpense;
    /**
     * Created on the first reply that carries a notice, then reused for later replies.
     */
    private JumpDialog jumpDialog;


    /**
     * Rebuilt and shown again on every tap of mOrderDay, always reset to the first option.
     */
    private OptionsPickerView<String> timeDayDiglog;


    //选择天数
    private void setTimeDayDiglog() {
        //条件选择器
        timeDayDiglog = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                timeData = mTimeData.get(options1);
                // options1 indexes mTimeData, so position 2 yields "3" and shows "3天"; the other
                // two levels are unused.
                mOrderDay.setText(timeData + "天");
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {

            }
        })
                .setSubmitColor(getResources().getColor(R.color.but_color))
                .setCancelColor(getResources().getColor(R.color.but_color))
                .build();

        //添加数据源
        timeDayDiglog.setNPicker(mTimeData, null, null);
        //选中默认选中项
        timeDayDiglog.setSelectOptions(0, 0, 0);
        // Only one list was given to setNPicker, so the picker has one column and opens on
        // position 0, which is "1" day.
        timeDayDiglog.show();

    }


    /**
     * Date picker limited to the range from now to 60 days ahead; confirming stores the date in
     * beginTimeStr1 and shows it in mOrderBeginTime.
     */
    private void setBeginTimeDigLog() {
//时间选择器
        Calendar startDate = Calendar.getInstance();

        Calendar endDate = Calendar.getInstance();
        // Adding 60 to DAY_OF_MONTH goes past the month's end; Calendar is lenient by default, so
        // the excess rolls into the following months.
        endDate.set(Calendar.DAY_OF_MONTH, endDate.get(Calendar.DAY_OF_MONTH) + 60);

        // startDate is both the initial date and the lower bound, so the picker opens on today and
        // earlier days can't be chosen.
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选择开始日期
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // Only the day is kept; the time of day is dropped, and serviceOrder later
                // converts this string back to a long.
                beginTimeStr1 = dateFormat.format(date);
                mOrderBeginTime.setText(beginTimeStr1);

            }
        })
                .setSubmitColor(getResources().getColor(R.color.but_color))
                .setCancelColor(getResources().getColor(R.color.but_color))
                .setDate(startDate)
                .setRangDate(startDate, endDate)
                .build();

        pvTime.show();
    }

    private Dialog moneydialog;

    /**
     * Reuses dialog_user_name_layout, relabeled for commission entry. OK stores the typed text in
     * teamMoney and closes the dialog only when the text is non-empty, while Cancel just
     * dismisses.
     */
    public void showMoneyDiglog() {
        moneydialog = new Dialog(this, R.style.DialogStyle);
        //填充对话框的布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_user_name_layout, null);
        //初始化控件
        TextView mTipTitle = (TextView) inflate.findViewById(R.id.mTipTitle);
        mTipTitle.setText("设置佣金");
        final EditText info = (EditText) inflate.findViewById(R.id.info);
        info.setHint("请输入佣金");


        TextView btn_no = (TextView) inflate.findViewById(R.id.btn_no);
        btn_no.setText("取消");
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                moneydialog.dismiss();
            }
        });
        TextView btn_ok = (TextView) inflate.findViewById(R.id.btn_ok);
        btn_ok.setText("确定");
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                teamMoney = info.getText().toString();
                // Empty text shows a toast and leaves the dialog open so the user can enter a
                // value.
                if ("".equals(teamMoney)) {
                    Toast.makeText(ServiceOrderActivity.this, "请输入佣金", Toast.LENGTH_SHORT).show();
                } else {
                    mOrderMoney.setText(teamMoney + "元");
                    moneydialog.dismiss();
                }


            }
        });
        moneydialog.setContentView(inflate);
        //获取对话框所在的窗体
        Window dialogWindow = moneydialog.getWindow();
        // Without a window the method returns before show, so the dialog never appears.
        if (dialogWindow == null) {
            return;
        }
        //设置Dialog居中显示
        dialogWindow.setGravity(Gravity.CENTER);
        moneydialog.show();
    }

    @Override
    public void initView() {
        mHeadView.setTitle("服务下单");

    }

    @Override
    public void initPresenter() {

    }


    @Override
    public void initData() {
        // Builds the day choices "1" to "40" as strings, so picker position n means n+1 days.
        mTimeData = new ArrayList<>();
        for (int i = 1; i <= 40; i++) {
            mTimeData.add(i + "");
        }
        Intent intent = getIntent();
        serviceId = intent.getLongExtra("serviceId", 0);
        String serviceExpense = intent.getStringExtra("serviceExpense");
        mServiceLowMoneyOfOnDay.setText(serviceExpense + "元");
        // The cast drops the fraction, so "12.5" becomes 12; the minimum check and the displayed
        // text can therefore differ.
        this.serviceExpense = (int) Double.parseDouble(serviceExpense);


    }

    @Override
    public int getResId() {
        return R.layout.activity_service_order;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * One handler serves all four clickable views, and ButterKnife binds it in onCreate.
     */
    @OnClick({R.id.mOrderBeginTime, R.id.mOrderDay, R.id.mOrder, R.id.mOrderMoney})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mOrderBeginTime:
                setBeginTimeDigLog();
                break;
            case R.id.mOrderDay:
                setTimeDayDiglog();
                break;
            case R.id.mOrderMoney:
                showMoneyDiglog();
                break;
            case R.id.mOrder:
                // The checks run in order, and the first missing value shows its toast and stops
                // the order.
                if (beginTimeStr1 == null) {
                    showToast("请选择开始时间");
                    return;
                }
                if (timeData == null) {
                    showToast("请选择天数");
                    return;
                }
                if (teamMoney == null) {
                    showToast("请选择佣金");
                    return;
                }
                // Commission must be at least the per-day price times the days, e.g. 12 × 3 = 36,
                // so "35" is rejected. The commission is parsed as a Double, the days as a whole number.
                if (Double.valueOf(teamMoney) < serviceExpense * Integer.valueOf(timeData)) {
                    showToast("您的佣金少于每日最低佣金，请重新设置");
                    return;
                }
                serviceOrder();
                break;
        }
    }


    /**
     * Posts the order with login-required headers. startDate goes through TimeUtils.strToLong from
     * "yyyy-MM-dd", days is sent as an Integer and commission as a Double.
     */
    private void serviceOrder() {
        OkGo.<MessageBean>post(Api.SERVICE_BUY)
                .headers(LJHeaderUtils.getLoginRequiredApiHeaders(getActivity()))
                .params("serviceId", serviceId)
                .params("startDate", TimeUtils.strToLong(beginTimeStr1))
                .params("days", Integer.valueOf(timeData))
                .params("commission", Double.valueOf(teamMoney))

                .execute(new BeanCallback<MessageBean>(MessageBean.class) {
                    @Override
                    public void onSuccess(MessageBean messageBean, Call call, Response response) {
                        // A null bean ends the callback with no message and keeps the screen open.
                        if (messageBean == null) {
                            return;
                        }
                        if ("success".equals(messageBean.getMsg())) {

                            // The notice object is turned back into JSON because
                            // JumpDialog.setNoticeBean takes a string.
                            if (messageBean.getNotice() != null) {
                                Gson gson = new Gson();
                                if (jumpDialog == null) {
                                    jumpDialog = new JumpDialog(ServiceOrderActivity.this);
                                }
                                jumpDialog.setNoticeBean(gson.toJson(messageBean.getNotice()));
                                jumpDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        finish();
                                    }
                                });
                                jumpDialog.show();
                            }
                            showToast("服务邀请成功");
                            // With a notice dialog the activity finishes when the dialog is
                            // dismissed; otherwise it finishes now.
                            if (messageBean.getNotice() == null) {
                                finish();
                            }
                        } else {
                            // Any other msg is shown as a toast and the user stays on the screen
                            // to retry.
                            showToast(messageBean.getMsg());
                        }
                    }

                });
    }
}

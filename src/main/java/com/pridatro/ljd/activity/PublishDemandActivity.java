/*
 * Lets the user fill in and publish a task: a category name, start and end times, a commission,
 * the wanted gender of the taker, an age range, a distance and a description. Tapping a row opens
 * a picker, a dialog or, for the category, a template screen whose reply prefills the form. Each
 * of these writes a shared field such as mBeginTime, mendTime, mCommission or mUsersex, along with
 * its label. putDemand checks those values in a fixed order and posts them with OkGo. Depending on
 * the reply, it then opens the pay screen or the success screen and closes this one. The gender
 * defaults come from the logged-in account in initData.
 */
package com.pridatro.ljd.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.apkfuns.logutils.LogUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.pridatro.ljd.R;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.model.RechargeBean;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.utils.SPUtil;
import com.pridatro.ljd.utils.TimeUtils;
import com.pridatro.ljd.widget.JumpDialog;
import com.lzy.okgo.OkGo;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * The form's state is held in fields shared by the pickers, the dialogs and putDemand, and the
 * labels display those values; some checks in putDemand read the labels rather than the fields.
 */
public class PublishDemandActivity extends BaseActivity {

    @BindView(R.id.mHeadView)
    QMUITopBar mMHeadView;
    @BindView(R.id.mTapyInput)
    EditText mTapyInput;
    @BindView(R.id.remind)
    TextView remind;
    @BindView(R.id.mDemandType_tv)
    TextView mMDemandTypeTv;
    @BindView(R.id.mDemandType)
    RelativeLayout mMDemandType;
    @BindView(R.id.mDemandBeginTime_tv)
    TextView mMDemandBeginTimeTv;
    @BindView(R.id.mDemandBeginTime)
    RelativeLayout mMDemandBeginTime;
    @BindView(R.id.mDemandContinuedTime_tv)
    TextView mMDemandContinuedTimeTv;
    @BindView(R.id.mDemandContinuedTime)
    RelativeLayout mMDemandContinuedTime;
    @BindView(R.id.mPublish)
    TextView mMPublish;

    @BindView(R.id.mDemandMoney_tv)
    TextView mMDemandMoneyTv;
    @BindView(R.id.mDemandMoney)
    RelativeLayout mMDemandMoney;
    @BindView(R.id.mDemandSex_tv)
    TextView mMDemandSexTv;
    @BindView(R.id.mDemandSex)
    RelativeLayout mMDemandSex;
    @BindView(R.id.mDemandAge_tv)
    TextView mMDemandAgeTv;
    @BindView(R.id.mDemandAge)
    RelativeLayout mMDemandAge;
    @BindView(R.id.mDemandDistance_tv)
    TextView mMDemandDistanceTv;
    @BindView(R.id.mDemandDistance)
    RelativeLayout mMDemandDistance;
    @BindView(R.id.mDemandContent)
    EditText mMDemandContent;

    private Dialog moneydialog;
    private OptionsPickerView<String> ageDiglog;
    private OptionsPickerView<String> DistanceDiglog;
    private Dialog sexdialog;
    private ArrayList<String> mTimeData;
    private ArrayList<String> mDistanceData;
    private ArrayList<String> ageDataone;
    private ArrayList<String> ageDatatwo;
    /**
     * Age bounds are kept as strings, and the age picker turns them back into column indexes by
     * subtracting 16, the first value in each list.
     */
    private String ageone = "0";
    private String agetwo = "0";
    /**
     * The commission as typed, in yuan; it stays null until the money dialog or a template sets
     * it, and putDemand refuses to publish while it is null.
     */
    private String mCommission;
    /**
     * The wanted taker gender as its display label; putDemand maps 男 to 1, 女 to 2 and anything
     * else to 3, so 不限 is sent as 3.
     */
    private String mUsersex = "男";
    /**
     * A gender code shared with the sex dialog, where 1 is man, 2 is woman and 3 is no preference;
     * opening that dialog resets mUsersex from this code.
     */
    int tag = 3;
    /**
     * Start and end as epoch milliseconds, coming from the time pickers or a template, and sent as
     * startDate and endDate.
     */
    private long mBeginTime = 0;
    private long mendTime = 0;
    private String mAge;
    private String mDays = "0";
    private String mServicerMaxDistance = "0";
    private String mName = null;
    private JumpDialog jumpDialog;
    /**
     * The last chosen start and end, used as the initial position of each time picker.
     */
    Calendar selectedDate;
    Calendar selectedDate1;
    private boolean canPublish = true;
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        mMHeadView.setTitle("发布任务");
        mMHeadView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The top bar's right button is the one that publishes; it calls putDemand.
        mMHeadView.addRightTextButton("发布", R.id.right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                putDemand();
            }
        });
        // A live counter for the category field: for example, 3 characters shows "3/8", with one
        // color when empty and another otherwise.
        mTapyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                remind.setText(s.toString().length() + "/8");
                remind.setTextColor(s.toString().length() == 0 ? 0xe4e4e4 : 0x898ac5);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void initData() {
        // Reset so that the first tap on publish is allowed.
        canPublish = true;
        // Seeds the gender from the logged-in account: 4 becomes code 3 with label 不限, 2 shows 女,
        // and any other value keeps its code and shows 男. A code outside 1–3, such as 0, later
        // leaves no radio checked in the sex dialog.
        tag = LJContextStorage.getInstance().getAccount().getUser().getGender();
        if (tag == 4) {
            tag = 3;
            mUsersex = "不限";
        } else if (tag == 2) {
            mUsersex = "女";
        } else {
            mUsersex = "男";
        }
        initDiglo();
    }

    /**
     * Builds the picker lists: 40 day counts (1–40), 99 distances (1–99) and two identical age
     * columns of 35 values each (16–50). A value maps to its index by subtracting the list's first
     * value, e.g. distance 10 is index 9 and age 25 is index 9.
     */
    private void initDiglo() {
        mTimeData = new ArrayList<>();
        for (int i = 1; i <= 40; i++) {
            mTimeData.add(i + "");
        }
        mDistanceData = new ArrayList<>();
        for (int i = 1; i < 100; i++) {
            mDistanceData.add(i + "");
        }

        ageDataone = new ArrayList<>();
        for (int i = 16; i <= 50; i++) {
            ageDataone.add(i + "");
        }
        ageDatatwo = new ArrayList<>();
        for (int i = 16; i <= 50; i++) {
            ageDatatwo.add(i + "");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked against this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.mDemandType, R.id.mDemandBeginTime, R.id.mDemandContinuedTime, R.id.mDemandMoney, R.id.mDemandSex, R.id.mDemandAge, R.id.mDemandDistance, R.id.mPublish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mDemandType:
                // The template screen is started with request 1001; onActivityResult only accepts
                // its reply when the result code is 1002.
                Intent intent = new Intent(PublishDemandActivity.this, SelectTypeActivity2.class);
                startActivityForResult(intent, 1001);
                break;
            case R.id.mDemandBeginTime:
                // The keyboard is hidden before each picker opens.
                hideSoftKeyBoard();
                setBeginTimeDigLog();
                break;
            case R.id.mDemandContinuedTime:
                hideSoftKeyBoard();
                setEndDateTimeDigLog();
                break;
            case R.id.mDemandMoney:
                showMoneyDiglog();
                break;
            case R.id.mDemandSex:
                showSexDiglog();
                break;
            case R.id.mDemandAge:
                hideSoftKeyBoard();
                setAgeDiglog();
                break;
            case R.id.mDemandDistance:
                hideSoftKeyBoard();
                setDistanceDiglog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the template screen's reply (request 1001 with result 1002) fills the form.
        if (requestCode == 1001 && resultCode == 1002) {
            mName = data.getStringExtra("name");
            // A missing name keeps whatever the user has typed in the category field.
            if (mName != null) {
                mTapyInput.setText(mName);
            }
            String result = data.getStringExtra("result");
            LogUtils.e("任务模板 ------- 》 " + result);

            // Without template JSON the remaining fields are left untouched, so only the name may
            // have been applied.
            if (result == null || (result.trim().length() == 0)) {
                return;
            }
            JSONObject object = JSON.parseObject(result);
            if (object == null) {
                return;
            }
            // The template start fills the label, the start picker's position and mBeginTime;
            // strtodata expects yyyy.MM.dd HH:mm and falls back to the current time if the text
            // doesn't parse.
            String startDate = object.getString("startDateNew");
            mMDemandBeginTimeTv.setText(startDate);
            selectedDate = strtodata(startDate);
            mBeginTime = TimeUtils.strToLong2(startDate);
            String endTime = object.getString("endTime");
            mMDemandContinuedTimeTv.setText(endTime);
            mendTime = TimeUtils.strToLong2(endTime);
            // The commission string is kept as it is, and putDemand later parses it with
            // Double.valueOf.
            mCommission = object.getString("commission");
            mMDemandMoneyTv.setText(mCommission + "元");

            // Sex codes 1–3 map to labels, and any other value keeps the current mUsersex. tag is
            // not changed here, so opening the sex dialog afterwards resets mUsersex from tag.
            int sex = object.getInteger("sex");
            switch (sex) {
                case 1:
                    mUsersex = "男";
                    break;
                case 2:
                    mUsersex = "女";
                    break;
                case 3:
                    mUsersex = "不限";
                    break;
            }
            mMDemandSexTv.setText(mUsersex);
            mMDemandContent.setText(object.getString("describe"));
        }
    }

    /**
     * 发布任务
     */
    private void putDemand() {
        // The checks run in this order and stop at the first missing value with a toast. The two
        // time checks read the label text, not mBeginTime or mendTime.
        if (mTapyInput.getText().toString().equals("")) {
            showToast("请输入类别");
            return;
        }
        mName = mTapyInput.getText().toString();
        if (mMDemandBeginTimeTv.getText().toString().equals("")) {
            showToast("请选择开始时间");
            return;
        }
        if (mMDemandContinuedTimeTv.getText().toString().equals("")) {
            showToast("请选择结束时间");
            return;
        }
        if (mCommission == null) {
            showToast("请设置佣金");
            return;
        }
        if (mUsersex == null) {
            showToast("请选择接单人性别");
            return;
        }

        // Converts the label back to the server code; for example, 不限 falls through to 3.
        int sex = 0;
        if (mUsersex.equals("男")) {
            sex = 1;
        } else if (mUsersex.equals("女")) {
            sex = 2;
        } else {
            sex = 3;
        }
        // Guards against a double tap sending the order twice. It stays false while the request is
        // in flight and is set back to true when the reply is null or not "success", or the
        // request fails; on success the screen finishes instead.
        if (canPublish) {
            canPublish = false;
            // Parses the commission, e.g. "150" becomes 150.0; the money dialog only accepts up to
            // three digits, so values from it range from 0 to 999.
            double dmoney = Double.valueOf(mCommission);
            // The request carries the login headers from LJHeaderUtils and six form params; the
            // reply is parsed into a RechargeBean.
            OkGo.post(Api.PUBLISHDEMAND_URL)
                    .headers(LJHeaderUtils.getLoginRequiredApiHeaders(this))
                    .params("subjectName", mName)
                    .params("startDate", mBeginTime)
                    .params("endDate", mendTime)
                    .params("commission", dmoney)
                    .params("servicerGender", sex)
                    .params("demandDesc", mMDemandContent.getText().toString())
                    .execute(new BeanCallback<RechargeBean>(RechargeBean.class) {
                        @Override
                        public void onSuccess(RechargeBean apiResultBean, Call call, Response response) {
                            // A null bean, or a message other than "success", re-enables
                            // publishing so the user can retry; in the second case the server's
                            // message is shown as a toast.
                            if (apiResultBean != null) {
                                if ("success".equals(apiResultBean.getMsg())) {
                                    // Other screens learn through EventBus that a task was added.
                                    EventBus.getDefault().post(LJEvent.PostEvent.obtion(LJEvent.PostEvent.CMD_ADD));
                                    // A notice is shown in JumpDialog as JSON. Dismissing it opens
                                    // the success screen only when no payment is needed, because
                                    // the pay branch below finishes this screen right away.
                                    if (apiResultBean.getNotice() != null) {
                                        Gson gson = new Gson();
                                        // The notice dialog is created once and reused across
                                        // publishes.
                                        if (jumpDialog == null) {
                                            jumpDialog = new JumpDialog(PublishDemandActivity.this);
                                        }
                                        jumpDialog.setNoticeBean(gson.toJson(apiResultBean.getNotice()));
                                        if (!apiResultBean.getData().isNeedToPay()) {
                                            jumpDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                @Override
                                                public void onDismiss(DialogInterface dialog) {
                                                    openSuccessAndFinish();
                                                }
                                            });
                                        }
                                        jumpDialog.show();
                                    }

                                    // When the server asks for payment, the order details go to
                                    // the pay screen and this screen closes. Otherwise the pending
                                    // "sure" values in SPUtil are cleared and the success screen
                                    // is shown once any notice is dismissed.
                                    if (apiResultBean.getData().isNeedToPay()) {
                                        Intent intent = new Intent(PublishDemandActivity.this,
                                                SelectPayTypeActivity.class);
                                        // The pay screen receives whether the wallet may be used,
                                        // the order type, the order UUID, the amount and a fixed
                                        // pay-type label.
                                        intent.putExtra("allowWallet", apiResultBean.getData().isAllowWallet());
                                        intent.putExtra("orderType", apiResultBean.getData().getOrderType());
                                        intent.putExtra("orderUUID", apiResultBean.getData().getOrderUUID());
                                        intent.putExtra("money", apiResultBean.getData().getOrderMoney());
                                        intent.putExtra("pay_type", "任务佣金");
                                        PublishDemandActivity.this.startActivity(intent);
                                        PublishDemandActivity.this.finish();
                                    } else {
                                        EventBus.getDefault().post(LJEvent.PostEvent.obtion(LJEvent.PostEvent.CMD_ADD));
                                        SPUtil.put("need_sure", false);
                                        SPUtil.put("sure_type", "");
                                        SPUtil.put("sure_id", "");
                                        SPUtil.put("sure_parameter", "");
                                        // When a notice is present, the dismiss listener set above
                                        // opens the success screen instead.
                                        if (apiResultBean.getNotice() == null) {
                                            openSuccessAndFinish();
                                        }
                                    }

                                } else {
                                    showToast(apiResultBean.getMsg());
                                    canPublish = true;
                                }
                            } else {
                                canPublish = true;
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // super.onError runs first, and then the guard is reset so a failed
                            // request can be tried again.
                            super.onError(call, response, e);
                            canPublish = true;
                        }
                    });
        }
    }

    /**
     * Opens SuccessActivity with the congratulation text and closes this screen, so going back
     * does not return to the filled form.
     */
    private void openSuccessAndFinish() {
        Intent intent = new Intent(PublishDemandActivity.this, SuccessActivity.class);
        intent.putExtra("msg", "恭喜您,发布任务成功");
        PublishDemandActivity.this.startActivity(intent);
        PublishDemandActivity.this.finish();
    }

    /**
     * 开始时间选择
     */
    private void setBeginTimeDigLog() {
        // The range runs from now to 30 days later. Adding 12*60*60 = 43200 to MINUTE means 43200
        // minutes, which Calendar's default lenient mode rolls into days: 43200 / 1440 = 30.
        Calendar starDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.set(Calendar.MINUTE, endDate.get(Calendar.MINUTE) + 12 * 60 * 60);

        // Shows year, month, day, hour and minute columns without seconds. A pick stores exact
        // milliseconds in mBeginTime, and the formatted text is parsed back by strtodata so the
        // next open starts there.
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String date23 = TimeUtils.timeDateStyle4(date.getTime());
                selectedDate = strtodata(date23);
                mBeginTime = date.getTime();
                String s = TimeUtils.timeDateStyle4(date.getTime());
                mMDemandBeginTimeTv.setText(s);
            }
        })
                .setSubmitColor(getResources().getColor(R.color.colorAccent))
                .setCancelColor(getResources().getColor(R.color.text_color_primary))
                .setDate(selectedDate)
                .setRangDate(starDate, endDate)
                .setType(new boolean[]{true, true, true, true, true, false})
                .build();

        pvTime.show();


    }

    /**
     * 结束时间选择
     */
    private void setEndDateTimeDigLog() {
        // With a start already set, the end picker is limited to that start through 30 days after
        // it (the same 43200-minute step); without one it runs from now to 30 days ahead. Both
        // cases rely on strtodata, so an unparseable start label counts as now.
        String text = mMDemandBeginTimeTv.getText().toString();
        Calendar endDate = Calendar.getInstance();
        Calendar starDate = Calendar.getInstance();
        if (text != null && !text.equals("")) {
            starDate = strtodata(text);
            endDate = strtodata(text);
            endDate.set(Calendar.MINUTE, endDate.get(Calendar.MINUTE) + 12 * 60 * 60);
        } else {
            endDate.set(Calendar.MINUTE, endDate.get(Calendar.MINUTE) + 12 * 60 * 60);
        }


        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String date23 = TimeUtils.timeDateStyle4(date.getTime());
                selectedDate1 = strtodata(date23);
                // The exact milliseconds go into mendTime, and the label shows the
                // TimeUtils-formatted text.
                mendTime = date.getTime();
                String s = TimeUtils.timeDateStyle4(date.getTime());
                mMDemandContinuedTimeTv.setText(s);
            }
        })
                .setSubmitColor(getResources().getColor(R.color.colorAccent))
                .setCancelColor(getResources().getColor(R.color.text_color_primary))
                .setDate(selectedDate1)
                .setRangDate(starDate, endDate)
                .setType(new boolean[]{true, true, true, true, true, false})
                .build();

        pvTime.show();
    }

    /**
     * Parses text in yyyy.MM.dd HH:mm format. On a ParseException it prints the stack trace and
     * returns the current time, so callers never receive null.
     */
    private Calendar strtodata(String date) {
        Date d = null;
        Calendar c = Calendar.getInstance();
        try {
            d = new Date();
            SimpleDateFormat e1 = new SimpleDateFormat("yyyy.MM.dd HH:mm");
            d = e1.parse(date);

            c.setTime(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return c;
    }

    private void setTimeDiglog() {
        ageDiglog = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                mDays = mTimeData.get(options1);
                mMDemandContinuedTimeTv.setText(mDays + "天");
                ageDiglog.setSelectOptions(Integer.valueOf(mDays) - 1, 0, 0);
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .setSubmitColor(getResources().getColor(R.color.colorAccent))
                .setCancelColor(getResources().getColor(R.color.text_color_primary))
                .build();
        ageDiglog.setNPicker(mTimeData, null, null);
        ageDiglog.setSelectOptions(Integer.valueOf(mDays) - 1, 0, 0);
        ageDiglog.show();
    }

    /**
     * A single column of 1–99 km. The chosen value is kept as a string, and its label reads, e.g.,
     * "10km以内" for index 9.
     */
    private void setDistanceDiglog() {
        DistanceDiglog = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                mServicerMaxDistance = mDistanceData.get(options1);
                mMDemandDistanceTv.setText(mServicerMaxDistance + "km以内");
                DistanceDiglog.setSelectOptions(Integer.valueOf(mServicerMaxDistance) - 1, 2, 3);
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .setSubmitColor(getResources().getColor(R.color.colorAccent))
                .setCancelColor(getResources().getColor(R.color.text_color_primary))
                .build();
        DistanceDiglog.setNPicker(mDistanceData, null, null);
        DistanceDiglog.setSelectOptions(Integer.valueOf(mServicerMaxDistance) - 1, 0, 0);
        DistanceDiglog.show();
    }

    /**
     * Two columns of ages 16–50. A pair is accepted only if the first value is not larger: 20 and
     * 35 gives mAge and the label "20-35", while 35 and 20 shows a toast and leaves mAge and the
     * label unchanged.
     */
    private void setAgeDiglog() {
        ageDiglog = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                ageone = ageDataone.get(options1);
                agetwo = ageDatatwo.get(options2);
                if (Integer.parseInt(ageone) > Integer.parseInt(agetwo)) {
                    // ageone and agetwo keep the chosen pair even when it is rejected, so the
                    // picker reopens at it; for example, 35 and 20 become indexes 19 and 4.
                    ageDiglog.setSelectOptions(Integer.valueOf(ageone) - 16, Integer.valueOf(agetwo) - 16, 0);
                    Toast.makeText(PublishDemandActivity.this, "第一个数字小于后面数字", Toast.LENGTH_SHORT).show();
                } else {
                    mAge = ageone + "-" + agetwo;
                    mMDemandAgeTv.setText(mAge);
                    ageDiglog.setSelectOptions(Integer.valueOf(ageone) - 16, Integer.valueOf(agetwo) - 16, 0);
                }
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .setSubmitColor(getResources().getColor(R.color.colorAccent))
                .setCancelColor(getResources().getColor(R.color.text_color_primary))
                .build();
        ageDiglog.setNPicker(ageDataone, ageDatatwo, null);
        ageDiglog.setSelectOptions(Integer.valueOf(ageone) - 16, Integer.valueOf(agetwo) - 16, 0);
        ageDiglog.show();

    }

    @Override
    public int getResId() {
        return R.layout.activity_publish_demand;
    }

    /**
     * A bottom sheet for the commission: a digits-only field capped at 3 characters, prefilled
     * with the current value, above a WebView that shows the refund rules for the commission.
     */
    public void showMoneyDiglog() {
        moneydialog = new QMUIBottomSheet(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_for_paymoneydilog, null);
        EditText info = (EditText) view.findViewById(R.id.info);
        info.setInputType(InputType.TYPE_CLASS_NUMBER);
        info.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        // A null mCommission shows an empty field.
        info.setText(mCommission);
        WebView mRules = view.findViewById(R.id.mRule);
        WebSettings settings = mRules.getSettings();
        settings.setJavaScriptEnabled(true);//支持javascript

        String desc = "<!DOCTYPE html>\n" +
                "<html lang=\"en\">\n" +
                "\n" +
                "<head>\n" +
                "    <meta charset=\"UTF-8\">\n" +
                "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n" +
                "    <meta http-equiv=\"X-UA-Compatible\" content=\"ie=edge\">\n" +
                "    <title>Document</title>\n" +
                "    <style>\n" +
                "        div{\n" +
                "            line-height: 22px;\n" +
                "        }\n" +
                "        p {\n" +
                "            color: #B4B4B4;\n" +
                "            font-size: 12px;\n" +
                "            margin: 0;\n" +
                "        }\n" +
                "\n" +
                "        span {\n" +
                "            color: #8183D9;\n" +
                "        }\n" +
                "    </style>\n" +
                "</head>\n" +
                "\n" +
                "<body>\n" +
                "    <div>\n" +
                "        <p>*1.应邀者关注该任务，但发布者在到达监督开始时间还未确定接单者，平台将扣除该任务的全部佣金；</p>\n" +
                "        <p>2.未有应邀者关注该任务，在到达监督开始时间后，<span>平台将退还该任务的全部佣金。</span></p>\n" +
                "    </div>\n" +
                "</body>\n" +
                "\n" +
                "</html>";
        // The rules HTML is loaded from the string above with no base URL.
        mRules.loadDataWithBaseURL(null, desc, "text/html", "UTF-8", null);
        mRules.setWebChromeClient(new WebChromeClient() {
        });
        mRules.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });
        TextView btnleft = view.findViewById(R.id.btn_no);
        btnleft.setText("取消");
        btnleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moneydialog.dismiss();
            }
        });
        TextView btnright = view.findViewById(R.id.btn_ok);
        btnright.setText("确定");
        btnright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows a toast and keeps the sheet open; any other text replaces
                // mCommission, e.g. "80" shows "80元" and closes the sheet.
                String finalcommission = info.getText().toString();
                if (finalcommission == null || finalcommission.length() == 0) {
                    showToast("请输入佣金");
                } else {
                    mCommission = finalcommission;
                    mMDemandMoneyTv.setText(mCommission + "元");
                    moneydialog.dismiss();
                }
            }
        });

        moneydialog.setContentView(view);
        Window window = moneydialog.getWindow();
        // If the sheet has no window, it is not shown.
        if (window == null) {
            return;
        }
        moneydialog.show();

    }

    /**
     * 自定义性别选择
     */
    public void showSexDiglog() {
        // Does nothing when the account has no user.
        if (LJContextStorage.getInstance().getAccount().getUser() == null) {
            return;
        }
        sexdialog = new Dialog(this, R.style.DialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_user_sex_layout, null);
        TextView mTipTitle = (TextView) view.findViewById(R.id.mTipTitle);
        mTipTitle.setText("请选择性别");
        RadioGroup radiogroup = (RadioGroup) view.findViewById(R.id.diglog_radiogroup);
        RadioButton manRadio = (RadioButton) view.findViewById(R.id.diglog_radiobutton_man);
        RadioButton nvRadio = (RadioButton) view.findViewById(R.id.diglog_radiobutton_nv);
        RadioButton noRadio = (RadioButton) view.findViewById(R.id.diglog_radiobutton_no);
        try {
            // Preselects the radio from tag and resets mUsersex to match, so an earlier choice
            // that was never confirmed is replaced; a tag outside 1–3 leaves no radio checked and
            // mUsersex unchanged.
            switch (tag) {
                case 1:
                    radiogroup.check(R.id.diglog_radiobutton_man);
                    mUsersex = "男";
                    break;
                case 2:
                    radiogroup.check(R.id.diglog_radiobutton_nv);
                    mUsersex = "女";
                    break;
                case 3:
                    radiogroup.check(R.id.diglog_radiobutton_no);
                    mUsersex = "不限";

                    break;
            }

        } catch (Exception e) {

        }

        noRadio.setVisibility(View.VISIBLE);

        // Each change writes tag and mUsersex immediately, before any button is pressed.
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == manRadio.getId()) {
                    tag = 1;
                    mUsersex = "男";
                } else if (i == nvRadio.getId()) {
                    mUsersex = "女";
                    tag = 2;
                } else if (i == noRadio.getId()) {
                    tag = 3;
                    mUsersex = "不限";
                }
            }
        });
        TextView btnleft = view.findViewById(R.id.btn_no);
        btnleft.setText("取消");
        btnleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexdialog.dismiss();
            }
        });

        TextView btnright = view.findViewById(R.id.btn_ok);
        btnright.setText("确定");
        btnright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only copies the current mUsersex into the label, since the radio
                // listener has already stored the value.
                mMDemandSexTv.setText(mUsersex);
                sexdialog.dismiss();

            }
        });
        sexdialog.setContentView(view);
        Window mw = sexdialog.getWindow();
        if (mw == null) {
            return;
        }
        // The dialog is centered on screen before it is shown.
        mw.setGravity(Gravity.CENTER);
        sexdialog.show();

    }
}

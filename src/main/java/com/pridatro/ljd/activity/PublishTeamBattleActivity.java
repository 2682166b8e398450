/*
 * Runs the form for publishing a team battle: each row opens a picker or dialog that stores its
 * choice in a field and echoes it in the row's label, and putTeam checks those fields in a fixed
 * order before posting them to Api.PUBLISH_TEAM_URL. The reply decides the next screen: a fee of
 * exactly "0" leads to the success screen, a reply needing payment opens SelectPayTypeActivity,
 * and any other success opens the success screen while the form stays open. onActivityResult sets
 * the category and can prefill every other field from a JSON result. The chosen category name also
 * decides which check-in types the type dialog offers.
 */
package com.pridatro.ljd.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
import com.pridatro.ljd.model.PiblishTeamBean;
import com.pridatro.ljd.utils.Api;
import com.pridatro.ljd.utils.BeanCallback;
import com.pridatro.ljd.utils.LJHeaderUtils;
import com.pridatro.ljd.utils.SPUtil;
import com.pridatro.ljd.utils.Utils;
import com.pridatro.ljd.widget.JumpDialog;
import com.pridatro.ljd.widget.TimeSelectDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class PublishTeamBattleActivity extends BaseActivity {

    @BindView(R.id.mHeadView)
    QMUITopBar mHeadView;
    @BindView(R.id.mTeamBattleType)
    RelativeLayout mTeamBattleType;
    @BindView(R.id.mTeamBattleContent)
    EditText mTeamBattleContent;
    @BindView(R.id.mTeamBattleRoomName)
    EditText mTeamBattleRoomName;
    @BindView(R.id.mTeamBattleBeginTime)
    RelativeLayout mTeamBattleBeginTime;
    @BindView(R.id.mTeamBattleSignInTime)
    RelativeLayout mTeamBattleSignInTime;
    @BindView(R.id.mTeamBattleContinuedDay)
    RelativeLayout mTeamBattleContinuedDay;
    @BindView(R.id.mTeamBattleMoney)
    RelativeLayout mTeamBattleMoney;
    @BindView(R.id.mTeamBattleCardType)
    RelativeLayout mTeamBattleCardType;

    @BindView(R.id.mTeamBattleType_tv)
    TextView mMTeamBattleTypeTv;
    @BindView(R.id.mTeamBattleBeginTime_tv)
    TextView mMTeamBattleBeginTimeTv;
    @BindView(R.id.mTeamBattleSignInTime_tv)
    TextView mMTeamBattleSignInTimeTv;
    @BindView(R.id.mTeamBattleContinuedDay_tv)
    TextView mMTeamBattleContinuedDayTv;
    @BindView(R.id.mTeamBattleMoney_tv)
    TextView mMTeamBattleMoneyTv;
    @BindView(R.id.mTeamBattleCardType_tv)
    TextView mMTeamBattleCardTypeTv;
    @BindView(R.id.mPublish)
    TextView mPublish;


    private Dialog cardTypeDialog;
    private Dialog moneydialog;
    /**
     * Check-in type codes: 1 normal, 2 picture, 3 video, 4 step counter. They are filled by the
     * type dialog or by prefill and sent as a JSON array; an empty list blocks publishing.
     */
    private List<Integer> mDakaType = new ArrayList<>();
    /**
     * Start day as epoch milliseconds. 0 means nothing was chosen, and putTeam rejects that.
     */
    private long mStartTime = 0;
    private int mId;                //专题id
    /**
     * Built by joining hour and minute strings, so an hour of "08" and a minute of "30" give
     * "0830".
     */
    private String mDakaStatrTime;  //打卡开始时间
    private String mDakaEndTime;    //打卡结束时间
    /**
     * "0" marks that no duration was chosen. The value is also parsed with Integer.valueOf to
     * preselect the days picker, so it must stay numeric.
     */
    private String mDays = "0";            //持续天数
    /**
     * Null until the fee dialog or prefill sets it. A value of exactly "0" selects the free path
     * after publishing.
     */
    private String mTeamMoney;      //团队挑战金额
    private String mPwdStr;         //房间密码
    private Gson gson = new Gson();
    /**
     * Guards against sending the request twice. It is set false before the POST and set true again
     * when the request fails or the response is null or not "success".
     */
    private boolean canPublish = true;
    private JumpDialog jumpDialog;
    private String typeName;

    /**
     * Shared pattern used both to show the picked start day and to parse the prefilled startDate,
     * so the two stay in the same yyyy-MM-dd form.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * startDate and endDate bound the begin-time picker. selectedDate keeps the last chosen or
     * prefilled day, so the picker reopens on it.
     */
    Calendar endDate = Calendar.getInstance();
    Calendar selectedDate = Calendar.getInstance();
    Calendar startDate = Calendar.getInstance();
    private TimePickerView pvTime;

    private ArrayList<String> mTimeData;
    private ArrayList<String> timeDatatwo;
    private ArrayList<String> timeDataone;

    private OptionsPickerView<String> timeDayDiglog;
    private OptionsPickerView<String> signInTimeDiglog;
    /**
     * Last confirmed check-in code (0 when none), used to preselect a button when the type dialog
     * reopens.
     */
    int CardType = 0;

    @Override
    public int getResId() {
        return R.layout.activity_publish_team_battle;
    }

    @Override
    public void initView() {
        mHeadView.setTitle("发布团战");
        mHeadView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        //初始化打卡天数
        mTimeData = new ArrayList<>();
        for (int i = 1; i <= 50; i++) {
            mTimeData.add(i + "");
        }
        timeDataone = new ArrayList<>();
        for (int i = 1; i < 24; i++) {
            timeDataone.add(i + "");
        }
        timeDatatwo = new ArrayList<>();
        for (int i = 1; i < 24; i++) {
            timeDatatwo.add(i + "");
        }

        // Re-arms the double-submit guard each time the data is initialised.
        canPublish = true;

    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate. The @BindView fields are null until this line, so no
        // view field may be used before it.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.mTeamBattleType, R.id.mTeamBattleBeginTime, R.id.mTeamBattleSignInTime, R.id.mTeamBattleContinuedDay, R.id.mTeamBattleMoney, R.id.mTeamBattleCardType, R.id.mPublish})
    public void onViewClicked(View view) {
        // Rows that open pickers hide the soft keyboard first, so it does not cover the dialog.
        // The money and type rows do not hide it.
        switch (view.getId()) {
            case R.id.mPublish:
                putTeam();
                break;
            case R.id.mTeamBattleCardType:
                setCardTypeDiglog();
                break;
            case R.id.mTeamBattleContinuedDay:
                hideSoftKeyBoard();
                setTimeDayDiglog();
                break;
            case R.id.mTeamBattleMoney:
                showMoneyDiglog();
                break;
            case R.id.mTeamBattleSignInTime:
                hideSoftKeyBoard();
                final TimeSelectDialog dialog = new TimeSelectDialog(PublishTeamBattleActivity.this);
                dialog.setOnDialogCloseListener(new TimeSelectDialog.OnDialogCloseListener() {
                    @Override
                    public void getInputNumber(String beginHour, String beginMinute, String endHour, String endMinute) {
                        // A null begin hour means the dialog closed without a choice. The label
                        // then shows "未选择" and the stored times stay as they were.
                        if (beginHour==null) mMTeamBattleSignInTimeTv.setText("未选择");
                        else {
                            mDakaStatrTime = beginHour + beginMinute;//开始打卡时间
                            mDakaEndTime = endHour + endMinute;//结束打卡时间
                            // Example: "08","30","22","00" stores "0830" and "2200" and shows
                            // "08:30-22:00".
                            mMTeamBattleSignInTimeTv.setText(beginHour + ":" + beginMinute + "-" + endHour + ":" + endMinute);
                        }
                    }
                });
                Window window = dialog.getWindow();
                // With no window, this return leaves the whole click handler, so the dialog is
                // never shown.
                if (window == null) {
                    return;
                }
                window.setGravity(Gravity.BOTTOM);
                dialog.show();
                break;
            case R.id.mTeamBattleBeginTime:
                hideSoftKeyBoard();
                setBeginTimeDigLog();
                break;
            default:
                break;
        }
    }

    /**
     * Decides whether the category name ends in a count of steps or metres, which switches the
     * type dialog to step-counter mode. A null or empty name gives false.
     */
    private  boolean showJiBuQi(String ratioStr) {
        if (ratioStr == null || ratioStr.length() == 0) return false;
        ratioStr = ratioStr.trim();
        // Looks for one or more digits right before the last character, where that character is
        // one of the class [步|米]. The name is trimmed first. Example: "10000步" matches, while "跑步"
        // does not, because no digit comes before 步.
        Pattern pattern = Pattern.compile("(\\d+)[步|米]$");
        Matcher matcher = pattern.matcher(ratioStr);
        if (matcher.find()) {
            return true;
        } else
            return false;
    }

    private void putTeam() {

        // Checks run in form order and stop at the first missing field, showing one toast for it.
        if (mId == 0) {
            showToast("请选择类别");
            return;
        }
        String mBattleBeginRoomName = mTeamBattleRoomName.getText().toString();
        // The room name is not trimmed, so a name of spaces alone passes this check.
        if (mBattleBeginRoomName.length() == 0) {
            showToast("请输入房间名称");
            return;
        }
        if (mStartTime == 0) {
            showToast("请选择开始时间");
            return;
        }

        // Both ends of the check-in window must be set. They are always set together, by the
        // sign-in dialog or by prefill.
        if (mDakaStatrTime == null | mDakaEndTime == null) {
            showToast("请选择打卡时间范围");
            return;
        }
        if (mDays == null || "0".equals(mDays)) {
            showToast("请选择持续天数");
            return;
        }
        // Only null is rejected here. The fee dialog itself refuses an empty entry.
        if (mTeamMoney == null) {
            showToast("请输入挑战金");
            return;
        }
        if (mDakaType.size() == 0) {
            showToast("请选择打卡方式");
            return;
        }

        // A second tap while a request is pending does nothing, because the guard was cleared on
        // the first tap.
        if (canPublish) {
            canPublish = false;

            HttpParams params = new HttpParams();
            params.put("subjectId", mId);
            params.put("name", mBattleBeginRoomName);
            params.put("startDate", mStartTime);
            params.put("dakaStartTime", mDakaStatrTime);
            params.put("dakaEndTime", mDakaEndTime);
            params.put("days", mDays);
            params.put("challengeFund", mTeamMoney);
            params.put("passwd", mPwdStr);
            // Gson serialises the list as a JSON array, for example codes 1 and 3 become "[1,3]".
            params.put("dakaTypes", gson.toJson(mDakaType));
            params.put("meleeDescription", mTeamBattleContent.getText().toString());
            // The request carries the login-required headers built for this activity.
            PostRequest request = OkGo.post(Api.PUBLISH_TEAM_URL)
                    .headers(LJHeaderUtils.getLoginRequiredApiHeaders(PublishTeamBattleActivity.this))
                    .params(params);
            request.execute(new BeanCallback<PiblishTeamBean>(PiblishTeamBean.class) {
                @Override
                public void onSuccess(PiblishTeamBean piblishTeamBean, Call call, Response response) {
                    if (piblishTeamBean != null) {
                        if ("success".equals(piblishTeamBean.getMsg())) {

                            // A notice in the reply is shown in a single reused JumpDialog,
                            // serialised back to JSON for it.
                            if (piblishTeamBean.getNotice() != null) {
                                if (jumpDialog == null) {
                                    jumpDialog = new JumpDialog(PublishTeamBattleActivity.this);
                                }
                                jumpDialog.setNoticeBean(gson.toJson(piblishTeamBean.getNotice()));
                                // For a free battle, the next screen opens only after the notice
                                // is dismissed, not while it is still on screen.
                                if (mTeamMoney.equals("0")) {
                                    jumpDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            openSuccessAndFinish();
                                        }
                                    });
                                }
                                jumpDialog.show();
                            }
                            // An exact "0" fee means nothing to pay. The pending-confirmation keys
                            // are cleared, listeners are told through EventBus, and the success
                            // screen opens and the form closes once any notice is dismissed.
                            if (mTeamMoney.equals("0")) {
                                SPUtil.put("need_sure",false);
                                SPUtil.put("sure_type","");
                                SPUtil.put("sure_id","");
                                SPUtil.put("sure_parameter","");
                                EventBus.getDefault().post(LJEvent.PostEvent.obtion(LJEvent.PostEvent.CMD_ADD));
                                // Without a notice there is nothing to wait for, so the success
                                // screen opens at once.
                                if (piblishTeamBean.getNotice() == null) {
                                    openSuccessAndFinish();
                                }
                            } else if (piblishTeamBean.getData().isNeedToPay()) {
                                Intent intent = new Intent(PublishTeamBattleActivity.this, SelectPayTypeActivity.class);
                                intent.putExtra("allowWallet", piblishTeamBean.getData().isAllowWallet());
                                intent.putExtra("orderType", piblishTeamBean.getData().getOrderType());
                                intent.putExtra("orderUUID", piblishTeamBean.getData().getOrderUUID());
                                intent.putExtra("money", mTeamMoney);
                                intent.putExtra("pay_type", "团战挑战金");
                                startActivity(intent);
                                finish();
                            } else {
                                // A successful non-free reply that needs no payment clears the
                                // same pending-confirmation keys. It opens the success screen
                                // without calling finish and leaves canPublish false.
                                SPUtil.put("need_sure",false);
                                SPUtil.put("sure_type","");
                                SPUtil.put("sure_id","");
                                SPUtil.put("sure_parameter","");
                                Intent mIntent = new Intent(PublishTeamBattleActivity.this, SuccessActivity.class);
                                mIntent.putExtra("msg", "发布团战成功");
                                startActivity(mIntent);
                            }
                        } else {
                            showToast(piblishTeamBean.getMsg());
                            // A reply that is not "success" re-enables publishing, so the
                            // user can correct the form and retry.
                            canPublish = true;
                        }
                    } else canPublish = true;


                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // Any network or parse failure re-enables the publish button after the base
                    // callback's own error handling.
                    super.onError(call, response, e);
                    canPublish = true;
                }
            });

        }
    }

    /**
     * Opens the success screen with its congratulation text and closes this form, so Back does not
     * return to a published form.
     */
    private void openSuccessAndFinish() {
        Intent mIntent = new Intent(PublishTeamBattleActivity.this, SuccessActivity.class);
        mIntent.putExtra("msg", "恭喜您,发布团战成功");
        startActivity(mIntent);
        finish();
    }

    /**
     * 从Date中获取时间
     *
     * @param date 数据
     * @return 返回时间
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    private void setBeginTimeDigLog() {
        // The allowed range runs from today to the same day two months ahead. Calendar is lenient,
        // so a month past December rolls into the next year: November plus 2 becomes January.
        startDate.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        endDate.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 2,
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        // A new picker is built on each open, so it always takes the current range and the last
        // selectedDate.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // The helper's result is split on "-" and read as year, 1-based month and day.
                // Calendar months are 0-based, hence the -1.
                String time = UserDataActivity.timeStamptoDate(date.getTime(), null);
                String[] strings = time.split("-");


                selectedDate.set(Integer.valueOf(strings[0]),Integer.valueOf(strings[1])-1,Integer.valueOf(strings[2])
                );
                // The full millisecond value of the picked Date is stored, while the label shows
                // only yyyy-MM-dd.
                mStartTime = date.getTime();
                String times=format.format(date);
                mMTeamBattleBeginTimeTv.setText(times);

            }
        }).setSubmitColor(getResources().getColor(R.color.but_color))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.but_color)).setDate(selectedDate)  //取消按钮文字颜色
                .setRangDate(startDate, endDate).build();

        pvTime.show();
    }

    /**
     * 持续天数弹框
     */
    private void setTimeDayDiglog() {
        // Builds a one-column picker over the 1 to 50 day list. The choice is stored as its
        // string, for example index 6 gives "7" and "7天".
        timeDayDiglog = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mDays = mTimeData.get(options1);
                mMTeamBattleContinuedDayTv.setText(mDays + "天");
                // Keeps the picker's wheel on the value just chosen.
                timeDayDiglog.setSelectOptions(Integer.valueOf(mDays) - 1, 0, 0);

            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .setSubmitColor(getResources().getColor(R.color.but_color))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.but_color))//取消按钮文字颜色
                .build();

        timeDayDiglog.setNPicker(mTimeData, null, null);
        // Preselects the stored duration: "7" maps to index 6.
        timeDayDiglog.setSelectOptions(Integer.valueOf(mDays) - 1, 0, 0);
        timeDayDiglog.show();
    }

    /**
     * 设置挑战金弹框
     */
    public void showMoneyDiglog() {
        // Reuses the generic single-input dialog layout as a fee entry. It preloads the current
        // fee, which may be null.
        moneydialog = new Dialog(this, R.style.DialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_user_name_layout, null);
        TextView titleTv = (TextView) view.findViewById(R.id.mTipTitle);
        titleTv.setText("设置挑战金");
        final EditText info = (EditText) view.findViewById(R.id.info);
        info.setText(mTeamMoney);
        // At most four characters can be typed, so the longest fee is "9999".
        info.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        info.setHint("请输入挑战金");
        TextView btn_no = (TextView) view.findViewById(R.id.btn_no);
        btn_no.setText("取消");
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moneydialog.dismiss();
            }
        });
        TextView btn_ok = (TextView) view.findViewById(R.id.btn_ok);
        btn_ok.setText("确定");
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty entry shows a toast and keeps the dialog open. Any other text becomes
                // the fee and is shown with "元".
                mTeamMoney = info.getText().toString();
                if ("".equals(mTeamMoney)) {
                    Toast.makeText(PublishTeamBattleActivity.this, "请输入挑战金", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    mMTeamBattleMoneyTv.setText(mTeamMoney + "元");
                    moneydialog.dismiss();
                }
            }
        });
        moneydialog.setContentView(view);
        Window window = moneydialog.getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        moneydialog.show();
    }


    /**
     * 设置打卡方式弹框
     */
    public void setCardTypeDiglog() {

        // Builds the check-in type dialog from four buttons. Which ones are visible, and which is
        // preselected, depends on the category name and the last confirmed CardType.
        cardTypeDialog = new Dialog(PublishTeamBattleActivity.this, R.style.DialogStyle);
        View view = LayoutInflater.from(PublishTeamBattleActivity.this).inflate(R.layout.dialog_daka_type_layout, null);

        TextView titleTv = (TextView) view.findViewById(R.id.mTipTitle);
        titleTv.setText("请选择打卡方式");
        final RadioButton radioButtonMan = (RadioButton) view.findViewById(R.id.diglog_radiobutton_man);
        final RadioButton radioButtonNv = (RadioButton) view.findViewById(R.id.diglog_radiobutton_nv);
        final RadioButton radioButtonNo = (RadioButton) view.findViewById(R.id.diglog_radiobutton_no);
        final RadioButton radioButtonStep = (RadioButton) view.findViewById(R.id.diglog_stepbutton_nv);
        radioButtonMan.setText("普通");
        radioButtonNv.setText("图片");
        radioButtonNo.setText("视频");
        radioButtonStep.setText("计步器");
        // In step mode the normal and picture buttons are hidden, leaving video and step counter.
        // Step counter is preselected unless the last choice was video.
        if (showJiBuQi(typeName)) {
            radioButtonMan.setVisibility(View.GONE);
            radioButtonNv.setVisibility(View.GONE);
            radioButtonStep.setVisibility(View.VISIBLE);
            if (CardType == 3) {
                radioButtonNo.setChecked(true);
            } else if (CardType == 4) {
                radioButtonStep.setChecked(true);
            }else  radioButtonStep.setChecked(true);
        } else {
            radioButtonMan.setVisibility(View.VISIBLE);
            radioButtonNv.setVisibility(View.VISIBLE);
            radioButtonStep.setVisibility(View.GONE);
            // In normal mode, normal is preselected unless the last confirmed choice was picture.
            if (CardType == 1) {
                radioButtonMan.setChecked(true);
            } else if (CardType == 2) {
                radioButtonNv.setChecked(true);
            } else radioButtonMan.setChecked(true);

            // These two listeners uncheck the other button whenever one of them becomes checked,
            // keeping normal and picture mutually exclusive.
            radioButtonMan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                    if (b) {
                        radioButtonNv.setChecked(false);
                    }
                }
            });

            radioButtonNv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                    if (b) {
                        radioButtonMan.setChecked(false);
                    }

                }
            });
        }

        TextView btn_no = (TextView) view.findViewById(R.id.btn_no);
        btn_no.setText("取消");
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardTypeDialog.dismiss();
            }
        });
        TextView btn_ok = (TextView) view.findViewById(R.id.btn_ok);
        btn_ok.setText("确定");
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Rebuilds the list from scratch, adding each checked button's code in order 1 to
                // 4. If several are checked, CardType and the label come from the last one, so
                // normal with video gives [1,3], CardType 3 and "视频打卡".
                mDakaType.clear();
                String name = "";
                if (radioButtonMan.isChecked()) {
                    //普通打卡
                    mDakaType.add(1);
                    CardType = 1;
                    name = "普通打卡";

                }
                if (radioButtonNv.isChecked()) {
                    //图片打卡
                    mDakaType.add(2);
                    CardType = 2;
                    name = "图片打卡";
                }

                if (radioButtonNo.isChecked()) {
                    //视频打卡
                    mDakaType.add(3);
                    CardType = 3;
                    name = "视频打卡";
                }

                if (radioButtonStep.isChecked()) {
                    //计步打卡
                    mDakaType.add(4);
                    CardType = 4;
                    name = "计步器打卡";
                }

                // With nothing checked the dialog stays open and only a toast is shown.
                if (mDakaType.size() == 0) {
                    showToast("请选择一种打卡方式");
                } else {
                    mMTeamBattleCardTypeTv.setText(name);
                    cardTypeDialog.dismiss();
                }

            }
        });
        cardTypeDialog.setContentView(view);
        Window window = cardTypeDialog.getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        cardTypeDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == 1002) {
            mId = data.getIntExtra("id", 0);
            typeName = data.getStringExtra("name");
            mMTeamBattleTypeTv.setText(typeName);
            String result = data.getStringExtra("result");
            // An empty or unparsable result leaves every other field as the user set it.
            if (result == null || result.trim().length() == 0) return;
            JSONObject object = JSON.parseObject(result);
            if (object == null) return;
            String start= object.getString("startDate");
            try {
                // If parsing fails, the stack trace is printed and mStartTime keeps its old value.
                // The date is still split below.
                Date  date = format.parse(start);
                mStartTime=date.getTime();
            }catch (ParseException e) {
                e.printStackTrace();
            }
            // The same yyyy-MM-dd string is split into year, 1-based month and day for
            // selectedDate, so the begin picker opens on the prefilled day.
            String[] starts = start.split("-");
            selectedDate.set(Integer.valueOf(starts[0]),Integer.valueOf(starts[1])-1,Integer.valueOf(starts[2])
            );
            mMTeamBattleBeginTimeTv.setText(start);
            String type = object.getString("dakaTime");
            // dakaTime is read as four start digits, one separator and the end digits. Example:
            // "0800-2200" stores "0800" and "2200" and shows "08:00-22:00".
            mDakaStatrTime=type.substring(0,4);
            mDakaEndTime=type.substring(5);
            mMTeamBattleSignInTimeTv.setText(type.substring(0,2)+":"+type.substring(2,4)+"-"+type.substring(5,7)+":"+type.substring(7));

            // Stored as the server's string, so it must be numeric for the days picker's
            // Integer.valueOf preselect.
            mDays = object.getString("continueDay");
            mMTeamBattleContinuedDayTv.setText(mDays+"天");

            mTeamMoney = object.getString("commission");
            mMTeamBattleMoneyTv.setText(mTeamMoney+"元");

            mDakaType.clear();
            // Each element is parsed as an integer code. Elements "1" and "3" give the list [1,3],
            // CardType 3 and the label "普通打卡,视频打卡".
            List<String> dakaType = Utils.strToList(object.getString("dakaType"));
            StringBuffer dakalist = new StringBuffer("");
            for (String s : dakaType) {
                int i = Integer.valueOf(s);
                mDakaType.add(i);
                if (i == 1) {
                    //普通打卡
                    CardType = 1;
                   dakalist.append("普通打卡,");

                }
                if (i == 2) {
                    //图片打卡
                    CardType = 2;
                    dakalist.append("图片打卡,");
                }

                if (i == 3) {
                    //视频打卡
                    CardType = 3;
                    dakalist.append("视频打卡,");
                }

                if (i == 4) {
                    //计步打卡
                    CardType = 4;
                    dakalist.append("计步器打卡,");
                }

            }
            // Removes the trailing comma left by the loop. An empty list leaves an empty label.
            if (dakalist.length() > 0) dakalist.deleteCharAt(dakalist.length()-1);
            mMTeamBattleCardTypeTv.setText(dakalist.toString());

            mTeamBattleContent.setText(object.getString("describe"));
        }
    }
}

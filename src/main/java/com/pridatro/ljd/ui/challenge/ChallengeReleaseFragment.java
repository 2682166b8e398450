/*
 * Builds the form for publishing a group challenge and sends the result to ChallengePresenter when
 * the top-bar publish button is tapped. Each picker dialog writes its choice into a bound text
 * view, and some also write it into the shared challenge object or into the fields type, target
 * and ManualauditType. post() reads those views and fields back, checks them in a fixed order and
 * fills the remaining Challenge fields. initView() must run right after ButterKnife binds the
 * views, because it touches them. A PayEvent of the CHALLENGE order type, delivered to
 * onEventMainThread, opens the success activity and closes this one.
 */
package com.pridatro.ljd.ui.challenge;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jakewharton.rxbinding3.view.RxView;
import com.pridatro.ljd.R;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.entity.Challenge;
import com.pridatro.ljd.entity.OrderTypeEnum;
import com.pridatro.ljd.fragment.BaseFragment;
import com.pridatro.ljd.model.LJEvent;
import com.pridatro.ljd.presenter.ChallengePresenter;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.pridatro.ljd.utils.GlideApp;
import com.pridatro.ljd.utils.TimeUtils;
import com.pridatro.ljd.widget.ChallengeDoubleWindow;
import com.pridatro.ljd.widget.TimeSelectDialog;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChallengeReleaseFragment extends BaseFragment {

    @BindView(R.id.mchallenge_icon)
    QMUIRadiusImageView mchallengeIcon;
    @BindView(R.id.mchallenge_days)
    RelativeLayout mchallengeDays;
    @BindView(R.id.mchallenge_time_start)
    RelativeLayout mchallengeTimeStart;
    @BindView(R.id.mchallenge_time_to)
    TextView mchallengeTimeTo;
    @BindView(R.id.mchallenge_time_end)
    RelativeLayout mchallengeTimeEnd;
    @BindView(R.id.mchallenge_time_add)
    RelativeLayout mchallengeTimeAdd;
    @BindView(R.id.mchallenge_type)
    RelativeLayout mchallengeType;
    @BindView(R.id.mchallenge_Manualaudit)
    ImageView mchallengeManualaudit;
    @BindView(R.id.mchallenge_remind)
    TextView mchallengeRemind;
    @BindView(R.id.mchallenge_Content)
    EditText mchallengeContent;
    @BindView(R.id.mchallenge_remind_Manualaudit)
    TextView mchallengeRemindManualaudit;
    @BindView(R.id.mchallenge_days_show)
    TextView mchallengeDaysShow;
    @BindView(R.id.mchallenge_time_start_show)
    TextView mchallengeTimeStartShow;
    @BindView(R.id.mchallenge_time_show)
    TextView mchallengeTimeShow;
    @BindView(R.id.mchallenge_type_show)
    TextView mchallengeTypeShow;
    @BindView(R.id.mchallenge_topbar)
    QMUITopBar mchallengeTopbar;
    @BindView(R.id.mchallenge_name)
    EditText mchallengeName;
    @BindView(R.id.mchallenge_money)
    RelativeLayout mchallengeMoney;
    @BindView(R.id.mchallenge_multiple)
    RelativeLayout mchallengeMultiple;
    @BindView(R.id.mchallenge_money_show)
    TextView mchallengeMoneyShow;
    @BindView(R.id.mchallenge_multiple_show)
    TextView mchallengeMultipleShow;

    /**
     * Set in onCreateView and released in onDestroyView. Once it is unbound, ButterKnife no longer
     * keeps the bound view fields valid, so listeners must not use them after that.
     */
    Unbinder unbinder;

    /**
     * Filled only when DaysDigLog opens while a range is already shown, by parsing that range.
     * They stay null until then, and once set they make the date picker open on the saved start
     * instead of tomorrow.
     */
    private Calendar selectedstart;
    private Calendar selectedend;

    private ChallengeDoubleWindow challengeDoubleWindow;
    /**
     * Check-in method code that post() sends as "[type]". 0 means nothing has been chosen and
     * blocks publishing. The type dialogs set 1 for plain, 2 for picture, 3 for video, and
     * showtargetcount sets 4 for a step or metre target.
     */
    private int type=0;//打卡方式
    /**
     * Flipped between 0 and 1 by the audit row in onViewClicked and copied into the challenge by
     * post().
     */
    private int ManualauditType=0;   //是否人工审核
    /**
     * Created fresh in initView. The fund, multiple and check-in time strings are written into it
     * by the dialogs before post() fills in the rest.
     */
    private Challenge challenge;      //发布的实体
    /**
     * Built by showtargetcount as the entered number followed by the unit. It stays null unless a
     * step or metre target was confirmed, and post() sets the subject name only when it is
     * non-null.
     */
    private String target=null;


    /**
     * Opens this fragment inside DelegateFragmentActivity with an empty argument bundle, so the
     * fragment reads no arguments.
     */
    public static void launch(Context context) {
        DelegateFragmentActivity.launch(context, ChallengeReleaseFragment.class, new Bundle());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chanenge_release, container, false);
        // Binding has to happen before initView, which sets up listeners and visibility on the
        // bound views. The returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        QMUIStatusBarHelper.translucent(getActivity());
        // A new Challenge is made each time the view is created. Any values picked earlier are
        // therefore not carried into a recreated view.
        challenge=new Challenge();
        mchallengeTopbar.setTitle("发布团战");
        mchallengeTopbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mchallengeTopbar.addRightTextButton("发布",R.id.right_btn);
        Button rightbtn=mchallengeTopbar.findViewById(R.id.right_btn);
        rightbtn.setTextSize(15);
        rightbtn.setTextColor(0xFFF55555);
        // throttleFirst lets the first tap through and drops further taps for three seconds. A
        // quick double tap therefore calls post() once, not twice, which keeps the same challenge
        // from being submitted twice in a row.
        RxView.clicks(rightbtn).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() { //3秒钟内不会发射新的数据
            @Override
            public void accept(Object o) throws Exception {
                post();
            }
        });


        // The image URL comes through a chain of getters on the stored account. Any exception on
        // the way, or from starting the Glide load, is swallowed, and the icon is left as
        // inflated.
        try {
            String HeadUrl = LJContextStorage.getInstance().getAccount().getUser().getChallengeImage();
            GlideApp.with(getContext()).load(HeadUrl).centerCrop()
                    .placeholder(R.mipmap.icon_round_default)
                    .into(mchallengeIcon);
        }catch (Exception e){

        }


        // Until a check-in window is chosen, only the add row is visible. TimeDigLog's callback
        // hides it and shows the start, "to" and end rows.
        mchallengeTimeAdd.setVisibility(View.VISIBLE);
        mchallengeTimeStart.setVisibility(View.GONE);
        mchallengeTimeEnd.setVisibility(View.GONE);
        mchallengeTimeTo.setVisibility(View.GONE);



        mchallengeName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over 8, for example "5/8" after five characters. The
                // watcher only displays the count and does not cut the text.
                mchallengeRemind.setText(s.toString().length() + "/8");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void post() {
        // The checks run in this order: name, date range, fund, time window, check-in type. The
        // first missing value shows a toast and stops. Anything already written into challenge
        // before the stop stays there for the next attempt.
        if (mchallengeName.getText().toString().equals("")) {
            LJApp.showToast("请输入房间名");
            return;
        }
        challenge.setName(mchallengeName.getText().toString());

        if (mchallengeDaysShow.getText().toString().equals("")) {
            LJApp.showToast("请选择日期范围");
            return;
        }
        String days = mchallengeDaysShow.getText().toString();
        // The days text is "start-end", as written by DaysDigLog's OK button. It is split at the
        // first '-', which works because the yyyy.MM.dd pattern used by strtodata has no dash.
        // Each half becomes local midnight of that day, or the current moment if it fails to
        // parse.
        challenge.setStartDate(strtodata(days.substring(0,days.indexOf("-"))).getTimeInMillis());
        challenge.setEndDate(strtodata(days.substring(days.indexOf("-") + 1)).getTimeInMillis());

        if (mchallengeMoneyShow.getText().toString().equals("")) {
            LJApp.showToast("请输入挑战金额");
            return;
        }
        String money = mchallengeMoneyShow.getText().toString();
        // The shown fund always ends in 元 as written by showMoneyDiglog, so only the digits before
        // it are parsed. For example, "200元" gives 200.
        challenge.setChallengeFund(Integer.valueOf(money.substring(0, money.indexOf("元"))));

        // Both time strings are set only by TimeDigLog's callback, so a null value means no window
        // was chosen yet.
        if (challenge.getDakaStartTimeStr()==null||challenge.getDakaEndTimeStr()==null) {
            LJApp.showToast("请设置打卡开始·结束时间");
            return;
        }
        if (type==0) {
            LJApp.showToast("请设置打卡方式");
            return;
        }
        else {
            // The code is sent wrapped in brackets. For example, picture check-in, type 2, becomes
            // "[2]".
            challenge.setDakaType("["+type+"]");
        }
        if(target!=null){
            challenge.setSubjectName(target);
        }
        // If the multiple is still 0, which happens when chosemultiple was never confirmed on this
        // challenge, 1 is sent instead.
        if(challenge.getMultiple()==0) {
            challenge.setMultiple(1);
        }
        challenge.setManualAudit(ManualauditType);

        challenge.setMeleeDescription(mchallengeContent.getText().toString());
        // Nothing else happens in this method after the presenter call. Moving to the success
        // screen is handled by onEventMainThread when the matching pay event arrives.
        ChallengePresenter.of().challengeRelease(challenge);


    }

    @OnClick({R.id.mchallenge_days, R.id.mchallenge_time_start, R.id.mchallenge_time_end, R.id.mchallenge_time_add, R.id.mchallenge_type, R.id.mchallenge_Manualaudit, R.id.mchallenge_money, R.id.mchallenge_multiple})
    public void onViewClicked(View view) {
        // ButterKnife sends clicks from all eight listed views here. The two shown time rows and
        // the add row all open TimeDigLog, so tapping a shown time reopens the full window picker.
        switch (view.getId()) {
            case R.id.mchallenge_days:    //选择日期
                DaysDigLog();
                break;
            case R.id.mchallenge_time_end:     //时间段选择
            case R.id.mchallenge_time_start:
            case R.id.mchallenge_time_add:
                TimeDigLog();
                break;
            case R.id.mchallenge_type:    //打卡方式
                showTypeDiglog();
                break;
            case R.id.mchallenge_Manualaudit:  //人工审核开启
                // Each tap flips the flag between 0 and 1 and keeps the toggle icon and the
                // reminder text in step with it.
                if(ManualauditType==0){
                    mchallengeManualaudit.setImageResource(R.mipmap.icon_publish_botton_hov);
                    mchallengeRemindManualaudit.setVisibility(View.VISIBLE);
                    ManualauditType=1;
                }else{
                    mchallengeManualaudit.setImageResource(R.mipmap.icon_publish_botton);
                    ManualauditType=0;
                    mchallengeRemindManualaudit.setVisibility(View.GONE);
                }

                break;
            case R.id.mchallenge_money:  //设置挑战金额
                showMoneyDiglog();
                break;
            case R.id.mchallenge_multiple: //设置挑战倍数
                chosemultiple();
                break;
        }
    }

    private void chosemultiple() {
        // A fund is needed first because the multiple window is built around it. The fund is
        // parsed again from the shown text into challenge, so "50元" passes 50 to
        // ChallengeDoubleWindow.money.
        if (mchallengeMoneyShow.getText().toString().equals("")) {
            LJApp.showToast("请先输入挑战金额");
            return;
        }
        String money = mchallengeMoneyShow.getText().toString();
        challenge.setChallengeFund(Integer.valueOf(money.substring(0, money.indexOf("元"))));
        int num = challenge.getChallengeFund();
        challengeDoubleWindow =ChallengeDoubleWindow.of(getActivity());
        challengeDoubleWindow.setpublicdilog();
        challengeDoubleWindow.money(num).selector(1).show().listenerSure(new ChallengeDoubleWindow.OnSureClickListener() {
            @Override
            public void onClick(QMUIBottomSheet dialog, int text) {
                // The confirmed multiple goes both to the shown text with 倍 appended and to
                // challenge. For example, 3 shows "3倍", and post() then sends 3 instead of the
                // default 1.
                dialog.dismiss();
                mchallengeMultipleShow.setText(text+"倍");
                challenge.setMultiple(text);
            }
        });


    }


    /**
     * 打卡方式
     */
    public void showTypeDiglog() {
        // The first, second and fourth rows of the shared layout set type 1, 2 and 3 directly. The
        // third row sets no code and opens showtarget instead, so type becomes 4 only after a
        // target is confirmed there. Closing any dialog in that chain without confirming leaves
        // the earlier type in place.
        final QMUIBottomSheet dialog = new QMUIBottomSheet(getContext());
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_for_typedialog,null);
        view.findViewById(R.id.type_0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type=1;
                mchallengeTypeShow.setText("普通打卡");
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.type_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type=2;
                mchallengeTypeShow.setText("图片打卡");
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.type_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showtarget();
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.type_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type=3;
                mchallengeTypeShow.setText("视频打卡(60秒)");
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        // The sheet is shown only when it has a window. Otherwise the method returns and nothing
        // appears.
        if (dialog.getWindow() == null) return;
        dialog.show();
    }

    public void showtarget() {
        // Reuses the same four-row layout for choosing a unit. The first two rows are relabelled
        // for steps and metres, and the last two are hidden. Each row passes its unit to
        // showtargetcount and closes this sheet.
        final QMUIBottomSheet dialog = new QMUIBottomSheet(getContext());
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_for_typedialog,null);
        ((TextView)view.findViewById(R.id.type_0)).setText("步数打卡");
        view.findViewById(R.id.type_0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
       showtargetcount("步");
                dialog.dismiss();
            }
        });
        ((TextView)view.findViewById(R.id.type_1)).setText("米数打卡");
        view.findViewById(R.id.type_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showtargetcount("米");
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.type_2).setVisibility(View.GONE);
        view.findViewById(R.id.type_3).setVisibility(View.GONE);
        dialog.setContentView(view);
        if (dialog.getWindow() == null) return;
        dialog.show();
    }

    /**
     * sval is the unit. It is used in the title, as the label beside the field, and as the suffix
     * added to the confirmed number.
     */
    public void showtargetcount(final String sval) {
        final QMUIBottomSheet dialog = new QMUIBottomSheet(getContext());
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_for_target,null);
        TextView mTitle= view.findViewById(R.id.dialogTitle);
        TextView mname=view.findViewById(R.id.name_dw);
        ImageView task_j=view.findViewById(R.id.task_j);
        ImageView task_a=view.findViewById(R.id.task_a);
        final EditText mMoney=view.findViewById(R.id.mMoney);
        final Button mSure=view.findViewById(R.id.mSure);
        mTitle.setText("设置"+sval+"数");
        mname.setText(""+sval);
        task_j.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus lowers the entered count by one but never below 0. For example, "3"
                // becomes "2", while "0" stays "0". Empty or non-numeric text makes
                // Integer.valueOf throw, and the catch turns the tap into a no-op.
                try {
                    int num= Integer.valueOf(mMoney.getText().toString());
                    if (num>0){
                        num--;
                        mMoney.setText(num+"");
                    }
                }catch (Exception e){

                }
            }
        });
        task_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plus adds one with no upper bound, so "9" becomes "10". Empty or non-numeric
                // text is ignored in the same way as for minus.
                try {
                    int num= Integer.valueOf(mMoney.getText().toString());
                    num++;
                    mMoney.setText(num+"");
                }catch (Exception e){

                }
            }
        });
        // Hides the confirm button while the soft keyboard is up and shows it again when the
        // keyboard closes. The listener is registered on the activity each time this dialog is
        // opened.
        QMUIKeyboardHelper.setVisibilityEventListener(getActivity(), new QMUIKeyboardHelper.KeyboardVisibilityEventListener() {
            @Override
            public boolean onVisibilityChanged(boolean visible, int height) {
                if (visible) {
                    mSure.setVisibility(View.GONE);
                } else {
                    mSure.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming sets type 4 and builds target from the raw field text. For example,
                // 8000 with unit 米 gives "8000米", and the type row then reads 计步器打卡（8000米).
                type=4;
                target=mMoney.getText().toString()+sval;
                mchallengeTypeShow.setText("计步器打卡（"+target+")");
                dialog.dismiss();
            }
        });


        dialog.setContentView(view);
        if (dialog.getWindow() == null) return;
        dialog.show();
    }



    public void showMoneyDiglog() {
        final QMUIBottomSheet dialog = new QMUIBottomSheet(getContext());
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_for_paymoneydilog,null);
        final EditText info= view.findViewById(R.id.info);
        // Digits only, limited to three characters by the length filter, so the fund can range
        // from 0 to 999.
        info.setInputType(InputType.TYPE_CLASS_NUMBER);
        info.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});

        String text=mchallengeMoneyShow.getText().toString();
        // Prefills the field with the current fund by stripping 元 and parsing the rest. Going
        // through an int drops leading zeros, so "007元" would prefill 7.
        if(!text.equals("")){
            info.setText(""+Integer.valueOf(text.substring(0, text.indexOf("元"))));
        }
        ((TextView)view.findViewById(R.id.mTitle)).setText("设置挑战金");
        QMUIKeyboardHelper.showKeyboard(info,200);
        view.findViewById(R.id.mRule_box).setVisibility(View.GONE);
        TextView btnno=view.findViewById(R.id.btn_no);
        btnno.setText("取消");
        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView btnok=view.findViewById(R.id.btn_ok);
        btnok.setText("确定");
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty entry shows a toast and leaves the dialog open. Otherwise the number
                // goes into challenge and the shown text gets 元 appended, which is the form post()
                // and chosemultiple parse back.
                String moeny=info.getText().toString();
                if(moeny==null||moeny.length()==0){
                    ToastView("请输入挑战金额");
                    return;
                }
                challenge.setChallengeFund(Integer.valueOf(moeny));
                mchallengeMoneyShow.setText(moeny+"元");
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        if (dialog.getWindow() == null) return;
        dialog.show();
    }


    /**
     * 时间选择
     */
    private void DaysDigLog() {
        // Returns early when the fragment has no context, because every dialog and view built
        // below needs one.
        if(getContext()==null){
            return;
        }
        final QMUIBottomSheet dialog = new QMUIBottomSheet(getContext());
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.dilog_days,null);
        LinearLayout start=view.findViewById(R.id.start);
        final TextView mStartTv=view.findViewById(R.id.start_text);
        LinearLayout end=view.findViewById(R.id.end);
        final TextView mEndTv=view.findViewById(R.id.end_text);
        final RelativeLayout  timepicker_start=view.findViewById(R.id.timepicker_start);
        final TextView btnok=view.findViewById(R.id.btn_ok);
        TextView btnno=view.findViewById(R.id.btn_no);

        // A one-element array so the listeners can change it. It hides the check-in type field
        // inside this method and only marks which end the picker edits: 0 for start, 1 for end.
        final int[] type = {0};

        mStartTv.setSelected(true);
        start.getChildAt(0).setSelected(true);
        mEndTv.setSelected(false);
        end.getChildAt(0).setSelected(false);

        final Calendar mToday = Calendar.getInstance();
        // Moves mToday to tomorrow. This is the earliest start the picker offers and the default
        // for both ends.
        mToday.set(Calendar.DAY_OF_MONTH,mToday.get(Calendar.DAY_OF_MONTH)+1);
        final Calendar mEndDay = Calendar.getInstance();

        String days = mchallengeDaysShow.getText().toString();
        // With no range shown, both ends start at tomorrow. Otherwise the shown range is split at
        // '-' and parsed back, which also fills selectedstart and selectedend.
        if(days==null||days.equals("")){
            mStartTv.setText(""+TimeUtils.timeDateStyle5(mToday.getTimeInMillis()));
            mEndTv.setText(""+TimeUtils.timeDateStyle5(mToday.getTimeInMillis()));
        }else{
            selectedstart = strtodata(days.substring(0,days.indexOf("-")));
            selectedend = strtodata(days.substring(days.indexOf("-") + 1));
            mStartTv.setText(""+TimeUtils.timeDateStyle5(selectedstart.getTimeInMillis()));
            mEndTv.setText(""+TimeUtils.timeDateStyle5(selectedend.getTimeInMillis()));
        }

        // Eight days after today, which is seven days after tomorrow. This is the latest date the
        // start picker offers.
        mEndDay.set(Calendar.DAY_OF_YEAR,mEndDay.get(Calendar.DAY_OF_YEAR)+8);

        // While the start is being edited, the end is moved to the new start if it now falls
        // before it. If TimeUtils.getTimeDifference2 reports a gap over 7, the end is set to start
        // plus seven days. For example, an end ten days after the new start becomes start plus 7.
        // While the end is being edited, the picked date is written as is.
        OnTimeSelectChangeListener TimeSelectChange= new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                if(type[0]==0){
                    mStartTv.setText(""+TimeUtils.timeDateStyle5(date.getTime()));
                    long distance=strtodata(mEndTv.getText().toString()).getTimeInMillis()-date.getTime();
                    if(distance<0){
                        mEndTv.setText(""+TimeUtils.timeDateStyle5(date.getTime()));
                    }
                    long days=TimeUtils.getTimeDifference2(date.getTime(),strtodata(mEndTv.getText().toString()).getTimeInMillis());

                    if(days>7){
                      Calendar  dstr=Calendar.getInstance();
                      dstr.setTime(date);
                      dstr.set(Calendar.DAY_OF_MONTH,dstr.get(Calendar.DAY_OF_MONTH)+7);
                        mEndTv.setText(""+TimeUtils.timeDateStyle5(dstr.getTimeInMillis()));
                    }
                }else{
                    mEndTv.setText(""+TimeUtils.timeDateStyle5(date.getTime()));
                }

            }
        };
        // The picker is placed inside timepicker_start through decorView, so it sits in this
        // sheet. Its own top bar is hidden, which leaves this sheet's OK and cancel buttons in
        // control.
        final PickerOptions pickerOptions =new PickerOptions(2); // 时间选择器
        pickerOptions.context=getContext();
        if (selectedstart == null||selectedend==null) {
            // With a saved range, the wheel opens on the saved start rather than on tomorrow.
            pickerOptions.date=mToday;
        } else {
            pickerOptions.date = selectedstart;
        }
        pickerOptions.startDate=mToday;
        pickerOptions.endDate=mEndDay;
        pickerOptions.decorView=timepicker_start;
        pickerOptions.timeSelectChangeListener=TimeSelectChange;
        final TimePickerView[] mTimeStart = {new TimePickerView(pickerOptions)};
        mTimeStart[0].getDialogContainerLayout().getChildAt(0).findViewById(R.id.rv_topbar).setVisibility(View.GONE);
        mTimeStart[0].show(false);

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching ends dismisses the current picker and builds a new one from the shared
                // options, because each end needs different bounds. The start is limited to
                // tomorrow through the eighth day from today.
                pickerOptions.startDate=mToday;
                pickerOptions.endDate=mEndDay;
                pickerOptions.date=strtodata(mStartTv.getText().toString());
                if(mTimeStart[0]!=null){
                    mTimeStart[0].dismiss();   //在创建新的
                }
                mTimeStart[0] = new TimePickerView(pickerOptions);
                mTimeStart[0].getDialogContainerLayout().getChildAt(0).findViewById(R.id.rv_topbar).setVisibility(View.GONE);
                mTimeStart[0].show(false);
                mStartTv .setSelected(true);
                start.getChildAt(0).setSelected(true);
                mEndTv.setSelected(false);
                end.getChildAt(0).setSelected(false);
                type[0] =0;
            }
        });
        end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For the end, the bounds run from the current start to seven days after it, and
                // the wheel opens on the current end. The local mEndDay hides the outer one, so
                // the start bounds used by the other listener are not changed.
                pickerOptions.startDate=strtodata(mStartTv.getText().toString());
                Calendar   mEndDay=strtodata(mStartTv.getText().toString());
                mEndDay.set(Calendar.DAY_OF_YEAR,mEndDay.get(Calendar.DAY_OF_YEAR)+7);

                pickerOptions.endDate=mEndDay;
                pickerOptions.date=strtodata(mEndTv.getText().toString());
                if(mTimeStart[0]!=null){
                    mTimeStart[0].dismiss();   //在创建新的
                }
                mTimeStart[0] = new TimePickerView(pickerOptions);
                mTimeStart[0].getDialogContainerLayout().getChildAt(0).findViewById(R.id.rv_topbar).setVisibility(View.GONE);
                mTimeStart[0].show(false);
                mStartTv .setSelected(false);
                start.getChildAt(0).setSelected(false);
                mEndTv.setSelected(true);
                end.getChildAt(0).setSelected(true);
                type[0] =1;
            }
        });

        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the sheet. The shown range and the fields set when the dialog
                // opened are left as they were.
                if(dialog.isShowing()){
                    dialog.dismiss();   //退出按钮
                }
            }
        });
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only OK writes back, joining the two dates with '-'. This is the form that
                // post() and the next DaysDigLog split at the first dash.
                mchallengeDaysShow.setText(mStartTv.getText().toString()+"-"+mEndTv.getText().toString());
                if(dialog.isShowing()){
                    dialog.dismiss();   //退出按钮
                }
            }
        });


        dialog.setContentView(view);
        if (dialog.getWindow() == null) return;
        dialog.show();

    }

    /**
     * Parses yyyy.MM.dd into a Calendar set to local midnight of that day. On ParseException it
     * logs the error and returns the current moment rather than null, so callers keep working with
     * today's time.
     */
    private Calendar strtodata(String date){
        Calendar dstr=Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");//设置格式
        try {
            Date time=new Date();
            time=simpleDateFormat.parse(date);
            dstr.setTime(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dstr;
    }
    private void TimeDigLog() {

        // Calls hideSoftKeyBoard before the window picker opens at the bottom of the screen.
        hideSoftKeyBoard();
        final TimeSelectDialog dialog = new TimeSelectDialog(getContext());
        dialog.setOnDialogCloseListener(new TimeSelectDialog.OnDialogCloseListener() {
            @Override
            public void getInputNumber(String starth, String startm,String endh,String endm) {
                // A null start hour leaves both the challenge and the rows unchanged. Otherwise
                // the times are stored without a separator and shown with a colon. For example,
                // "08" and "30" are stored as "0830" and shown as "08:30".
                if (starth != null) {
                    challenge.setDakaStartTimeStr(starth+startm);
                    challenge.setDakaEndTimeStr(endh+endm);

                    mchallengeTimeStartShow.setText(starth+":"+startm);
                    mchallengeTimeShow.setText(endh+":"+endm);
                    // After the first pick, the add row is swapped for the start, "to" and end
                    // rows, which reverses the starting state set in initView.
                    mchallengeTimeAdd.setVisibility(View.GONE);
                    mchallengeTimeStart.setVisibility(View.VISIBLE);
                    mchallengeTimeEnd.setVisibility(View.VISIBLE);
                    mchallengeTimeTo.setVisibility(View.VISIBLE);
                } else {
                    return;
                }
            }
        });
        Window window = dialog.getWindow();
        if (window == null) return;
        window.setGravity(Gravity.BOTTOM);//可以指定弹窗位置
        dialog.show();

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LJEvent.PayEvent event) {
        // Only events of the CHALLENGE order type are handled here. Other values of the enum fall
        // through the switch and do nothing.
        int cmd = event.getCmd();
        OrderTypeEnum typeEnum = OrderTypeEnum.valueOf(cmd);
        switch (typeEnum) {
            case CHALLENGE:
                // Checks for a missing activity before scheduling the switch. The runnable then
                // opens ChallengeSuccessActivity through LJApp.runOnUiThread with a 200 argument
                // and finishes this activity, so going back does not return to the filled form.
                if (getActivity() == null) {
                    return;
                }
                LJApp.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(getActivity(), ChallengeSuccessActivity.class);
                        getActivity().startActivity(intent);
                        getActivity().finish();
                    }
                },200);
                break;
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView, after which the bound view
        // fields must not be used.
        unbinder.unbind();

    }
}

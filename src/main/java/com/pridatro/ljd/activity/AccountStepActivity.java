/*
 * Shows progress toward a daily step or distance goal and lets the user check in once the goal is
 * met. onCreate reads the goal, target id and unit from intent extras, passes them to the shared
 * LJCountStepStorage, registers this activity as its step listener and draws the current counts.
 * Each onStep callback redraws the counts, and onDestroy unregisters the listener. The status
 * button starts or stops counting, and with it shows or dismisses a floating window whose
 * ClickStepListener reopens this screen and hides the window while the app is in the background.
 * The check-in button returns result 202 with the current value.
 */
package com.pridatro.ljd.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pridatro.ljd.R;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.storage.LJCountStepStorage;
import com.pridatro.ljd.widget.floatwindow.permission.FloatWindowLayout;
import com.pridatro.ljd.widget.floatwindow.permission.FloatWindowManager;
import com.qmuiteam.qmui.widget.QMUITopBar;

public class AccountStepActivity extends BaseActivity implements LJCountStepStorage.OnStepListener {
    /**
     * Extra keys shared by launch, which writes them, and onCreate, which reads them.
     */
    public static final String TARGET_STEP = "target_step";
    public static final String TARGETID = "targetid";
    public static final String UNIT = "unit";
    @BindView(R.id.mHeadView)
    QMUITopBar mHeadView;
    @BindView(R.id.mTodayTargetStep)
    TextView mTodayTargetStep;
    @BindView(R.id.jsoninfo)
    TextView jsoninfo;
    @BindView(R.id.mCurrentStep)
    TextView mCurrentStep;
    @BindView(R.id.mCurrentDistance)
    TextView mCurrentKm;
    @BindView(R.id.mStatusBtn)
    ImageView mStatusBtn;
    @BindView(R.id.mTargetUnit)
    TextView mTargetUnit;


    /**
     * Goal in the chosen unit. A missing extra gives 0, which lets check-in succeed at once.
     */
    private int targetStep;
    private String targetid;
    private String unit;

    /** 走过的公里数换算 **/
    private int km;
    /**
     * Last counts copied from LJCountStepStorage by updateStep. The check-in test uses these
     * cached values, while the returned extra reads the storage again.
     */
    private int stepCount;

    @Override
    public int getResId() {
        return R.layout.activity_acount_step;
    }

    @Override
    public void initView() {
        mHeadView.setTitle("计步器打卡");
        mHeadView.addLeftBackImageButton()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        mHeadView.addRightTextButton("打卡", R.id.right_btn)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // Only the exact unit "步" compares the step count; any other unit,
                        // including null, compares the whole-number km value. Example: with goal 5
                        // and a km unit, km 4 shows the toast and km 5 returns 202.
                        if ("步".equals(unit)) {
                            if (stepCount < targetStep) {
                                showToast("您今日的目标未完成，还不能进行打卡");
                            } else {
                                intent.putExtra("distance", "" + LJCountStepStorage.getInstance().getStepCount());
                                // The calling screen receives result code 202 with the value as a
                                // string under "distance".
                                setResult(202, intent);
                                finish();
                            }
                        } else {
                            if (km < targetStep) {
                                showToast("您今日的目标未完成，还不能进行打卡");
                            } else {
                                intent.putExtra("distance", "" + LJCountStepStorage.getInstance().getStepKm());
                                setResult(202, intent);
                                finish();
                            }
                        }

                    }
                });


    }


    @Override
    public void initData() {

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onStep() {
        updateStep();
    }

    public void updateStep() {
        // The null check skips the update when a step callback arrives while the text views are
        // not bound.
        if(mCurrentKm!=null) {

             km = LJCountStepStorage.getInstance().getStepKm();
             stepCount = LJCountStepStorage.getInstance().getStepCount();


            mCurrentKm.setText(String.valueOf(km));
            mCurrentStep.setText(String.valueOf(stepCount));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the setText calls below, which would otherwise write to null
        // fields.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        targetStep = intent.getIntExtra(TARGET_STEP, 0);
        targetid = intent.getStringExtra(TARGETID);
        unit = intent.getStringExtra(UNIT);
        mTodayTargetStep.setText(targetStep + "");
        mTargetUnit.setText("今日目标（" + unit + "）");
        // Storage receives this goal before the listener is attached, so the first updateStep
        // reads counts for the current target.
        LJCountStepStorage.getInstance().init(targetid, targetStep, unit);
        LJCountStepStorage.getInstance().setOnStepListener(this);
        updateStep();

        updateStepStatus();
    }

    @Override
    protected void onDestroy() {
        // Clearing the listener stops the storage from calling back into a destroyed activity.
        // Counting itself is not stopped here; only the status button calls stopStep.
        LJCountStepStorage.getInstance().setOnStepListener(null);
        super.onDestroy();
    }

    @Override
    public void initPresenter() {

    }

    @OnClick(R.id.mStatusBtn)
    public void onViewClicked() {
        // The image shows the new state, icon_stop after stopping and icon_continue after
        // starting, matching updateStepStatus.
        if (LJCountStepStorage.getInstance().isSteping()) {
            // 停止计步，切换按钮为开始状态
            mStatusBtn.setImageResource(R.mipmap.icon_stop);
            LJCountStepStorage.getInstance().stopStep();
            // The cast assumes the manager's listener is the ClickStepListener installed by the
            // start branch. That same object is removed from foreground notifications before the
            // window is dismissed.
            LJApp.of().removeLJAppForegroundListener((ClickStepListener) FloatWindowManager.getInstance()
                    .getOnClickFloatViewListener());
            FloatWindowManager.getInstance().dismissWindow();
        } else {
            mStatusBtn.setImageResource(R.mipmap.icon_continue);
            // 开始计步，切换按钮为停止状态
            LJCountStepStorage.getInstance().startStep();
            // A fresh ClickStepListener is set on the manager first. The getter then returns that
            // same object for the foreground registration, so one instance serves both roles and
            // can be removed later.
            FloatWindowManager.getInstance().setOnClickFloatViewListener(ClickStepListener.of()).applyOrShowFloatWindow(this);
            LJApp.of().addLJAppForegroundListener((ClickStepListener) FloatWindowManager.getInstance()
                    .getOnClickFloatViewListener());
        }
    }



    public void updateStepStatus() {
        if (LJCountStepStorage.getInstance().isSteping()) {
            // 开始计步，切换按钮为停止状态
            mStatusBtn.setImageResource(R.mipmap.icon_continue);
        } else {
            mStatusBtn.setImageResource(R.mipmap.icon_stop);
        }
    }


    /**
     * Acts both as the floating view's click handler and as an app foreground listener. It keeps
     * no state and reads everything from LJCountStepStorage.
     */
    public static class ClickStepListener implements FloatWindowLayout.OnClickFloatViewListener, LJApp.LJAppForegroundListener {
        public static ClickStepListener of() {
            return new ClickStepListener();
        }

        @Override
        public void onClickView(View v) {
            // Reopens the screen with the goal held in LJCountStepStorage, since the floating view
            // carries no extras of its own.
            String targetid = LJCountStepStorage.getInstance().getTargetid();
            int targetStep = LJCountStepStorage.getInstance().getTargetStep();
            String unit = LJCountStepStorage.getInstance().getUnit();
            AccountStepActivity.launch(v.getContext(), targetid, targetStep, unit);
        }

        @Override
        public void onForegroundeListener(boolean isForeground) {
            // Acts only while counting: the window reappears, using the application context, when
            // the app comes to the foreground, and is dismissed when the app leaves it.
            if (LJCountStepStorage.getInstance().isSteping()) {
                if (isForeground) {
                    FloatWindowManager.getInstance().applyOrShowFloatWindow(LJApp.getApplication());
                } else {
                    FloatWindowManager.getInstance().dismissWindow();
                }
            }
        }
    }

    /**
     * Packs the three extras that onCreate reads back, then starts the activity through LJApp.of()
     * rather than through the given context.
     */
    public static void launch(Context context, String targetId, int targetStep, String unit) {
        Intent intent = new Intent(context, AccountStepActivity.class);
        intent.putExtra(TARGET_STEP, targetStep);
        intent.putExtra(TARGETID, targetId);
        intent.putExtra(UNIT, unit);

        LJApp.of().startActivity(intent);
    }
}

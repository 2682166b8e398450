/*
 * Runs a timed run session screen. On init it starts a count-up clock on mrunTime and the
 * step-count presenter, whose onStep callback updates the expend and distance texts. Pause toggles
 * the clock and presenter, and the lock button hides the controls behind an unlock box. Ending and
 * unlocking each need a press held for about three seconds, counted by a shared Timer that fills a
 * ButtonProessbar; moving the finger away or lifting it cancels the count. Completing the end hold
 * stops the presenter and clock, stores the shown time as the run duration, opens the road-map
 * screen and finishes the activity.
 */
package com.pridatro.ljd.ui.nearby;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pridatro.ljd.R;
import com.pridatro.ljd.fragment.DefaultFragment;
import com.pridatro.ljd.presenter.StepCountPresenter;
import com.pridatro.ljd.ui.DelegateFragmentActivity;
import com.pridatro.ljd.utils.TimeCountUp;
import com.pridatro.ljd.view.ClockInView;
import com.pridatro.ljd.widget.tagcloud.ButtonProessbar;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.Timer;
import java.util.TimerTask;

public class PedometerRunFragment extends DefaultFragment {

    @BindView(R.id.mrun_time)
    TextView mrunTime;
    @BindView(R.id.mrun_expend)
    TextView mrunExpend;
    @BindView(R.id.mrun_distance)
    TextView mrunDistance;
    @BindView(R.id.mrun_end)
    ImageView mrunEnd;
    @BindView(R.id.mrun_stop)
    FrameLayout mrunStop;
    @BindView(R.id.mrun_unlock_dilog)
    ImageView mrunUnlockDilog;
    @BindView(R.id.mrun_unlock)
    ImageView mrunUnlock;
    @BindView(R.id.mrun_unlockbox)
    FrameLayout mrunUnlockbox;
    @BindView(R.id.mrun_end_dilog)
    ImageView mrunEndDilog;
    @BindView(R.id.mrun_play)
    ImageView mrunPlay;
    @BindView(R.id.mrun_lock)
    ImageView mrunLock;
    @BindView(R.id.mrun_target_box)
    LinearLayout mrunTargetBox;
    @BindView(R.id.mrun_target_tv)
    TextView mrunTargetTv;
    @BindView(R.id.mrun_stop_iv)
    ImageView mrunStopIv;
    @BindView(R.id.mrun_proressbar)
    ButtonProessbar mrunProressbar;
    @BindView(R.id.mrun_proressbar_unlock)
    ButtonProessbar mrunProressbarUnlock;
    Unbinder unbinder;
    private StepCountPresenter presenter;
    private TimeCountUp countUp;
    private boolean isPause = false;
    /**
     * Tick count for whichever hold gesture is active. Both gestures share it, along with timer,
     * timerTask, startX and startY, so only one countdown can run at a time.
     */
    private int progress = 0;
    /**
     * Null when no hold is counting. The start methods create a timer only when this and timerTask
     * are both null, and the stop methods reset both to null.
     */
    private Timer timer = null;
    private TimerTask timerTask = null;
    float startX = 0f;
    float startY = 0f;

    /**
     * Opens this screen inside DelegateFragmentActivity. A non-null target is shown in the target
     * box, and canback is passed as false.
     */
    public static void launch(Context context, String target) {
        Bundle b = new Bundle();
        b.putString("target", target);
        b.putBoolean("canback",false);
        DelegateFragmentActivity.launch(context, PedometerRunFragment.class, b);
    }


    @Override
    protected int onLayoutId() {
        return R.layout.fragment_pedometer_run;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=super.onCreateView(inflater, container, savedInstanceState);
        unbinder=ButterKnife.bind(this, view);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onInitView(View view) {
        super.onInitView(view);
        QMUIStatusBarHelper.translucent(getActivity());
        presenter = StepCountPresenter.of();
        presenter.stepCountView(new ClockInView.StepCountView() {
            @Override
            public void onStep(float time, float distance, float expend) {
                // Both values are divided by 1000 and shown with two decimals; for example, a
                // distance of 1234 becomes "1.23".
                mrunExpend.setText("" + String.format("%.2f", expend / 1000f));
                mrunDistance.setText("" + String.format("%.2f", distance / 1000f));
            }
        });
        initview();
    }

    private void initview() {
        countUp = new TimeCountUp(mrunTime);
        countUp.startTimer();
        presenter.start();
        mrunStopIv.setVisibility(View.VISIBLE);
        mrunLock.setVisibility(View.VISIBLE);
        // getArguments must be non-null, as launch sets it; a missing target hides the target box.
        String tartget = getArguments().getString("target", null);
        if (tartget != null) {
            mrunTargetBox.setVisibility(View.VISIBLE);
            mrunTargetTv.setText(tartget + "");
        } else {
            mrunTargetBox.setVisibility(View.GONE);
        }
        setMrunEnd();
        setMrunUnlock();
        // Both bars have a maximum of 30, matching the 30 ticks each hold timer counts before it
        // completes.
        mrunProressbar.setMAX(30);
        mrunProressbarUnlock.setMAX(30);
    }


    @OnClick({R.id.mrun_stop_iv, R.id.mrun_play, R.id.mrun_lock})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mrun_stop_iv:
                // Pausing stops the clock and presenter and shows the play button and the
                // hold-to-end area; toggling back through this button only restores the buttons.
                isPause = !isPause;
                if (isPause) {
                    mrunStopIv.setVisibility(View.GONE);
                    mrunPlay.setVisibility(View.VISIBLE);
                    mrunStop.setVisibility(View.VISIBLE);
                    mrunProressbar.setVisibility(View.VISIBLE);
                    countUp.puseTimer();
                    presenter.pause();
                } else {
                    mrunStopIv.setVisibility(View.VISIBLE);
                    mrunPlay.setVisibility(View.GONE);
                    mrunStop.setVisibility(View.GONE);
                }
                break;
            case R.id.mrun_play:
                mrunEndDilog.setVisibility(View.GONE);
                // This case is reached while paused, so the flip makes isPause false and the
                // session resumes through the clock and presenter.
                isPause = !isPause;
                if (!isPause) {
                    mrunStopIv.setVisibility(View.VISIBLE);
                    mrunPlay.setVisibility(View.GONE);
                    mrunStop.setVisibility(View.GONE);
                    countUp.puseTimer();
                    presenter.start();
                }
                break;
            case R.id.mrun_lock:
                mrunStopIv.setVisibility(View.GONE);
                mrunLock.setVisibility(View.GONE);
                mrunUnlockbox.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * The Handler is created with the fragment, so posted work runs on the thread that built the
     * fragment; this is how the timer thread reaches the views in mUpdateResults.
     */
    final Handler cwjHandler = new Handler();

    /**
     * Restores the pause and lock buttons and hides the unlock box and its hint; it is posted when
     * an unlock hold completes.
     */
    final Runnable mUpdateResults = new Runnable() {
        public void run() {
            mrunStopIv.setVisibility(View.VISIBLE);
            mrunLock.setVisibility(View.VISIBLE);
            mrunUnlockbox.setVisibility(View.GONE);
            mrunUnlockDilog.setVisibility(View.GONE);

        }
    };


    private void setMrunUnlock() {
        mrunUnlockbox.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Returning true keeps the gesture, so the later MOVE and UP events reach this
                // listener.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        mrunUnlockDilog.setVisibility(View.VISIBLE);
                        setMrunUnlockstart();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Straight-line drift from the press point, in pixels. Past 40 the hold
                        // cancels; for example, dx 30 and dy 30 give about 42.4.
                        double v = Math.sqrt((event.getX() - startX) * (event.getX() - startX) + (event.getY() - startY) * (event.getY() - startY));
                        if (v > 40) {
                            setMrunUnlockStop();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    // UP, and any other action such as CANCEL, ends the hold.
                    default:
                        setMrunUnlockStop();
                        break;
                }
                return true;
            }
        });
    }

    private void setMrunUnlockstart() {
        mrunProressbarUnlock.setUP(0);
        progress = 0;
        // A second press while a countdown is already running keeps the existing timer; only
        // progress and the bar are reset.
        if (timer == null && timerTask == null) {
            timer = new Timer();
            timerTask = new TimerTask() {
                public void run() {
                    // Runs on the Timer thread every 100 ms after an initial 100 ms delay, so the
                    // 30th tick comes about 3000 ms after the press.
                    progress++;
                    if (progress == 30) {
                        progress = 0;
                        // View changes go through cwjHandler, while the timer itself is cancelled
                        // directly from this thread.
                        cwjHandler.post(mUpdateResults);
                        setMrunUnlockStop();
                    } else {
                        try {
                            mrunProressbarUnlock.setUP(progress);
                        } catch (Exception e) {
                        }
                    }
                }
            };
            timer.schedule(timerTask, 100, 100);
        }
    }

    private void setMrunUnlockStop() {
        // Does nothing when no countdown is running, so later MOVE and UP events after a cancel
        // have no effect.
        if (timer != null && timerTask != null) {
            timer.cancel();
            timerTask.cancel();
            timer = null;
            timerTask = null;
            try {
                mrunProressbarUnlock.setUP(0);
            } catch (Exception e) {
            }
        }
    }

    private void setMrunEnd() {
        mrunStop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        mrunEndDilog.setVisibility(View.VISIBLE);
                        setMrunProressbarstart();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        double v = Math.sqrt((event.getX() - startX) * (event.getX() - startX) + (event.getY() - startY) * (event.getY() - startY));
                        if (v > 40) {
                            setMrunProressbarsStop();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    default:
                        setMrunProressbarsStop();
                        break;
                }
                return true;
            }
        });

    }

    /**
     * Uses the same 30-tick hold as the unlock gesture, but completing it ends the session.
     */
    private void setMrunProressbarstart() {

        mrunProressbar.setUP(0);
        progress = 0;
        if (timer == null && timerTask == null) {
            timer = new Timer();
            timerTask = new TimerTask() {
                public void run() {
                    progress++;
                    if (progress == 30) {

                        progress = 0;
                        // Stops the counting, then cancels this timer, so the completion block
                        // runs once.
                        presenter.stop();
                        countUp.stopTimer();
                        setMrunProressbarsStop();
                        try {
                            // The shown time is parsed as a number after its colons are removed:
                            // "00:12:34" becomes 1234. Text that does not parse leaves the stored
                            // duration unchanged.
                            Long aLong = Long.valueOf(mrunTime.getText().toString().replace(":", ""));
                            presenter.getStepRunModel().duration = aLong;
                        } catch (Exception e) {
                        }
                        // The next screen is launched before this activity finishes.
                        UIRoadMapFragment.launch(getActivity());
                        getActivity().finish();
                    } else {
                        try {
                            mrunProressbar.setUP(progress);
                        } catch (Exception e) {
                        }
                    }

                }
            };
            timer.schedule(timerTask, 100, 100);
        }
    }

    private void setMrunProressbarsStop() {
        if (timer != null && timerTask != null) {
            timer.cancel();
            timerTask.cancel();
            timer = null;
            timerTask = null;
            try {
                mrunProressbar.setUP(0);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Stops the clock started in initview, which relies on onInitView having run before the view
     * is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        countUp.stopTimer();
        unbinder.unbind();
    }
}

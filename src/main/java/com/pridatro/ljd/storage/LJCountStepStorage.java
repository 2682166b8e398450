/*
 * Counts steps for one target at a time on top of the TodayStepService step library. startStep
 * binds to that service and starts a 500 ms handler poll; the first reading becomes the baseline,
 * later readings minus the baseline give the session count, and the count saved earlier today for
 * the target is added on top. Totals and distance are saved to MMKV under keys suffixed with the
 * target id. Callers run init with a target before startStep; stopStep saves, unbinds and resets
 * the counters.
 */
package com.pridatro.ljd.storage;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.utils.Applog;
import com.today.step.lib.ISportStepInterface;
import com.today.step.lib.TodayStepData;
import com.today.step.lib.TodayStepManager;
import com.today.step.lib.TodayStepService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LJCountStepStorage{

    /**
     * Message code for the periodic poll handled by TodayStepCounterCall.
     */
    private static final int REFRESH_STEP_WHAT = 0;
    private static LJCountStepStorage instance;
    /**
     * Raw service reading taken as the session's zero point; 0 means no baseline yet.
     */
    private int mBaseStepCount = 0;
    /**
     * Steps counted since the baseline in the current session.
     */
    private int mStepCount = 0;
    boolean steping = false;
    /**
     * Total restored from storage for the current target when it was saved today.
     */
    private int oldStepCount = 0;
    private String targetid;
    private String unit;
    private int targetStep;
    private OnStepListener listener;

    /**
     * Creates the shared instance on the first call and returns the same one afterwards.
     */
    public static LJCountStepStorage getInstance() {
        if (instance == null) {
            synchronized (LJCountStepStorage.class) {
                instance = new LJCountStepStorage();
            }
        }
        return instance;
    }


    public boolean isSteping() {
        return steping;
    }

    /**
     * Ignored unless stepping. Example: baseline 1000 and reading 1050 give mStepCount 50; with
     * oldStepCount 200 the saved total is 250. Saving and the listener happen only when the count
     * changes.
     */
    private synchronized void onNewStepCount(int newStepCount) {
        if (!steping) {
            return;
        }
        // Sets the baseline only if none exists yet, so a reading that arrives before the
        // connection baseline is used as the zero point.
        setBaseStepCount(newStepCount);
        newStepCount = newStepCount - mBaseStepCount;

        if (this.mStepCount != newStepCount) {
            this.mStepCount = newStepCount;
            onSaveStepCount();
            if (listener != null) {
                listener.onStep();
            }
        }
    }


    public void setOnStepListener(OnStepListener listener) {
        this.listener = listener;
    }


    public interface OnStepListener {
        void onStep();
    }

    /**
     * Switching to a different target while stepping stops the old session first, which saves its
     * total under the old target's keys. Calling again with the same target while stepping changes
     * nothing. Otherwise the target fields are replaced and today's saved count is restored.
     */
    public void init(String targetid, int targetStep, String unit) {
        if (this.targetid != null) {
            if (!targetid.equals(this.targetid)) {
                if (isSteping()) {
                    stopStep();
                }
            }
        }
        if (!isSteping()) {
            this.targetid = targetid;
            this.targetStep = targetStep;
            this.unit = unit;
            onRestoreStepCount();
        }
    }

    /**
     * Restored total plus the current session's count.
     */
    public int getStepCount() {
        return oldStepCount + mStepCount;
    }


    /**
     * Returns getDistanceByStep of the total step count, which is steps times 0.8, rounded.
     */
    public int getStepKm() {
        return getDistanceByStep(getStepCount());
    }

    /**
     * Compares calendar days as yyyyMMdd in the default time zone; a stored time of 0 maps to 1970
     * and so never counts as today.
     */
    private static boolean isNow(Date date) {
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String nowstr = sdf.format(d);
        String str = sdf.format(date);
        if (nowstr.equals(str)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Removes the given target's keys and zeroes all counters, whichever target is active; it does
     * not stop the polling.
     */
    public void clear(String targetid) {
        LJSharedPreferences.getInstance().edit().remove("time-" + targetid).apply();
        LJSharedPreferences.getInstance().edit().remove("stepCount-" + targetid).apply();
        LJSharedPreferences.getInstance().edit().remove("stepKm-" + targetid).apply();
        mBaseStepCount = 0;
        mStepCount = 0;
        oldStepCount = 0;
    }

    /**
     * Writes the save time, the total and the distance under keys suffixed with the current target
     * id.
     */
    private synchronized void onSaveStepCount() {
        LJSharedPreferences.getInstance().edit().putLong("time-" + targetid, System.currentTimeMillis()).apply();
        LJSharedPreferences.getInstance().edit().putInt("stepCount-" + targetid, getStepCount()).apply();
        LJSharedPreferences.getInstance().edit().putInt("stepKm-" + targetid, getStepKm()).apply();
    }

    /**
     * A count saved on an earlier day is zeroed in storage instead of restored, and oldStepCount
     * keeps its current value in that case.
     */
    public synchronized void onRestoreStepCount() {
        try {
            long time = LJSharedPreferences.getInstance().getLong("time-" + targetid, 0);
            if (isNow(new Date(time))) {
                oldStepCount = LJSharedPreferences.getInstance().getInt("stepCount-" + targetid, 0);
            } else {
                //不是今天了，就清楚数据
                LJSharedPreferences.getInstance().edit().putInt("stepCount-" + targetid, 0).apply();
                LJSharedPreferences.getInstance().edit().putInt("time-" + targetid, 0).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The connection and intent are built only on the first call; later calls reuse them to start
     * and bind again.
     */
    public synchronized void startStep() {
        onRestoreStepCount();
        steping = true;
        if (todayStepServiceIntent == null) {
            IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
                @Override
                public void binderDied() {
                    Applog.e("CountStep", "enter Service binderDied ");
                    if (iSportStepInterface != null) {
                        iSportStepInterface.asBinder().unlinkToDeath(this, 0);
                        bindService(todayStepServiceIntent, todayStepServiceServiceConnection, Context.BIND_AUTO_CREATE);
                    }
                }
            };
            todayStepServiceServiceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    // On connect the current reading becomes the baseline (if none is set yet) and
                    // the first poll is scheduled; each poll then reschedules itself while
                    // stepping.
                    iSportStepInterface = ISportStepInterface.Stub.asInterface(service);
                    try {
                        int step = iSportStepInterface.getCurrentTimeSportStep();
                        setBaseStepCount(step);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    mDelayHandler.sendEmptyMessageDelayed(REFRESH_STEP_WHAT, TIME_INTERVAL_REFRESH);
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {

                }
            };
            // The step library is initialized with the application context before its service is
            // started.
            TodayStepManager.init(getApplication());
            todayStepServiceIntent = new Intent(getApplication(), TodayStepService.class);
            startService(todayStepServiceIntent);
            bindService(todayStepServiceIntent, todayStepServiceServiceConnection, Context.BIND_AUTO_CREATE);
        } else {
            try {
                startService(todayStepServiceIntent);
                bindService(todayStepServiceIntent, todayStepServiceServiceConnection, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private ISportStepInterface iSportStepInterface;
    private ServiceConnection todayStepServiceServiceConnection = null;
    private Intent todayStepServiceIntent = null;
    /**
     * Only the first baseline is kept; a reading of 0 leaves it unset, so the next reading becomes
     * the baseline.
     */
    private void setBaseStepCount(int baseStepCount) {
        if (mBaseStepCount == 0) {
            mBaseStepCount = baseStepCount;
        }
    }

    /**
     * Saves before the counters are zeroed, so the stored total includes this session. Unbinding
     * when not bound throws, which is caught and printed. After steping becomes false, a poll that
     * is already queued runs once more but onNewStepCount ignores it and it does not reschedule.
     */
    public synchronized void stopStep() {
        onSaveStepCount();
        try {
            if (todayStepServiceServiceConnection != null)
                unbindService(todayStepServiceServiceConnection);
            if (todayStepServiceIntent != null)
                stopService(todayStepServiceIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        steping = false;
        mBaseStepCount = 0;
        mStepCount = 0;
        oldStepCount = 0;
    }

    /**
     * All service calls go through the application context, so the singleton does not keep a
     * reference to any activity.
     */
    private Context getApplication() {
        return LJApp.getApplication();
    }

    private void startService(Intent service) {
        getApplication().startService(service);
    }

    private void stopService(Intent name) {
        getApplication().stopService(name);
    }

    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        return getApplication().bindService(service, conn, flags);
    }

    public void unbindService(ServiceConnection conn) {
        getApplication().unbindService(conn);
    }


    /**
     * Rounds steps times 0.8 to the nearest int; 250 steps give 200 and 3 steps give 2 (2.4
     * rounded).
     */
    static int getDistanceByStep(long step) {
        int distance = Math.round(step * 0.8f);
        return distance;
    }

    public String getTargetid() {
        return targetid;
    }

    public int getTargetStep() {
        return targetStep;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * On each tick it reads the service's current step total; readings of 0 or less are skipped.
     * The poll reschedules every TIME_INTERVAL_REFRESH milliseconds while stepping, even when the
     * service is not yet connected.
     */
    class TodayStepCounterCall implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == REFRESH_STEP_WHAT) {
                if (iSportStepInterface != null) {
                    try {
                        int step = iSportStepInterface.getCurrentTimeSportStep();
                        if (step > 0) {
                            onNewStepCount(step);
                        }

                        String result = iSportStepInterface.getTodaySportStepArray();
                        Gson gson = new Gson();
                        List<TodayStepData> list = gson.fromJson(result, new TypeToken<List<TodayStepData>>() {
                        }.getType());
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                if (steping) {
                    mDelayHandler.sendEmptyMessageDelayed(REFRESH_STEP_WHAT, TIME_INTERVAL_REFRESH);
                }
            }
            return false;
        }

    }

    /**
     * 刷新记步间隔(毫秒)
     */
    private long TIME_INTERVAL_REFRESH = 500;
    /**
     * A Handler built without a Looper uses the Looper of the thread that creates this instance.
     * The first call to getInstance must therefore come from a thread with a Looper, such as the
     * main thread, or the constructor throws.
     */
    private Handler mDelayHandler = new Handler(new TodayStepCounterCall());

    private String getTodayDate() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
}

/*
 * Runs a step-count workout session. start() begins location tracking and step counting; pause()
 * and stop() end both and close the current track segment. stop() also stores a StepRunModel of
 * steps, distance, the derived j value and all segments in LJContextStorage under targetid. Step
 * updates arrive through onStep from LJCountStepStorage and go to the StepCountView, while the
 * location listener collects unique points into the current segment. State changes and segment
 * hand-off happen under mlock, and each view is used only when set.
 */
package com.pridatro.ljd.presenter;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.pridatro.ljd.im.model.Callback;
import com.pridatro.ljd.model.LJLatLng;
import com.pridatro.ljd.model.StepRunModel;
import com.pridatro.ljd.storage.LJContextStorage;
import com.pridatro.ljd.storage.LJCountStepStorage;
import com.pridatro.ljd.ui.nearby.TraceService2;
import com.pridatro.ljd.view.ClockInView;

import java.util.ArrayList;
import java.util.List;

public class StepCountPresenter extends Presenter<ClockInView> implements LJCountStepStorage.OnStepListener {

    public float step; //步数或者计步器的数字
    public float m;//公里
    /**
     * Derived from distance in onStep as km × 60 × 1.036.
     */
    public float j;

    public static enum State {
        START, STOP, PAUSE
    }

    /**
     * Key shared by the LJCountStepStorage counter setup and the LJContextStorage session model.
     */
    public static String targetid = "step-run-target-self";

    private State state = State.STOP;//初始状态

    /**
     * Guards state and the segment hand-off in start, pause, stop and getState.
     */
    private Object mlock = new Object();

    /**
     * 每段轨迹的点集合
     */
    public List<List<LJLatLng>> points = new ArrayList<>();

    /**
     * 定位数据
     */
    private TraceService2 location;
    /**
     * @see #points
     * @see #catof()
     */
    private List<LJLatLng> currentPoints;
    /**
     * 位置和步数的回调
     */
    private ClockInView.LifecycleView lifecycleView;
    private ClockInView.StepCountView stepCountView;
    private ClockInView.LocationView locationView;

    /**
     * Picks up whichever view roles the object implements; a null argument leaves all three unset.
     * Each new presenter clears the step counter for targetid, initialises it with 10000 and "m",
     * and registers itself as the step listener.
     */
    public StepCountPresenter(ClockInView clockInView) {
        if (clockInView instanceof ClockInView.LifecycleView) {
            this.lifecycleView = (ClockInView.LifecycleView) clockInView;
        }
        if (clockInView instanceof ClockInView.StepCountView) {
            this.stepCountView = (ClockInView.StepCountView) clockInView;
        }
        if (clockInView instanceof ClockInView.LocationView) {
            this.locationView = (ClockInView.LocationView) clockInView;
        }
        location = new TraceService2();

        LJCountStepStorage.getInstance().clear(targetid);
        LJCountStepStorage.getInstance().init(targetid, 10000, "m");
        LJCountStepStorage.getInstance().setOnStepListener(this);
    }

    public static StepCountPresenter of() {
        return of(null);
    }

    public static StepCountPresenter of(ClockInView clockInView) {
        return new StepCountPresenter(clockInView);
    }

    /**
     * These setters override roles taken from the constructor and return this for chaining.
     */
    public StepCountPresenter lifecycleView(ClockInView.LifecycleView lifecycleView) {
        this.lifecycleView = lifecycleView;
        return this;
    }

    public StepCountPresenter stepCountView(ClockInView.StepCountView stepCountView) {
        this.stepCountView = stepCountView;
        return this;
    }

    public StepCountPresenter locationView(ClockInView.LocationView locationView) {
        this.locationView = locationView;
        return this;
    }

    public State getState() {
        synchronized (mlock) {
            return state;
        }
    }

    public void start() {
        synchronized (mlock) {
            state = State.START;
            location.start();
            LJCountStepStorage.getInstance().startStep();
            if (lifecycleView != null) {
                lifecycleView.onStart();
            }
        }
    }

    /**
     * Closes the current segment by appending it to points; a null segment, meaning no new
     * locations since the last close, adds nothing.
     */
    private void catof() {
        if (currentPoints != null) {
            points.add(currentPoints);
            currentPoints = null;
        }
    }

    /**
     * 获取步数的模型
     * @return
     */
    public StepRunModel getStepRunModel() {
        // Returns the stored model for targetid, creating and storing an all-zero one when none
        // exists, so callers never get null.
        StepRunModel model = (StepRunModel) LJContextStorage.get(targetid);
        if(model==null){
            model = new StepRunModel(0,0,0);
            LJContextStorage.put(targetid,model);
        }
        return model;
    }

    public void release(){
        // After removal, the next getStepRunModel call creates a fresh zero model.
        LJContextStorage.remove(targetid);
    }

    /**
     * 完成开始存储结果
     */
    public void stop(){
        synchronized (mlock) {
            this.state = State.STOP;
            // When the callback runs it replaces currentPoints with the service's track; catof
            // then moves whatever currentPoints holds into points.
            location.getTrack(new Callback<List<LJLatLng>>() {
                @Override
                public void callback(List<LJLatLng> list) {
                    currentPoints = list;
                }
            });
            catof();
            //缓存点数据
            try {
                // The model holds the latest step, m and j from onStep plus every segment so far;
                // a failure to build or store it is ignored.
                StepRunModel model = new StepRunModel(step,m,j,points);
                LJContextStorage.put(targetid,model);
            }catch (Exception e){
            }
            currentPoints = null;
            location.stop();
            LJCountStepStorage.getInstance().stopStep();
            if (lifecycleView != null) {
                lifecycleView.onStop();
            }
        }
    }

    /**
     * 暂停
     */
    public void pause(){
        synchronized (mlock) {
            // Like stop but without storing a model, so points keeps growing across pause and
            // start cycles and the next stop saves every segment.
            this.state = State.PAUSE;
            location.getTrack(new Callback<List<LJLatLng>>() {
                @Override
                public void callback(List<LJLatLng> list) {
                    currentPoints = list;
                }
            });
            catof();
            location.stop();
            LJCountStepStorage.getInstance().stopStep();
            if (lifecycleView != null) {
                lifecycleView.onPause();
            }
        }
    }

    @Override
    public void onStep() {
        // Recomputed from the storage's totals on each callback, e.g. 2.5 km gives j = 2.5 × 60 ×
        // 1.036 = 155.4.
        step = LJCountStepStorage.getInstance().getStepCount();

        float km = LJCountStepStorage.getInstance().getStepKm();
        m = km;
        j = km * 60 * 1.036f;

        if (stepCountView != null)
        stepCountView.onStep(step, m, j);
    }

    private BDAbstractLocationListener mLocationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) return;
            // The first fix after catof cleared the list starts a new segment.
            if (currentPoints == null) {
                currentPoints = new ArrayList<>();
            }
            double lat = location.getLatitude();
            double lng = location.getLongitude();
            // A point equal to one already in this segment is skipped, by LJLatLng equality, so
            // only new points are stored and reach the view.
            LJLatLng ljLatLng = LJLatLng.obtion(lat,lng);
            //跳过重复的点
            if (currentPoints.contains(ljLatLng)) return;
            currentPoints.add(ljLatLng);
            if (locationView != null)
            locationView.onLocation(lat, lng);
        }
    };
}

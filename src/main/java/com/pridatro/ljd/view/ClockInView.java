/*
 * Groups the callbacks a clock-in screen implements to receive step metrics, position fixes and
 * pause, start and stop lifecycle events.
 */
package com.pridatro.ljd.view;

public interface ClockInView extends BaseView{

    interface StepCountView extends ClockInView {
        void onStep(float calorie, float premeter, float disance);
    }
    interface LocationView extends ClockInView {
        void onLocation(double latitude, double longitude);
    }
    interface LifecycleView extends  ClockInView {
        void  onPause();
        void  onStart();
        void  onStop();
    }


}

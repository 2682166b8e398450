/* Stand-in for TodayStepCounter's TodayStepService, which no registry serves. A plain started and
   bound android.app.Service: it registers with SensorManager for the step-detector sensor (one
   event per step) or, when the device has none, the step-counter sensor (steps since boot; the
   service adds up the increase between events), and counts today's steps in memory. The count
   starts at 0 when the service is created and resets when the date changes. Without a step sensor
   (or without the ACTIVITY_RECOGNITION permission on Android 10+) it stays 0. Binding returns an
   ISportStepInterface.Stub that reads the count. Declare it in the app manifest, in the app's own
   process (ISportStepInterface.Stub.asInterface only handles a local binder). */
package com.today.step.lib;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TodayStepService extends Service implements SensorEventListener {

    private SensorManager sensorManager;
    private float lastCounterValue = -1f;
    private String countDay;
    private int todaySteps;

    private final ISportStepInterface.Stub binder = new ISportStepInterface.Stub() {
        @Override
        public int getCurrentTimeSportStep() {
            return currentSteps();
        }

        @Override
        public String getTodaySportStepArray() {
            int steps = currentSteps();
            JSONArray array = new JSONArray();
            try {
                JSONObject today = new JSONObject();
                today.put("today", countDay);
                today.put("date", System.currentTimeMillis());
                today.put("step", steps);
                array.put(today);
            } catch (JSONException e) {
                // cannot happen with these values
            }
            return array.toString();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        countDay = today();
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        if (sensor == null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        }
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event == null || event.sensor == null || event.values == null || event.values.length == 0) {
            return;
        }
        int type = event.sensor.getType();
        synchronized (this) {
            rollOverIfNewDay();
            if (type == Sensor.TYPE_STEP_DETECTOR) {
                todaySteps += 1;
            } else if (type == Sensor.TYPE_STEP_COUNTER) {
                float value = event.values[0];
                // The first reading, or a reading after a reboot reset, only sets the baseline.
                if (lastCounterValue >= 0f && value >= lastCounterValue) {
                    todaySteps += (int) (value - lastCounterValue);
                }
                lastCounterValue = value;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private synchronized int currentSteps() {
        rollOverIfNewDay();
        return todaySteps;
    }

    private void rollOverIfNewDay() {
        String day = today();
        if (!day.equals(countDay)) {
            countDay = day;
            todaySteps = 0;
        }
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}

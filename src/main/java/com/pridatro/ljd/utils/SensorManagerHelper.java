/*
 * Listens to the accelerometer and turns strong movements into onShake calls. start registers the
 * helper with SensorManager, onSensorChanged filters each reading by force and by time since the
 * last shake, and stop unregisters. started keeps start from registering twice.
 */
package com.pridatro.ljd.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Shake detection with the accelerometer. of() starts listening at once; stop() ends it. The
 * listener hears onShake when the acceleration, less gravity, exceeds about 1.3 g, at most once
 * per second, on the thread that created the helper (normally the main thread).
 */
public class SensorManagerHelper implements SensorEventListener {

    /** Acceleration beyond gravity, in m/s^2, that counts as a shake. */
    private static final float SHAKE_THRESHOLD = 13f;
    private static final long MIN_INTERVAL_MS = 1000;

    private final SensorManager sensorManager;
    private OnShakeListener onShakeListener;
    private long lastShake;
    private boolean started;

    public static SensorManagerHelper of(Context context) {
        SensorManagerHelper helper = new SensorManagerHelper(context);
        helper.start();
        return helper;
    }

    public SensorManagerHelper(Context context) {
        // The application context keeps a long-lived helper from holding on to an activity.
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
    }

    public void start() {
        if (started || sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            // started stays false when registration fails, so a later start can try again.
            started = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        started = false;
    }

    public void setOnShakeListener(OnShakeListener listener) {
        this.onShakeListener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.values == null || event.values.length < 3) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // This is the magnitude minus standard gravity, taken as an absolute value. Readings (20,
        // 10, 5) give 22.91 - 9.81 = 13.10, a shake, while (15, 10, 5) give 18.71 - 9.81 = 8.90,
        // ignored. A device at rest reads about 0 and free fall about 9.81, both below the
        // threshold.
        double force = Math.abs(Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH);
        if (force < SHAKE_THRESHOLD) {
            return;
        }
        long now = System.currentTimeMillis();
        // lastShake starts at 0, so the first strong reading always passes.
        if (now - lastShake < MIN_INTERVAL_MS) {
            return;
        }
        lastShake = now;
        if (onShakeListener != null) {
            onShakeListener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnShakeListener {
        void onShake();
    }
}

/* Stand-in for the Baidu location SDK's LocationClient, which no registry serves. There is no GPS
   or network positioning here: the position comes from a setting, the system properties
   "ljd.location.latitude" and "ljd.location.longitude" (doubles), or from setTestLocation, which
   overrides them. After start() the registered listeners receive it on the main thread as a
   BDLocation (locType TypeGpsLocation, radius 10 m, coorType from the option; no district/street),
   once, or every scan span ms while started when the option's scan span is > 0. With no position
   set, nothing is reported. stop() stops reporting. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private static final float RADIUS_M = 10f;
    private static volatile double[] testLocation;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private Runnable ticker;

    public LocationClient(Context context) {
    }

    /** Sets the position reported by every LocationClient; NaN for either value clears it (the system properties apply again). */
    public static void setTestLocation(double latitude, double longitude) {
        testLocation = Double.isNaN(latitude) || Double.isNaN(longitude) ? null : new double[]{latitude, longitude};
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    /** Does nothing when already started. The first fix is posted to the main thread. */
    public void start() {
        synchronized (this) {
            if (ticker != null) {
                return;
            }
            ticker = new Runnable() {
                @Override
                public void run() {
                    synchronized (LocationClient.this) {
                        if (ticker != this) {
                            return;
                        }
                    }
                    report();
                    int span = option.getScanSpan();
                    synchronized (LocationClient.this) {
                        if (ticker == this) {
                            if (span > 0) {
                                handler.postDelayed(this, span);
                            } else {
                                ticker = null;
                            }
                        }
                    }
                }
            };
            handler.post(ticker);
        }
    }

    public void stop() {
        synchronized (this) {
            if (ticker != null) {
                handler.removeCallbacks(ticker);
                ticker = null;
            }
        }
    }

    private void report() {
        double[] position = currentPosition();
        if (position == null) {
            return;
        }
        for (BDAbstractLocationListener listener : listeners) {
            BDLocation location = new BDLocation();
            location.setLatitude(position[0]);
            location.setLongitude(position[1]);
            location.setLocType(BDLocation.TypeGpsLocation);
            location.setRadius(RADIUS_M);
            location.setCoorType(option.getCoorType());
            listener.onReceiveLocation(location);
        }
    }

    private static double[] currentPosition() {
        double[] test = testLocation;
        if (test != null) {
            return test;
        }
        String lat = System.getProperty("ljd.location.latitude");
        String lng = System.getProperty("ljd.location.longitude");
        if (lat == null || lng == null) {
            return null;
        }
        try {
            return new double[]{Double.parseDouble(lat.trim()), Double.parseDouble(lng.trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }
}

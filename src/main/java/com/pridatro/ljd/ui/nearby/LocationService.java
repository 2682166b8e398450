/*
 * Wraps one LocationClient that gets default options at construction. Callers register
 * BDAbstractLocationListener callbacks, then start the client and later stop it. setLocationOption
 * replaces the options, and location2str formats a received fix and logs it.
 */
package com.pridatro.ljd.ui.nearby;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * The app's wrapper around one Baidu {@link LocationClient} (missing from the repo, written from
 * its callers). {@code LJApp.of().location} is one shared instance; {@link TraceService2} makes its
 * own. Screens register a listener, start, and unregister and stop again when done.
 */
public class LocationService {

    private static final String TAG = "LocationService";

    private final LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context);
        // Set before any start, so the first fix already uses these settings.
        client.setLocOption(getDefaultLocationClientOption());
    }

    /**
     * A new option each call: high accuracy, Baidu lat/lng (bd09ll, the map's coordinates), a fix
     * every second while started, with address and direction.
     */
    public LocationClientOption getDefaultLocationClientOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType(Utils.CoorType_BD09LL);
        // Interval between fixes in milliseconds; 1000 asks for one fix a second.
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setNeedDeviceDirect(true);
        option.setOpenGps(true);
        return option;
    }

    public void setLocationOption(LocationClientOption option) {
        // A null option is ignored, and the current option stays.
        if (option != null) {
            client.setLocOption(option);
        }
    }

    public void registerListener(BDAbstractLocationListener listener) {
        // Null listeners are ignored here and in unregisterListener, so callers may pass a field
        // that was never set.
        if (listener != null) {
            client.registerLocationListener(listener);
        }
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /** Does nothing when already started. */
    public void start() {
        client.start();
    }

    /**
     * Listeners are not unregistered here; callers unregister them with unregisterListener.
     */
    public void stop() {
        client.stop();
    }

    /** A readable description of the fix, also written to the log; "" for null. */
    public static String location2str(BDLocation location) {
        if (location == null) {
            return "";
        }
        // One "name: value" pair per line; district or street that is null prints as "null".
        String s = "locType: " + location.getLocType()
                + "\nlatitude: " + location.getLatitude()
                + "\nlongitude: " + location.getLongitude()
                + "\nradius: " + location.getRadius()
                + "\ncoorType: " + location.getCoorType()
                + "\ndirection: " + location.getDirection()
                + "\ndistrict: " + location.getDistrict()
                + "\nstreet: " + location.getStreet();
        Log.d(TAG, s);
        return s;
    }
}

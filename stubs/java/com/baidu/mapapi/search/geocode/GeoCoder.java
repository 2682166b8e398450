/* Stand-in for the Baidu search SDK's GeoCoder, which no registry serves. The real one asks
   Baidu's servers; this one answers reverseGeoCode itself, on the main thread after the call
   returns: error NO_ERROR, the same location, an address text made from the coordinates and an
   empty POI list. */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.Locale;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Returns false (and answers nothing) when the option has no location. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        final LatLng location = option.location;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                OnGetGeoCoderResultListener l = listener;
                if (l == null) {
                    return;
                }
                String address = String.format(Locale.US, "%.6f, %.6f", location.latitude, location.longitude);
                l.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(address, location, new ArrayList<PoiInfo>()));
            }
        });
        return true;
    }
}

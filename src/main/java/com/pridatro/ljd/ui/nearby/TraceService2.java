/*
 * Records a location track from the Baidu location client and hands it out as LJLatLng points.
 * Each fix reaches MyLocationListener, which drops failed fixes and, after each start, waits for
 * getMostAccuracyLocation to see a stable run of accurate fixes. Then algorithm may pull the fix
 * halfway back toward the previous one, and the fix is appended to locations. start and stop share
 * objLock with getTrack and guard isStarted, while locationList, points and last carry the
 * smoothing and warm-up state from fix to fix.
 */
package com.pridatro.ljd.ui.nearby;

import android.os.Bundle;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.im.model.Callback;
import com.pridatro.ljd.model.LJLatLng;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class TraceService2 {

    /**
     * Cleared by start; this class never fills it.
     */
    List<LJLatLng> ljlatlngs;

    private LocationService client;

    private boolean isStarted;

    private Callback<TraceService2> mLocationChange;

    /**
     * Guards construction, start, stop, isStarted and getTrack; the listener callback adds to
     * locations without taking it.
     */
    private Object objLock = new Object();
    /**
     * 定位点信息
     */
    private List<BDLocation> locations = new ArrayList<>();

    /**
     * Recent fixes with the time each was stored, used by algorithm as a sliding window of at most
     * six entries.
     */
    private LinkedList<LocationEntity> locationList = new LinkedList<>();

    public TraceService2() {
        synchronized (objLock) {
            client = new LocationService(LJApp.getApplication());
            client.setLocationOption(client.getDefaultLocationClientOption());
            client.registerListener(new MyLocationListener());
        }
    }

    /**
     * Converts every stored fix to an LJLatLng in order and passes the new list to the callback
     * synchronously, while still holding objLock.
     */
    public void getTrack(Callback<List<LJLatLng>> result) {
        synchronized (objLock) {
            List<LJLatLng> ljLatLngs = new ArrayList<>();
            List<BDLocation> bdLocations = getLocations();
            for (BDLocation bdLocation : bdLocations) {
                ljLatLngs.add(LJLatLng.obtion(bdLocation.getLatitude(), bdLocation.getLongitude()));
            }
            result.callback(ljLatLngs);
        }
    }

    public class LocationEntity {
        BDLocation location;
        long time;
    }

    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            double radius = location.getRadius();
            String coorType = location.getCoorType();
            int errorCode = location.getLocType();
            // Failed fixes never reach the smoothing window, the track or the change callback.
            if (!Utils.isLocationSuccess(location)) {
                return;
            }
            // After start, no fix is recorded until getMostAccuracyLocation returns a point, so
            // the first stored fix ends a run of five close, accurate readings.
            if (fristLocation) {
                if (getMostAccuracyLocation(location) == null) {
                    return;
                } else {
                    fristLocation = false;
                }
            }
            // Only the location's own coordinates matter here, because algorithm may move them in
            // place before the fix is stored.
            Bundle bundle = algorithm(location);
            if (bundle != null) {
                bundle.putParcelable("loc", location);
            }
            locations.add(location);
            if (mLocationChange != null) {
                mLocationChange.callback(TraceService2.this);
            }

        }
    }

    /**
     * Setting fristLocation again makes the warm-up gate run on every start; locations is not
     * cleared, so a restarted track continues the old one.
     */
    public void start() {
        synchronized (objLock) {
            if (client != null && !isStarted()) {
                ljlatlngs = null;
                fristLocation = true;
                isStarted = true;
                client.start();
            }
        }
    }

    public void stop() {
        synchronized (objLock) {
            if (client != null && isStarted()) {
                client.stop();
                fristLocation = false;
                isStarted = false;
            }
        }
    }

    public boolean isStarted() {
        synchronized (objLock) {
            return isStarted;
        }
    }

    public void setLocationListener(Callback<TraceService2> locationListener) {
        this.mLocationChange = locationListener;
    }

    public List<BDLocation> getLocations() {
        return locations;
    }

    public BDLocation getLastLocation() {
        return locations.size() > 0 ? locations.get(locations.size() - 1) : null;
    }

    /**
     * The first two fixes are stored as they are, with iscalculate 0. Later fixes are scored by a
     * weighted sum of each window entry's speed toward the new fix, taken as metres divided by
     * milliseconds divided by 1000. For example, 2 m over 1000 ms gives 2e-6 before weighting. A
     * score strictly between 9.99e-06 and 5e-05 moves the fix to the midpoint of the previous
     * stored fix and itself, and sets iscalculate to 1.
     */
    private Bundle algorithm(BDLocation location) {
        Bundle bundle = new Bundle();
        if (locationList.isEmpty() || locationList.size() < 2) {
            LocationEntity entity = new LocationEntity();
            entity.location = location;
            entity.time = System.currentTimeMillis();
            bundle.putInt("iscalculate", 0);
            locationList.add(entity);
        } else {
            // Trims back to five before the loop, so the index i into Utils.EARTH_WEIGHT stays in
            // 0 to 4.
            if (locationList.size() > 5)
                locationList.removeFirst();
            double average = 0;
            // Read before the new entry is added, so the midpoint uses the previous stored fix.
            LocationEntity lastLocation = locationList.get(locationList.size() - 1);
            for (int i = 0; i < locationList.size(); i++) {
                LocationEntity entity = locationList.get(i);
                double distance = DistanceUtil.getDistance(
                        new LatLng(entity.location.getLatitude(),
                                entity.location.getLongitude()),
                        new LatLng(location.getLatitude(),
                                location.getLongitude()));
                average += Utils.EARTH_WEIGHT[i] * (distance / (double) (System.currentTimeMillis() - entity.time) / 1000);
            }
            if (average > 9.99e-06
                    && average < 5e-05) {
                location.setLongitude((lastLocation.location.getLongitude()
                        + location.getLongitude()) / 2);
                location.setLatitude((lastLocation.location.getLatitude()
                        + location.getLatitude()) / 2);
                bundle.putInt("iscalculate", 1);
            } else {
                bundle.putInt("iscalculate", 0);
            }
            LocationEntity entity = new LocationEntity();
            entity.location = location;
            entity.time = System.currentTimeMillis();

            locationList.add(entity);
        }
        return bundle;
    }

    boolean fristLocation = true;
    LatLng last;
    List<LatLng> points = new ArrayList<>();

    /**
     * Rejects fixes with a radius above 25. A fix more than 5 from the previous accepted one
     * restarts the run. Otherwise the fix is added to points, and on the fifth close fix in a row
     * it is returned and points is emptied.
     */
    private LatLng getMostAccuracyLocation(BDLocation location) {
        if (location.getRadius() > 25) {
            return null;
        } else {
            LatLng temp = new LatLng(location.getLatitude(), location.getLongitude());
            if (DistanceUtil.getDistance(last, temp) > 5) {
                last = temp;
                points.clear();
                return null;
            } else {
                points.add(temp);
            }
            last = temp;
            if (points.size() >= 5) {
                points.clear();
                return temp;
            }
            return null;
        }
    }
}

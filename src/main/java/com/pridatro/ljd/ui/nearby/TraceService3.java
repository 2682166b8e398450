/*
 * Records a track from Android's GPS provider rather than the Baidu client, converting each fix to
 * Baidu coordinates before storing it. onLocationChanged converts the fix with gps2baidu and
 * passes it to algorithm, which may replace it with a midpoint. It then appends the result to
 * locations and notifies the registered callback. start and stop only register and remove this
 * object with LocationManager under objLock, and there is no warm-up or failure filter.
 */
package com.pridatro.ljd.ui.nearby;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.im.model.Callback;
import com.pridatro.ljd.model.LJLatLng;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class TraceService3 implements LocationListener {

    private LocationManager client = (LocationManager) LJApp.getApplication().getSystemService(Context.LOCATION_SERVICE);

    private Callback<TraceService3> mLocationChange;

    private Object objLock = new Object();
    /**
     * 定位点信息
     */
    private List<LatLng> locations = new ArrayList<>();

    /**
     * Same sliding window as the Baidu-based tracker: at most six entries, trimmed to five before
     * each score.
     */
    private LinkedList<LocationEntity> locationList = new LinkedList<>();

    @Override
    public void onLocationChanged(Location location) {
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        LatLng cc = gps2baidu(new LatLng(latitude, longitude));
        LatLng latLng = algorithm(cc);
        locations.add(latLng);
        if (mLocationChange != null) {
            mLocationChange.callback(TraceService3.this);
        }

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    /**
     * Builds a new LJLatLng list from the stored points in order and delivers it to the callback
     * synchronously under objLock.
     */
    public void getTrack(Callback<List<LJLatLng>> result) {
        synchronized (objLock) {
            List<LJLatLng> ljLatLngs = new ArrayList<>();
            List<LatLng> bdLocations = getLocations();
            for (LatLng bdLocation : bdLocations) {
                ljLatLngs.add(LJLatLng.obtion(bdLocation.latitude, bdLocation.longitude));
            }
            result.callback(ljLatLngs);
        }
    }

    public class LocationEntity {
        LatLng location;
        long time;
    }


    @SuppressLint("MissingPermission")
    public void start() {
        synchronized (objLock) {
            // Asks for GPS fixes at most every 1000 ms and only after at least 1 m of movement,
            // with this object as the listener.
            client.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, this);
        }
    }

    public void stop() {
        synchronized (objLock) {
            client.removeUpdates(this);
        }
    }

    public void setLocationListener(Callback<TraceService3> locationListener) {
        this.mLocationChange = locationListener;
    }

    public List<LatLng> getLocations() {
        return locations;
    }

    public LatLng getLastLocation() {
        return locations.size() > 0 ? locations.get(locations.size() - 1) : null;
    }

    /**
     * Scores the new point the same way as the Baidu-based tracker's algorithm. When the score
     * falls between 9.99e-06 and 5e-05, a new LatLng at the midpoint of the previous stored point
     * and this one replaces it. The point that is returned, moved or not, is also the one added to
     * the window.
     */
    private LatLng algorithm(LatLng location) {
        if (locationList.isEmpty() || locationList.size() < 2) {
            LocationEntity entity = new LocationEntity();
            entity.location = location;
            entity.time = System.currentTimeMillis();
            locationList.add(entity);
        } else {
            if (locationList.size() > 5)
                locationList.removeFirst();
            double average = 0;
            LocationEntity lastLocation = locationList.get(locationList.size() - 1);

            for (int i = 0; i < locationList.size(); i++) {
                LocationEntity entity = locationList.get(i);
                double distance = DistanceUtil.getDistance(
                        entity.location,location);
                average += Utils.EARTH_WEIGHT[i] * (distance / (double) (System.currentTimeMillis() - entity.time) / 1000);
            }
            if (average > 9.99e-06
                    && average < 5e-05) {
                location=new LatLng((lastLocation.location.latitude
                        + location.latitude) / 2,(lastLocation.location.longitude
                        + location.longitude) / 2);
            }
            LocationEntity entity = new LocationEntity();
            entity.location = location;
            entity.time = System.currentTimeMillis();
            locationList.add(entity);
        }
        return location;
    }

    /**
     * Treats the input as a raw GPS coordinate and returns Baidu's converted coordinate from a
     * fresh converter.
     */
    public LatLng gps2baidu(LatLng gps) {
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(gps);
        return converter.convert();
    }


    @SuppressLint("MissingPermission")
    public Location getLastLatLng(LocationManager lm) {
        Location location = null;
        //这个方法是得到所有可用的定位方式
        List<String> providers = lm.getProviders(true);
        //根据所选的定位方式来决定location的初始化
        boolean network = providers.contains(LocationManager.NETWORK_PROVIDER);
        boolean gps = providers.contains(LocationManager.GPS_PROVIDER);
        String type = null;
        if (network) {
            type = LocationManager.NETWORK_PROVIDER;
        } else if (gps) {
            type = LocationManager.GPS_PROVIDER;
        }
        if (type != null)
            location = lm.getLastKnownLocation(type);
        return location;
    }
}

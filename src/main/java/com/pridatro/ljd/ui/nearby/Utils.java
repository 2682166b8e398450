/*
 * Helpers for the nearby screen: a check for whether a Baidu location result is a real fix,
 * coordinate type names, and a fixed two-segment path of sample points.
 */
package com.pridatro.ljd.ui.nearby;

import com.baidu.location.BDLocation;
import com.pridatro.ljd.model.LJLatLng;

import java.util.ArrayList;
import java.util.List;

public class Utils {

    public static final String CoorType_BD09LL = "bd09ll";
    public static final String CoorType_GCJ02 = "gcj02";
    public static final String CoorType_BD09MC = "bd09";

    public static float[] EARTH_WEIGHT = new float[]{
            0.1f, 0.2f, 0.4f, 0.6f, 0.8f};

    /**
     * Accepts only GPS, network and offline fixes; null and every other location type, including
     * error types, give false.
     */
    public static boolean isLocationSuccess(BDLocation location) {
        if (location == null) {
            return false;
        }
        if (location.getLocType() == BDLocation.TypeGpsLocation
                || location.getLocType() == BDLocation.TypeNetWorkLocation || location.getLocType() == BDLocation.TypeOffLineLocation) {
            return true;
        }
        return false;
    }

    /**
     * Builds two 2000-point segments: the first steps north from a fixed start by 0.000001 degrees
     * per point, and the second starts at the first segment's last point and steps east the same
     * way. At i = 1999 the offset is about 0.001999 degrees.
     */
    public static List <List <LJLatLng>> ljpoints () {


        List <List <LJLatLng>> list = new ArrayList <>();

        LJLatLng first = LJLatLng.obtion(29.593847,106.324737);

        List <LJLatLng> points0 = new ArrayList <>();
        for (int i = 0; i < 2000; i++) {
            LJLatLng p = LJLatLng.obtion(first.latitude+i*0.000001f, first.longitude);
            points0.add(p);
        }
        list.add(points0);

        // The second segment starts from this point, so the two segments share a corner.
        LJLatLng last = points0.get(points0.size() - 1);
        List <LJLatLng> points1 = new ArrayList <>();
        for (int i = 0; i < 2000; i++) {
            LJLatLng p = LJLatLng.obtion(last.latitude, last.longitude+i*0.000001f );
            points1.add(p);
        }
        list.add(points1);
        return list;
    }
}

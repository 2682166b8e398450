/* Stand-in for the Baidu map SDK's Polyline overlay, which no registry serves: drawn by the
   MapView's line layer. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

final class Polyline extends Overlay {
    final List<LatLng> points;
    final int width;
    final int color;
    final boolean dotted;

    Polyline(BaiduMap map, List<LatLng> points, int width, int color, boolean dotted) {
        super(map);
        this.points = points;
        this.width = width;
        this.color = color;
        this.dotted = dotted;
    }
}

/* Stand-in for the Baidu map SDK's PolylineOptions, which no registry serves: a line through
   points, width in pixels, ARGB colour (default black), optionally dotted. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions extends OverlayOptions {
    private List<LatLng> points = new ArrayList<>();
    private int width = 5;
    private int color = 0xFF000000;
    private boolean dotted;

    public PolylineOptions points(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        return this;
    }

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions dottedLine(boolean dotted) {
        this.dotted = dotted;
        return this;
    }

    @Override
    Overlay create(BaiduMap map) {
        return new Polyline(map, points, width, color, dotted);
    }
}

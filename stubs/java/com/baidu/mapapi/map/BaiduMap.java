/* Stand-in for the Baidu map SDK's BaiduMap, which no registry serves. There are no map tiles:
   the owning MapView shows the overlays as plain views, placed by a simple equirectangular
   projection around the map status target (centre of the view) at the status zoom. Markers are
   ImageViews (tapping one calls the marker click listener), polylines and the "my location" dot
   are drawn on a canvas layer. Status changes apply at once (also animateMapStatus). */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap bitmap);
    }

    private final MapView view;
    final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(new LatLng(39.914935, 116.403119), 12f);
    OnMarkerClickListener markerClickListener;
    OnMapTouchListener touchListener;
    boolean myLocationEnabled;
    MyLocationData myLocationData;
    MyLocationConfiguration myLocationConfiguration;

    BaiduMap(MapView view) {
        this.view = view;
    }

    /** No indoor maps in the stand-in. */
    public void setIndoorEnable(boolean enable) {
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.redrawLayer();
    }

    /**
     * Kept but never read in this stub, so the location dot is always the same plain blue dot; the
     * SDK applies the configuration's mode and icon to its location layer.
     */
    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        view.redrawLayer();
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        status = update.applyTo(status);
        view.relayout();
    }

    /** Applied at once, without animation. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create(this);
        overlays.add(overlay);
        if (overlay instanceof Marker) {
            view.addMarkerView((Marker) overlay);
        } else {
            view.redrawLayer();
        }
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        if (!overlays.remove(overlay)) {
            return;
        }
        if (overlay instanceof Marker) {
            view.removeMarkerView((Marker) overlay);
        } else {
            view.redrawLayer();
        }
    }

    void clear() {
        for (Overlay o : new ArrayList<>(overlays)) {
            removeOverlay(o);
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    /** Draws the MapView into a bitmap, crops it to rect and hands it over on the main thread. */
    public void snapshotScope(Rect rect, final SnapshotReadyCallback callback) {
        int w = Math.max(1, view.getWidth());
        int h = Math.max(1, view.getHeight());
        Bitmap full = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(full));
        Rect r = new Rect(0, 0, w, h);
        Bitmap shot = full;
        if (rect != null && r.intersect(rect) && (r.width() != w || r.height() != h)) {
            shot = Bitmap.createBitmap(full, r.left, r.top, r.width(), r.height());
        }
        final Bitmap result = shot;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSnapshotReady(result);
                }
            }
        });
    }

    // ---- projection (pixels of the MapView) ----

    /** Pixels per degree of latitude: a 256 dp world at zoom 0, doubling with each level. */
    private double pxPerDegree() {
        return 256.0 * view.getResources().getDisplayMetrics().density * Math.pow(2, status.zoom) / 360.0;
    }

    private double pxPerDegreeLng() {
        return pxPerDegree() * Math.cos(Math.toRadians(status.target.latitude));
    }

    double toX(LatLng p) {
        return view.getWidth() / 2.0 + (p.longitude - status.target.longitude) * pxPerDegreeLng();
    }

    double toY(LatLng p) {
        return view.getHeight() / 2.0 - (p.latitude - status.target.latitude) * pxPerDegree();
    }

    /** Metres to pixels at the current zoom (one degree of latitude is about 111.32 km). */
    double metresToPx(double metres) {
        return metres / 111320.0 * pxPerDegree();
    }

    /** Moves the centre so that the content follows a finger drag of (dx, dy) pixels. */
    void panBy(float dx, float dy) {
        LatLng t = status.target;
        double lat = t.latitude + dy / pxPerDegree();
        lat = Math.max(-85, Math.min(85, lat));
        double lng = t.longitude - dx / pxPerDegreeLng();
        lng = ((lng + 540) % 360) - 180;
        status = new MapStatus(new LatLng(lat, lng), status.zoom);
        view.relayout();
    }
}

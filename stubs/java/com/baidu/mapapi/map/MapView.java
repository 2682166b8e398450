/* Stand-in for the Baidu map SDK's MapView, which no registry serves: a FrameLayout without map
   tiles that shows its BaiduMap's overlays as plain views (see BaiduMap). Dragging pans the map
   centre; every touch is also passed to the map touch listener. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final LineLayer layer;
    private float lastX;
    private float lastY;

    public MapView(Context context) {
        this(context, (AttributeSet) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        BitmapDescriptorFactory.appContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        setBackgroundColor(0xFFF3F1EC);
        layer = new LineLayer(context);
        addView(layer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The options are ignored in this stub; the SDK's MapView applies them to the map it creates.
     */
    public MapView(Context context, BaiduMapOptions options) {
        this(context, (AttributeSet) null);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** The stand-in draws no zoom controls. */
    public void showZoomControls(boolean show) {
    }

    /**
     * Empty in this stub; in the SDK this call resumes the map's rendering and must follow the
     * activity's onResume.
     */
    public void onResume() {
    }

    /**
     * Empty in this stub; in the SDK this call pauses the map's rendering.
     */
    public void onPause() {
    }

    /**
     * Here this only removes the overlays; the SDK's MapView also releases the map itself.
     */
    public void onDestroy() {
        map.clear();
    }

    // ---- called by BaiduMap ----

    void redrawLayer() {
        layer.invalidate();
    }

    void relayout() {
        positionMarkers();
        requestLayout();
        invalidate();
        layer.invalidate();
    }

    void addMarkerView(final Marker marker) {
        ImageView v = new ImageView(getContext());
        if (marker.icon != null) {
            v.setImageBitmap(marker.icon.getBitmap());
        }
        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (map.markerClickListener != null) {
                    map.markerClickListener.onMarkerClick(marker);
                }
            }
        });
        marker.view = v;
        // Keep children ordered by zIndex after the line layer (index 0), so higher ones draw on top.
        int index = getChildCount();
        for (int i = 1; i < getChildCount(); i++) {
            Object tag = getChildAt(i).getTag();
            if (tag instanceof Marker && ((Marker) tag).zIndex > marker.zIndex) {
                index = i;
                break;
            }
        }
        v.setTag(marker);
        addView(v, index, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    void removeMarkerView(Marker marker) {
        if (marker.view != null) {
            removeView(marker.view);
            marker.view = null;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        positionMarkers();
    }

    /** Bottom centre of each marker view on its projected position. */
    private void positionMarkers() {
        for (Overlay o : map.overlays) {
            if (!(o instanceof Marker)) {
                continue;
            }
            Marker m = (Marker) o;
            if (m.view == null || m.position == null) {
                continue;
            }
            int w = m.view.getMeasuredWidth();
            int h = m.view.getMeasuredHeight();
            int x = clamp(map.toX(m.position)) - w / 2;
            int y = clamp(map.toY(m.position)) - h;
            m.view.layout(x, y, x + w, y + h);
        }
    }

    private static int clamp(double v) {
        return (int) Math.round(Math.max(-1e6, Math.min(1e6, v)));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean handled = super.dispatchTouchEvent(event);
        if (map.touchListener != null) {
            map.touchListener.onTouch(event);
        }
        return handled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                lastX = event.getX();
                lastY = event.getY();
                if (dx != 0 || dy != 0) {
                    map.panBy(dx, dy);
                }
                return true;
            default:
                return true;
        }
    }

    /** Draws the polylines and the "my location" dot. */
    private final class LineLayer extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        LineLayer(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (Overlay o : map.overlays) {
                if (!(o instanceof Polyline)) {
                    continue;
                }
                Polyline line = (Polyline) o;
                if (line.points.size() < 2) {
                    continue;
                }
                Path path = new Path();
                boolean first = true;
                for (LatLng p : line.points) {
                    float x = (float) map.toX(p);
                    float y = (float) map.toY(p);
                    if (first) {
                        path.moveTo(x, y);
                        first = false;
                    } else {
                        path.lineTo(x, y);
                    }
                }
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(line.width);
                paint.setColor(line.color);
                paint.setPathEffect(line.dotted ? new DashPathEffect(new float[]{line.width * 2f, line.width * 2f}, 0) : null);
                canvas.drawPath(path, paint);
            }
            paint.setPathEffect(null);
            MyLocationData data = map.myLocationData;
            if (map.myLocationEnabled && data != null) {
                LatLng p = new LatLng(data.latitude, data.longitude);
                float x = (float) map.toX(p);
                float y = (float) map.toY(p);
                float density = getResources().getDisplayMetrics().density;
                paint.setStyle(Paint.Style.FILL);
                float accuracy = (float) map.metresToPx(data.accuracy);
                if (accuracy > 0) {
                    paint.setColor(0x332196F3);
                    canvas.drawCircle(x, y, accuracy, paint);
                }
                paint.setColor(0xFFFFFFFF);
                canvas.drawCircle(x, y, 8 * density, paint);
                paint.setColor(0xFF2196F3);
                canvas.drawCircle(x, y, 6 * density, paint);
            }
        }
    }
}

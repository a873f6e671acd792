// Stand-in for the AMap 3D map SDK (com.amap.api.maps): the served jar's MapView needs a phone-only native library, so
// this plain stand-in keeps the called members. It draws the map's markers and own position on a plain
// background around the camera target (Web Mercator scale) and turns taps into marker or map clicks.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

/**
 * Draws the map as a flat grid, with markers as red dots and the own position as a blue dot,
 * placed by Web Mercator scale around the camera target. Unlike the SDK's MapView, it draws no map
 * tiles and no marker icons.
 */
public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.setMyLocationEnabled(false);
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    private double scale() {
        return 256 * Math.pow(2, map.zoom) / 360;
    }

    private static double mercatorY(double latitude) {
        double s = Math.sin(Math.toRadians(latitude));
        return Math.toDegrees(0.5 * Math.log((1 + s) / (1 - s)));
    }

    private PointF toScreen(LatLng p) {
        double k = scale();
        return new PointF((float) (getWidth() / 2.0 + (p.longitude - map.target.longitude) * k),
                (float) (getHeight() / 2.0 - (mercatorY(p.latitude) - mercatorY(map.target.latitude)) * k));
    }

    private LatLng fromScreen(float x, float y) {
        double k = scale();
        double my = mercatorY(map.target.latitude) - (y - getHeight() / 2.0) / k;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.toRadians(my))));
        return new LatLng(lat, map.target.longitude + (x - getWidth() / 2.0) / k);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(0xE8, 0xEE, 0xE0));
        paint.setColor(Color.rgb(0xD0, 0xD6, 0xC8));
        for (int x = 0; x < getWidth(); x += 64) {
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        for (int y = 0; y < getHeight(); y += 64) {
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
        paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        for (Marker marker : map.markers) {
            PointF p = toScreen(marker.getPosition());
            canvas.drawCircle(p.x, p.y, 12, paint);
        }
        if (map.myLocation != null) {
            PointF p = toScreen(new LatLng(map.myLocation.getLatitude(), map.myLocation.getLongitude()));
            paint.setColor(Color.rgb(0x2C, 0x98, 0xFB));
            canvas.drawCircle(p.x, p.y, 10, paint);
        }
    }

    /**
     * Only taps are handled: unlike the SDK, a drag or pinch neither moves nor zooms the camera,
     * and any touch ending in ACTION_UP counts as a tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        for (Marker marker : map.markers) {
            PointF p = toScreen(marker.getPosition());
            if (Math.hypot(p.x - event.getX(), p.y - event.getY()) < 40 && map.markerClickListener != null
                    && map.markerClickListener.onMarkerClick(marker)) {
                return true;
            }
        }
        if (map.mapClickListener != null) {
            map.mapClickListener.onMapClick(fromScreen(event.getX(), event.getY()));
        }
        return true;
    }
}

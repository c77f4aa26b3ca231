// Stand-in for AMap's map SDK (com.amap.api.maps). There are no map tiles here (they come from
// AMap's servers): the map keeps its camera, markers and lines, so a run can read them, and its
// view draws the lines and markers over a plain background.
package com.amap.api.maps;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    private final View view;
    private final Runnable redraw;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);

    AMap(final View view) {
        this.view = view;
        redraw = new Runnable() {
            @Override
            public void run() {
                view.invalidate();
            }
        };
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.apply(cameraPosition, view.getWidth(), view.getHeight());
        view.invalidate();
    }

    /** Nothing is drawn frame by frame here, so the animation ends at once where it would end. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, redraw);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines, redraw);
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    /**
     * AMap's clear() is public; here it is package-private.
     */
    void clear() {
        markers.clear();
        polylines.clear();
        view.invalidate();
    }

    /**
     * Tilt and bearing are ignored here, so the lines and markers are always drawn flat with north
     * up, unlike AMap's map.
     */
    void draw(Canvas canvas, int width, int height) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        for (Polyline polyline : polylines) {
            Path path = new Path();
            for (LatLng point : polyline.getPoints()) {
                float x = screenX(point, width);
                float y = screenY(point, height);
                if (path.isEmpty()) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setColor(polyline.getColor());
            paint.setStrokeWidth(polyline.getWidth());
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        // Every marker is drawn as the same filled circle here. AMap draws each marker's icon, or
        // its default pin when none is set.
        paint.setColor(0xff3a56f5);
        float radius = 8 * view.getResources().getDisplayMetrics().density;
        for (Marker marker : markers) {
            if (marker.getPosition() != null) {
                canvas.drawCircle(screenX(marker.getPosition(), width), screenY(marker.getPosition(), height), radius, paint);
            }
        }
    }

    private float screenX(LatLng point, int width) {
        return (float) ((worldX(point.longitude) - worldX(cameraPosition.target.longitude)) * scale() + width / 2.0);
    }

    private float screenY(LatLng point, int height) {
        return (float) ((worldY(point.latitude) - worldY(cameraPosition.target.latitude)) * scale() + height / 2.0);
    }

    private double scale() {
        return 256 * Math.pow(2, cameraPosition.zoom);
    }

    /** Web Mercator x of a longitude, 0..1 across the world. */
    static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Web Mercator y of a latitude, 0 at the top of the world and 1 at the bottom. */
    static double worldY(double latitude) {
        double phi = Math.toRadians(latitude);
        return 0.5 - Math.log(Math.tan(Math.PI / 4 + phi / 2)) / (2 * Math.PI);
    }

    static double longitudeOf(double worldX) {
        return worldX * 360 - 180;
    }

    static double latitudeOf(double worldY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY))));
    }
}

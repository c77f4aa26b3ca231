// Stand-in for AMap's map SDK (com.amap.api.maps): camera changes. Fitting bounds uses the Web
// Mercator projection with 256-pixel tiles, as the map does.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {

    static final float MIN_ZOOM = 3;
    static final float MAX_ZOOM = 20;

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                // The position is used as given, so its zoom is not clamped here, unlike AMap,
                // which keeps the camera's zoom within the map's range.
                return position;
            }
        };
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return new CameraPosition(current.target, clampZoom(zoom), current.tilt, current.bearing);
            }
        };
    }

    public static CameraUpdate newLatLng(final LatLng latLng) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return new CameraPosition(latLng, current.zoom, current.tilt, current.bearing);
            }
        };
    }

    /** Centres the bounds and zooms so they fit the view less the padding on each side. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                if (bounds.southwest == null) {
                    return current;
                }
                double west = AMap.worldX(bounds.southwest.longitude);
                double east = AMap.worldX(bounds.northeast.longitude);
                double south = AMap.worldY(bounds.southwest.latitude);
                double north = AMap.worldY(bounds.northeast.latitude);
                LatLng center = new LatLng(AMap.latitudeOf((south + north) / 2), AMap.longitudeOf((west + east) / 2));
                float zoom = current.zoom;
                int fitWidth = width - 2 * padding;
                int fitHeight = height - 2 * padding;
                if (fitWidth > 0 && fitHeight > 0) {
                    double zoomX = log2(fitWidth / (256 * (east - west)));
                    double zoomY = log2(fitHeight / (256 * (south - north)));
                    zoom = clampZoom((float) Math.min(zoomX, zoomY));
                }
                return new CameraPosition(center, zoom, current.tilt, current.bearing);
            }
        };
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    private static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}

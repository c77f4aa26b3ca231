// Stand-in for AMap's map SDK (com.amap.api.maps): the point of a line nearest a given point.
package com.amap.api.maps.utils;

import android.util.Pair;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public class SpatialRelationUtil {

    /**
     * The point of the line through points that lies nearest to point, with the index of the
     * segment's first point. Segments are treated as straight in degrees, the longitude scaled by
     * the cosine of the latitude, which holds for the short segments of a track.
     */
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> points, LatLng point) {
        if (points == null || points.isEmpty()) {
            return null;
        }
        int bestIndex = 0;
        LatLng bestPoint = points.get(0);
        double bestDistance = Double.MAX_VALUE;
        double k = Math.cos(Math.toRadians(point.latitude));
        int segments = Math.max(1, points.size() - 1);
        for (int i = 0; i < segments; i++) {
            LatLng a = points.get(i);
            LatLng b = points.get(Math.min(i + 1, points.size() - 1));
            double ax = a.longitude * k;
            double bx = b.longitude * k;
            double px = point.longitude * k;
            double dx = bx - ax;
            double dy = b.latitude - a.latitude;
            double lengthSquared = dx * dx + dy * dy;
            double t = lengthSquared == 0 ? 0 : ((px - ax) * dx + (point.latitude - a.latitude) * dy) / lengthSquared;
            t = Math.max(0, Math.min(1, t));
            double x = ax + t * dx;
            double y = a.latitude + t * dy;
            double distance = (x - px) * (x - px) + (y - point.latitude) * (y - point.latitude);
            if (distance < bestDistance) {
                bestDistance = distance;
                bestIndex = i;
                bestPoint = new LatLng(y, x / k);
            }
        }
        return new Pair<>(bestIndex, bestPoint);
    }
}

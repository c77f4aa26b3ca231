// Stand-in for AMap's map SDK (com.amap.api.maps): moves a marker along a path at an even speed,
// over the total duration, on the main thread.
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class MovingPointOverlay {

    public interface MoveListener {
        /** Called at each step with the distance left, in metres. */
        void move(double distance);
    }

    private static final long STEP_MILLIS = 40;

    private final Marker marker;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<LatLng> points = new ArrayList<>();
    private double[] distances = new double[0];
    private long totalMillis = 10000;
    private long startTime;
    private MoveListener moveListener;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // As with Android's animators, the move starts at its first frame.
            if (startTime < 0) {
                startTime = SystemClock.uptimeMillis();
            }
            double fraction = Math.min(1, (SystemClock.uptimeMillis() - startTime) / (double) totalMillis);
            double total = distances[distances.length - 1];
            double travelled = total * fraction;
            marker.setPosition(positionAt(travelled));
            if (moveListener != null) {
                moveListener.move(total - travelled);
            }
            if (fraction < 1) {
                handler.postDelayed(this, STEP_MILLIS);
            }
        }
    };

    public MovingPointOverlay(AMap map, Marker marker) {
        this.marker = marker;
    }

    public void setPoints(List<LatLng> latLngs) {
        handler.removeCallbacks(step);
        points = new ArrayList<>(latLngs);
        distances = new double[points.size()];
        for (int i = 1; i < points.size(); i++) {
            distances[i] = distances[i - 1] + AMapUtils.calculateLineDistance(points.get(i - 1), points.get(i));
        }
        if (!points.isEmpty()) {
            marker.setPosition(points.get(0));
        }
    }

    public void setTotalDuration(int seconds) {
        totalMillis = seconds * 1000L;
    }

    public void startSmoothMove() {
        if (points.isEmpty()) {
            return;
        }
        handler.removeCallbacks(step);
        startTime = -1;
        handler.post(step);
    }

    public void setMoveListener(MoveListener listener) {
        moveListener = listener;
    }

    /**
     * Only destroy halts the steps here, and it also drops the listener; AMap's overlay also
     * offers stopMove, which this stub lacks.
     */
    public void destroy() {
        handler.removeCallbacks(step);
        moveListener = null;
    }

    private LatLng positionAt(double travelled) {
        if (travelled >= distances[distances.length - 1]) {
            return points.get(points.size() - 1);
        }
        int i = 1;
        while (i < points.size() - 1 && distances[i] < travelled) {
            i++;
        }
        double segment = distances[i] - distances[i - 1];
        double t = segment == 0 ? 1 : (travelled - distances[i - 1]) / segment;
        LatLng a = points.get(i - 1);
        LatLng b = points.get(i);
        return new LatLng(a.latitude + (b.latitude - a.latitude) * t, a.longitude + (b.longitude - a.longitude) * t);
    }
}

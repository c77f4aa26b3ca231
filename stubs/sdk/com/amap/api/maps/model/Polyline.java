// Stand-in for AMap's map SDK (com.amap.api.maps): a line on an AMap, made by AMap.addPolyline.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class Polyline {

    private final PolylineOptions options;
    private final List<Polyline> mapLines;
    private final Runnable onChange;
    private List<LatLng> points;

    public Polyline(PolylineOptions options, List<Polyline> mapLines, Runnable onChange) {
        this.options = options;
        this.mapLines = mapLines;
        this.onChange = onChange;
        points = new ArrayList<>(options.points);
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> latLngs) {
        points = new ArrayList<>(latLngs);
        onChange.run();
    }

    /**
     * Color stays as the options set it; AMap's Polyline has setColor, this stub doesn't.
     */
    public int getColor() {
        return options.color;
    }

    public float getWidth() {
        return options.width;
    }

    public void remove() {
        mapLines.remove(this);
        onChange.run();
    }
}

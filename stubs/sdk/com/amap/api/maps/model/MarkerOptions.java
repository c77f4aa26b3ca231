// Stand-in for AMap's map SDK (com.amap.api.maps): what a new marker looks like and where it is.
package com.amap.api.maps.model;

public class MarkerOptions {

    LatLng position;
    float zIndex;
    float anchorU = 0.5f;
    float anchorV = 1f;
    BitmapDescriptor icon;

    public MarkerOptions position(LatLng latLng) {
        position = latLng;
        return this;
    }

    public MarkerOptions zIndex(float index) {
        zIndex = index;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor descriptor) {
        icon = descriptor;
        return this;
    }
}

// Stand-in for AMap's map SDK (com.amap.api.maps): a marker on an AMap, made by AMap.addMarker.
package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;

public class Marker {

    private final Runnable onChange;
    private final MarkerOptions options;
    private LatLng position;
    private Animation animation;
    private boolean animating;

    public Marker(MarkerOptions options, Runnable onChange) {
        this.options = options;
        this.onChange = onChange;
        position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latLng) {
        position = latLng;
        onChange.run();
    }

    public float getZIndex() {
        return options.zIndex;
    }

    public BitmapDescriptor getIcon() {
        return options.icon;
    }

    public void setAnimation(Animation anim) {
        animation = anim;
    }

    /**
     * Nothing is played here, unlike the SDK, which runs the set animation on the marker.
     */
    public boolean startAnimation() {
        animating = animation != null;
        return animating;
    }

    public boolean isAnimating() {
        return animating;
    }
}

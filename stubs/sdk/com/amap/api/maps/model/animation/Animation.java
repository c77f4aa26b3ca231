// Stand-in for AMap's map SDK (com.amap.api.maps): a marker animation's timing.
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public abstract class Animation {

    protected long duration;
    protected int repeatCount;
    protected Interpolator interpolator;

    public void setDuration(long durationMillis) {
        duration = durationMillis;
    }

    public void setRepeatCount(int count) {
        repeatCount = count;
    }

    public void setInterpolator(Interpolator value) {
        interpolator = value;
    }
}

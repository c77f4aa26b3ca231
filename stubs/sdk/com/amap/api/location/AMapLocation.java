// Stand-in for AMap's location SDK (com.amap.api.location): a fix, with an error code (0 for a
// good fix) and the address found for it.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    /** AMap's code for a missing location permission. */
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    private int errorCode;
    private String address = "";

    public AMapLocation(Location location) {
        super(location);
    }

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int code) {
        errorCode = code;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String value) {
        address = value;
    }
}

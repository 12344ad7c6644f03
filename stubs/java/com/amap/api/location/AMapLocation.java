// Stand-in for AMap's location SDK (com.amap.api.location.AMapLocation): a fix, or an error code when there is none.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;

    AMapLocation(Location location, int errorCode) {
        super(location);
        this.errorCode = errorCode;
    }

    /** 0 for a fix; AMapLocationClient names the others. */
    public int getErrorCode() {
        return errorCode;
    }
}

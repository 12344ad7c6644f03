// Stand-in for AMap's location SDK (com.amap.api.location.AMapLocationClient): answers from Android's LocationManager.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

/**
 * startLocation answers the listener on the main thread with the newest last known location of
 * the option's providers; with none, with an AMapLocation at 0,0 carrying ERROR_NO_LOCATION, or
 * ERROR_NO_PERMISSION when the app may not read the location. Unless the option asks for one
 * answer only, it answers again every interval until stopLocation.
 */
public class AMapLocationClient {
    public static final int ERROR_NO_PERMISSION = 1;
    public static final int ERROR_NO_LOCATION = 2;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(lastKnown());
            }
            if (!option.onceLocation) {
                handler.postDelayed(this, option.interval);
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    public void stopLocation() {
        handler.removeCallbacks(locate);
    }

    private AMapLocation lastKnown() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        try {
            for (String provider : option.locationMode.providers) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
        } catch (SecurityException e) {
            return new AMapLocation(new Location(""), ERROR_NO_PERMISSION);
        }
        return newest == null ? new AMapLocation(new Location(""), ERROR_NO_LOCATION) : new AMapLocation(newest, 0);
    }
}

// Stand-in for Umeng's common SDK (com.umeng.commonsdk.UMConfigure): analytics is not sent anywhere here.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    /** Takes the app's key and channel; this stand-in reports to no service, so it keeps none of them. */
    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    }
}

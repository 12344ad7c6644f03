// Stand-in for the JPush SDK's cn.jpush.android.api.JPushInterface: no push service is reached here.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    /** Registers nowhere: with no push service, no message ever arrives. */
    public static void init(Context context) {
    }
}

/*
 * Static wrappers over android.util.Log, each skipped when DEBUG is false, plus a toast shown
 * through the application context. debug splits any message over 4000 characters into slices of
 * 3950, so each logcat entry stays within that size.
 */
package com.evrivex.biodynamics.https;

import android.util.Log;
import android.widget.Toast;

import com.evrivex.biodynamics.base.BaseApplication;

public class LogUtil {

    /**
     * 是否激活调试输出
     */
    public static boolean DEBUG = true;
    private static LogUtil sLogUtil = null;

    /**
     * Lazily creates one shared instance with double-checked locking; the static methods do not
     * use it.
     */
    public static LogUtil getInstance() {
        if (sLogUtil == null) {
            synchronized (LogUtil.class) {
                if (sLogUtil == null) {
                    sLogUtil = new LogUtil();
                }
            }
        }
        return sLogUtil;
    }

    public static void debug(String tag, String msg) {
        if (DEBUG) {
            if (msg != null && msg.length() > 4000) {
                Log.d(tag, "返回报文长度 = " + msg.length());
                // For example, 8000 characters give a chunkCount of 2, so parts 0 to 2 cover
                // characters 0–3950, 3950–7900 and 7900–8000, with the last part taken to the end
                // of the string.
                int chunkCount = msg.length() / 3950;     // integer division
                for (int i = 0; i <= chunkCount; i++) {
                    int max = 3950 * (i + 1);
                    if (max >= msg.length()) {
                        Log.d(tag, "Part" + i + " of " + chunkCount + "=>" + msg.substring(3950 * i));
                    } else {
                        Log.d(tag, "Part " + i + " of " + chunkCount + "=>" + msg.substring(3950 * i, max));
                    }
                }
            } else {
                Log.d(tag, msg);
            }
        }
    }

    public static void info(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, msg);
        }
    }

    /**
     * Unlike debug, error and the other levels pass long messages through without splitting.
     */
    public static void error(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (DEBUG) {
            Log.w(tag, msg);
        }
    }

    /**
     * Uses the application context, so it does not depend on an Activity. Shown whatever DEBUG
     * is: its callers pass messages meant for the user.
     */
    public static void Toast(String msg) {
        Toast.makeText(BaseApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }

}

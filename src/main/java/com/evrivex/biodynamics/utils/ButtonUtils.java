/*
 * One static timestamp shared by every caller debounces taps across all buttons at once.
 */
package com.evrivex.biodynamics.utils;

public class ButtonUtils {

    private static long lastClickTime;

    /**
     * 600 毫秒内的再次点击算作重复点击
     */
    public static boolean isFastDoubleClick() {
        // Every call stores its time, fast or not: calls at t, t+500 and t+1000 ms return false,
        // true, true, and the very first call compares with 0 and returns false.
        long time = System.currentTimeMillis();
        boolean fast = time - lastClickTime < 600;
        lastClickTime = time;
        return fast;
    }
}

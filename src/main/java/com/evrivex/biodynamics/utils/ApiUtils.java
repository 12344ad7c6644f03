/*
 * Three static lookups: the device model and Android release come from Build, and the version name
 * is read from the package manager for this app's own package.
 */
package com.evrivex.biodynamics.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 设备与应用信息
 */
public class ApiUtils {

    /**
     * 设备型号
     */
    public static String getSystemModel(Context context) {
        return Build.MODEL;
    }

    /**
     * 系统版本
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 应用版本名称
     */
    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        // NameNotFoundException is checked, so every caller must catch or rethrow it.
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }
}

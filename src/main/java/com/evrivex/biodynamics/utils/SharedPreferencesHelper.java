/*
 * Wraps the "SharedPreferencesHelper" preferences file with string and boolean getters and
 * setters, caching one helper in a static field. Writes use apply, so they reach memory at once
 * and disk later.
 */
package com.evrivex.biodynamics.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户数据存储（登录信息、引导、品鉴指南缓存等），与 "SWDLF2018" 文件分开。
 */
public class SharedPreferencesHelper {

    private static SharedPreferencesHelper instance;
    /**
     * Used for the identity check; the static instance holds this context until another context
     * replaces it.
     */
    private final Context context;
    private final SharedPreferences preferences;

    private SharedPreferencesHelper(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("SharedPreferencesHelper", Context.MODE_PRIVATE);
    }

    /**
     * One helper per application context.
     */
    public static synchronized SharedPreferencesHelper getInstance(Context context) {
        // Contexts are compared by reference, so alternating an Activity and the Application
        // builds a new helper each time. Both read the same named file, so the stored data stays
        // the same.
        if (instance == null || instance.context != context) {
            instance = new SharedPreferencesHelper(context);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}

/*
 * Keeps the user's language choice in the "LaunageManager" preferences file and turns it into the
 * Locale that resources should use. getSetLanguageLocale maps the stored choice, and setLocal
 * wraps a context with the result. getInstance makes a new wrapper on each call, but every wrapper
 * reads the same file, so a saved choice is seen by all of them.
 */
package com.evrivex.biodynamics.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * 语言设置：保存的选择（0 自动，1 中文，2 英文）和它对应的 Locale。
 * "Auto" follows the system language saved when the application starts.
 */
public class LaunageManager {

    private final SharedPreferences preferences;

    private LaunageManager(Context context) {
        preferences = context.getSharedPreferences("LaunageManager", Context.MODE_PRIVATE);
    }

    public static LaunageManager getInstance(Context context) {
        return new LaunageManager(context);
    }

    public int getSelectLanguage() {
        return preferences.getInt("select_language", 0);
    }

    public void saveLanguage(int select) {
        // apply writes to disk in the background, but getSelectLanguage sees the new value at
        // once.
        preferences.edit().putInt("select_language", select).apply();
    }

    /**
     * 保存系统当前语言，"自动" 时使用
     */
    public static void saveSystemCurrentLanguage(Context context) {
        Locale locale = Resources.getSystem().getConfiguration().locale;
        // The tag is read back with forLanguageTag in getSystemLocale, so a locale such as zh-CN
        // survives the round trip.
        getInstance(context).preferences.edit().putString("system_language", locale.toLanguageTag()).apply();
    }

    public static Locale getSystemLocale(Context context) {
        String tag = getInstance(context).preferences.getString("system_language", null);
        // With no tag saved yet, this falls back to the system locale as it is now.
        return tag == null ? Resources.getSystem().getConfiguration().locale : Locale.forLanguageTag(tag);
    }

    /**
     * 当前生效的语言：选择的语言，自动时为系统语言
     */
    public static Locale getSetLanguageLocale(Context context) {
        // Any stored value other than 1 or 2, including the default 0, takes the auto branch.
        switch (getInstance(context).getSelectLanguage()) {
            case 1:
                return Locale.SIMPLIFIED_CHINESE;
            case 2:
                return Locale.ENGLISH;
            default:
                return getSystemLocale(context);
        }
    }

    /**
     * Returns a context whose configuration carries the locale in force.
     */
    public static Context setLocal(Context context) {
        // Copying the configuration leaves the passed context's resources unchanged; only the
        // returned context uses the new locale.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(getSetLanguageLocale(context));
        return context.createConfigurationContext(configuration);
    }
}

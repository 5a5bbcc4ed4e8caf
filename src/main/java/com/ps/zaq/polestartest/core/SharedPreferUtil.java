/*
 * Thin wrappers over one private SharedPreferences file, looked up through the application held by
 * AppContextUtil. AppContextUtil.init must therefore run before any call.
 */
package com.ps.zaq.polestartest.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values (login, profile), all in one preferences file.
 */
public class SharedPreferUtil {

    private static final String FILE_NAME = "PoleStarTest";

    private static SharedPreferences getPreferences() {
        return AppContextUtil.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getSharedValue(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static boolean getSharedValue(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void saveSharedValue(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a following read
        // already sees the new value.
        getPreferences().edit().putString(key, value).apply();
    }

    public static void saveSharedValue(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    /**
     * All removals go into one editor and one apply; with no keys, it just applies an empty edit.
     */
    public static void clearProperties(String... keys) {
        SharedPreferences.Editor editor = getPreferences().edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }
}

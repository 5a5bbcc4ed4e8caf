/*
 * Writes error-level lines to Logcat under one fixed app tag.
 */
package com.ps.zaq.polestartest.core;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "PoleStarTest";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}

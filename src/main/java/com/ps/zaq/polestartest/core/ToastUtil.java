/*
 * Shows a short toast on the application context, so it works without any screen.
 */
package com.ps.zaq.polestartest.core;

import android.widget.Toast;

public class ToastUtil {

    public static void showToast(String msg) {
        Toast.makeText(AppContextUtil.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}

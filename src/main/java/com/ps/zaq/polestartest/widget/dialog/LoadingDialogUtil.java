/*
 * Keeps at most one loading dialog in a static field; showing a new one cancels the previous one
 * first.
 */
package com.ps.zaq.polestartest.widget.dialog;

import android.content.Context;

/**
 * LoadingDialog工具类
 */

public class LoadingDialogUtil {
    private static ProgressLoadingDialog loadingDialog = null;

    public static void showLoadingDialog(Context context, boolean is_cancelable) {
        dismissLoadingDialog();
        loadingDialog=new ProgressLoadingDialog(context, is_cancelable);
        loadingDialog.show();
    }

    public static void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
            // Cleared so that a repeated call does nothing and the old dialog is never reused.
            loadingDialog = null;
        }
    }
}

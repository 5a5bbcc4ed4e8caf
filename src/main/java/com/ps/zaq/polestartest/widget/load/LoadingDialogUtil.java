/*
 * Tracks the current loading dialog in one static field, so at most one is held at a time.
 */
package com.ps.zaq.polestartest.widget.load;

import android.content.Context;

import com.ps.zaq.polestartest.widget.dialog.ProgressLoadingDialog;

/**
 * loading dialog util
 *
 */
public class LoadingDialogUtil {
    private static ProgressLoadingDialog loadingDialog = null;

    public static void showLoadingDialog(Context context, boolean cancelable) {
        // Cancels any earlier dialog first so none is left showing unreferenced.
        dismissLoadingDialog();
        loadingDialog = new ProgressLoadingDialog(context, cancelable);
        loadingDialog.show();
    }

    public static void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
            // Clearing the field makes repeat dismiss calls no-ops.
            loadingDialog = null;
        }
    }
}

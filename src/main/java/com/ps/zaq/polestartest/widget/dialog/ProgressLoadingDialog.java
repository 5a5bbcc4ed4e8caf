package com.ps.zaq.polestartest.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.ps.zaq.polestartest.R;

/**
 * 加载中对话框: a small spinner with 加载中..., shown by both LoadingDialogUtil classes.
 */
public class ProgressLoadingDialog extends Dialog {

    /**
     * @param cancelable whether the back key closes it; a touch outside never does
     */
    public ProgressLoadingDialog(Context context, boolean cancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_progress_loading);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
    }
}

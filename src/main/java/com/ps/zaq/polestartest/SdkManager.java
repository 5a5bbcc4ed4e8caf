/*
 * Shows a fixed toast through ToastUtil each time action2Register is called.
 */
package com.ps.zaq.polestartest;

import android.app.Activity;

import com.ps.zaq.polestartest.core.ToastUtil;

public class SdkManager {
    public static void action2Register(Activity activity,int id){
        ToastUtil.showToast("sdfsfsd");
    }
}

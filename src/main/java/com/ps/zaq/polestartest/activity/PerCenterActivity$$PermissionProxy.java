/*
 * Routes MPermissions results for PerCenterActivity by request code: code 1 reaches the
 * photo-taking callbacks and code 2 the gallery callbacks. Unknown codes are ignored, and the
 * rationale hook does nothing.
 */
package com.ps.zaq.polestartest.activity;

import com.zhy.m.permission.PermissionProxy;

public class PerCenterActivity$$PermissionProxy implements PermissionProxy<PerCenterActivity> {


    @Override
    public void grant(PerCenterActivity source, int requestCode) {
        switch (requestCode) {
            case 1:
                source.requestTakePhotoSuccess();
                break;
            case 2:
                source.requestSdcardSuccess();
                break;
            default:
                break;
        }
    }

    @Override
    public void denied(PerCenterActivity source, int requestCode) {
        switch (requestCode) {
            case 1:
                source.requestTakePhotoFailed();
                break;
            case 2:
                source.requestSdcardFailed();
                break;
            default:
                break;
        }
    }

    @Override
    public void rationale(PerCenterActivity source, int requestCode) {
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        // Returning false for every code means no rationale step is asked for, whichever
        // permission was requested.
        return false;
    }
}

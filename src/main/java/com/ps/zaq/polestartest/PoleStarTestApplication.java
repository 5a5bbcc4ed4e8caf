/*
 * Runs at process start: it sets the auto-layout library to use the device's screen size and
 * passes the application to AppContextUtil.init.
 */
package com.ps.zaq.polestartest;

import android.app.Application;

import com.ps.zaq.polestartest.core.AppContextUtil;
import com.zhy.autolayout.config.AutoLayoutConifg;

public class PoleStarTestApplication extends Application{

    @Override
    public void onCreate() {
        super.onCreate();

        AutoLayoutConifg.getInstance().useDeviceSize();
        AppContextUtil.init(this);
    }
}

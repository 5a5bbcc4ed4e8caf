package com.ps.zaq.polestartest.core;

import android.app.Application;

/**
 * Holds the application, so helpers without a screen (toasts, preferences) have a context.
 */
public class AppContextUtil {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getInstance() {
        return application;
    }
}

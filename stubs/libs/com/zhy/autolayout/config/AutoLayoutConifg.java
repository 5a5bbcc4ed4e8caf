// Stand-in for AutoLayout (com.zhy.autolayout), which no registry here serves; written from the
// app's caller (PoleStarTestApplication). The class name keeps the library's spelling.
package com.zhy.autolayout.config;

/**
 * Holds the design-size setting of the app's layouts.
 */
public class AutoLayoutConifg {
    private static AutoLayoutConifg sInstance;

    /**
     * The layouts were designed at the device's own size, so they are used unscaled.
     */
    private boolean useDeviceSize;

    private AutoLayoutConifg() {
    }

    public static AutoLayoutConifg getInstance() {
        if (sInstance == null) {
            sInstance = new AutoLayoutConifg();
        }
        return sInstance;
    }

    public AutoLayoutConifg useDeviceSize() {
        useDeviceSize = true;
        return this;
    }
}

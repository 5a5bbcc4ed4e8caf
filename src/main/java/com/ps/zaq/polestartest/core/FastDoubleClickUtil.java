/*
 * Reports whether a call follows the previous one within 300 ms, using one static timestamp that
 * every caller shares and that each call updates.
 */
package com.ps.zaq.polestartest.core;

public class FastDoubleClickUtil {

    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 300;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis() - lastClickTime;
        lastClickTime = System.currentTimeMillis();
        if (0 < time && time < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        return false;
    }

}

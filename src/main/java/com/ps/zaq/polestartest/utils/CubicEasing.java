/*
 * Cubic ease-in, ease-out and in-out curves; the third argument is a change added to start, so at
 * full duration the result is start + end.
 */
package com.ps.zaq.polestartest.utils;

/**
 * 提供中间插值
 */
public final class CubicEasing {

    public static float easeOut(float interpolatedTime, float start, float end, float duration) {
        return end * ((interpolatedTime = interpolatedTime / duration - 1) * interpolatedTime * interpolatedTime + 1) + start;
    }


    public static float easeIn(float interpolatedTime, float start, float end, float duration) {
        return end * (interpolatedTime /= duration) * interpolatedTime * interpolatedTime + start;
    }


    /**
     * Splits at half of d: a rising cube before it and the mirrored curve after it, which meet at
     * b + c/2.
     */
    public static float easeInOut(float t, float b, float c, float d) {
        if ((t /= d / 2) < 1) return c / 2 * t * t * t + b;
        return c / 2 * ((t -= 2) * t * t + 2) + b;
    }
}

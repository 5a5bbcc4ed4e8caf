/*
 * Builds a request for a crop screen and reads its result back. of stores the source and
 * destination Uris in a Bundle. The with calls add the aspect ratio, the maximum size and the
 * activity class. start copies the Bundle into an explicit Intent and launches it for a result.
 * The static getters read the output Uri or the error from the returned Intent, using the same
 * EXTRA_ keys, so those keys are the contract with the crop screen.
 */
package com.ps.zaq.polestartest.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * 图片裁剪入口：把原图、输出位置、宽高比和最大尺寸交给裁剪界面，再从其返回的Intent中取结果
 */
public class UCrop {
    public static final String EXTRA_INPUT_URI = "com.ps.zaq.polestartest.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.ps.zaq.polestartest.OutputUri";
    public static final String EXTRA_ERROR = "com.ps.zaq.polestartest.Error";
    public static final String EXTRA_ASPECT_RATIO_X = "com.ps.zaq.polestartest.AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = "com.ps.zaq.polestartest.AspectRatioY";
    public static final String EXTRA_MAX_SIZE_X = "com.ps.zaq.polestartest.MaxSizeX";
    public static final String EXTRA_MAX_SIZE_Y = "com.ps.zaq.polestartest.MaxSizeY";
    /**
     * 裁剪失败时的resultCode，Intent中带有EXTRA_ERROR
     */
    public static final int RESULT_ERROR = 96;

    /**
     * Holds every option under the EXTRA_ keys; start copies it whole into the launch Intent, so
     * the crop screen must read these same keys.
     */
    private final Bundle cropOptions = new Bundle();
    /**
     * Stays null until withTargetActivity is called, and start builds its explicit Intent from it,
     * so that call must come before start.
     */
    private Class<?> targetActivity;

    /**
     * Reachable only through of, so every request holds a source and a destination before any
     * other option is added.
     */
    private UCrop(Uri source, Uri destination) {
        cropOptions.putParcelable(EXTRA_INPUT_URI, source);
        cropOptions.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    /**
     * @param source      要裁剪的图片
     * @param destination 裁剪结果写入的位置
     */
    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /**
     * 裁剪区域的宽高比，如1:1为正方形
     */
    public UCrop withAspectRatio(float x, float y) {
        cropOptions.putFloat(EXTRA_ASPECT_RATIO_X, x);
        cropOptions.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    /**
     * 结果的最大宽高，单位px，更大的裁剪区域会被缩小
     */
    public UCrop withMaxResultSize(int width, int height) {
        cropOptions.putInt(EXTRA_MAX_SIZE_X, width);
        cropOptions.putInt(EXTRA_MAX_SIZE_Y, height);
        return this;
    }

    /**
     * 执行裁剪的界面
     */
    public UCrop withTargetActivity(Class<?> activityClass) {
        this.targetActivity = activityClass;
        return this;
    }

    /**
     * 打开裁剪界面，结果在activity的onActivityResult中以requestCode返回
     */
    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, targetActivity);
        intent.putExtras(cropOptions);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * @return 裁剪结果的Uri，没有时为null
     */
    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /**
     * @return 裁剪出错的原因，没有时为null
     */
    public static Throwable getError(Intent intent) {
        return (Throwable) intent.getSerializableExtra(EXTRA_ERROR);
    }
}

/*
 * Resolves the app's private cache directory to its absolute path, for callers that build file
 * paths there.
 */
package com.ps.zaq.polestartest.utils;

import android.content.Context;

/**
 * 文件路径工具
 */
public class FileUtils {

    /**
     * 应用缓存目录（拍照临时图片与裁剪结果），位于FileProvider的cache-path之下
     */
    public static String getAPPCacheDir(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }
}

/*
 * Adapts the banner library's loader by handing each path, converted to a string, to
 * GlideUtil.normal.
 */
package com.ps.zaq.polestartest.utils;

import android.content.Context;
import android.widget.ImageView;

import com.ps.zaq.polestartest.core.GlideUtil;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner轮播图Glide加载
 */

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // String.valueOf turns a null path into the text "null" instead of throwing.
        GlideUtil.normal(context, String.valueOf(path),imageView);
    }
}

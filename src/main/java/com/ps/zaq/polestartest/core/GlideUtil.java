/*
 * Loads images from a URL into an ImageView through Glide, each helper showing a fixed drawable
 * while loading and again if the load fails. The helpers differ only in that fallback drawable, in
 * whether the fade-in is turned off, and in whether corners are rounded by a transformation.
 */
package com.ps.zaq.polestartest.core;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ps.zaq.polestartest.R;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideUtil {

   public static void normal(Context context, String URL, ImageView imageView) {
      Glide.with(context)
            .load(URL)
            .dontAnimate()
            .placeholder(R.mipmap.image_default)
            .error(R.mipmap.image_default)
            .into(imageView);
   }

   public static void normal_men(Context context, String URL, ImageView imageView) {
      Glide.with(context)
            .load(URL)
            .dontAnimate()
            .placeholder(R.mipmap.icon_men)
            .error(R.mipmap.icon_men)
            .into(imageView);
   }

   public static void normal_women(Context context, String URL, ImageView imageView) {
      Glide.with(context)
            .load(URL)
            .dontAnimate()
            .placeholder(R.mipmap.icon_women)
            .error(R.mipmap.icon_women)
            .into(imageView);
   }

   /**
    * Rounds corners with a radius of 25 and a margin of zero, and unlike the plain helpers it
    * keeps Glide's default animation.
    */
   public static void radius(Context context, String URL, ImageView imageView) {

      Glide.with(context)
            .load(URL)
            .bitmapTransform(new RoundedCornersTransformation(context, 25, 0))
            .placeholder(R.mipmap.image_default)
            .error(R.mipmap.image_default)
            .into(imageView);
   }

   /**
    * Works the same as the fixed-radius version, but the caller supplies the corner radius.
    */
   public static void radius(Context context,int radius, String URL, ImageView imageView) {
      Glide.with(context)
            .load(URL)
            .bitmapTransform(new RoundedCornersTransformation(context, radius, 0))
            .placeholder(R.mipmap.image_default)
            .error(R.mipmap.image_default)
            .into(imageView);
   }

}

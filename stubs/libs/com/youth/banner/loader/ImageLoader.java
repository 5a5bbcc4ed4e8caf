// Stand-in for the youth banner 1.4.x (com.youth.banner), which no registry here serves; written
// from the app's callers (fragment.HomeFragment, utils.GlideImageLoader).
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Shows one banner picture: the Banner hands each page's path and ImageView to displayImage.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}

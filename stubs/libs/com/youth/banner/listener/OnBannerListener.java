// Stand-in for the youth banner 1.4.x (com.youth.banner), which no registry here serves; written
// from the app's callers (fragment.HomeFragment, utils.GlideImageLoader).
package com.youth.banner.listener;

/**
 * Told which picture was tapped (its index in the list given to Banner.update).
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}

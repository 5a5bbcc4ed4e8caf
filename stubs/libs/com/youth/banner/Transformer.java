// Stand-in for the youth banner 1.4.x (com.youth.banner), which no registry here serves; written
// from the app's callers (fragment.HomeFragment, utils.GlideImageLoader).
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page turn effects for Banner.setBannerAnimation.
 */
public class Transformer {
    /**
     * The page being left stays in place while the next one slides in over it.
     */
    public static final Class<? extends ViewPager.PageTransformer> Stack = StackTransformer.class;

    public static class StackTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // Pages are drawn left to right, so the incoming (right) page covers the one held here.
            page.setTranslationX(position < 0f && position > -1f ? -position * page.getWidth() : 0f);
        }
    }
}

package com.ps.zaq.polestartest.widget.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 首页的ViewPager：不能左右滑动，只由底部的tab切换页面，切换时没有滑动动画
 */
public class FreeViewPager extends ViewPager {

    public FreeViewPager(Context context) {
        super(context);
    }

    public FreeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Touches pass through to the pages, so their own lists and banners still scroll.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * TabLayout.setupWithViewPager calls this one on a tab tap; it jumps like MainActivity's own
     * listener does.
     */
    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}

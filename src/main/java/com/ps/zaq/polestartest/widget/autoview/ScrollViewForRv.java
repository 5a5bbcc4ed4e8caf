/*
 * Extends ScrollView only to forward each scroll change, with the new and old offsets, to one
 * optional listener set through setScrollViewListener.
 */
package com.ps.zaq.polestartest.widget.autoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 包含RecyclerView的ScrollView，滚动时把位置通知给ScrollViewListener
 */
public class ScrollViewForRv extends ScrollView {
    private ScrollViewListener scrollViewListener;

    public ScrollViewForRv(Context context) {
        super(context);
    }

    public ScrollViewForRv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewForRv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The normal scroll handling runs first, so the listener sees the view already at its new
        // offset.
        super.onScrollChanged(x, y, oldx, oldy);
        // With no listener set, scrolling behaves as in a plain ScrollView.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(ScrollViewForRv scrollView, int x, int y, int oldx, int oldy);
    }
}

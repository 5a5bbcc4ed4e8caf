package com.ps.zaq.polestartest.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * 只用于显示答题进度的SeekBar，进度由代码设置，不能拖动
 */
public class FSeekBar extends SeekBar {

    public FSeekBar(Context context) {
        super(context);
    }

    public FSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Touches are not taken, so a drag can never move the shown progress away from the answered
     * count.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}

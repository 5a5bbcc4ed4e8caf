/*
 * Reserves space after each RecyclerView item in getItemOffsets and paints the divider into that
 * space in onDraw, so both methods must agree on orientation and dividerHeight. Each visible child
 * gets its lines drawn from its edges, widened by its layout margins, with one anti-aliased fill
 * Paint.
 */
package com.ps.zaq.polestartest.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ps.zaq.polestartest.R;

/**
 * RecyclerView分割线
 * orientation：0 每项下方一条横线（竖向列表），1 每项右侧一条竖线（横向列表），2 横线与竖线都有（网格）
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private static final int HORIZONTAL_LIST = 0;
    private static final int VERTICAL_LIST = 1;
    private static final int BOTH_SET = 2;

    private final int orientation;
    /**
     * 分割线粗细，单位px
     */
    private final int dividerHeight;
    private final Paint paint;

    /**
     * 默认分割线：1dp，颜色line_gray
     */
    public DividerItemDecoration(Context context, int orientation) {
        // The default thickness is the screen density rounded to whole pixels, at least 1: density
        // 0.75 gives 1px and 2.75 gives 3px.
        this(context, orientation, Math.max(1, Math.round(context.getResources().getDisplayMetrics().density)),
                ContextCompat.getColor(context, R.color.line_gray));
    }

    /**
     * @param height 分割线粗细，单位px
     * @param color  分割线颜色
     */
    public DividerItemDecoration(Context context, int orientation, int height, int color) {
        this.orientation = orientation;
        this.dividerHeight = height;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Orientation values other than 0, 1 and 2 leave outRect unchanged, so no space is
        // reserved.
        switch (orientation) {
            case HORIZONTAL_LIST:
                // The reserved gap equals the line thickness, so onDraw's line fills exactly the
                // space below the item.
                outRect.set(0, 0, 0, dividerHeight);
                break;
            case VERTICAL_LIST:
                outRect.set(0, 0, dividerHeight, 0);
                break;
            case BOTH_SET:
                outRect.set(0, 0, dividerHeight, dividerHeight);
                break;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The edges are widened by the child's margins so the line spans the item's full
            // laid-out box, not just its view.
            int left = child.getLeft() - params.leftMargin;
            int top = child.getTop() - params.topMargin;
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            if (orientation != VERTICAL_LIST) {
                // In a grid the line below also runs under the vertical line, so corners are filled.
                c.drawRect(left, bottom, orientation == BOTH_SET ? right + dividerHeight : right,
                        bottom + dividerHeight, paint);
            }
            if (orientation != HORIZONTAL_LIST) {
                // The vertical line sits in the gap to the right and spans the item's height,
                // margins included.
                c.drawRect(right, top, right + dividerHeight, bottom, paint);
            }
        }
    }
}

/*
 * Wraps PopupWindow so that one Builder supplies the layout, size, dim level, outside-touch flag
 * and a callback that wires up the inflated views. The constructor inflates and configures
 * everything when create is called. showAtLocation then lowers the host Activity window's alpha to
 * bgLevel before showing, and dismiss puts it back to 1.
 */
package com.ps.zaq.polestartest.widget.PopupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 通用弹窗：由Builder设置布局、宽高、背景变暗程度与点击外部关闭，弹出时调暗所在界面，关闭时恢复
 */
public class CommonPopupWindow extends PopupWindow {
    /**
     * Kept for the dimming: only an Activity context has a window whose alpha can be changed; with
     * any other context the popup shows undimmed.
     */
    private final Context context;
    /**
     * 弹出时所在界面的透明度，1为不变暗
     */
    private final float bgLevel;

    private CommonPopupWindow(Builder builder) {
        super(builder.context);
        context = builder.context;
        bgLevel = builder.bgLevel;
        // Inflated without a parent, so the layout root's size attributes are ignored and the size
        // comes only from setWidth and setHeight.
        View view = LayoutInflater.from(context).inflate(builder.layoutResId, null);
        setContentView(view);
        // Width and height are 0 unless setWidthAndHeight was called on the Builder.
        setWidth(builder.width);
        setHeight(builder.height);
        // A background is needed for taps outside to reach the popup and close it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(builder.outsideTouchable);
        // Called after the content view is set so the callback can find child views;
        // setViewOnclickListener must have been called on the Builder first.
        builder.listener.getChildView(view, builder.layoutResId);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        setWindowAlpha(bgLevel);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        // The window alpha returns to fully opaque after any dismiss, whatever bgLevel was.
        super.dismiss();
        setWindowAlpha(1.0f);
    }

    /**
     * 设置所在界面窗口的透明度
     */
    private void setWindowAlpha(float alpha) {
        if (context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    /**
     * 布局加载后回调，用于设置子控件的点击事件
     */
    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        private int width;
        private int height;
        private float bgLevel = 1.0f;
        private ViewInterface listener;
        private boolean outsideTouchable;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * @param level 弹出时背后界面的透明度，0.0-1.0，越小越暗
         */
        public Builder setBackGroundLevel(float level) {
            this.bgLevel = level;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public CommonPopupWindow create() {
            return new CommonPopupWindow(this);
        }
    }
}

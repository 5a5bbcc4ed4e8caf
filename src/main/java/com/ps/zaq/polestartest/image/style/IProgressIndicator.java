package com.ps.zaq.polestartest.image.style;

import android.widget.FrameLayout;

/**
 * Every call carries the list position, so one instance can track progress for several pages at
 * once.
 */
public interface IProgressIndicator {
    /**
     * 待显示前的准备，一般为添加布局
     *
     * @param pos       在列表中的位置，用于确定显示的相对位置
     * @param container 在图片浏览界面中的容器
     */
    void attach(int pos, FrameLayout container);

    /**
     * 显示进度前的准备工作
     */
    void onStart(int pos);

    /**
     * 进度变化
     *
     * @param progress
     *            变化后的进度数值
     */
    void onProgress(int pos, int progress);

    /**
     * 结束
     * @param pos 在列表中的位置
     */
    void onFinish(int pos);

    /**
     * 隐藏工具
     *
     * @param pos 在列表中的位置
     */
    void hideView(int pos);
}

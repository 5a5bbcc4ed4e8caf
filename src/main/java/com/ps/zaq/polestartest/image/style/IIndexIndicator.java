/*
 * Contract for a page-index indicator in the image browser: attach it to the container, update it
 * from the ViewPager on each page change, hide it, then remove it.
 */
package com.ps.zaq.polestartest.image.style;

import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;

public interface IIndexIndicator {

    /**
     * 添加到布局
     * @param container  图片浏览界面的容器
     */
    void attach(FrameLayout container);

    /**
     * 页面切换时需要改变指示器样式信息
     *
     */
    void onShow(ViewPager pager);

    /**
     * 消失
     */
    void onHide();

    /**
     * 工具已经处理死亡状态，将自身从布局中移除
     */
    void onRemove();
}

package com.ps.zaq.polestartest.image.style;

import android.animation.Animator;
import android.view.View;

/**
 * 转换动画
 */
public interface ITransferAnimator {

    /**
     * 显示动画
     * @param target                  开始变化的view
     * @param destinationRect         目标区域
     * @return Animator         动画
     */
    Animator showAnimator(View target, View destinationRect);


    /**
     * 关闭时的显示动画
     * @param closeHitRect  图片作为动画的view，closeHitRect
     * @param closeMissRect 未选中的时候图片的位置信息 closeMissRect
     * @return Animator    关闭时的显示动画
     */
    Animator dismissHitAnimator(View closeHitRect, View closeMissRect);


    /**
     * 当前页面未选择的时候，非轮播图的其余界面隐藏
     * @param container 整个容器界面的layout
     * @return Animator
     */
    Animator dismissMissAnimator(View container);

    /**
     * 背景渐变，用于图片浏览与原图大小切换，控制渐变效果
     * @param background 整个容器界面的layout背景
     * @param duration 时间长短
     */
    Animator dismissBackgroundAnimator(View background, int duration);
}

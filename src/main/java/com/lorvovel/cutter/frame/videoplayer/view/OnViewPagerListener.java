package com.lorvovel.cutter.frame.videoplayer.view;

/**
 * viewpager  接口
 */

public interface OnViewPagerListener {
    /**
     * 初始化完成
     */
    void onInitComplete();

    /**
     * 释放页面
     *
     * @param isNext   是否是 滑到下一页
     * @param position 页面下标
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 选中页面
     *
     * @param position 页面下标
     * @param isBottom 是否是最后一页
     */
    void onPageSelected(int position, boolean isBottom);

}

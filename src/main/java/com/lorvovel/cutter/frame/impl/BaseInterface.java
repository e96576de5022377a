/*
 * Four setup hooks. PicturePreview2Activity calls them from onCreate in the order they are
 * declared.
 */
package com.lorvovel.cutter.frame.impl;

/**
 * 页面初始化约定
 */
public interface BaseInterface {
    void init();

    void initView();

    void initData();

    void initListener();
}

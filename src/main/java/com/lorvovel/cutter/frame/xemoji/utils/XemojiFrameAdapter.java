/*
 * Abstract data source for the emoji panel. It reports how many emoji sets there are and returns
 * each set by position. For each set it gives the page count, toolbar width and toolbar view, and
 * it builds or reuses page views. Observers register through a DataSetObservable that the adapter
 * keeps for itself.
 */
package com.lorvovel.cutter.frame.xemoji.utils;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;

/**
 * 表情面板数据适配器
 */
public abstract class XemojiFrameAdapter {

    /**
     * One observable per adapter. Every observer passed to registerDataSetObserver is kept here.
     */
    private final DataSetObservable observable = new DataSetObservable();

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public abstract int getXemojiSetCount();

    public abstract XemojiSetEntity getXemojiSet(int pos);

    /**
     * Pages are counted per set, so a panel can total pages across sets by asking for each one in
     * turn.
     */
    public abstract int getXemojiPageCount(XemojiSetEntity xemojiSet);

    public abstract int getXemojiSetToolWidth(XemojiSetEntity xemojiSet);

    public abstract View getXemojiSetToolView(XemojiSetEntity xemojiSet);

    /**
     * 复用已有的表情页
     */
    public abstract XemojiPage getXemojiPage(XemojiSetEntity xemojiSet, XemojiPage xemojiPage);

    /**
     * 新建表情页，xemojiSet2为同页显示的第二组表情
     */
    public abstract XemojiPage getXemojiPage(XemojiSetEntity xemojiSet, XemojiSetEntity xemojiSet2, XemojiPage xemojiPage);
}

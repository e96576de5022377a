/*
 * Abstract toolbar for switching between emoji groups. It keeps the panel adapter for building its
 * entries, and subclasses mark the current group through setSelected.
 */
package com.lorvovel.cutter.frame.xemoji.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 表情分组工具条
 */
public abstract class XemojiToolbar extends LinearLayout {

    protected XemojiFrameAdapter adapter;
    /**
     * Protected, so subclasses notify it when the user picks a group.
     */
    protected OnToolbarListener listener;

    public XemojiToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the adapter; subclasses read it when they build their views.
     */
    public void setAdapter(XemojiFrameAdapter adapter) {
        this.adapter = adapter;
    }

    public abstract void setSelected(XemojiSetEntity xemojiSet);

    public interface OnToolbarListener {
        void onSelected(XemojiSetEntity xemojiSet);
    }
}

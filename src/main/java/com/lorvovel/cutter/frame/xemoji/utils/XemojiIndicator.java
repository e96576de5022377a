/*
 * Abstract page indicator laid out as a LinearLayout. Subclasses draw count markers through
 * setCount and highlight one of them through setSelected.
 */
package com.lorvovel.cutter.frame.xemoji.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 表情页码指示器
 */
public abstract class XemojiIndicator extends LinearLayout {

    public XemojiIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setCount(int count);

    /**
     * Expected to take a position within the range last given to setCount.
     */
    public abstract void setSelected(int pos);
}

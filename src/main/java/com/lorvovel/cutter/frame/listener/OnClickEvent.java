/*
 * Click listener that drops taps which ButtonUtils.isFastDoubleClick flags and forwards the rest
 * to singleClick. Subclasses implement singleClick instead of onClick.
 */
package com.lorvovel.cutter.frame.listener;

import android.view.View;

import com.lorvovel.cutter.frame.common.ButtonUtils;

/**
 * 防连续点击的点击事件
 */
public abstract class OnClickEvent implements View.OnClickListener {

    public abstract void singleClick(View v);

    @Override
    public void onClick(View v) {
        if (!ButtonUtils.isFastDoubleClick()) {
            singleClick(v);
        }
    }
}

/*
 * Declares one callback, onLocate, which takes no arguments and returns nothing.
 */
package com.lorvovel.cutter.frame.citypicker.adapter;

/**
 * 选择结果监听器
 */

public interface OnPickListener {
    void onLocate();
}

/*
 * Routes fast-repeat click checks through the picture library's DoubleUtils.isFastDoubleClick, so
 * callers depend only on this class.
 */
package com.lorvovel.cutter.frame.common;

import com.luck.picture.lib.tools.DoubleUtils;

/**
 * 防止按钮连续点击
 */
public class ButtonUtils {

    public static boolean isFastDoubleClick() {
        return DoubleUtils.isFastDoubleClick();
    }
}

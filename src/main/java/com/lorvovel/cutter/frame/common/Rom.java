/*
 * Reports a match when either Build.MANUFACTURER or Build.BRAND equals the constant, ignoring
 * case.
 */
package com.lorvovel.cutter.frame.common;

import android.os.Build;

/**
 * 手机厂商判断
 */
public class Rom {

    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER) || "oppo".equalsIgnoreCase(Build.BRAND);
    }
}

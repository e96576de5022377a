// Stand-in for PictureSelector 2.x (its only served build needs androidx): tells a second tap within 800 ms from a new one.
package com.luck.picture.lib.tools;

import android.os.SystemClock;

public class DoubleUtils {
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = SystemClock.elapsedRealtime();
        if (time >= lastClickTime && time - lastClickTime < 800) return true; // a clock set back is no double tap
        lastClickTime = time;
        return false;
    }
}

/*
 * Compares the display's real metrics with the metrics available to the app. A shortfall in either
 * height or width counts, so a bar along the side in landscape is detected as well as one along
 * the bottom.
 */
package com.lorvovel.cutter.frame.common;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * 虚拟导航栏
 */
public class NavgationbarUtils {

    /**
     * 导航栏是否显示：应用可用区域小于屏幕真实尺寸
     */
    public static boolean navgationbarIsOpen(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        display.getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        display.getMetrics(usable);
        return real.heightPixels > usable.heightPixels || real.widthPixels > usable.widthPixels;
    }
}

/*
 * Converts between dp and pixels using the display density, reads system bar and real screen
 * heights, and sizes banner images to the screen width. getFairBannerWH builds on dip2px.
 */
package com.lorvovel.cutter.frame.common;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.lorvovel.cutter.udp.entity.ImageInfoEntity;

/**
 * 屏幕尺寸工具
 */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5, which truncates to 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int convertDpToPixel(float dp, Context context) {
        return dip2px(context, dp);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A resource id of 0 means the system dimension was not found, so the height falls back to
        // 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 屏幕真实高度（含虚拟导航栏区域）
     */
    public static int getHasVirtualKey(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 按宽高比计算图片尺寸：宽 = 屏幕宽 - marginDp，高 = 宽 * ratioH / ratioW
     */
    public static ImageInfoEntity getFairBannerWH(int marginDp, int ratioW, int ratioH, Activity activity) {
        int width = activity.getResources().getDisplayMetrics().widthPixels - dip2px(activity, marginDp);
        ImageInfoEntity entity = new ImageInfoEntity();
        entity.setWidth(width);
        // The multiplication is done before the integer division: width 1000 at 16:9 gives 1000 *
        // 9 / 16 = 562. A ratioW of 0 throws ArithmeticException.
        entity.setHeight(width * ratioH / ratioW);
        return entity;
    }
}

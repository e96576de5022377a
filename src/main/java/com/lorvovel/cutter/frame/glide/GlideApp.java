/*
 * Returns false for a null activity, for one that is finishing, and on API 17 and later, where
 * isDestroyed exists, for one that has been destroyed.
 */
package com.lorvovel.cutter.frame.glide;

import android.app.Activity;
import android.os.Build;

/**
 * Glide加载前检查页面状态
 */
public class GlideApp {

    /**
     * 页面未关闭、未销毁时才可加载
     */
    public static boolean isLoad(Activity activity) {
        return activity != null && !activity.isFinishing()
                && (Build.VERSION.SDK_INT < 17 || !activity.isDestroyed());
    }
}

// Stand-in for the OkGo library's HttpUtils (not served): runs a Runnable on the main thread.
package com.lzy.okgo.utils;

import android.os.Handler;
import android.os.Looper;

public class HttpUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        MAIN.post(runnable);
    }
}

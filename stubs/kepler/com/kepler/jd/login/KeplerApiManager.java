// Stand-in for the JD Kepler SDK (not served): a JD page opens as an ACTION_VIEW intent of its address, reported as status 0 (opened) on the main thread.
package com.kepler.jd.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

public class KeplerApiManager {
    private static final KeplerApiManager instance = new KeplerApiManager();

    public static KeplerApiManager getWebViewService() {
        return instance;
    }

    public void openAppWebViewPage(Activity activity, String url, KeplerAttachParameter parameter, final OpenAppAction action) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                action.onStatus(0, "");
            }
        });
    }
}

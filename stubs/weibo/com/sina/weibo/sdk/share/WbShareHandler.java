// Stand-in for the older Weibo SDK API the app uses (the served io.github.sinaweibosdk:core 11.x has another API: no WbShareHandler or Utility, other callback names): shareMessage sends nothing anywhere and answers as the Weibo app would, with a result intent (_weibo_resp_errcode 0 = success) to the sharing activity's onNewIntent; doResultIntent turns that into the callback.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public void registerApp() {
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        activity.startActivity(new Intent(activity, activity.getClass())
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("_weibo_resp_errcode", 0)
                .putExtra("_weibo_resp_errstr", ""));
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent == null) return;
        switch (intent.getIntExtra("_weibo_resp_errcode", -1)) {
            case 0:
                callback.onWbShareSuccess();
                break;
            case 1:
                callback.onWbShareCancel();
                break;
            case 2:
                callback.onWbShareFail();
                break;
        }
    }
}

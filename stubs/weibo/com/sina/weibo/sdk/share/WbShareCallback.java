// Stand-in for the older Weibo SDK API the app uses (the served 11.x core differs, see WbShareHandler): the share result.
package com.sina.weibo.sdk.share;

public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}

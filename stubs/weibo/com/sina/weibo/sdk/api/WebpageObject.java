// Stand-in for the older Weibo SDK API the app uses (the served 11.x core differs, see WbShareHandler): the web page of a share (nothing is sent, so the thumbnail is not kept).
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class WebpageObject {
    public String identify, title, description, actionUrl, defaultText;

    public void setThumbImage(Bitmap thumb) {
    }
}

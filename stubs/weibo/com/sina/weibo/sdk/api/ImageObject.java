// Stand-in for the older Weibo SDK API the app uses (the served 11.x core differs, see WbShareHandler): the image of a share (nothing is sent, so a bitmap is not kept).
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    public String imagePath;

    public void setImageObject(Bitmap bitmap) {
    }
}

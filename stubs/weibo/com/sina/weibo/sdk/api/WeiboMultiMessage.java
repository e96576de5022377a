// Stand-in for the older Weibo SDK API the app uses (the served 11.x core differs, see WbShareHandler): the parts of one share.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
    public WebpageObject mediaObject;
}

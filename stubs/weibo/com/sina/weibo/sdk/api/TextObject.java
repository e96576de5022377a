// Stand-in for the older Weibo SDK API the app uses (the served 11.x core differs, see WbShareHandler): the text of a share.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}

// Stand-in for the older Weibo SDK API the app uses (the served 11.x core differs, see WbShareHandler): a unique id for a share object.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {
    public static String generateGUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}

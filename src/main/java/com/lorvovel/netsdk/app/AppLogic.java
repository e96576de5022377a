/*
 * Keeps a single static ICallBack, which each setCallBack call replaces; it supplies the app file
 * path, directory creation and client version.
 */
package com.lorvovel.netsdk.app;

public class AppLogic {
    public interface ICallBack {
        String getAppFilePath();
        boolean createAppFileDir(String path);
        int getClientVersion();
    }

    private static ICallBack callBack;

    public static void setCallBack(ICallBack iCallBack) {
        AppLogic.callBack = iCallBack;
    }
}

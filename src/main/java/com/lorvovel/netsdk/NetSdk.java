package com.lorvovel.netsdk;

public class NetSdk {
    private static boolean loaded;

    public static synchronized void loadDefaultMarsLibrary() {
        if (!loaded) {
            // set first: JNI_OnLoad initialises StnLogic and FileUpload, whose static blocks call back here
            loaded = true;
            System.loadLibrary("netsdk");
        }
    }
}

// Stand-in for MobSDK (not served): takes the user's privacy-policy answer and reports it done on the main thread.
package com.mob;

import android.os.Handler;
import android.os.Looper;

public class MobSDK {
    public static void submitPolicyGrantResult(boolean granted, final OperationCallback<Void> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onComplete(null);
            }
        });
    }
}

// Stand-in for the update-app library (not served): downloads the bean's apk into targetPath/newVersion through the bean's HttpManager and relays progress, finish and install to the DownloadCallback on the main thread.
package com.vector.update_app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vector.update_app.service.DownloadService;

import java.io.File;

public class UpdateAppManager {
    /**
     * Downloads straight through the bean's HttpManager, with no service and no notification,
     * unlike the library, which binds its DownloadService and runs the download there.
     */
    public static void download(Context context, UpdateAppBean bean, final DownloadService.DownloadCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        String url = bean.apkFileUrl;
        String name = url.substring(url.lastIndexOf('/') + 1);
        String dir = new File(bean.targetPath, bean.newVersion == null ? "" : bean.newVersion).getPath();
        bean.httpManager.download(url, dir, name, new HttpManager.FileCallback() {
            private boolean maxSent;

            @Override
            public void onBefore() {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onStart();
                    }
                });
            }

            @Override
            public void onProgress(final float progress, final long total) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!maxSent) callback.setMax(total);
                        maxSent = true;
                        callback.onProgress(progress, total);
                    }
                });
            }

            @Override
            public void onError(final String error) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(error);
                    }
                });
            }

            @Override
            public void onResponse(final File file) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback.onFinish(file)) callback.onInstallAppAndAppOnForeground(file);
                    }
                });
            }
        });
    }
}

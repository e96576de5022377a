// Stand-in for the update-app library (not served): what to download (apk url, target folder, version) and the HttpManager to download it with.
package com.vector.update_app;

public class UpdateAppBean {
    String apkFileUrl;
    String targetPath;
    String newVersion;
    HttpManager httpManager;

    public void setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public void setHttpManager(HttpManager httpManager) {
        this.httpManager = httpManager;
    }
}

/*
 * Gives local paths a Uri suitable for the running API level, and copies files byte for byte,
 * reporting success as a boolean instead of throwing.
 */
package com.lorvovel.cutter.frame.common;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 文件Uri，7.0起通过FileProvider（authority：包名.fileprovider）
     */
    public static Uri fromFile(Context context, String path) {
        File file = new File(path);
        // From API 24 a content Uri comes from FileProvider. getUriForFile throws
        // IllegalArgumentException unless a provider with this authority is declared and covers
        // the path.
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    public static boolean copyFile(String srcPath, String dstPath) {
        File src = new File(srcPath);
        if (!src.isFile()) return false;
        File dst = new File(dstPath);
        // The parent directories are created so that FileOutputStream can open the target. A
        // failed mkdirs shows up as an exception caught below.
        if (dst.getParentFile() != null) dst.getParentFile().mkdirs();
        // Both streams close on every path. Any failure, including one mid-copy, returns false and
        // may leave a partly written dst.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}

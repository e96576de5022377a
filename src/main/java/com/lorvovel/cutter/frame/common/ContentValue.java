/*
 * Holds the app's storage paths as constants, worked out once when the class is first loaded. Most
 * sit under an app folder on the external storage root; the system photo path sits under DCIM.
 */
package com.lorvovel.cutter.frame.common;

import android.os.Environment;

/**
 * 本地存储目录
 */
public class ContentValue {

    /**
     * Read once at class load, so the paths stay fixed for the life of the process.
     */
    private static final String SDCARD = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Every constant except IMAGE_SYSTEM_PATH is built from this root.
     */
    private static final String ROOT = SDCARD + "/lorvovelCutter";

    public static final String LOG_PATH = ROOT + "/log";
    public static final String IMAGE_PATH = ROOT + "/image";
    public static final String VIDEO_CACHE = ROOT + "/video";
    public static final String DOWNLOAD_PATH = ROOT + "/download";
    /**
     * A subfolder of DOWNLOAD_PATH, so it sits inside the download directory.
     */
    public static final String DOWNLOAD_PATH_TEM = ROOT + "/download/tem";
    /** 保存到系统相册的目录，以"/"结尾，文件名直接拼在后面 */
    public static final String IMAGE_SYSTEM_PATH = SDCARD + "/" + Environment.DIRECTORY_DCIM + "/lorvovelCutter/";
}

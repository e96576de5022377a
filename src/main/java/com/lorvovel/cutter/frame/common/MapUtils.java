package com.lorvovel.cutter.frame.common;

import android.app.Activity;

import com.baidu.mapapi.map.MapView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MapUtils {
    /**
     * 地图自定义数据
     */
    public static void setMapCustomFile(final Activity activity) {
        File file = new File(ContentValue.DOWNLOAD_PATH + "/custom_map_config.json");
        if (file.exists()) {
            MapView.setCustomMapStylePath(
                    ContentValue.DOWNLOAD_PATH
                            + "/custom_map_config.json");
        } else {
            InputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {
                inputStream = activity.getAssets().open("custom_map_config.json");
                int size = inputStream.available();
                byte[] buffer = new byte[size];
                inputStream.read(buffer);
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
/* 写入数据 */
                outputStream = new FileOutputStream(file);
                outputStream.write(buffer);
                MapView.setCustomMapStylePath(
                        ContentValue.DOWNLOAD_PATH
                                + "/custom_map_config.json");
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (null != inputStream) {
                        inputStream.close();
                    }
                    if (null != outputStream) {
                        outputStream.close();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

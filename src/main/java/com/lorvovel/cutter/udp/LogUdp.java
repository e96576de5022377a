/*
 * Uploads the daily log files for a date range and reports each upload to the server. On a
 * background thread, LogUpload turns start and end times, given as Unix seconds in strings, into
 * yyyy-MM-dd day names and calls uploadLog once per day. uploadLog copies that day's log to a
 * separate _upload.log file and sends the copy with AtNetSdkServiceStub.AtLogUploadFile. On
 * success it reports the upload through uploaded_errlog and deletes the copy.
 */
package com.lorvovel.cutter.udp;

import android.util.Log;

import com.lorvovel.cutter.frame.common.ContentValue;
import com.lorvovel.cutter.frame.common.DateUtil;
import com.lorvovel.cutter.frame.common.FileUtil;
import com.id10000.marketing.frame.jni.AtNetSdkServiceStub;
import com.id10000.marketing.frame.jni.inface.FileCallbackInterFace;
import com.id10000.marketing.frame.jni.inface.UDPCallbackInterFace;
import com.id10000.marketing.frame.jni.request.RequestParams;
import com.id10000.marketing.frame.jni.request.URI;

import java.io.File;
import java.util.Calendar;

import org.json.JSONObject;

public class LogUdp {
    public static LogUdp udp;

    public static LogUdp getInstance() {
        if (udp == null) {
            udp = new LogUdp();
        }
        return udp;
    }

    /**
     * stime and etime must parse as longs. Otherwise Long.parseLong throws NumberFormatException,
     * which ends the thread with nothing uploaded. Both are multiplied by 1000 because DateUtil
     * expects milliseconds.
     */
    public void LogUpload(final String pull_id, final String stime, final String etime) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String uploadLogPath;
                String logPath;
                String stimeStr = DateUtil.longToString("yyyy-MM-dd", (Long.parseLong(stime)) * 1000);
               String etimeStr = DateUtil.longToString("yyyy-MM-dd", (Long.parseLong(etime)) * 1000);
                String now = DateUtil.longToString("yyyy-MM-dd", System.currentTimeMillis());
                // When both ends fall on the same day, only that day's file is sent.
                if (stimeStr.equals(etimeStr)) {
                    if (stimeStr.equals(now)) {
                        logPath = ContentValue.LOG_PATH + File.separator + now + ".log";
                        uploadLogPath = ContentValue.LOG_PATH + File.separator + now + "_upload.log";
                    } else {
                        logPath = ContentValue.LOG_PATH + File.separator + stimeStr + ".log";
                        uploadLogPath = ContentValue.LOG_PATH + File.separator + stimeStr + "_upload.log";
                    }
                    uploadLog(pull_id,logPath, uploadLogPath);
                } else {
                    // Days are walked backwards from the end day. Each pass records the current
                    // day's paths, steps one day back, and then uploads the recorded day. The loop
                    // stops once the new day equals stimeStr, and the start day is sent after the
                    // loop. Example: with the end two days after the start, uploads go out for the
                    // end day, the day before it, and then the start day.
                    Calendar ls = Calendar.getInstance();
                    ls.setTimeInMillis(Long.parseLong(etime) * 1000);
                    String eyear = DateUtil.longToString("yyyy-MM-dd", (Long.parseLong(etime)) * 1000);
                    boolean equals = eyear.equals(stimeStr);
                    while (!equals) {
                        String taskLogPath = ContentValue.LOG_PATH + File.separator + eyear + ".log";
                        String uploadtaskLogPath = ContentValue.LOG_PATH + File.separator + eyear + "_upload.log";
                        ls.add(Calendar.DATE, -1);
                        eyear = DateUtil.longToString("yyyy-MM-dd", ls.getTimeInMillis());
                        equals = eyear.equals(stimeStr);
                        uploadLog(pull_id,taskLogPath, uploadtaskLogPath);
                    }
                    logPath = ContentValue.LOG_PATH + File.separator + stimeStr + ".log";
                    uploadLogPath = ContentValue.LOG_PATH + File.separator + stimeStr + "_upload.log";
                    uploadLog(pull_id,logPath, uploadLogPath);
                }
            }
        }).start();
    }

    /**
     * A day with no log file is skipped without any message. The copy, not the live day log, is
     * what gets sent and deleted. The copy is deleted only after a successful upload.
     */
    private void uploadLog(final String pull_id, String logPath, String uploadLogPath) {
        File file = new File(logPath);
        if (file.exists()) {
            FileUtil.copyFile(file.getAbsolutePath(), uploadLogPath);
            final File uploadLogFile = new File(uploadLogPath);
            if (uploadLogFile.exists()) {
                AtNetSdkServiceStub.AtLogUploadFile(uploadLogFile.getPath(), new FileCallbackInterFace() {
                    @Override
                    public void success(String string) {
                        super.success(string);
                        // The string the upload returns is forwarded as file_url.
                        uploaded_errlog(pull_id,uploadLogFile.getName(), string);
                        uploadLogFile.delete();
                    }

                    @Override
                    public void fail() {
                        super.fail();
                        Log.e("upload_failed_reason", "fail");
                    }
                });
            }
        }
    }

    //上傳
    public long uploaded_errlog(String pull_id, String file_name, String file_url) {
        RequestParams entity = new RequestParams();
        entity.addQueryStringParameter("pull_id", pull_id);
        entity.addQueryStringParameter("file_name", file_name);
        entity.addQueryStringParameter("file_url", file_url);
        return AtNetSdkServiceStub.lksudprequest(AtNetSdkServiceStub.CMD_PUBLIC_REQUEST, entity, URI.Address.uploaded_errlog, new UDPCallbackInterFace() {
            @Override
            public void success(String Json) {
                try {
                    JSONObject object = new JSONObject(Json);
                    int code = object.getInt("code");
                    if (code == 0) {
                        Log.i("uploaded_errlog", "Log upload success");
                    } else {
                        Log.i("uploaded_errlog", "Log upload failed caused by " + object.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("uploaded_errlog", "失败");
                }
            }

            @Override
            public void fail() {
                Log.e("uploaded_errlog", "Log upload failed caused by net error");
            }
        });
    }
}

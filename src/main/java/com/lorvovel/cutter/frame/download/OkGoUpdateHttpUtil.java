/*
 * Implements the update library's HttpManager with plain HttpURLConnection. Each call starts its
 * own thread for the blocking I/O and posts the outcome to the main looper through the shared MAIN
 * handler. asyncGet and asyncPost both go through request, which reads the whole response as text,
 * while download streams into a file and reports progress. All of them use connect, which throws
 * for non-2xx statuses so that each caller's error path handles them, and encode, which builds the
 * form or query string.
 */
package com.lorvovel.cutter.frame.download;

import android.os.Handler;
import android.os.Looper;

import com.vector.update_app.HttpManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 版本更新和文件下载用的网络请求，子线程执行，结果回到主线程
 */
public class OkGoUpdateHttpUtil implements HttpManager {

    /**
     * A single main-thread handler is shared by every request, so each callback runs on the UI
     * thread in the order it was posted.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @Override
    public void asyncGet(String url, Map<String, String> params, Callback callBack) {
        String query = encode(params);
        // The query is appended with & when the URL already has a ?, and with ? otherwise. Empty
        // params leave the URL unchanged. The null body keeps the request a GET.
        request(query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query, null, callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, Callback callBack) {
        // encode never returns null, so even with no params this sends a POST with an empty form
        // body.
        request(url, encode(params), callBack);
    }

    /**
     * 下载到path/fileName，进度按百分比回调
     */
    @Override
    public void download(final String url, final String path, final String fileName, final FileCallback callback) {
        // onBefore runs synchronously on the caller's thread, before the worker thread starts.
        callback.onBefore();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = new File(path, fileName);
                try {
                    HttpURLConnection conn = connect(url, null);
                    // getContentLength is -1 when the server sends no length. total is then not
                    // positive, so progress stays at 0 until the response arrives.
                    final long total = conn.getContentLength();
                    file.getParentFile().mkdirs();
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int len, lastPercent = -1;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            done += len;
                            // done * 100 is computed in long, so large files cannot overflow it:
                            // 3,500,000 of 7,000,000 bytes gives 50.
                            final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            // Posting only when the percentage changes limits progress messages to
                            // about 101, however many buffers are read.
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                MAIN.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // onProgress receives a fraction from 0 to 1 and the raw
                                        // total, which may be -1.
                                        callback.onProgress(percent / 100f, total);
                                    }
                                });
                            }
                        }
                    }
                    // Success is posted only after try-with-resources has closed both streams, so
                    // the file is complete when onResponse sees it.
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(file);
                        }
                    });
                } catch (final IOException e) {
                    // The partial file is removed on any IOException, including the HTTP status
                    // error thrown by connect.
                    file.delete();
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        }).start();
    }

    private void request(final String url, final String body, final Callback callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = null, error = null;
                // connect is called inside the try, so connection failures and non-2xx statuses
                // land in the catch together with read errors.
                try (InputStream in = connect(url, body).getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    // The body is always decoded as UTF-8, whatever charset the response declares.
                    result = out.toString("UTF-8");
                } catch (IOException e) {
                    // String.valueOf turns a null message into "null". This keeps error non-null
                    // after any failure, so the null check on the main thread reliably tells
                    // success from failure.
                    error = String.valueOf(e.getMessage());
                }
                final String response = result, message = error;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (message == null) callBack.onResponse(response);
                        else callBack.onError(message);
                    }
                });
            }
        }).start();
    }

    /**
     * 打开连接，body不为空时以表单POST；非2xx抛出异常
     */
    private static HttpURLConnection connect(String url, String body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Connecting times out after 15 s, and each read after 30 s without data.
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        if (body != null) {
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The body must be written before getResponseCode, which completes the request and
            // reads the status.
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
        }
        int code = conn.getResponseCode();
        // Dividing by 100 keeps only the status class: 204 passes, while 304 or 404 throws.
        if (code / 100 != 2) {
            throw new IOException("HTTP " + code);
        }
        return conn;
    }

    private static String encode(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            try {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (sb.length() > 0) sb.append('&');
                    // A null value becomes the text "null". Keys and values are UTF-8
                    // form-encoded, so a space becomes +.
                    sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                }
            } catch (IOException ignored) {
            }
        }
        return sb.toString();
    }
}

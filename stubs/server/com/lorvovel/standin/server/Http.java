// Back-end stand-in's file server: serves uploaded files, generated placeholder images, videos and pages on 127.0.0.1.
package com.lorvovel.standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Http {

    static int port;
    private static String base;
    private static final Pattern SIZE = Pattern.compile("_(\\d{1,4})x(\\d{1,4})\\.png$");

    private Http() {
    }

    static File dir() {
        File d = new File(System.getProperty("standin.server.files", new File(System.getProperty("java.io.tmpdir"), "standin-files").getPath()));
        d.mkdirs();
        return d;
    }

    /** Base URL; the server starts on first use (on a free port if the set one is taken, e.g. by another test run). */
    static synchronized String base() {
        if (base == null) {
            base = "http://127.0.0.1:" + port;
            // started from a daemon thread so that the server's dispatcher thread is a daemon too
            Thread starter = new Thread(Http::start, "standin-server-start");
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return base;
    }

    private static void start() {
        try {
            HttpServer server;
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (java.net.BindException e) {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            }
            server.createContext("/", Http::serve);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "standin-server-http");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort();
        } catch (IOException ignored) {
        }
    }

    static String store(String path) {
        File src = new File(path);
        String name = System.currentTimeMillis() + "_" + BackEnd.id() + "_" + src.getName().replaceAll("[^A-Za-z0-9._-]", "_");
        try {
            Files.copy(src.toPath(), new File(dir(), name).toPath(), StandardCopyOption.REPLACE_EXISTING);
            return base() + "/files/" + name;
        } catch (IOException e) {
            return null;
        }
    }

    private static void serve(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] body = null;
        String type = "text/html; charset=utf-8";
        if (path.startsWith("/files/") && !name.isEmpty() && new File(dir(), name).isFile()) {
            body = Files.readAllBytes(new File(dir(), name).toPath());
            String n = name.toLowerCase();
            type = n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
        } else if (path.startsWith("/img/") && name.endsWith(".png")) {
            Matcher m = SIZE.matcher(name);
            body = m.find() ? png(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), name.hashCode())
                    : png(160, 160, name.hashCode());
            type = "image/png";
        } else if (path.startsWith("/video/")) {
            body = ByteBuffer.allocate(24).putInt(24).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(512)
                    .put("isommp41".getBytes(StandardCharsets.US_ASCII)).array();
            type = "video/mp4";
        } else if (path.startsWith("/page/") || path.startsWith("/h5/")) {
            body = ("<html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h3>" + name
                    + "</h3><p>" + (x.getRequestURI().getQuery() == null ? "" : x.getRequestURI().getQuery())
                    + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = x.getResponseBody()) {
            if (body != null) out.write(body);
        }
    }

    /** A solid-colour RGB PNG. */
    static byte[] png(int w, int h, int rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int i = 0; i < w; i++) {
                raw.write(0x80 | rgb >> 16);
                raw.write(0x80 | rgb >> 8);
                raw.write(0x80 | rgb);
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            raw.writeTo(d);
        } catch (IOException ignored) {
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10}, 0, 8);
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }
}

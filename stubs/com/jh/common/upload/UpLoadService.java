/*
 * Stand-in for the platform's upload service: HTTP POST of the file's raw bytes to the upload address with
 * query parameter fileName=<name>; the file server answers {"fileURL":"<key>","url":"<download address>"}.
 * Uploads run off the main thread (tried up to three times), the listener is called on the main thread.
 */
package com.jh.common.upload;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UpLoadService {
    private static final UpLoadService INSTANCE = new UpLoadService();
    private static final int TRIES = 3;
    final ExecutorService executor = Executors.newSingleThreadExecutor();
    final Handler main = new Handler(Looper.getMainLooper());

    public static UpLoadService getInstance() {
        return INSTANCE;
    }

    /** Uploads the file; success gets the download prefix followed by the server's key of the file. */
    public void executeRetryUploadTask(final String uploadUrl, final String downloadUrlPrefix, final String localPath,
                                       final String fileName, final UploadListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final String key = upload(uploadUrl, localPath, fileName, listener).get("fileURL").getAsString();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.success(localPath, downloadUrlPrefix + key);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.failed(localPath, e);
                        }
                    });
                }
            }
        });
    }

    /** Sends the file (on the calling thread) and returns the server's answer; the listener, if any, hears the sizes. */
    JsonObject upload(String uploadUrl, String localPath, String fileName, final UploadListener listener) throws IOException {
        final long size = new File(localPath).length();
        String url = uploadUrl + (uploadUrl.contains("?") ? "&" : "?") + "fileName=" + URLEncoder.encode(fileName, "UTF-8");
        IOException last = null;
        for (int i = 0; i < TRIES; i++) {
            try {
                if (listener != null) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.setUpAllSize(size);
                        }
                    });
                }
                JsonObject answer = JsonParser.parseString(send(url, localPath)).getAsJsonObject();
                if (listener != null) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.setUploadedSize(size);
                        }
                    });
                }
                return answer;
            } catch (IOException e) {
                last = e;
            }
        }
        throw last;
    }

    private String send(String url, String localPath) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(60000);
        try {
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            try (InputStream in = new FileInputStream(localPath); OutputStream out = connection.getOutputStream()) {
                copy(in, out);
            }
            if (connection.getResponseCode() >= 400) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                copy(in, answer);
                return answer.toString(StandardCharsets.UTF_8.name());
            }
        } finally {
            connection.disconnect();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }
}

/* Stand-in for the platform's download service: a real HTTP GET of the URL into the given file on a background thread, the listener told on the main thread. */
package com.jh.common.download;

import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

public class DownloadService {
    private static final DownloadService INSTANCE = new DownloadService();
    private final Set<String> tasks = new HashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static DownloadService getInstance() {
        return INSTANCE;
    }

    /** Whether a download of this URL into this path is still running. */
    public synchronized boolean hasTask(String url, String path) {
        return tasks.contains(url + "\n" + path);
    }

    public synchronized void executeDownloadTask(final String url, final String path, final DownloadListener listener) {
        final String key = url + "\n" + path;
        tasks.add(key);
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                final float all = connection.getContentLength();
                handler.post(() -> listener.setDownAllSize(all));
                long done = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(path)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                    }
                }
                final float downloaded = done;
                finish(key, () -> {
                    listener.setDownloadedSize(downloaded);
                    listener.success(url, path);
                });
            } catch (Exception e) {
                finish(key, () -> listener.failed(url, e));
            }
        }).start();
    }

    private void finish(String key, Runnable report) {
        synchronized (this) {
            tasks.remove(key);
        }
        handler.post(report);
    }
}

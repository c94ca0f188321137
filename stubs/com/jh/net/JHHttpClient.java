/* Stand-in for the platform's HTTP client: real HTTP to the given URL, the body as given (GET without one), the answer as text. */
package com.jh.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class JHHttpClient {
    private int retryTimes = 1;
    private int connectTimeout = 15000;
    private int readTimeout = 15000;

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = Math.max(1, retryTimes);
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    /** Sends the body (as JSON) and returns the answer; an unreachable server or an error status throws unchecked. */
    public String request(String url, String body) {
        IOException last = null;
        for (int i = 0; i < retryTimes; i++) {
            try {
                return send(url, body);
            } catch (IOException e) {
                last = e;
            }
        }
        throw new IllegalStateException("request failed: " + url, last);
    }

    private String send(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);
        try {
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            if (status >= 400) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    data.write(buffer, 0, n);
                }
                return data.toString(StandardCharsets.UTF_8.name());
            }
        } finally {
            connection.disconnect();
        }
    }
}

/*
 * Sends body as a UTF-8 JSON POST to url. It passes the response text to callback.onSuccess, or
 * any exception to callback.onError, always on the activity's UI thread. A status other than 200
 * also counts as an exception. The connection is released in finally whichever path is taken.
 */
package com.brivivan.qzf.paytypesdk.http;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Description:POST 一个 JSON 请求体，把回复或错误交回主线程
 */
public class HttpPostTask implements Runnable {
    private final String url;
    private final String body;
    private final Activity activity;
    private final HttpCallback callback;

    public HttpPostTask(String url, String body, Activity activity, HttpCallback callback) {
        this.url = url;
        this.body = body;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Declared outside the try so that finally can disconnect even when a later step throws.
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            // Both connecting and reading give up after 15 seconds. The resulting exception goes
            // to onError.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            // Only 200 counts as success, so even 201 or 204 fail. For example, a 500 becomes
            // IOException "HTTP 500".
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status);
            }
            final String res = read(connection.getInputStream());
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(res);
                }
            });
        } catch (final Exception e) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onError(e);
                }
            });
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Reads the stream to its end in 4096-byte chunks and decodes the whole result once as UTF-8.
     * This keeps a multi-byte character split across chunks intact. The try-with-resources closes
     * the stream even when a read throws.
     */
    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}

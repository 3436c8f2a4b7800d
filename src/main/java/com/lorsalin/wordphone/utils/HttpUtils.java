/*
 * Sends one HTTP request per call on a fresh thread, to the server_url string resource with path
 * appended. The body is handed back to the main thread. The body is the form when one is given,
 * else the request is a plain GET. Any IOException, including an error status, reaches the
 * callback as null. Calls share nothing, and their callbacks may arrive in any order.
 */
package com.lorsalin.wordphone.utils;

import android.os.Handler;
import android.os.Looper;

import com.lorsalin.wordphone.App;
import com.lorsalin.wordphone.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Requests to the account backend (the server_url setting), off the main thread.
 */
public class HttpUtils {

    public interface Callback {
        /** On the main thread: the answer's body, or null when no answer came. */
        void onResult(String body);
    }

    /** GETs path, or POSTs the form-encoded body when there is one. */
    public static void request(String path, String form, Callback callback) {
        // Bound to the main looper, so the callback runs on the main thread whichever thread
        // called request.
        Handler main = new Handler(Looper.getMainLooper());
        String url = App.getInstance().getString(R.string.server_url) + path;
        new Thread(() -> {
            String body = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                // setDoOutput turns the connection into a POST. Without a form it stays a GET.
                if (form != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(form.getBytes(StandardCharsets.UTF_8));
                    }
                }
                // HttpURLConnection throws IOException here for a status of 400 or above. Error
                // pages therefore arrive as null, not as their body.
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        bytes.write(buffer, 0, n);
                    }
                    body = bytes.toString("UTF-8");
                }
            } catch (IOException e) {
                body = null;
            }
            // Copied into an effectively final local so the posted lambda can capture it.
            String result = body;
            main.post(() -> callback.onResult(result));
        }).start();
    }
}

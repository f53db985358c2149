package com.star.masklibrary;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the launch-gate status server. The request runs on its own thread (no network on the main
 * thread) and the caller waits for the body, or null when the server can't be reached.
 */
public class URLConnectionTem {

    /** Status server of the launch gate; the query string of each request is appended to it. */
    public static String BASE_URL = "https://gate.campus-notes.example/api/status";

    private static final URLConnectionTem HTTP = new URLConnectionTem();

    public static URLConnectionTem getHttp() {
        return HTTP;
    }

    public String getRequset(final String task) {
        final String[] body = new String[1];
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(BASE_URL + task).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                    body[0] = out.toString("UTF-8");
                } catch (Exception e) {
                    LogUtil.leQwQ("getRequset: " + e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
        thread.start();
        try {
            thread.join(12000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return body[0];
    }
}

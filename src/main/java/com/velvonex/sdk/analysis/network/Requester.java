/*
 * Sends reports over HttpURLConnection from one background thread. sendRequest posts the JSON and,
 * on failure, writes it to the cache file through FileUtil, while sendHeartBeat posts without
 * caching. Because the executor has a single thread, posts go out one at a time in submission
 * order.
 */
package com.velvonex.sdk.analysis.network;

import android.content.Context;

import com.velvonex.sdk.analysis.util.FileUtil;
import com.velvonex.sdk.analysis.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在后台线程 POST 上报 JSON，发送失败的写入缓存文件，由 ResendHandler 重发
 */
public class Requester {
    /**
     * Created eagerly as the only instance, so every report and heartbeat goes through the same
     * single-thread queue.
     */
    private static final Requester instance = new Requester();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static Requester getInstance() {
        return instance;
    }

    public void sendRequest(final Context context, final RequestContent requestContent) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // post returns false for any non-2xx code or IOException; only then is the body
                // cached, replacing any body cached earlier.
                if (!post(requestContent)) {
                    FileUtil.writeJsonToFile(context, requestContent.getJson().toString());
                }
            }
        });
    }

    /**
     * 心跳不缓存：失败的心跳由下一次心跳代替
     */
    void sendHeartBeat(final RequestContent requestContent) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                post(requestContent);
            }
        });
    }

    private boolean post(RequestContent requestContent) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(requestContent.getUrl()).openConnection();
            // Connecting and reading are limited to 10 s each; while this request waits, later
            // requests queue behind it on the single thread.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // try-with-resources closes the body stream before getResponseCode reads the answer.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(requestContent.getJson().toString().getBytes("UTF-8"));
            }
            int code = connection.getResponseCode();
            Log.d("Requester " + requestContent.getUrl() + " -> " + code);
            // Only 2xx counts as sent: 204 succeeds, while 302 or 500 returns false and makes
            // sendRequest cache the body.
            return code >= 200 && code < 300;
        } catch (IOException e) {
            Log.d("Requester " + requestContent.getUrl() + " failed: " + e);
            return false;
        } finally {
            // Disconnect runs whether the post succeeded or threw an IOException.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

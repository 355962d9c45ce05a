/*
 * Schedules heartbeat reports on a Handler bound to the main looper, while each send runs on
 * Requester's background thread.
 */
package com.velvonex.sdk.analysis.network;

import android.os.Handler;
import android.os.Looper;

/**
 * 心跳：立即上报一次，之后每 60 秒一次，直到 stop；再次 start 替换之前的心跳
 */
public class HeartBeatHandler {
    private static final long INTERVAL_MS = 60 * 1000;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The single scheduled runnable; stop removes pending posts of this instance only, which is
     * why start calls stop before replacing it.
     */
    private static Runnable heartBeat;

    public static void start(final RequestContent requestContent) {
        stop();
        heartBeat = new Runnable() {
            @Override
            public void run() {
                Requester.getInstance().sendHeartBeat(requestContent);
                // Re-posts itself after every send, so starting at 0 s gives beats at 0, 60, 120 s
                // and so on until stop removes the pending post.
                handler.postDelayed(this, INTERVAL_MS);
            }
        };
        handler.post(heartBeat);
    }

    public static void stop() {
        handler.removeCallbacks(heartBeat);
    }
}

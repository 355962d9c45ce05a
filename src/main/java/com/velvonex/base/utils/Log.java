/*
 * Sends SDK messages to android.util.Log under one shared tag. The debug flag is static and
 * process-wide, and d() checks it on each call, so a change applies to later calls.
 */
package com.velvonex.base.utils;

/**
 * SDK 日志，debug 开关由 InitManager.initApplication 设置，错误日志总是输出
 */
public class Log {
    private static final String TAG = "VelvonexSDK";
    /**
     * The flag starts false, so d() messages logged before setDebug runs are dropped.
     */
    private static boolean debug = false;

    public static void setDebug(boolean debug) {
        Log.debug = debug;
    }

    public static void d(String msg) {
        if (debug) {
            android.util.Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        android.util.Log.e(TAG, msg);
    }
}

/*
 * Sends every debug message to Android's log under the single JHAnalysis tag, which the tests
 * filter on.
 */
package com.velvonex.sdk.analysis.util;

public class Log {
    private static final String TAG = "JHAnalysis";

    public static void d(String msg) {
        android.util.Log.d(TAG, msg);
    }
}

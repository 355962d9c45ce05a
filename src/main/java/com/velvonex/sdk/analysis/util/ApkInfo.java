/*
 * Reads app and device facts from Android: the application label, used as the game name, and a map
 * of build values and screen size.
 */
package com.velvonex.sdk.analysis.util;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class ApkInfo {

    /**
     * 应用名称（application 的 label）
     */
    public static String getGameName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static Map<String, String> getDeviceInfo(Context context) {
        Map<String, String> info = new HashMap<>();
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        info.put("osVersion", Build.VERSION.RELEASE);
        info.put("sdkInt", String.valueOf(Build.VERSION.SDK_INT));
        // Width and height in pixels from the current display metrics, joined with "x"; for
        // example, 1080 and 2340 give "1080x2340".
        info.put("screen", context.getResources().getDisplayMetrics().widthPixels + "x"
                + context.getResources().getDisplayMetrics().heightPixels);
        return info;
    }
}

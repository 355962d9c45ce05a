/*
 * Supplies the default time zone ID and the current time in whole seconds.
 */
package com.velvonex.sdk.analysis.util;

import java.util.TimeZone;

public class TimeUtil {

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    /**
     * 当前 unix 时间（秒）
     */
    public static String unixTimeString() {
        // Integer division truncates, so 1700000000999 ms gives "1700000000".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}

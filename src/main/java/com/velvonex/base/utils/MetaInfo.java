/*
 * Reads the JH_GAME_ID, JH_CHANNEL_ID and JH_PACKAGE_ID values from the application's manifest
 * meta-data. All three go through one helper, which returns an empty string when the package, the
 * bundle or the key is missing.
 */
package com.velvonex.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * AndroidManifest.xml 中 application 的 meta-data
 */
public class MetaInfo {

    public static String getGameId(Context context) {
        return getMetaData(context, "JH_GAME_ID");
    }

    public static String getChannelId(Context context) {
        return getMetaData(context, "JH_CHANNEL_ID");
    }

    public static String getPackageId(Context context) {
        return getMetaData(context, "JH_PACKAGE_ID");
    }

    private static String getMetaData(Context context, String key) {
        try {
            // GET_META_DATA is required, or metaData stays null. String.valueOf is used rather
            // than Bundle.getString because a value written as 1001 is stored as an Integer:
            // getString would yield null, while valueOf gives "1001".
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            // 纯数字的值在 manifest 中被解析为数字，统一转为字符串
            return metaData == null || metaData.get(key) == null ? "" : String.valueOf(metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(e.toString());
            return "";
        }
    }
}

/*
 * Returns the app's versionName from PackageManager, or an empty string if the package lookup
 * fails.
 */
package com.velvonex.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class DeviceInfo {

    /**
     * 游戏版本号（versionName）
     */
    public static String getGameVersion(Context context) {
        try {
            // versionName comes back as it is, which can be null when the manifest sets none.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(e.toString());
            return "";
        }
    }
}

/*
 * Looks up color resource ids by name in the app's own package at run time.
 */
package com.velvonex.common.utils;

import android.content.Context;

/**
 * 按名称查找资源 id，插件资源不经过 R 类
 */
public class ResourceUtils {

    public static int getColorId(Context context, String name) {
        // getIdentifier returns 0 when no color of that name exists, so callers should treat 0 as
        // not found.
        return context.getResources().getIdentifier(name, "color", context.getPackageName());
    }
}

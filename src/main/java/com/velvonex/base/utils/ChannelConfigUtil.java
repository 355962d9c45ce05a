/*
 * Reads a whole asset file into memory and parses it as a JSON object. A missing file or malformed
 * JSON is logged and yields an empty object, so callers using opt* lookups get their defaults
 * instead of an exception.
 */
package com.velvonex.base.utils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取 assets 中的渠道配置文件
 */
public class ChannelConfigUtil {
    private static final ChannelConfigUtil instance = new ChannelConfigUtil();

    public static ChannelConfigUtil getInstance() {
        return instance;
    }

    /**
     * 文件不存在或不是 JSON 时返回空的 JSONObject
     */
    public JSONObject getConfigJson(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies the stream in 4096-byte chunks until read returns -1.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // Decoding happens only after all bytes are collected, so a multi-byte UTF-8 character
            // split across two chunks still decodes correctly.
            return new JSONObject(out.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            Log.e(fileName + ": " + e);
            return new JSONObject();
        }
    }
}

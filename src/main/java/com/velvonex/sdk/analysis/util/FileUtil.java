/*
 * Keeps at most one cached report in a file in the app's private files directory. Both methods
 * synchronize on the class, so a read cannot interleave with a write from Requester's thread.
 */
package com.velvonex.sdk.analysis.util;

import android.content.Context;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上报缓存文件：保存一条 JSON，读取后清空
 */
public class FileUtil {
    private static final String CACHE_FILE = "jh_analysis_cache.json";

    public static synchronized void writeJsonToFile(Context context, String json) {
        // FileOutputStream truncates the file, so each write replaces the previously cached JSON
        // instead of appending to it.
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), CACHE_FILE))) {
            out.write(json.getBytes("UTF-8"));
        } catch (IOException e) {
            Log.d("writeJsonToFile: " + e);
        }
    }

    /**
     * 没有缓存时返回 ""
     */
    public static synchronized String readJsonFromFile(Context context) {
        File file = new File(context.getFilesDir(), CACHE_FILE);
        if (!file.exists()) {
            return "";
        }
        String json;
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            // Reads the whole file into one array sized from its length; readFully throws if fewer
            // bytes arrive, and the catch then returns an empty string.
            byte[] data = new byte[(int) file.length()];
            in.readFully(data);
            json = new String(data, "UTF-8");
        } catch (IOException e) {
            Log.d("readJsonFromFile: " + e);
            return "";
        }
        // Emptying the file after a successful read hands each cached report out only once; the
        // file remains, so the next read returns an empty string.
        writeJsonToFile(context, "");
        return json;
    }
}

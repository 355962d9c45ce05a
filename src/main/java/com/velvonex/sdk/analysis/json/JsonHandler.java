/*
 * Turns an AndroidData into the JSONObject that is posted. Gson writes the non-null fields under
 * their Java field names, and the transient custom object is then added on its own.
 */
package com.velvonex.sdk.analysis.json;

import com.google.gson.Gson;
import com.velvonex.sdk.analysis.model.AndroidData;
import com.velvonex.sdk.analysis.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHandler {
    private static final Gson GSON = new Gson();

    /**
     * 上报数据转为请求 JSON，未设置的模型不出现
     */
    public static JSONObject buildRequestJson(AndroidData androidData) {
        try {
            // Gson skips null and transient fields, so models that were never set do not appear; a
            // report with only event set becomes just {"event":...}.
            JSONObject json = new JSONObject(GSON.toJson(androidData));
            if (androidData.getCustom() != null) {
                json.put("custom", androidData.getCustom());
            }
            return json;
        } catch (JSONException e) {
            Log.d("buildRequestJson: " + e);
            return new JSONObject();
        }
    }
}

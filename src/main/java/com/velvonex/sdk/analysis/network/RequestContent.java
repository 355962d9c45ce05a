/*
 * Pairs a target URL with its JSON body; both fields are final and set once, and Requester reads
 * them for both posting and caching.
 */
package com.velvonex.sdk.analysis.network;

import org.json.JSONObject;

/**
 * 一个上报请求：地址与 JSON
 */
public class RequestContent {
    private final String url;
    private final JSONObject json;

    public RequestContent(String url, JSONObject json) {
        this.url = url;
        this.json = json;
    }

    public String getUrl() {
        return url;
    }

    public JSONObject getJson() {
        return json;
    }
}

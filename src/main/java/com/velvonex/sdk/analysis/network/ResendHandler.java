/*
 * Polls a local cache for saved JSON and resends it to the collector URL through the shared
 * Requester. It repeats this every five seconds without end, so run() never returns and needs its
 * own thread.
 */
package com.velvonex.sdk.analysis.network;

import android.content.Context;

import com.velvonex.sdk.analysis.util.FileUtil;
import com.velvonex.sdk.analysis.util.Log;
import com.velvonex.sdk.analysis.util.Url;

import org.json.JSONException;
import org.json.JSONObject;

public class ResendHandler implements Runnable {

    private Context context;

    public ResendHandler(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        while (true) {
            String json = FileUtil.readJsonFromFile(context);
            // An empty string means the cache has nothing to resend. Text that fails to parse as
            // JSON is printed and skipped, and the loop waits for the next pass.
            if (!"".equals(json)) {
                try {
                    Log.d("ResendHandler get cache data :" + json);
                    RequestContent requestContent = new RequestContent(Url.BASE_URL, new JSONObject(json));
                    Requester.getInstance().sendRequest(context, requestContent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            try {
                // The sleep runs on every pass, whether or not data was sent. An interrupt is only
                // printed and does not stop the loop.
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}

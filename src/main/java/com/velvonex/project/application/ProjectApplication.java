/*
 * Runs application startup: three InitManager initialization calls in a fixed order, then APP_ID
 * and CHANNEL_ID are read from jh_config.json through ChannelConfigUtil into static fields, and
 * finally VivoUnionSDK is initialized with APP_ID.
 */
package com.velvonex.project.application;

import android.app.Application;
import android.content.Context;

import com.velvonex.base.utils.ChannelConfigUtil;
import com.velvonex.base.utils.Log;
import com.velvonex.common.parse.init.InitManager;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class ProjectApplication extends Application {
    /**
     * Filled during onCreate; it stays null before that, or if reading the key fails.
     */
    public static String APP_ID = null;
    public static String CP_ID = null;
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        InitManager.getInstance().channelInitApplication(this);
        InitManager.getInstance().initApplication(this,true);
        InitManager.getInstance().plugininitApplication(this);

        JSONObject mJsonObject = ChannelConfigUtil.getInstance().getConfigJson(this, "jh_config.json");
        // The keys are read in order, so a missing APP_ID also skips CP_ID; the exception is only
        // logged and startup continues.
        try {
            APP_ID = mJsonObject.getString("APP_ID");
            CP_ID = mJsonObject.getString("CHANNEL_ID");
        } catch (JSONException e) {
            Log.e(e.toString());
        }
        // Receives whatever APP_ID holds after the read, which is null if that read failed.
        VivoUnionSDK.initSdk(this,APP_ID,false);
    }
}

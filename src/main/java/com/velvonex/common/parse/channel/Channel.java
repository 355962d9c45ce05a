/*
 * Abstract base for a channel. InitManager creates it by reflection and calls setUp, and Project
 * forwards every SDK call to it. The only required hook is initChannel. Every other method is an
 * empty default, so a call the subclass does not override does nothing and never invokes its
 * listener.
 */
package com.velvonex.common.parse.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.velvonex.base.utils.ChannelConfigUtil;
import com.velvonex.common.bean.ConfigIDBean;
import com.velvonex.common.bean.LoginInfo;
import com.velvonex.common.bean.OrderInfo;
import com.velvonex.common.bean.PlayerBean;
import com.velvonex.common.bean.UserInfo;
import com.velvonex.common.bean.UserUploadBean;
import com.velvonex.common.interfaces.CallBackListener;
import com.velvonex.common.interfaces.ExitCallBackLister;

/**
 * 渠道基类。每个渠道继承它并覆盖所需的接口，未覆盖的接口不做任何事
 */
public abstract class Channel {

    /**
     * 渠道创建时由 InitManager 调用
     */
    public final void setUp() {
        // Being final, setUp routes every channel through initChannel the same way; a subclass
        // cannot replace this step.
        initChannel();
    }

    /**
     * The one abstract hook. It runs once per setUp, inside InitManager.channelInitApplication.
     */
    protected abstract void initChannel();

    /**
     * 渠道参数，来自 assets/jh_config.json
     */
    public ConfigIDBean getConfigIDBean(Context context) {
        // Rereads jh_config.json on every call. A missing file or missing key gives an empty
        // APP_ID rather than an exception.
        return new ConfigIDBean(ChannelConfigUtil.getInstance().getConfigJson(context, "jh_config.json").optString("APP_ID"));
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    /**
     * The empty default never calls initCallBackListener, so a caller waiting for an init result
     * hears nothing unless the subclass overrides this.
     */
    public void init(Context context, CallBackListener<String> initCallBackListener) {
    }

    public void login(Context context, CallBackListener<LoginInfo> loginInfoCallBackListener) {
    }

    public void loginBack(Context context, UserInfo userInfo) {
    }

    /**
     * The listener is a raw CallBackListener, so the result type of a logout is not checked at
     * compile time.
     */
    public void logout(Context context, CallBackListener logoutCallBackLister) {
    }

    /**
     * Like logout, pay takes a raw listener; the channel decides what object onSuccess receives.
     */
    public void pay(Context context, OrderInfo orderInfo, CallBackListener payCallBackListener) {
    }

    public void uploadUserData(Context context, UserUploadBean userUploadBean) {
    }

    public void exit(Context context, ExitCallBackLister exitCallBackLister) {
    }

    /**
     * Only stores nothing here; a subclass that overrides it decides when the logout listener
     * fires.
     */
    public void setLogoutListener(CallBackListener<String> callback) {
    }

    public void getPlayInfo(Context context, CallBackListener<PlayerBean> playerInfoCallBackListener) {
    }

    public void setScreenImageBack(Activity activity, Bitmap bitmap) {
    }

    public void setScreenCapturer(CallBackListener screenCapturer) {
    }
}

/*
 * Thin wrapper that forwards each ChannelApi call to the single Channel given at construction. Its
 * only state is the UserInfo saved by loginBack, which getUserInfo returns later. The id getters
 * bypass the channel and read manifest meta-data on every call. Every Activity passed in reaches
 * the channel as a plain Context, except the lifecycle hooks, which take an Activity on both
 * sides.
 */
package com.velvonex.common.parse.project;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.velvonex.base.utils.MetaInfo;
import com.velvonex.common.bean.LoginInfo;
import com.velvonex.common.bean.OrderInfo;
import com.velvonex.common.bean.PlayerBean;
import com.velvonex.common.bean.UserInfo;
import com.velvonex.common.bean.UserUploadBean;
import com.velvonex.common.interfaces.CallBackListener;
import com.velvonex.common.interfaces.ExitCallBackLister;
import com.velvonex.common.parse.channel.Channel;

/**
 * 包装渠道：ChannelApi 的调用都转给渠道，并保存 loginBack 的用户信息
 */
public class Project {
    /**
     * Fixed for the Project's lifetime. If InitManager built this before a channel existed, the
     * field is null and every forwarding call throws NullPointerException.
     */
    private final Channel channel;
    /**
     * Stays null until loginBack runs, and each later loginBack replaces it.
     */
    private UserInfo userInfo;

    public Project(Channel channel) {
        this.channel = channel;
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        channel.onCreate(activity, savedInstanceState);
    }

    public void onStart(Activity activity) {
        channel.onStart(activity);
    }

    public void onResume(Activity activity) {
        channel.onResume(activity);
    }

    public void onPause(Activity activity) {
        channel.onPause(activity);
    }

    public void onStop(Activity activity) {
        channel.onStop(activity);
    }

    public void onRestart(Activity activity) {
        channel.onRestart(activity);
    }

    public void onDestroy(Activity activity) {
        channel.onDestroy(activity);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        channel.onNewIntent(activity, intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        channel.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        channel.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        channel.onWindowFocusChanged(activity, hasFocus);
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
        channel.onSaveInstanceState(activity, outState);
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        channel.onConfigurationChanged(activity, newConfig);
    }

    /**
     * The Activity is handed to the channel, which receives it as a Context.
     */
    public void init(Activity activity, CallBackListener<String> initCallBackListener) {
        channel.init(activity, initCallBackListener);
    }

    public void login(Activity activity, CallBackListener<LoginInfo> loginInfoCallBackListener) {
        channel.login(activity, loginInfoCallBackListener);
    }

    public void loginBack(Activity activity, UserInfo userInfo) {
        // The user is saved before forwarding, so getUserInfo returns it even if the channel's
        // loginBack throws.
        this.userInfo = userInfo;
        channel.loginBack(activity, userInfo);
    }

    /**
     * Returns null before any loginBack, so callers must handle a missing user.
     */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * A raw listener is passed through unchanged, so no result type is checked here.
     */
    public void logout(Activity activity, CallBackListener callBackListener) {
        channel.logout(activity, callBackListener);
    }

    /**
     * The order is forwarded as the caller built it, with mPayParams untouched.
     */
    public void pay(Activity activity, OrderInfo orderInfo, CallBackListener callBackListener) {
        channel.pay(activity, orderInfo, callBackListener);
    }

    public void exit(Activity activity, ExitCallBackLister exitCallBackLister) {
        channel.exit(activity, exitCallBackLister);
    }

    /**
     * The result reaches the listener only if the channel overrides getPlayInfo, since the base
     * version does nothing.
     */
    public void getPlayInfo(Activity activity, CallBackListener<PlayerBean> callBackListener) {
        channel.getPlayInfo(activity, callBackListener);
    }

    /**
     * The callback is only passed on; whether and when it fires is decided by the channel.
     */
    public void setLogoutListener(CallBackListener<String> callback) {
        channel.setLogoutListener(callback);
    }

    public void setScreenImageBack(Activity activity, Bitmap bitmap) {
        channel.setScreenImageBack(activity, bitmap);
    }

    public void setScreenCapturer(CallBackListener screenCapturer) {
        channel.setScreenCapturer(screenCapturer);
    }

    /**
     * The bean is forwarded without checking its actionType.
     */
    public void uploadUserData(Activity activity, UserUploadBean userUploadBean) {
        channel.uploadUserData(activity, userUploadBean);
    }

    /**
     * Reads JH_GAME_ID from meta-data, returning an empty string when it is absent.
     */
    public String getGameId(Context context) {
        return MetaInfo.getGameId(context);
    }

    /**
     * Reads JH_CHANNEL_ID in the same way.
     */
    public String getChannelId(Context context) {
        return MetaInfo.getChannelId(context);
    }

    /**
     * Reads JH_PACKAGE_ID in the same way.
     */
    public String getPackageId(Context context) {
        return MetaInfo.getPackageId(context);
    }
}

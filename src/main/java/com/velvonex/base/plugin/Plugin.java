/*
 * Base class for plugins: every method is an empty hook for an activity lifecycle event or for
 * login, logout, pay and exit, so a subclass overrides only what it needs. PluginManager creates
 * each plugin through a no-argument constructor and calls the hooks on every loaded plugin in load
 * order.
 */
package com.velvonex.base.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velvonex.common.bean.OrderInfo;
import com.velvonex.common.bean.UserInfo;

import java.util.Map;

/**
 * 插件基类。jh_config.json 的 PLUGINS 列出的类继承它，由 PluginManager 创建；未覆盖的回调不做任何事
 */
public abstract class Plugin {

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

    /**
     * There are two onLogin overloads, one taking a UserInfo and one taking a field map.
     * PluginManager forwards each one only to the matching overload, so a plugin must override the
     * form its caller uses.
     */
    public void onLogin(Activity activity, UserInfo userInfo) {
    }

    public void onLogin(Activity activity, Map<String, Object> userInfo) {
    }

    public void onLogout(Activity activity) {
    }

    public void onPay(Activity activity, OrderInfo orderInfo) {
    }

    public void onExit(Activity activity) {
    }
}

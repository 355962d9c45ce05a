/*
 * Holds the loaded plugins in one process-wide singleton and fans every ChannelApi event out to
 * them. loadPlugin creates each plugin by reflection and keys it by class name. Each forwarding
 * method builds a lambda and hands it to each(), which runs it on every plugin in load order.
 * Nothing catches exceptions there, so an exception thrown by one plugin's hook skips the plugins
 * after it.
 */
package com.velvonex.base.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velvonex.common.bean.OrderInfo;
import com.velvonex.common.bean.UserInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 加载插件，并把 ChannelApi 的回调转给每个插件
 */
public class PluginManager {
    /**
     * The singleton is created eagerly when the class loads, so getInstance never returns null.
     */
    private static final PluginManager instance = new PluginManager();
    // 以类名为键，同一个类再次加载时替换旧实例
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();

    public static PluginManager getInstance() {
        return instance;
    }

    /**
     * The class needs a no-argument constructor. A class that is not a Plugin fails the cast with
     * an uncaught ClassCastException. Because the map is a LinkedHashMap, reloading a key keeps
     * its first position: loading A, B and then A again calls the new A first, then B.
     */
    public void loadPlugin(String className) {
        try {
            plugins.put(className, (Plugin) Class.forName(className).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            // The checked reflective exceptions are wrapped unchecked, so one bad class name stops
            // the caller's loading loop.
            throw new IllegalStateException("plugin " + className, e);
        }
    }

    /**
     * Lets each forwarding method pass its call as a lambda instead of repeating the loop.
     */
    private interface PluginCall {
        void call(Plugin plugin);
    }

    /**
     * Iterates values() in insertion order, which is the order the plugins were first loaded.
     */
    private void each(PluginCall pluginCall) {
        for (Plugin plugin : plugins.values()) {
            pluginCall.call(plugin);
        }
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        each(plugin -> plugin.onCreate(activity, savedInstanceState));
    }

    public void onStart(Activity activity) {
        each(plugin -> plugin.onStart(activity));
    }

    public void onResume(Activity activity) {
        each(plugin -> plugin.onResume(activity));
    }

    public void onPause(Activity activity) {
        each(plugin -> plugin.onPause(activity));
    }

    public void onStop(Activity activity) {
        each(plugin -> plugin.onStop(activity));
    }

    public void onRestart(Activity activity) {
        each(plugin -> plugin.onRestart(activity));
    }

    public void onDestroy(Activity activity) {
        each(plugin -> plugin.onDestroy(activity));
    }

    public void onNewIntent(Activity activity, Intent intent) {
        each(plugin -> plugin.onNewIntent(activity, intent));
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        each(plugin -> plugin.onActivityResult(activity, requestCode, resultCode, data));
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        each(plugin -> plugin.onRequestPermissionsResult(activity, requestCode, permissions, grantResults));
    }

    public void onLogin(Activity activity, UserInfo userInfo) {
        each(plugin -> plugin.onLogin(activity, userInfo));
    }

    public void onLogin(Activity activity, Map<String, Object> userInfo) {
        each(plugin -> plugin.onLogin(activity, userInfo));
    }

    public void onLogout(Activity activity) {
        each(plugin -> plugin.onLogout(activity));
    }

    public void onPay(Activity activity, OrderInfo orderInfo) {
        each(plugin -> plugin.onPay(activity, orderInfo));
    }

    public void onExit(Activity activity) {
        each(plugin -> plugin.onExit(activity));
    }
}

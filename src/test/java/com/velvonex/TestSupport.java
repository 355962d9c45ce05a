/*
 * Base for tests that act as the game. Before each test it builds an activity, loads
 * RecordingPlugin through PluginManager, empties the plugin's shared call list and initialises a
 * new ChannelApi, so subclasses start from the fields activity, api and init. Result captures
 * whatever a CallBackListener hears so a test can assert on it afterwards. LocalCollector runs the
 * stub collector for the length of a try-with-resources block and points the JVM's HTTP proxy port
 * at it. await then pulls reports off its queue until one matches.
 */
package com.velvonex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velvonex.api.ChannelApi;
import com.velvonex.base.plugin.Plugin;
import com.velvonex.base.plugin.PluginManager;
import com.velvonex.common.bean.OrderInfo;
import com.velvonex.common.bean.UserInfo;
import com.velvonex.common.interfaces.CallBackListener;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import collector.Collector;

/** The game's side of a test: an Activity, the plugin below loaded, and ChannelApi over this start's project, initialised. */
public abstract class TestSupport {
    Activity activity;
    ChannelApi api;
    /**
     * JUnit builds a new test instance per test method, so each test gets an unused listener here.
     */
    final Result<String> init = new Result<>();

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // calls is static and outlives each test, so it is cleared here. Because this happens
        // after loadPlugin, anything recorded while the plugin loaded is dropped too.
        PluginManager.getInstance().loadPlugin(RecordingPlugin.class.getName());
        RecordingPlugin.calls.clear();
        // A new ChannelApi rather than ChannelApi.getInstance(). init then shows whether
        // initialisation answered with success or failure.
        api = new ChannelApi();
        api.init(activity, init);
    }

    /** What a listener heard: the value, or the failure's code and message. */
    static class Result<T> implements CallBackListener<T> {
        /**
         * All three stay null until a callback arrives, so a null code means no failure was heard.
         * Neither callback clears the other's fields, so a listener told both keeps both.
         */
        T value;
        Integer code;
        String msg;

        @Override
        public void onSuccess(T t) {
            value = t;
        }

        @Override
        public void onFailure(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }
    }

    /** A plugin as jh_config.json would list it: records every call it gets. */
    public static class RecordingPlugin extends Plugin {
        /**
         * Holds a method name for lifecycle events, the UserInfo or Map object itself for logins,
         * and "<paySuccess> <payType>" for payments, e.g. "false " followed by the pay type.
         */
        static final List<Object> calls = new ArrayList<>();

        @Override public void onCreate(Activity a, Bundle b) { calls.add("onCreate"); }
        @Override public void onStart(Activity a) { calls.add("onStart"); }
        @Override public void onResume(Activity a) { calls.add("onResume"); }
        @Override public void onPause(Activity a) { calls.add("onPause"); }
        @Override public void onStop(Activity a) { calls.add("onStop"); }
        @Override public void onRestart(Activity a) { calls.add("onRestart"); }
        @Override public void onDestroy(Activity a) { calls.add("onDestroy"); }
        @Override public void onNewIntent(Activity a, Intent i) { calls.add("onNewIntent"); }
        @Override public void onActivityResult(Activity a, int r, int c, Intent d) { calls.add("onActivityResult"); }
        @Override public void onRequestPermissionsResult(Activity a, int r, String[] p, int[] g) { calls.add("onRequestPermissionsResult"); }
        @Override public void onLogin(Activity a, UserInfo u) { calls.add(u); }
        @Override public void onLogin(Activity a, Map<String, Object> u) { calls.add(u); }
        @Override public void onLogout(Activity a) { calls.add("onLogout"); }
        @Override public void onPay(Activity a, OrderInfo o) { calls.add(o.isPaySuccess() + " " + o.getPayType()); }
        @Override public void onExit(Activity a) { calls.add("onExit"); }
    }

    /** The collector from stubs/, with the JVM proxy pointed at it while it runs. */
    static class LocalCollector implements AutoCloseable {
        final BlockingQueue<String> received = new LinkedBlockingQueue<>();
        private final ServerSocket server;

        LocalCollector() throws Exception {
            // Port 0 lets the system pick a free port. Each report line the collector hands over
            // goes onto received.
            server = Collector.start(0, received::add);
            // Only the port is set here, so requests reach the collector only if http.proxyHost
            // already names 127.0.0.1.
            System.setProperty("http.proxyPort", String.valueOf(server.getLocalPort()));
        }

        /** The next report of this event sent to this host (others are skipped), within the time given. */
        JSONObject await(String host, String event, long seconds) throws Exception {
            // The deadline is fixed once. Each poll waits only for the time left, and when that
            // runs out poll returns null and the loop ends in the AssertionError below.
            long end = System.currentTimeMillis() + seconds * 1000;
            for (String line; (line = received.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null; ) {
                // Lines are "METHOD URL JSON". The limit of 3 keeps any spaces inside the JSON in
                // parts[2]. Reports that don't match are taken off the queue and lost to later
                // calls.
                String[] parts = line.split(" ", 3);
                JSONObject json = new JSONObject(parts[2]);
                // The host is matched as a substring of the whole URL, since a proxied request
                // line carries the full URL.
                if (parts[1].contains(host) && event.equals(json.optString("event"))) {
                    return json;
                }
            }
            throw new AssertionError("no " + event + " sent to " + host);
        }

        @Override
        public void close() throws IOException {
            // Closing the server ends the accept loop. The port property is then set to 9 instead
            // of being removed.
            server.close();
            System.setProperty("http.proxyPort", "9");
        }
    }
}

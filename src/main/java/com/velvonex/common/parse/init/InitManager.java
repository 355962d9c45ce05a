/*
 * Runs the SDK's application-start steps, which share the parsed config and the created channel.
 * channelInitApplication reads jh_config.json, builds the CHANNEL_CLASS channel and calls its
 * setUp. It must run first. initApplication then registers a Project wrapping that channel, and
 * would otherwise wrap null. plugininitApplication loads the PLUGINS list, and would otherwise
 * dereference a null config.
 */
package com.velvonex.common.parse.init;

import android.app.Application;

import com.velvonex.base.plugin.PluginManager;
import com.velvonex.base.utils.ChannelConfigUtil;
import com.velvonex.base.utils.Log;
import com.velvonex.common.parse.channel.Channel;
import com.velvonex.common.parse.project.Project;
import com.velvonex.common.parse.project.ProjectManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Application 启动时创建渠道、注册 Project 并加载插件，都按 assets/jh_config.json 的配置
 */
public class InitManager {
    private static final String CONFIG_FILE = "jh_config.json";
    private static final InitManager instance = new InitManager();
    /**
     * Set only by channelInitApplication. It is an empty object when the file is missing or
     * invalid.
     */
    private JSONObject config;
    private Channel channel;

    public static InitManager getInstance() {
        return instance;
    }

    /**
     * 创建 CHANNEL_CLASS 指定的渠道
     */
    public void channelInitApplication(Application application) {
        config = ChannelConfigUtil.getInstance().getConfigJson(application, CONFIG_FILE);
        String className = config.optString("CHANNEL_CLASS");
        try {
            // An empty or unknown CHANNEL_CLASS makes Class.forName throw ClassNotFoundException.
            // That exception becomes the IllegalStateException below, so startup stops instead of
            // running without a channel.
            channel = (Channel) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("channel " + className, e);
        }
        channel.setUp();
    }

    /**
     * @param debug SDK 日志开关
     */
    public void initApplication(Application application, boolean debug) {
        Log.setDebug(debug);
        // The Project is registered under the name "project". Calling initApplication again
        // replaces it with a new Project and drops any stored user.
        ProjectManager.getInstance().addProject("project", new Project(channel));
    }

    /**
     * 加载 PLUGINS 列出的插件，配置由 channelInitApplication 读取
     */
    public void plugininitApplication(Application application) {
        JSONArray plugins = config.optJSONArray("PLUGINS");
        // A missing PLUGINS key makes optJSONArray return null, and the loop condition then skips
        // loading entirely.
        for (int i = 0; plugins != null && i < plugins.length(); i++) {
            // Each entry's string form is taken as a class name. A failing name throws out of this
            // loop, so the plugins after it are not loaded.
            PluginManager.getInstance().loadPlugin(plugins.optString(i));
        }
    }
}

/*
 * Pairs a channel's login parameters with a CustomBean. Both start null and are filled through
 * setters.
 */
package com.velvonex.common.bean;

import com.google.gson.JsonObject;

/**
 * 渠道登录结果：登录参数（交给游戏服务端校验）与自定义信息
 */
public class LoginInfo {
    /**
     * A Gson JsonObject can carry whatever keys a channel returns without a fixed bean, and Gson
     * prints it as a nested object.
     */
    private JsonObject loginParams;
    private CustomBean custom;

    public JsonObject getLoginParams() {
        return loginParams;
    }

    public void setLoginParams(JsonObject loginParams) {
        this.loginParams = loginParams;
    }

    public CustomBean getCustom() {
        return custom;
    }

    public void setCustom(CustomBean custom) {
        this.custom = custom;
    }
}

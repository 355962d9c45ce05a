/*
 * Holds the APP_ID value that Channel.getConfigIDBean reads; it is set once by the constructor and
 * has no setter.
 */
package com.velvonex.common.bean;

/**
 * 渠道参数（jh_config.json）
 */
public class ConfigIDBean {
    private String appId;

    public ConfigIDBean(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}

/*
 * Plain holder for channel, adId and version strings, read and written through accessors; each
 * field stays null until its setter is called.
 */
package com.velvonex.common.bean;

/**
 * 登录结果中的自定义信息
 */
public class CustomBean {
    private String channel;
    private String adId;
    private String version;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

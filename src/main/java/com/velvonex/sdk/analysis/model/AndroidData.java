/*
 * Holds one report: the event name, common client fields and optional model objects, all filled
 * through setters. JsonHandler serializes it with Gson, so each non-null field becomes a JSON key
 * named after the field (game, device, user and so on), not after its setter.
 */
package com.velvonex.sdk.analysis.model;

import org.json.JSONObject;

/**
 * 一次上报的数据：事件、公共字段与各个模型，由 JsonHandler 转为请求 JSON
 */
public class AndroidData {
    /**
     * Names the report; tests match posts on it, for example "login", "heart" or "coin_trade".
     */
    private String event;
    private String isTest;
    private String dataVer;
    private String clientTimeZone;
    private String clientTs;
    private String clientIP;
    /**
     * Each model is written as a nested JSON object, and a model that stays null is left out of
     * the request entirely.
     */
    private JHADGame game;
    private JHADDevice device;
    private JHADAgent agent;
    private JHADUser user;
    private JHADRole role;
    private JHADOrder order;
    private JHADTrade trade;
    private JHADMission mission;
    private JHADCopy copy;
    // 调用方的自定义 JSON，由 JsonHandler 单独写入
    private transient JSONObject custom;

    public void setEvent(String event) {
        this.event = event;
    }

    public void setIsTest(String isTest) {
        this.isTest = isTest;
    }

    public void setDataVer(String dataVer) {
        this.dataVer = dataVer;
    }

    public void setClientTimeZone(String clientTimeZone) {
        this.clientTimeZone = clientTimeZone;
    }

    public void setClientTs(String clientTs) {
        this.clientTs = clientTs;
    }

    public void setClientIP(String clientIP) {
        this.clientIP = clientIP;
    }

    /**
     * The setter name differs from the field, but the JSON key is the field name, "game"; the same
     * holds for the setters below.
     */
    public void setJhADGame(JHADGame game) {
        this.game = game;
    }

    public void setJhADDevice(JHADDevice device) {
        this.device = device;
    }

    public void setJhADAgent(JHADAgent agent) {
        this.agent = agent;
    }

    public void setJhADUser(JHADUser user) {
        this.user = user;
    }

    public void setJhADRole(JHADRole role) {
        this.role = role;
    }

    public void setJhADOrder(JHADOrder order) {
        this.order = order;
    }

    public void setJhADTrade(JHADTrade trade) {
        this.trade = trade;
    }

    public void setJhADMission(JHADMission mission) {
        this.mission = mission;
    }

    public void setJhADCopy(JHADCopy copy) {
        this.copy = copy;
    }

    public JSONObject getCustom() {
        return custom;
    }

    public void setCustom(JSONObject custom) {
        this.custom = custom;
    }
}

/*
 * A device info map, written as a nested JSON object, plus a network type that can be changed
 * after construction.
 */
package com.velvonex.sdk.analysis.model;

import java.util.Map;

/**
 * 设备信息，网络类型在每次上报时更新
 */
public class JHADDevice {
    private Map<String, String> info;
    private String netType;

    public JHADDevice(Map<String, String> info) {
        this.info = info;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }
}

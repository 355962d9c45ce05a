/*
 * Channel identifiers for a report, set only in the constructor and written by Gson as channelId
 * and gameChannelId.
 */
package com.velvonex.sdk.analysis.model;

/**
 * 渠道信息
 */
public class JHADAgent {
    private String channelId;
    private String gameChannelId;

    public JHADAgent(String channelId, String gameChannelId) {
        this.channelId = channelId;
        this.gameChannelId = gameChannelId;
    }
}

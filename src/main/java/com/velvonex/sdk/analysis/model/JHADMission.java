/*
 * Mission id, name and state, all plain strings fixed at construction; state carries whatever
 * status text the caller passes in.
 */
package com.velvonex.sdk.analysis.model;

/**
 * 任务：接取或完成
 */
public class JHADMission {
    private String missionId;
    private String missionName;
    private String state;

    public JHADMission(String missionId, String missionName, String state) {
        this.missionId = missionId;
        this.missionName = missionName;
        this.state = state;
    }
}

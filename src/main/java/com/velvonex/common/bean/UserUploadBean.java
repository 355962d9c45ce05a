/*
 * Mutable bean describing a role event for upload. Nothing validates actionType, so any int is
 * stored and an unset type reads 0, which matches none of the listed codes.
 */
package com.velvonex.common.bean;

/**
 * 角色数据上报：actionType 1 进入游戏，2 创建角色，3 角色升级
 */
public class UserUploadBean {
    /**
     * Defaults to 0 when setActionType is never called.
     */
    private int actionType;
    private String roleId;
    private String roleName;
    /**
     * roleLevel is an int, so an unset level reads 0 rather than null.
     */
    private int roleLevel;
    private String serverId;
    /**
     * The server fields are strings, and the role and server fields stay null until their setters
     * run.
     */
    private String serverName;

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}

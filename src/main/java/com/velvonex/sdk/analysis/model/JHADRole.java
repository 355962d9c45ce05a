/*
 * Role and server fields are filled through setters, so a role can be reported with only some of
 * them. Any field left unset stays null and Gson leaves it out. The level is a String, so a
 * numeric level of 12 reaches the JSON as "12".
 */
package com.velvonex.sdk.analysis.model;

/**
 * 角色信息
 */
public class JHADRole {
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String serverId;
    private String serverName;

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}

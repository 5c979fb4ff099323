/*
 * A mutable holder of four strings naming a role and its server. Values are stored exactly as
 * given with no checks, and each field is null until its setter runs.
 */
package com.valnenex.mobile.webui.activity;

/**
 * The role the page names for customer service.
 */
public class GamePlayerInfo {
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;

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

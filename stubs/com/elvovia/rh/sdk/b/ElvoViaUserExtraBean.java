// Stand-in for the ElvoVia SDK's role report (part of the SDK stand-in): it holds what its setters
// are given and shows it in toString.
package com.elvovia.rh.sdk.b;

/**
 * No getters, so the fields are read only through toString, where an unset string shows as null
 * and an unset number as 0.
 */
public class ElvoViaUserExtraBean {
    private int dataType;
    private String suid;
    private String username;
    private int serverID;
    private String serverName;
    private String roleID;
    private String roleName;
    private String roleLevel;
    private String others;
    private String gameName;

    public void setDataType(int dataType) { this.dataType = dataType; }
    public void setSuid(String suid) { this.suid = suid; }
    public void setUsername(String username) { this.username = username; }
    public void setServerID(int serverID) { this.serverID = serverID; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public void setRoleID(String roleID) { this.roleID = roleID; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public void setOthers(String others) { this.others = others; }
    public void setGameName(String gameName) { this.gameName = gameName; }

    @Override
    public String toString() {
        return "dataType=" + dataType + ", suid=" + suid + ", username=" + username + ", serverID=" + serverID
                + ", serverName=" + serverName + ", roleID=" + roleID + ", roleName=" + roleName
                + ", roleLevel=" + roleLevel + ", others=" + others + ", gameName=" + gameName;
    }
}

// Stand-in for the ElvoVia SDK's payment order (part of the SDK stand-in): it holds what its
// setters are given and shows it in toString.
package com.elvovia.rh.sdk.b;

public class ElvoViaPayParamsBean {
    private int buyNum;
    private String extension;
    private String price;
    private String productId;
    private String productName;
    private String productDesc;
    private String roleId;
    private int roleLevel;
    private String roleName;
    private String serverId;
    private String serverName;
    private String vip;
    private String orderID;

    public void setBuyNum(int buyNum) { this.buyNum = buyNum; }
    public void setExtension(String extension) { this.extension = extension; }
    public void setPrice(String price) { this.price = price; }
    public void setProductId(String productId) { this.productId = productId; }
    public void setProductName(String productName) { this.productName = productName; }
    public void setProductDesc(String productDesc) { this.productDesc = productDesc; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public void setRoleLevel(int roleLevel) { this.roleLevel = roleLevel; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public void setVip(String vip) { this.vip = vip; }
    public void setOrderID(String orderID) { this.orderID = orderID; }

    @Override
    public String toString() {
        return "buyNum=" + buyNum + ", extension=" + extension + ", price=" + price + ", productId=" + productId
                + ", productName=" + productName + ", productDesc=" + productDesc + ", roleId=" + roleId
                + ", roleLevel=" + roleLevel + ", roleName=" + roleName + ", serverId=" + serverId
                + ", serverName=" + serverName + ", vip=" + vip + ", orderID=" + orderID;
    }
}

/*
 * Legacy order bean in which every field has a getter and a setter. Several names differ from
 * OrderInfo's: cpOrderNo, cpMoney and cpCurrency stand where OrderInfo has orderNo, money and
 * currency, and payInfo where it has mPayParams. A reflective map of one type therefore does not
 * share those keys with the other. It also lacks paySuccess and payType.
 */
package com.velvonex.common.bean;

/**
 * 订单信息，旧版本，ChannelApi 转换为 OrderInfo
 */
@Deprecated
public class OrdersBean {
    /**
     * The cp-prefixed fields correspond by position to OrderInfo's orderNo, money and currency,
     * but under different names.
     */
    private String cpOrderNo;
    private String cpMoney;
    private String cpCurrency;
    private String notifyUrl;
    /**
     * Holds the same kind of JSON text that OrderInfo keeps in mPayParams, here under the name
     * payInfo.
     */
    private String payInfo;
    private String productId;
    private String productName;
    /**
     * productCount is an int and reads 0 when never set.
     */
    private int productCount;
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;

    public String getCpOrderNo() {
        return cpOrderNo;
    }

    public void setCpOrderNo(String cpOrderNo) {
        this.cpOrderNo = cpOrderNo;
    }

    public String getCpMoney() {
        return cpMoney;
    }

    public void setCpMoney(String cpMoney) {
        this.cpMoney = cpMoney;
    }

    public String getCpCurrency() {
        return cpCurrency;
    }

    public void setCpCurrency(String cpCurrency) {
        this.cpCurrency = cpCurrency;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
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

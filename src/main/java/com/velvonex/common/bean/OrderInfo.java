/*
 * Mutable order bean filled by the game through setters. Only some fields have getters. orderNo,
 * money, currency, notifyUrl, productId, productCount and serverId can be read only by reflection,
 * for example by StrUtil.objectToMap.
 */
package com.velvonex.common.bean;

/**
 * 订单信息。支付参数 mPayParams 为渠道所需的 JSON 字符串，由 setPayInfo 传入
 */
public class OrderInfo {
    private String orderNo;
    private String money;
    private String currency;
    private String notifyUrl;
    /**
     * Written by setPayInfo and read by getmPayParams; the accessor names differ from the field
     * name, and the string is stored without parsing or checking.
     */
    private String mPayParams;
    private String productId;
    private String productName;
    /**
     * The count defaults to 0 when setProductCount is never called.
     */
    private int productCount;
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    /**
     * paySuccess starts false and changes only through setPaySuccess.
     */
    private boolean paySuccess;
    /**
     * payType starts null and is set and read only through its own accessors.
     */
    private String payType;

    public String getmPayParams() {
        return mPayParams;
    }

    /**
     * Any string is accepted, including null, which getmPayParams then returns.
     */
    public void setPayInfo(String payInfo) {
        this.mPayParams = payInfo;
    }

    public boolean isPaySuccess() {
        return paySuccess;
    }

    public void setPaySuccess(boolean paySuccess) {
        this.paySuccess = paySuccess;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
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

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}

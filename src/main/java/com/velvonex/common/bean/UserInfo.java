/*
 * Holds the user that the game server returns after checking a login. All three fields stay null
 * until set, and LoginBean inherits them unchanged.
 */
package com.velvonex.common.bean;

/**
 * 游戏服务端校验登录后回传的用户信息
 */
public class UserInfo {
    private String userId;
    private String accessToken;
    /**
     * extraData is a free-form string with no structure imposed here.
     */
    private String extraData;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }
}

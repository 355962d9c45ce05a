/*
 * Carries only the user id; while it is null, Gson omits it.
 */
package com.velvonex.sdk.analysis.model;

/**
 * 用户信息
 */
public class JHADUser {
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

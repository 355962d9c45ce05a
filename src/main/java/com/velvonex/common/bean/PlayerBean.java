/*
 * Holds a player's real-name status. age is a String rather than a number, realNameAuthentication
 * defaults to false, and retCode defaults to 0 when unset.
 */
package com.velvonex.common.bean;

/**
 * 玩家实名信息
 */
public class PlayerBean {
    /**
     * As a String, the age stays null until setAge is called, unlike the two primitive fields.
     */
    private String age;
    private boolean realNameAuthentication;
    private int retCode;

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public boolean isRealNameAuthentication() {
        return realNameAuthentication;
    }

    public void setRealNameAuthentication(boolean realNameAuthentication) {
        this.realNameAuthentication = realNameAuthentication;
    }

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }
}

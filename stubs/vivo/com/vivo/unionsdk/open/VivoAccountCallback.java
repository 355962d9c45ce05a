/*
 * Stand-in for the Vivo Union SDK (stubs/, not the real SDK): sign-in and billing are not rebuilt here.
 */
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String name, String openid, String authtoken);

    void onVivoAccountLogout(int status);

    void onVivoAccountLoginCancel();
}

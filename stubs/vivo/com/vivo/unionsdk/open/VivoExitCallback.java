/*
 * Stand-in for the Vivo Union SDK (stubs/, not the real SDK): sign-in and billing are not rebuilt here.
 */
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitCancel();

    void onExitConfirm();
}

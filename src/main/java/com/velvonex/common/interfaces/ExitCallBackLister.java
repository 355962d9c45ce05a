/*
 * Reports how an exit request ended: confirmed, cancelled, or with no exit dialog shown.
 */
package com.velvonex.common.interfaces;

/**
 * 退出回调
 */
public interface ExitCallBackLister {
    void onExitSuccess();

    void onExitCancel();

    void onNotExitDialog();
}

/*
 * Old-style exit dialog callback: confirmed, cancelled, or no dialog shown.
 */
package com.velvonex.junhaisdkapi.listener;

/**
 * 退出回调，旧版本
 */
@Deprecated
public interface ExitCallBackLister {
    void onExitDialogSuccess();

    void onExitDialogCancel();

    void onNotExitDialog();
}

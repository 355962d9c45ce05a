/*
 * Generic result callback: onSuccess receives the typed result and onFailure an error code with a
 * message.
 */
package com.velvonex.common.interfaces;

/**
 * 接口回调：成功返回结果，失败返回错误码与信息
 */
public interface CallBackListener<T> {
    void onSuccess(T t);

    void onFailure(int code, String msg);
}

/*
 * Single-method callback carrying a feature module's asynchronous success result.
 */
package com.telmeno.core.base.services.function.common;

/** 功能模块异步结果的回调 */
public interface CallBackListener<T> {

    void onSuccess(T result);
}

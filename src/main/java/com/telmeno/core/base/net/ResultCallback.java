/*
 * Two-way result callback: onSuccess with the data, onFail with a message.
 */
package com.telmeno.core.base.net;

/** 接口请求的结果：成功时的数据，失败时的说明（可能为 null） */
public interface ResultCallback<T> {

    void onSuccess(T result);

    void onFail(String msg);
}

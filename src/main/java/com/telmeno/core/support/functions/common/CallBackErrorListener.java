/*
 * Callback that receives the code and message of a failed functional-module request.
 */
package com.telmeno.core.support.functions.common;

/** 功能模块请求失败的回调 */
public interface CallBackErrorListener {

    void onError(CommonResp resp);
}

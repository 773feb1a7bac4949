/*
 * Receives either the login result or a failure message.
 */
package com.telmeno.core.base.beans.ali;

/** 支付宝授权登录的回调 */
public interface IAliCallback {

    void onLoginSuccessful(AliLoginResult aliLoginResult);

    void onLoginFailure(String msg);
}

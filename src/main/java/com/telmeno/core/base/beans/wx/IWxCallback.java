/*
 * Three hooks for a WeChat login: server user info, the raw SDK response, and the authorization
 * result.
 */
package com.telmeno.core.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/** 微信登录的回调：登录结果、微信 SDK 的原始应答、授权结果 */
public interface IWxCallback {

    void loginCallback(WxUserLoginResult result);

    void onResp(BaseResp baseResp);

    void onWxLoginAuthorizeResult(WxLoginResult result);
}

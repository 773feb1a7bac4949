/*
 * Receives WeChat user info to bind, or a failure message.
 */
package com.telmeno.core.base.wx;

/** 微信授权后的绑定结果 */
public interface WxLoginListener {

    void bindWechat(WxUserInfo wxUserInfo);

    void onBindFailed(String msg);
}

/*
 * Holds the authorization code of a login result, which is null until set.
 */
package com.telmeno.core.base.beans.ali;

/** 支付宝授权登录的结果 */
public class AliLoginResult {

    private String authCode;

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}

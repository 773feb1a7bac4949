/*
 * An unset result code defaults to 0, which the class comment counts as success.
 */
package com.telmeno.core.base.beans.wx;

/** 微信授权的结果：0 为成功 */
public class WxLoginResult {

    private int resultCode;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}

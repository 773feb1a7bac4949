/* Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): no WeChat app, no network; the API reports WeChat as not
 * installed and pay requests are not sent. Written from this app's call sites. */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;

    public abstract int getType();

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }
}

/* Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): no WeChat app, no network; the API reports WeChat as not
 * installed and pay requests are not sent. Written from this app's call sites. */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}

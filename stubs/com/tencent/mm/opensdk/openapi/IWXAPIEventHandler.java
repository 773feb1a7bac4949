/* Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): no WeChat app, no network; the API reports WeChat as not
 * installed and pay requests are not sent. Written from this app's call sites. */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}

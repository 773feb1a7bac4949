/* Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): no WeChat app, no network; the API reports WeChat as not
 * installed and pay requests are not sent. Written from this app's call sites. */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    int getWXAppSupportAPI();

    boolean sendReq(BaseReq req);

    /** Reads WeChat's answer from the intent that opened the app's entry activity and hands it to the handler. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}

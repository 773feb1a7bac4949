/* Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): no WeChat app, no network; the API reports WeChat as not
 * installed and pay requests are not sent. Written from this app's call sites. */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public int getWXAppSupportAPI() {
                // 0: WeChat is not installed
                return 0;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // nothing can receive the request, so it is never sent and no response follows
                return false;
            }
        };
    }
}

/* Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): no WeChat app, no network; the API reports WeChat as not
 * installed and pay requests are not sent, so a payment ends unpaid. Only a test's own calls change that:
 * installForTest() makes WeChat present (a pay request then stays pending, as while the user is in WeChat's pay page)
 * and payPendingForTest() pays the pending request, answering the app as WeChat does, by opening the app's
 * <package>.wxapi.WXPayEntryActivity. Written from this app's call sites. */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public final class WXAPIFactory {
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String EXTRA_PREPAY_ID = "_wxapi_payresp_prepayid";

    // set only by a test's own calls
    private static boolean installed;
    private static PayReq pendingPayment;
    private static Context pendingContext;

    private WXAPIFactory() {
    }

    /** Test only: WeChat is present from now on; a pay request stays pending until payPendingForTest(). */
    public static synchronized void installForTest() {
        installed = true;
    }

    /** Test only: WeChat is gone again and a pending request is dropped. */
    public static synchronized void uninstallForTest() {
        installed = false;
        pendingPayment = null;
        pendingContext = null;
    }

    /** Test only: the user pays the pending request; WeChat opens the app's pay entry activity with the answer. */
    public static synchronized boolean payPendingForTest() {
        if (pendingPayment == null) {
            return false;
        }
        String packageName = pendingContext.getPackageName();
        Intent answer = new Intent()
                .setClassName(packageName, packageName + ".wxapi.WXPayEntryActivity")
                .putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK)
                .putExtra(EXTRA_PREPAY_ID, pendingPayment.prepayId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Context context = pendingContext;
        pendingPayment = null;
        pendingContext = null;
        context.startActivity(answer);
        return true;
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public int getWXAppSupportAPI() {
                synchronized (WXAPIFactory.class) {
                    // 0: WeChat is not installed
                    return installed ? 0x22000001 : 0;
                }
            }

            @Override
            public boolean sendReq(BaseReq req) {
                synchronized (WXAPIFactory.class) {
                    if (!installed || !(req instanceof PayReq)) {
                        // nothing can receive the request, so it is never sent and no response follows
                        return false;
                    }
                    pendingPayment = (PayReq) req;
                    pendingContext = context.getApplicationContext();
                    return true;
                }
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
                resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
                handler.onResp(resp);
                return true;
            }
        };
    }
}

/* Stand-in for the Alipay SDK pay task (com.alipay.sdk.app): no Alipay app, no network; a payment answers "6001"
 * (cancelled), so it ends unpaid. Only a test's own calls change that: installForTest() makes Alipay present (payV2 then
 * waits, as while the user is in Alipay's pay page) and payPendingForTest() pays the waiting order ("9000").
 * Like the real task, payV2 blocks its thread and must not run on the main thread. Written from this app's call sites. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class PayTask {
    // set only by a test's own calls
    private static boolean installed;
    private static CompletableFuture<Boolean> pending;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Test only: Alipay is present from now on; a payment waits until payPendingForTest(). */
    public static synchronized void installForTest() {
        installed = true;
    }

    /** Test only: Alipay is gone again; a waiting payment ends cancelled. */
    public static synchronized void uninstallForTest() {
        installed = false;
        if (pending != null) {
            pending.complete(false);
            pending = null;
        }
    }

    /** Test only: the user pays the waiting order; false when no payment waits. */
    public static synchronized boolean payPendingForTest() {
        if (pending == null) {
            return false;
        }
        pending.complete(true);
        pending = null;
        return true;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        CompletableFuture<Boolean> payment;
        synchronized (PayTask.class) {
            if (!installed) {
                return result("6001", "cancelled");
            }
            payment = pending = new CompletableFuture<>();
        }
        return payment.join() ? result("9000", "paid") : result("6001", "cancelled");
    }

    private static Map<String, String> result(String status, String memo) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", memo);
        return result;
    }
}

/*
 * Hands out the Volley request queue kept by BaseNetController, so every builder here shares that
 * queue.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.syvetor.basis.net.BaseNetController;

/** SDK 的请求走应用唯一的 Volley 请求队列 */
public final class RequestQueueFactory {

    private RequestQueueFactory() {
    }

    public static RequestQueue getRequestQueue(Context context) {
        return BaseNetController.getRequestQueue(context);
    }
}

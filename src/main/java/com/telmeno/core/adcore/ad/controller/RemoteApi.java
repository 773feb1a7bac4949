/*
 * Two POSTs to scenead-core-service. sendRequest forwards a body the caller built, together with
 * its listeners. storeData wraps a key and an info object into a new body and sends it without
 * listeners, so neither its result nor its failure is seen.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Response;
import com.telmeno.core.base.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告配置相关的服务端接口（ConfigRepository 用）：按广告位码请求配置、保存一项数据
 */
class RemoteApi extends ApiRequest {

    private static final String PATH_REQUEST = "api/ad/config/request";
    private static final String PATH_STORE = "api/ad/config/store";

    RemoteApi(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return "scenead-core-service";
    }

    void sendRequest(JSONObject request, Response.Listener listener, Response.ErrorListener errorListener) {
        requestBuilder().url(getUrl(PATH_REQUEST)).body(request).responseListener(listener).errorListener(errorListener).method(1).build().send();
    }

    void storeData(String key, JSONObject info) {
        JSONObject body = new JSONObject();
        // A JSONException is swallowed, and the body is sent even if it lacks key or info.
        try {
            body.put("key", key);
            body.put("info", info);
        } catch (JSONException ignored) {
        }
        requestBuilder().url(getUrl(PATH_STORE)).body(body).method(1).build().send();
    }
}

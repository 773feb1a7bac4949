/*
 * Wraps four endpoints of scenead-core-service. One is a POST that sends a position request and
 * parses the answer into PositionConfigBean. The other three are GETs that pass the raw JSON on to
 * the caller. Each call builds its request through the base ApiRequest builder and sends it at
 * once. Responses and errors go only to the listeners passed in.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.base.net.ApiRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告配置的服务端接口：广告位策略、产品广告位对应表、高价配置与预加载配置
 */
class PositionConfigNetController extends ApiRequest {

    private static final String PATH_POSITION_CONFIG = "api/ad/position/config";
    private static final String PATH_PROD_ID_LIST = "api/ad/position/prodIds";
    private static final String PATH_HIGH_ECPM = "api/ad/position/highEcpm";
    private static final String PATH_PRELOAD = "api/ad/position/preload";

    PositionConfigNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        // RemoteApi returns the same function name, so both classes address the same service.
        return "scenead-core-service";
    }

    void fetchPositionConfig(PositionRequest request, Response.Listener<PositionConfigBean> listener,
                             Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        // A JSONException while the body is filled is swallowed, and the request still goes out
        // with whatever fields were set before it.
        try {
            body.put("positionId", request.getPositionId());
            body.put("prodId", request.getProdId());
            // A null bid list is left out of the body rather than sent as null.
            if (request.getBidIds() != null) {
                body.put("bidIds", new JSONArray(request.getBidIds()));
            }
        } catch (JSONException ignored) {
        }
        // method(1) is Volley's POST. The JSON response is turned back into a string and parsed by
        // fastjson into the bean before the listener sees it.
        requestBuilder().url(getUrl(PATH_POSITION_CONFIG)).body(body)
                .responseListener((Response.Listener<JSONObject>) response ->
                        listener.onResponse(JSON.parseObject(response.toString(), PositionConfigBean.class)))
                .errorListener(errorListener).method(1).build().send();
    }

    void fetchProdIdList(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // method(0) is Volley's GET with no body, and the caller receives the raw JSONObject.
        requestBuilder().url(getUrl(PATH_PROD_ID_LIST)).responseListener(listener).errorListener(errorListener).method(0).build().send();
    }

    void fetchHighEcpmConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder().url(getUrl(PATH_HIGH_ECPM)).responseListener(listener).errorListener(errorListener).method(0).build().send();
    }

    void fetchPreLoad(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder().url(getUrl(PATH_PRELOAD)).responseListener(listener).errorListener(errorListener).method(0).build().send();
    }
}

/*
 * Wraps the coin endpoints. Each public method builds a POST through the ApiRequest builder to a
 * URL from getNewUrl, and reports only through the given Volley listeners. queryInfo and
 * queryStatus send no parameters, bindAccount sends four account fields as params, and
 * submitParams sends a JSON array as the body. Every URL shares the host and the getFunName
 * segment and differs only in the path constant.
 */
package com.telmeno.core.coin.controller;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.ApiRequest;
import com.telmeno.core.base.net.DeviceInfoUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 金币相关网络请求
 */
public class CoinRequest extends ApiRequest {
    /**
     * These are the path segments that getNewUrl appends last. Each public method uses exactly one
     * of them, and none is shared.
     */
    private static final String queryPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String bindPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String submitPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String statusPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    protected CoinRequest(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        long id = System.currentTimeMillis();
        String string = StringDecoder.decode(new byte[]{}, new byte[]{});
        long id0 = (System.currentTimeMillis()-id);
        if (id0 > 1700295505318L) {
            System.out.println(id0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    @Override
    protected String getNewUrl(String path) {
        long id = System.currentTimeMillis();
        // The order is the host, then getFunName(), then the path. The function name comes before
        // the path here, whereas the wx request's getUrl takes pathApi before funName. getFunName
        // runs on every URL build.
        String string = DeviceInfoUtils.buildUrl(DeviceInfoUtils.getHost(), getFunName(), path);
        long id0 = (System.currentTimeMillis()-id);
        if (id0 > 1700295505318L) {
            System.out.println(id0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    public void queryInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
        long id = System.currentTimeMillis();
        // params(null) sends no parameters, but the call is still a POST (method 1).
        requestBuilder()
                .url(getNewUrl(queryPath))
                .params(null)
                .responseListener(listener)
                .errorListener(errorListener)
                .method(1).build().send();
        long id0 = (System.currentTimeMillis()-id);
        if (id0 > 1700295505318L) {
            System.out.println(id0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * params must not be null, because its entrySet is read directly. An empty map sends an empty
     * array.
     */
    public void submitParams(Map<String, String> params,Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
        long id = System.currentTimeMillis();
        JSONArray array = new JSONArray();
        // Each map entry becomes its own two-field object holding the key and the value. Array
        // order follows the map's iteration order, so a HashMap gives no fixed order. For example,
        // a map of a=1 and b=2 yields two objects, one per entry.
        for (Map.Entry<String,String> entry :params.entrySet()){
            JSONObject object = new JSONObject();
            try {
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}),entry.getKey());
                object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(object);
        }
        // The array goes through body rather than params, and this is the only method here that
        // does so.
        requestBuilder()
                .url(getNewUrl(submitPath))
                .body(array)
                .responseListener(listener)
                .errorListener(errorListener)
                .method(1).build().send();
        long id0 = (System.currentTimeMillis()-id);
        if (id0 > 1700295505318L) {
            System.out.println(id0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void queryStatus(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
        long id = System.currentTimeMillis();
        requestBuilder()
                .url(getNewUrl(statusPath))
                .params(null)
                .responseListener(listener)
                .errorListener(errorListener)
                .method(1).build().send();
        long id0 = (System.currentTimeMillis()-id);
        if (id0 > 1700295505318L) {
            System.out.println(id0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void bindAccount(String aliAccount,String aliName,String wxAccountID,String wxAccountName,Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
        long id = System.currentTimeMillis();
        // Each account argument is stored under its own key. A failing put is printed, and the
        // request is still sent with the fields set so far.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),aliAccount);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), aliName);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),wxAccountID);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), wxAccountName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestBuilder()
                .url(getNewUrl(bindPath))
                .params(jsonObject)
                .responseListener(listener)
                .errorListener(errorListener)
                .method(1).build().send();
        long id0 = (System.currentTimeMillis()-id);
        if (id0 > 1700295505318L) {
            System.out.println(id0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

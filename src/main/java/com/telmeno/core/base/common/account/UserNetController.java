/*
 * Sends the user module's POST requests to the SDK server. Each public method builds an optional
 * JSON params object and hands it to post, which resolves the path against this controller's host
 * and function name. The response and error listeners pass through untouched, so callers get the
 * raw result. JSON keys are decoded on each call.
 */
package com.telmeno.core.base.common.account;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** 用户模块的网络请求（SDK 服务器）：登录、用户信息、CDID、金币增减 */
public class UserNetController extends ApiRequest {
    /**
     * The path constants are decoded once, when the class loads, and are shared by all instances.
     */
    private static final String loginPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String userInfoPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String cdidPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String addCoinPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String subtractCoinPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Protected, so it is created from this package or from a subclass, as UserService does.
     */
    protected UserNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    private void post(String path, JSONObject params, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        // Method 1 is Volley's Request.Method.POST. Through requestBuilder, non-null params become
        // the JSON body, and null params send an empty JSON object.
        requestBuilder()
                .url(getUrl(path))
                .params(params)
                .responseListener(listener)
                .errorListener(errorListener)
                .method(1).build().send();
    }

    /** 以请求头里的设备信息登录 */
    public void login(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(loginPath, null, listener, errorListener);
    }

    public void requestUserInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(userInfoPath, null, listener, errorListener);
    }

    public void updateCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject params = new JSONObject();
        // If the put throws, the trace is printed and the request still goes out without the key.
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cdid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post(cdidPath, params, listener, errorListener);
    }

    /** 加金币（add 为 true）或扣金币 */
    public void changeCoin(boolean add, int coin, int type, String subject, Response.Listener<JSONObject> listener,
                           Response.ErrorListener errorListener) {
        JSONObject params = new JSONObject();
        // If a put throws, later keys are skipped, the trace is printed, and the request is still
        // sent.
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), coin);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), subject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both directions send the same params; add only picks the path.
        post(add ? addCoinPath : subtractCoinPath, params, listener, errorListener);
    }
}

/*
 * Sends withdrawal requests to the withdraw function of the API. Each public method builds a JSON
 * body from the user id, plus an optional transaction number and bind type. It then POSTs that
 * body to the apply, records or info path with the caller's listeners. Results and failures go
 * straight to those listeners; nothing is kept here.
 */
package com.telmeno.core.support.functions.withdraw.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** 提现接口：申请提现、按绑定方式提现、提现记录与提现信息 */
public class WithdrawNetController extends ApiRequest {

    private static final String FUN_NAME = "withdraw";

    public WithdrawNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return FUN_NAME;
    }

    public void withdraw(String userId, String transNo, Response.Listener<JSONObject> listener,
                         Response.ErrorListener errorListener) {
        // Passing 0 leaves bindType out of the body, so this sends the same request as
        // withdrawByType called with a bind type of 0.
        post("apply", body(userId, transNo, 0), listener, errorListener);
    }

    public void withdrawByType(int bindType, String userId, String transNo, Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener) {
        post("apply", body(userId, transNo, bindType), listener, errorListener);
    }

    public void requestWithdrawArray(String userId, Response.Listener<JSONObject> listener,
                                     Response.ErrorListener errorListener) {
        post("records", body(userId, null, 0), listener, errorListener);
    }

    public void requestWithdrawInfo(String userId, Response.Listener<JSONObject> listener,
                                    Response.ErrorListener errorListener) {
        post("info", body(userId, null, 0), listener, errorListener);
    }

    private static JSONObject body(String userId, String transNo, int bindType) {
        JSONObject body = new JSONObject();
        try {
            body.put("userId", userId);
            // A null transNo and a zero bindType are left out instead of sent: body("u1", null, 0)
            // carries only userId, while body("u1", "t9", 2) carries all three.
            if (transNo != null) {
                body.put("transNo", transNo);
            }
            if (bindType != 0) {
                body.put("bindType", bindType);
            }
        } catch (JSONException ignored) {
        }
        return body;
    }

    private void post(String path, JSONObject body, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        requestBuilder().url(getUrl(path)).body(body).method(Request.Method.POST)
                .responseListener(listener).errorListener(errorListener).build().send();
    }
}

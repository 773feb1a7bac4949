/*
 * Sends the blackbox string to the activation service as the POST body field "blackBox"; the
 * caller's listeners receive the result unchanged.
 */
package com.telmeno.core.deviceActivate.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** 把风控 SDK 给出的设备指纹（blackbox）报给激活服务 */
public class BlackPkgNetController extends ApiRequest {

    private static final String FUN_NAME = "activate";
    private static final String BLACKBOX_PATH = "blackbox";

    public BlackPkgNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        // Function name the base ApiRequest asks for; DeviceActivateManager uses the same name for
        // its paths.
        return FUN_NAME;
    }

    public void uploadBlackBox(String blackBox, Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            // Putting a String value under a fixed key does not throw in practice, so the catch
            // only satisfies the checked exception.
            body.put("blackBox", blackBox);
        } catch (JSONException ignored) {
        }
        requestBuilder().url(getUrl(BLACKBOX_PATH)).body(body).method(Request.Method.POST)
                .responseListener(listener).errorListener(errorListener).build().send();
    }
}

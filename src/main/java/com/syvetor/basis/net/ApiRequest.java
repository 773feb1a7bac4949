package com.syvetor.basis.net;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * A POST of JSON parameters to the app server: a {@link ServerJsonRequest}.
 */
public class ApiRequest extends ServerJsonRequest {

    public ApiRequest(String url, JSONObject params, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        super(url, params, listener, errorListener);
    }

    public void setEncrypt(boolean encrypt) {
        setShouldEncrypt(encrypt);
    }
}

/*
 * A Volley JSON-object request that sends a JSON body, is never cached, gets no retries, and puts
 * the target host in a Host header.
 */
package com.telmeno.core.base.net;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** JSON 请求体、JSON 返回的请求；请求头带上目标 host，子类可再加请求头 */
public class JsonRequestBase extends JsonObjectRequest {

    private final String host;

    public JsonRequestBase(int method, String url, JSONObject requestBody, String host,
                           Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Uses Volley's default socket timeout.
        this(method, url, requestBody, host, listener, errorListener, DefaultRetryPolicy.DEFAULT_TIMEOUT_MS);
    }

    public JsonRequestBase(int method, String url, JSONObject requestBody, String host,
                           Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int socketTimeout) {
        super(method, url, requestBody, listener, errorListener);
        this.host = host;
        // Zero retries: a timed-out or failed request is reported once to the error listener
        // instead of being resent.
        setRetryPolicy(new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        setShouldCache(false);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A new map on each call, holding only the Host entry when host is non-empty; otherwise no
        // headers are sent.
        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(host)) {
            headers.put("Host", host);
        }
        return headers;
    }
}

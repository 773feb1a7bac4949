/*
 * Volley JSON request that changes its body bytes and headers before sending. getBody takes the
 * serialized body from JsonRequestBase, passes it through SignUtils.sign and returns that result.
 * getHeaders adds one fixed entry to the parent's headers. Both constructors only forward to
 * JsonRequestBase, and the second one also passes a socket timeout.
 */
package com.telmeno.core.base.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.SignUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 请求签名的Request，对请求体进行签名
 */
public class SignedJsonRequest extends JsonRequestBase {

    public SignedJsonRequest(int method, String url, JSONObject requestBody,
                       String host, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, host, listener, errorListener);

    }

    public SignedJsonRequest(int method, String url, JSONObject requestBody,
                             String host, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int socketTimeout) {
        super(method, url, requestBody, host, listener, errorListener, socketTimeout);
    }

    @Override
    public byte[] getBody() {
        long currentTimeMillis = System.currentTimeMillis();
        // Volley calls getBody when it writes the request, so the bytes sent are the signed form
        // rather than the parent's raw JSON.
        byte[] requestContent = super.getBody();
        byte[] signedRequestContent = SignUtils.sign(requestContent);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505564L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return signedRequestContent;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        long currentTimeMillis = System.currentTimeMillis();
        Map<String, String> headers = super.getHeaders();
        // put writes into the map returned by super.getHeaders, so that map must be mutable; if
        // the key is already there, its value is overwritten.
        headers.put(  StringDecoder.decode(new byte[] {}, new byte[] {}),  StringDecoder.decode(new byte[] {}, new byte[] {}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505564L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return headers;
    }
}

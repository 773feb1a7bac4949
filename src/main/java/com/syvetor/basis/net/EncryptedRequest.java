package com.syvetor.basis.net;

import com.android.volley.Response;
import com.syvetor.basis.utils.AppContextHolder;

import org.json.JSONObject;

/**
 * Sends an encoded JSON POST to the app server: a {@link ServerJsonRequest} on the app's request queue.
 */
public final class EncryptedRequest {

    private EncryptedRequest() {
    }

    public static ServerJsonRequest send(String url, JSONObject params, Response.Listener<JSONObject> listener,
                                         Response.ErrorListener errorListener) {
        ServerJsonRequest request = new ServerJsonRequest(url, params, listener, errorListener);
        BaseNetController.getRequestQueue(AppContextHolder.getContext()).add(request);
        return request;
    }
}

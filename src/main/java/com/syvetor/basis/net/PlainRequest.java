/*
 * Posts JSON without the server request's signing or encoding: post builds a Volley
 * JsonObjectRequest, queues it at once on the shared queue and returns the queued request.
 */
package com.syvetor.basis.net;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.syvetor.basis.utils.AppContextHolder;

import org.json.JSONObject;

/**
 * Sends a plain JSON POST: Volley's JsonObjectRequest on the app's request queue.
 */
public final class PlainRequest {

    private PlainRequest() {
    }

    public static JsonObjectRequest post(String url, JSONObject params, Response.Listener<JSONObject> listener,
                                         Response.ErrorListener errorListener) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, params, listener, errorListener);
        // The shared queue is made from the app context on first use, so this works before any
        // controller exists.
        BaseNetController.getRequestQueue(AppContextHolder.getContext()).add(request);
        return request;
    }
}

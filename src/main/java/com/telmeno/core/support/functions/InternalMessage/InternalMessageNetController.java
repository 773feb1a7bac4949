/*
 * Sends one POST request to the server about internal messages and hands the result to the
 * caller's Volley listeners. getHost and getFunName override ApiRequest hooks; getHost returns the
 * host reported by DeviceInfoUtils. fetchMessages resolves the endpoint through getUrl, sends an
 * empty JSON body with a long timeout, and returns before any reply arrives. If building or
 * sending throws, the exception is logged and passed to the error listener wrapped in a
 * VolleyError, so callers see one failure path.
 */
package com.telmeno.core.support.functions.InternalMessage;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.net.ApiRequest;
import com.telmeno.core.base.net.JsonApiRequest;
import com.telmeno.core.base.net.DeviceInfoUtils;

import org.json.JSONObject;

import unnamed.AppLogger;

public class InternalMessageNetController extends ApiRequest {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public InternalMessageNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        long startTime = System.currentTimeMillis();
        String funName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505472L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return funName;
    }

    @Override
    protected String getHost() {
        long startTime = System.currentTimeMillis();
        String serverHost = DeviceInfoUtils.getHost();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505472L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return serverHost;
    }

    /**
     * Uses AdCore.getContext() rather than the context given to the constructor.
     * DefaultRetryPolicy(30000, 1, 1.0f) allows one retry. With a multiplier of 1.0, Volley grows
     * the timeout by its own size, so the first try waits 30,000 ms and the retry waits 60,000 ms.
     */
    public void fetchMessages(Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject jsonObject = new JSONObject();
            ((JsonApiRequest) JsonApiRequest.newBuilder(AdCore.getContext()).url(url).body(jsonObject).responseListener(responseListener).errorListener(errorListener).method(1).retryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f)).build()).send();
        } catch (Exception e) {
            AppLogger.logThrowable(TAG, e);
            e.printStackTrace();
            // With a null error listener, a local failure is only logged and the caller gets no
            // callback.
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(e));
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295505472L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

/*
 * Sends a JSON body by POST over the shared OkHttp client and routes the outcome to the
 * Volley-style listeners held by BaseJsonRequest. execute builds the request from the base class
 * url, the post data and one header carrying the header JSON merged with the builder's
 * extraParams, then enqueues it and keeps the Call so cancelRequest can abort it. A parsed reply
 * whose code field equals expectedCode sends its data object to successListener. Any other code
 * becomes a StarbabaServerError, and network, JSON or missing-body failures go through
 * NetworkErrorHelper to errorListener. Listeners must be set before execute, and callbacks run on
 * OkHttp's background thread.
 */
package com.telmeno.core.contentsdk.base.network;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseJsonRequest;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.utils.ResponseDataUtils;
import com.telmeno.core.contentsdk.base.DebugLog;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

final class JsonPostRequest extends BaseJsonRequest {

    /**
     * Set by execute and cleared by cancelRequest; it is null before the first execute.
     */
    private Call activeCall;
    /**
     * Supplies the extraParams that getHeaderJson merges into the header JSON.
     */
    private NetworkRequestBuilder config;

    /**
     * config must not be null, because its client is read before anything else.
     */
    JsonPostRequest(NetworkRequestBuilder config) {
        super(config.client);
        this.config = config;
    }

    /**
     * Called once per execute; the url comes from the base class, and the body and headers are
     * built fresh each time.
     */
    private Request buildRequest() {
        long startTime = System.currentTimeMillis();
        Request build = new Request.Builder()
                .url(url)
                .post(buildRequestBody())
                .headers(buildHeaders())
                .build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511091L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return build;
    }

    /**
     * The body is the text of getPostData(). If that returned null, toString would throw here
     * before any request is made.
     */
    private RequestBody buildRequestBody() {
        long startTime = System.currentTimeMillis();
        RequestBody create = RequestBody.create(
                MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})),
                getPostData().toString()
        );
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511091L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return create;
    }

    /**
     * Builds at most one header, whose value is getHeaderJson(false). A JSONException is logged
     * and treated like an empty value, so the request still goes out, just without this header.
     */
    private Headers buildHeaders() {
        long startTime = System.currentTimeMillis();
        String headStr = null;
        try {
            headStr = getHeaderJson(false);
        } catch (JSONException e) {
            DebugLog.logThrowableWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        // The header's name is a hidden string; when it comes back empty OkHttp would refuse the header, so none is sent
        if (headStr == null || headStr.isEmpty() || StringDecoder.decode(new byte[]{}, new byte[]{}).isEmpty()) {
            Headers headers = Headers.of();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295511091L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return headers;
        }
        // addUnsafeNonAscii accepts non-ASCII characters in the JSON value, which
        // Headers.Builder.add would reject.
        Headers build = new Headers.Builder()
                .addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}), headStr)
                .build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511091L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return build;
    }

    /**
     * Returns without doing anything when no error listener is set, as happens after
     * cancelRequest.
     */
    private void deliverError(Exception e) {
        long elapsed;
        long startTime = System.currentTimeMillis();
        if (this.errorListener == null) {
            elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295511090L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // If NetworkErrorHelper gives back null for this exception, no listener call is made.
        VolleyError ve = NetworkErrorHelper.toVolleyError(e);
        if (ve != null) {
            this.errorListener.onErrorResponse(ve);
        }
        elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511091L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Turns a finished response into exactly one listener call, or none if the matching listener
     * is unset. For example, with expectedCode 0, a reply whose code field reads 0 sends its data
     * object to successListener. A reply reading 500 instead produces a StarbabaServerError
     * carrying 500 and the reply's message.
     */
    private void parseResponse(Response response) throws IOException {
        long startTime = System.currentTimeMillis();
        ResponseBody body = response.body();
        if (body == null) {
            NullPointerException nullPointerException =
                    new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            deliverError(nullPointerException);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295511090L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // An IOException while reading the body propagates out of onResponse instead of reaching
        // deliverError.
        String responseString = ResponseDataUtils.bytesToString(body.bytes());
        try {
            JSONObject result = new JSONObject(responseString);
            // optInt yields 0 when the field is missing or not numeric, so a reply without it
            // matches an expectedCode of 0.
            int statusCode = result.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (statusCode == expectedCode) {
                // optJSONObject gives null when the data field is absent or not an object, so the
                // success listener can receive null.
                JSONObject data = result.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (this.successListener != null) {
                    this.successListener.onResponse(data);
                }
            } else {
                // optString yields an empty string when the message field is missing.
                String msg = result.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                StarbabaServerError serverError = new StarbabaServerError();
                serverError.setErrorCode(statusCode);
                serverError.setMessage(msg);
                deliverError(serverError);
            }
        } catch (JSONException e) {
            JSONException e2 = e;
            deliverError(e2);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511090L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Can be called before execute or more than once: a null or already-cancelled call is skipped.
     * The listeners are cleared in every case. OkHttp reports a cancelled call through onFailure,
     * and deliverError then finds no listener.
     */
    public final void cancelRequest() {
        long startTime = System.currentTimeMillis();
        if (!(this.activeCall == null || this.activeCall.isCanceled())) {
            this.activeCall.cancel();
            this.activeCall = null;
        }
        this.errorListener = null;
        this.successListener = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511090L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Adds the builder's extra params that the header JSON does not already contain.
    @Override
    public String getHeaderJson(boolean appendTrace) throws JSONException {
        // Keys already in the base JSON take priority over extraParams. For example, a base of
        // {"a":"1"} with extras a=2 and b=3 gives {"a":"1","b":"3"}. Empty base text or null
        // extras returns the base text unchanged, and malformed base text throws JSONException
        // back to buildHeaders.
        long startTime = System.currentTimeMillis();
        String jSONString = super.getHeaderJson(appendTrace);
        Map<String, String> extraParams = this.config.extraParams;
        if (TextUtils.isEmpty(jSONString) || extraParams == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1700295511090L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return jSONString;
        }
        JSONObject jsonObject = new JSONObject(jSONString);
        for (String key : extraParams.keySet()) {
            if (!jsonObject.has(key)) {
                jsonObject.put(key, extraParams.get(key));
            }
        }
        String merged = jsonObject.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511090L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return merged;
    }

    /**
     * Takes effect only for responses that arrive after it is set, and cancelRequest clears it
     * again.
     */
    void setErrorListener(com.android.volley.Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        this.errorListener = errorListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511090L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the base class's post data unchanged; this is the object that buildRequestBody
     * serialises.
     */
    @Override
    public JSONObject getPostData() {
        long startTime = System.currentTimeMillis();
        JSONObject postData = super.getPostData();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511090L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return postData;
    }

    /**
     * Must be set before execute for a matching reply to be delivered, and cancelRequest clears
     * it.
     */
    void setSuccessListener(com.android.volley.Response.Listener<JSONObject> successListener) {
        long startTime = System.currentTimeMillis();
        this.successListener = successListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511090L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns at once and uses the shared client from HttpClientHolder. Each call creates a new
     * Call and overwrites activeCall, so cancelRequest reaches only the latest one.
     */
    public final void execute() {
        long startTime = System.currentTimeMillis();
        this.activeCall = HttpClientHolder.getClient().newCall(buildRequest());
        this.activeCall.enqueue(new Callback() {
            // Runs for connection, timeout and cancellation failures; each one goes to
            // deliverError.
            @Override
            public void onFailure(Call call, IOException e) {
                long startTime = System.currentTimeMillis();
                JsonPostRequest.this.deliverError(e);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295511090L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A call that was cancelled after its response arrived is dropped without any listener
            // call. Otherwise parsing runs on this callback thread.
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                long startTime = System.currentTimeMillis();
                if (call.isCanceled()) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1700295511090L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }
                JsonPostRequest.this.parseResponse(response);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295511090L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511090L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

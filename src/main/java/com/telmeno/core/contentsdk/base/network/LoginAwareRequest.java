/*
 * Wraps a JsonPostRequest delegate so that a request can first make sure a user is logged in and
 * then fan the result out to several listeners. The constructor registers this object as the
 * delegate's success and error listener, so every outcome comes back through onResponse or
 * onErrorResponse here. requestWithLogin reads the user id from the user service; when it is empty
 * it runs the login first and sends only once login succeeds. Successes reach the builder's raw
 * JSON listener and, if a parser is set, a typed listener; errors reach both error listeners.
 * Listeners and the parser are read when the response arrives, so they must be set before sending.
 */
package com.telmeno.core.contentsdk.base.network;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.net.BaseNetRequest;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.contentsdk.base.ContentLogger;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ThreadHelper;

/**
 * 该请求类如果需要登录会先调用登录, 再发起请求
 */
public final class LoginAwareRequest<T> extends BaseNetRequest
        implements Response.Listener, Response.ErrorListener {
    /**
     * Raw JSON listener taken from the builder; it is notified of every successful response,
     * whether or not a parser is set.
     */
    private final Response.Listener<JSONObject> responseListener;
    /**
     * Error listener taken from the builder; it is always called before the one set through
     * setErrorListener.
     */
    private final Response.ErrorListener defaultErrorListener;
    /**
     * Typed listener; it is only called when a parser has also been set.
     */
    private Response.Listener<T> successListener;
    private Response.ErrorListener errorListener;
    private ResponseCallback<T, JSONObject> parser;
    private String cachedBody;
    /**
     * Performs the actual network call; this class forwards body, params, execution and
     * cancellation to it.
     */
    private final JsonPostRequest delegate;
    protected LoginAwareRequest(NetworkRequestBuilder builder) {
        super(builder.client);
        this.delegate = new JsonPostRequest(builder);
        this.responseListener = builder.responseListener;
        this.defaultErrorListener = builder.errorListener;
        // Without these two registrations the delegate's results would never reach the listeners
        // held here.
        delegate.setSuccessListener(this);
        delegate.setErrorListener(this);
    }

    @Override
    protected String getRequestBody(boolean cache) throws JSONException {
        long t = System.currentTimeMillis();
        // The chained assignment keeps the built body in cachedBody and also returns it.
        String s = cachedBody = delegate.getRequestBody(cache);
        if ((t = System.currentTimeMillis() - t) > 1700295511092L) {
            System.out.println(t + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * Sends straight through the delegate without checking login; requestWithLogin adds that
     * check.
     */
    public final void sendRequest() {
        long t = System.currentTimeMillis();
        delegate.execute();
        if ((t = System.currentTimeMillis() - t) > 1700295511092L) {
            System.out.println(t + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns a wildcard type, unlike setListener, so chaining after this call loses the type
     * parameter T.
     */
    public LoginAwareRequest<?> setErrorListener(Response.ErrorListener listener) {
        long t = System.currentTimeMillis();
        this.errorListener = listener;
        if ((t = System.currentTimeMillis() - t) > 1700295511092L) {
            System.out.println(t + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    @Override
    protected JSONObject getRequestParams() {
        long t = System.currentTimeMillis();
        JSONObject o = delegate.getRequestParams();
        if ((t = System.currentTimeMillis() - t) > 1700295511092L) {
            System.out.println(t + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return o;
    }

    public LoginAwareRequest<T> setListener(Response.Listener<T> listener) {
        long t = System.currentTimeMillis();
        this.successListener = listener;
        if ((t = System.currentTimeMillis() - t) > 1700295511092L) {
            System.out.println(t + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    /**
     * Sends immediately when a user id is known; otherwise it logs in first and defers sending to
     * the login success callback.
     */
    public final void requestWithLogin() {
        long t = System.currentTimeMillis();
        final String uid;
        final IUserService userSrv;
        try {
            // If the service lookup throws, the method only logs and returns, so no request is
            // sent and no listener is notified.
            userSrv = ServiceLocator.getService(IUserService.class);
        } catch (Exception e) {
            ContentLogger.log(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            if ((t = System.currentTimeMillis() - t) > 1700295511092L) {
                System.out.println(t + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        final WxUserLoginResult result = userSrv.getWxUserInfo();
        // A missing login result counts the same as an empty id, and both lead to a login attempt.
        uid = result == null ? null : result.getUserId();
        if (TextUtils.isEmpty(uid)) {
            // 未登录时先登录, 成功后再发起请求
            userSrv.loginByAdHead(new Response.Listener() {
                public void onLoginSuccess(WxUserLoginResult data) {
                    long t = System.currentTimeMillis();
                    sendRequest();
                    if ((t = System.currentTimeMillis() - t) > 1700295511091L) {
                        System.out.println(t + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onResponse(Object response) {
                    long t = System.currentTimeMillis();
                    // The cast assumes the login service passes a WxUserLoginResult; any other
                    // object would throw ClassCastException here.
                    onLoginSuccess((WxUserLoginResult) response);
                    if ((t = System.currentTimeMillis() - t) > 1700295511091L) {
                        System.out.println(t + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    long t = System.currentTimeMillis();
                    LoginAwareRequest.this.onErrorResponse(error);
                    if ((t = System.currentTimeMillis() - t) > 1700295511091L) {
                        System.out.println(t + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            sendRequest();
        }
        if ((t = System.currentTimeMillis() - t) > 1700295511092L) {
            System.out.println(t + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Despite the name, this only cancels the delegate's request.
     */
    public final void prepareRequest() {
        long t = System.currentTimeMillis();
        delegate.cancelRequest();
        if ((t = System.currentTimeMillis() - t) > 1700295511092L) {
            System.out.println(t + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The parser runs on the calling thread, while both listeners run through
     * ThreadHelper.execute.
     */
    public void deliverResponse(final JSONObject response) {
        long time = System.currentTimeMillis();
        // With no raw listener set, this step is simply skipped.
        if (responseListener != null) {
            ThreadHelper.execute(new Runnable() {
                @Override
                public void run() {
                    long t = System.currentTimeMillis();
                    responseListener.onResponse(response);
                    if ((t = System.currentTimeMillis() - t) > 1700295511091L) {
                        System.out.println(t + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        if (parser != null) {
            // The parser runs synchronously, so an exception it throws reaches the caller, and the
            // typed listener is then never scheduled.
            final T o = parser.onResponse(response);
            // If a typed listener is set but no parser is, that listener is never called.
            if (successListener != null) {
                ThreadHelper.execute(new Runnable() {
                    @Override
                    public void run() {
                        long t = System.currentTimeMillis();
                        successListener.onResponse(o);
                        if ((t = System.currentTimeMillis() - t) > 1700295511091L) {
                            System.out.println(t + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            }
        }
        if ((time = System.currentTimeMillis() - time) > 1700295511092L) {
            System.out.println(time + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Package-private, so only code in this package can attach a parser.
     */
    LoginAwareRequest<T> setParser(ResponseCallback<T, JSONObject> callback) {
        long t = System.currentTimeMillis();
        this.parser = callback;
        if ((t = System.currentTimeMillis() - t) > 1700295511092L) {
            System.out.println(t + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        long t = System.currentTimeMillis();
        // The error is passed through NetworkErrorHelper.withFallbackMessage before dispatch, and
        // both listeners then receive the same result.
        final VolleyError finalError = NetworkErrorHelper.withFallbackMessage(error);
        ThreadHelper.execute(new Runnable() {
            @Override
            public void run() {
                long t = System.currentTimeMillis();
                // The builder's listener runs before the caller's, and both run inside the same
                // task handed to ThreadHelper.
                if (defaultErrorListener != null) defaultErrorListener.onErrorResponse(finalError);
                if (errorListener != null) errorListener.onErrorResponse(finalError);
                if ((t = System.currentTimeMillis() - t) > 1700295511091L) {
                    System.out.println(t + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        if ((t = System.currentTimeMillis() - t) > 1700295511092L) {
            System.out.println(t + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResponse(Object response) {
        long t = System.currentTimeMillis();
        // The cast assumes the delegate always delivers a JSONObject to this listener.
        deliverResponse((JSONObject) response);
        if ((t = System.currentTimeMillis() - t) > 1700295511092L) {
            System.out.println(t + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

/*
 * Describes a request to the content server through a Builder whose setters forward to
 * ApiRequest.Builder, then copies the builder's priority into the built request. The Builder takes
 * its Volley queue from RequestQueueFactory when created, and addRequest puts any Volley request
 * on that same queue. build() gives a plain NetRequest; subclasses decide how it is sent.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 内容服务端的请求：由 {@link #requestBuilder(Context)} 建出的 {@link Builder} 描述（地址、方法、JSON 请求体、
 * 监听器、重试次数、优先级；标签即地址），具体怎样发出由子类决定。
 */
public class NetRequest extends ApiRequest<NetRequest, JSONObject> {

    protected final int priority;

    protected NetRequest(Builder builder) {
        super(builder);
        priority = builder.priority;
    }

    public static Builder requestBuilder(Context context) {
        return new Builder(context);
    }

    /** 请求参数：设了 params 时为它，否则为空对象 */
    protected JSONObject getRequestParams() {
        // When params isn't a JSONObject, for example when unset, a new empty object is returned
        // on each call, so changes made to it aren't kept.
        return params instanceof JSONObject ? (JSONObject) params : new JSONObject();
    }

    public static class Builder extends ApiRequest.Builder<NetRequest, JSONObject> {
        /**
         * Zero unless setPriority is called; the request constructor copies it.
         */
        protected int priority;

        protected Builder(Context context) {
            super(context, RequestQueueFactory.getRequestQueue(context));
        }

        public Builder setMethod(int method) {
            method(method);
            return this;
        }

        public Builder setJsonBody(JSONObject jsonBody) {
            body(jsonBody);
            return this;
        }

        public Builder setJsonArrayBody(JSONArray jsonArrayBody) {
            body(jsonArrayBody);
            return this;
        }

        public Builder setResponseListener(Response.Listener<JSONObject> listener) {
            responseListener(listener);
            return this;
        }

        public Builder setErrorListener(Response.ErrorListener errorListener) {
            errorListener(errorListener);
            return this;
        }

        /** 请求的标签，即它的地址 */
        public Builder setTag(String tag) {
            // Tag and URL are the same value: this sets the URL, replacing any set earlier.
            url(tag);
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        /** 失败后再试的次数 */
        public Builder setRetryCount(int retryCount) {
            // Timeout stays Volley's default; for example setRetryCount(2) allows the first try
            // plus two retries.
            retryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, retryCount,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            return this;
        }

        /** 把一个请求放进本构造器的 Volley 队列 */
        public Builder addRequest(Request<?> request) {
            requestQueue.add(request);
            return this;
        }

        @Override
        public NetRequest build() {
            return new NetRequest(this);
        }
    }
}

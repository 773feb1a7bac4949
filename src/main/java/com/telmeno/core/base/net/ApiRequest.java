/*
 * Carries everything one request needs, copied from a Builder at construction, and turns it into a
 * Volley request on send. Controllers use the context constructor, build URLs from getHost and
 * getFunName, and call requestBuilder, whose build copies their settings into a JsonApiRequest
 * builder. The static builder makes a GET whose createRequest yields a StringRequest. send asks
 * the subclass for the Volley request and queues it. The base createRequest throws, so only
 * subclasses that override it can send.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;

/**
 * 服务端接口请求的基类。
 * 子类有两种：网络控制器（new XxxNetController(context)，按 getHost/getFunName 拼出地址，用 requestBuilder() 发请求），
 * 和具体的请求（JsonApiRequest 等，由 Builder 建出，send() 时通过 createRequest 交给 Volley 队列）。
 */
public class ApiRequest<S extends ApiRequest, T> {

    protected Context mContext;
    protected RequestQueue requestQueue;

    /**
     * POST unless a builder sets another method.
     */
    protected int method = Request.Method.POST;
    protected String url;
    protected Object params;
    protected Object body;
    protected boolean encrypted;
    protected int expectedCode;
    /** 请求体的形式，由具体请求设定 */
    protected int requestMode;
    protected RetryPolicy retryPolicy;
    protected Response.Listener<T> successListener;
    protected Response.ErrorListener errorListener;

    protected ApiRequest(Context context) {
        // Keeps the application context, so a request does not hold on to an Activity; a null
        // context stays null.
        mContext = context != null ? context.getApplicationContext() : null;
    }

    protected ApiRequest(Builder<S, T> builder) {
        // Copies the builder's fields except expectedCode and requestMode, which stay 0 here for a
        // subclass to set.
        this(builder.context);
        requestQueue = builder.requestQueue;
        method = builder.method;
        url = builder.url;
        params = builder.params;
        body = builder.body;
        encrypted = builder.encrypted;
        retryPolicy = builder.retryPolicy;
        successListener = builder.successListener;
        errorListener = builder.errorListener;
    }

    protected String getFunName() {
        return "";
    }

    protected String getHost() {
        return DeviceInfoUtils.getHost();
    }

    /**
     * Passes this object's getFunName, so a controller that overrides it gets its own URL from
     * buildUrl.
     */
    protected String getUrl(String path) {
        return getUrl(getFunName(), path);
    }

    protected String getUrl(String funName, String path) {
        return DeviceInfoUtils.buildUrl(getHost(), funName, path);
    }

    /**
     * Here this is the same as getUrl(path); a subclass may override it.
     */
    protected String getNewUrl(String path) {
        return getUrl(path);
    }

    /** 控制器发请求用的构造器：编码的 JSON 接口请求；只给了 params 时以 params 作请求体 */
    protected Builder<JsonApiRequest, org.json.JSONObject> requestBuilder() {
        // The inner JSON builder supplies the request queue, so the returned builder and the final
        // request share it.
        final Builder<JsonApiRequest, org.json.JSONObject> json = JsonApiRequest.newBuilder(mContext);
        return new Builder<JsonApiRequest, org.json.JSONObject>(mContext, json.requestQueue) {
            @Override
            public JsonApiRequest build() {
                // This runs at build time, so all earlier setter calls apply. The body is the
                // explicit body if set, else params, else an empty JSON object; for example,
                // params {a:1} with no body sends {a:1}.
                json.url(url).method(method).params(params)
                        .body(body != null ? body : (params != null ? params : new org.json.JSONObject()))
                        .encrypt(encrypted).retryPolicy(retryPolicy)
                        .responseListener(successListener).errorListener(errorListener);
                return json.build();
            }
        };
    }

    /** 一次简单的 GET 请求（如竞价输赢的通知地址），应答按字符串交回 */
    public static Builder<ApiRequest, String> builder(Context context) {
        // Uses the request queue that RequestQueueFactory gives for this context.
        Builder<ApiRequest, String> builder = new Builder<ApiRequest, String>(context, RequestQueueFactory.getRequestQueue(context)) {
            @Override
            public ApiRequest build() {
                return new ApiRequest<ApiRequest, String>(this) {
                    @Override
                    protected Request<?> createRequest(String authToken, Object body) {
                        // Ignores the token and the body; the StringRequest carries only the
                        // method, the URL and the two listeners.
                        return new StringRequest(method, url, successListener, errorListener);
                    }
                };
            }
        };
        // GET is set as the default; a caller can still change it with method before build.
        return builder.method(Request.Method.GET);
    }

    /** 不再需要时调用：之后不再把结果交给监听器 */
    public void destroy() {
        successListener = null;
        errorListener = null;
    }

    /** 具体请求类给出交给 Volley 的 Request；控制器自身不发请求 */
    protected Request<?> createRequest(String authToken, Object body) {
        throw new UnsupportedOperationException(getClass().getName());
    }

    /** 把请求放进队列；已登录时请求头带上用户的令牌 */
    public void send() {
        String authToken = ServiceLocator.getService(IUserService.class).getAccessToken();
        // A null token becomes an empty string, and body wins over params, so createRequest never
        // receives a null token.
        Request<?> request = createRequest(authToken == null ? "" : authToken, body != null ? body : params);
        // Turns off Volley's response cache, so the reply is neither served from nor stored in the
        // cache.
        request.setShouldCache(false);
        requestQueue.add(request);
    }

    /**
     * Holds settings until build. Each setter returns this for chaining, and the concrete build
     * decides which request type is made.
     */
    public abstract static class Builder<S extends ApiRequest, T> {
        protected final Context context;
        protected final RequestQueue requestQueue;
        protected int method = Request.Method.POST;
        protected String url;
        protected Object params;
        protected Object body;
        protected boolean encrypted;
        protected RetryPolicy retryPolicy;
        protected Response.Listener<T> successListener;
        protected Response.ErrorListener errorListener;

        /**
         * The queue is fixed here; the request built later is added to it on send.
         */
        protected Builder(Context context, RequestQueue requestQueue) {
            this.context = context;
            this.requestQueue = requestQueue;
        }

        public Builder<S, T> url(String url) {
            this.url = url;
            return this;
        }

        public Builder<S, T> method(int method) {
            this.method = method;
            return this;
        }

        public Builder<S, T> params(Object params) {
            this.params = params;
            return this;
        }

        public Builder<S, T> body(Object body) {
            this.body = body;
            return this;
        }

        public Builder<S, T> encrypt(boolean encrypted) {
            this.encrypted = encrypted;
            return this;
        }

        public Builder<S, T> retryPolicy(RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        public Builder<S, T> responseListener(Response.Listener<T> listener) {
            this.successListener = listener;
            return this;
        }

        public Builder<S, T> errorListener(Response.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public abstract S build();
    }
}

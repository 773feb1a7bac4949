/*
 * Wraps a NetRequest.Builder and passes most setters straight through to it, returning this so
 * calls can be chained. It also keeps its own copies of the response and error listeners and
 * gathers extra string parameters in a map created on first use. build() passes the whole builder,
 * including these package-private fields, to a new LoginAwareRequest. The constructor is private,
 * so instances come only from the package-level create(Context) factory.
 */
package com.telmeno.core.contentsdk.base.network;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.NetRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 网络请求构建器
 */
public final class NetworkRequestBuilder {
    
    /**
     * The wrapped builder that every passing-through setter writes into; it is created once per
     * instance from the context.
     */
    final NetRequest.Builder client;
    /**
     * Stays null until the first addParam call, and addParam is the only place it is written;
     * nothing in this class hands it to client.
     */
    Map<String, String> extraParams; // 扩展参数
    /**
     * Held here as well as in client, so that the request made by build() can reach the same
     * listener through this builder.
     */
    Response.Listener<JSONObject> responseListener;
    Response.ErrorListener errorListener;
    
    private NetworkRequestBuilder(Context context) {
        this.client = NetRequest.requestBuilder(context);
    }
    
    /**
     * 创建请求构建器
     * @param context 应用上下文
     * @return 请求构建器实例
     */
    static NetworkRequestBuilder create(Context context) {
	    long startTime = System.currentTimeMillis();
	    NetworkRequestBuilder builder = new NetworkRequestBuilder(context);
	    long elapsed = System.currentTimeMillis() - startTime;
	    if (elapsed > 1700295511092L) {
		    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
 new byte[]{}));
	    }
	    return builder;
    }

    /**
     * 添加请求对象
     * @param request 请求对象
     * @return 构建器实例
     */
    public NetworkRequestBuilder addRequest(com.android.volley.Request<?> request) {
	    long startTime = System.currentTimeMillis();
	    // Passes the Volley request unchanged to the wrapped builder.
	    client.addRequest(request);
	    long elapsed = System.currentTimeMillis() - startTime;
	    if (elapsed > 1700295511092L) {
		    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
 new byte[]{}));
	    }
	    return this;
    }

    /**
     * 设置重试次数
     * @param retryCount 重试次数
     * @return 构建器实例
     */
    public NetworkRequestBuilder setRetryCount(int retryCount) {
	    long startTime = System.currentTimeMillis();
	    // The count is passed through without any range check in this method.
	    this.client.setRetryCount(retryCount);
	    long elapsed = System.currentTimeMillis() - startTime;
	    if (elapsed > 1700295511092L) {
		    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
 new byte[]{}));
	    }
	    return this;
    }

    /**
     * 添加请求参数
     * @param key 参数名
     * @param value 参数值
     * @return 构建器实例
     */
    public NetworkRequestBuilder addParam(String key, String value) {
	    long startTime = System.currentTimeMillis();
	    // The map is created on first use; putting a key that is already there replaces its
	    // earlier value.
	    if (extraParams == null)
		    extraParams = new HashMap<>();
	    extraParams.put(key, value);
	    long elapsed = System.currentTimeMillis() - startTime;
	    if (elapsed > 1700295511092L) {
		    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
 new byte[]{}));
	    }
	    return this;
    }

    /**
     * 设置响应监听器
     * @param responseListener 响应监听器
     * @return 构建器实例
     */
    public NetworkRequestBuilder setResponseListener(Response.Listener<JSONObject> responseListener) {
	    long startTime = System.currentTimeMillis();
	    // Stores the listener both in client and in the field, so the two copies match after this
	    // call.
	    client.setResponseListener(responseListener);
	    this.responseListener = responseListener;
	    long elapsed = System.currentTimeMillis() - startTime;
	    if (elapsed > 1700295511092L) {
		    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
 new byte[]{}));
	    }
	    return this;
    }

    /**
     * 设置JSON数组请求体
     * @param jsonArrayBody JSON数组请求体
     * @return 构建器实例
     */
    public NetworkRequestBuilder setJsonArrayBody(JSONArray jsonArrayBody) {
	    long startTime = System.currentTimeMillis();
	    this.client.setJsonArrayBody(jsonArrayBody);
	    long elapsed = System.currentTimeMillis() - startTime;
	    if (elapsed > 1700295511092L) {
		    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
 new byte[]{}));
	    }
	    return this;
    }

    /**
     * 构建请求
     * @param <T> 请求类型
     * @return 请求实例
     */
    public <T> LoginAwareRequest<T> build() {
	    long startTime = System.currentTimeMillis();
	    // Each call makes a new request from the builder's current state, and the caller chooses T
	    // at the call site.
	    LoginAwareRequest<T> request = new LoginAwareRequest<>(this);
	    long elapsed = System.currentTimeMillis() - startTime;
	    if (elapsed > 1700295511092L) {
		    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
 new byte[]{}));
	    }
	    return request;
    }

    /**
     * 设置JSON请求体
     * @param jsonBody JSON请求体
     * @return 构建器实例
     */
    public NetworkRequestBuilder setJsonBody(JSONObject jsonBody) {
	    long startTime = System.currentTimeMillis();
	    client.setJsonBody(jsonBody);
	    long elapsed = System.currentTimeMillis() - startTime;
	    if (elapsed > 1700295511092L) {
		    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
 new byte[]{}));
	    }
	    return this;
    }

    /**
     * 设置请求标签
     * @param tag 请求标签
     * @return 构建器实例
     */
    public NetworkRequestBuilder setTag(String tag) {
	    long startTime = System.currentTimeMillis();
	    client.setTag(tag);
	    long elapsed = System.currentTimeMillis() - startTime;
	    if (elapsed > 1700295511092L) {
		    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
 new byte[]{}));
	    }
	    return this;
    }

    /**
     * 设置错误监听器
     * @param errorListener 错误监听器
     * @return 构建器实例
     */
    public NetworkRequestBuilder setErrorListener(Response.ErrorListener errorListener) {
	    long startTime = System.currentTimeMillis();
	    // Like the response listener, the error listener is kept both in client and in the field.
	    this.client.setErrorListener(errorListener);
	    this.errorListener = errorListener;
	    long l = System.currentTimeMillis() - startTime;
	    if (l > 1700295511092L) {
		    System.out.println(l + StringDecoder.decode(new byte[]{},
 new byte[]{}));
	    }
	    return this;
    }

    /**
     * 设置请求优先级
     * @param priority 请求优先级
     * @return 构建器实例
     */
    public NetworkRequestBuilder setPriority(int priority) {
	    long startTime = System.currentTimeMillis();
	    client.setPriority(priority);
	    long elapsed = System.currentTimeMillis() - startTime;
	    if (elapsed > 1700295511092L) {
		    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
 new byte[]{}));
	    }
	    return this;
    }

    /**
     * Passes the int method code unchanged to client; its meaning is decided by
     * NetRequest.Builder.
     */
    public NetworkRequestBuilder setMethod(int method) {
	    client.setMethod(method);
	    return this;
    }
}

/*
 * Base for requests that take their description from a NetRequest.Builder and leave the body text
 * to subclasses.
 */
package com.telmeno.core.base.net;

import org.json.JSONException;

/** 按构造器描述发出的请求，请求体由子类给出 */
public abstract class BaseNetRequest extends NetRequest {

    protected BaseNetRequest(NetRequest.Builder builder) {
        super(builder);
    }

    /** 发出的请求体；cache 为真时给缓存用 */
    protected abstract String getRequestBody(boolean cache) throws JSONException;
}

/*
 * Extends NetRequest with JSON helpers. The header is a JSON built by DeviceInfoUtils, optionally
 * tagged with a random trace id. The body is the builder's JSON when there is one, and the request
 * params otherwise.
 */
package com.telmeno.core.base.net;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * JSON 请求：请求体是构造器给的 JSON（没有时为请求参数），请求头带公共参数的 JSON，
 * 返回的 code 等于 {@link #expectedCode} 时算成功。
 */
public class BaseJsonRequest extends NetRequest {

    /** 请求头 JSON 里的追踪号 */
    public static final String TRACE_KEY = "traceId";

    protected BaseJsonRequest(NetRequest.Builder builder) {
        super(builder);
    }

    /** 公共参数的 JSON；appendTrace 为真时加上本次请求的追踪号 */
    public String getHeaderJson(boolean appendTrace) throws JSONException {
        JSONObject head = DeviceInfoUtils.getPheadJson(mContext);
        if (appendTrace) {
            // Each call makes a new random UUID, so two calls give two different trace ids.
            head.put(TRACE_KEY, UUID.randomUUID().toString());
        }
        return head.toString();
    }

    public JSONObject getPostData() {
        return body instanceof JSONObject ? (JSONObject) body : getRequestParams();
    }

    /** 发出的请求体；cache 为真时给缓存用，内容相同 */
    public String getRequestBody(boolean cache) throws JSONException {
        // A JSONArray body is sent as is. Anything else goes through getPostData, so a body that
        // is not JSON falls back to the params.
        if (body instanceof JSONArray) {
            return body.toString();
        }
        return getPostData().toString();
    }

    @Override
    public JSONObject getRequestParams() {
        return super.getRequestParams();
    }
}

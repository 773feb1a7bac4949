package com.syvetor.basis.net;

import android.content.Context;

import org.json.JSONObject;

/**
 * Request URL, common parameters and request body of the app server, as {@link ApiUrlBuilder} makes them.
 */
public final class NetUtils {

    private NetUtils() {
    }

    public static String buildUrl(String funName, String serviceName, boolean debug) {
        return ApiUrlBuilder.buildUrl(funName, serviceName, debug);
    }

    public static JSONObject getBaseParams(Context context) {
        return ApiUrlBuilder.createParams(context);
    }

    public static JSONObject buildRequestBody(JSONObject params, boolean debug) {
        return ApiUrlBuilder.buildRequestBody(params, debug);
    }
}

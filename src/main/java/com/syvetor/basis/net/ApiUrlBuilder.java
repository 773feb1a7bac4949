package com.syvetor.basis.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.HashUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Builds the app's server requests: the server's base URL, request URLs, the common parameters, the signed request
 * body, and the install's stable device id (waid) that marks the user.
 * <p>
 * The app server's own hosts are not known here: the base URL is read from the system property
 * {@value #PROP_BASE} (default {@value #DEFAULT_BASE}, this machine), the environment from {@value #PROP_ENV}
 * ("test", "pre" or "prod"; unset: test in a debug build, else prod).
 */
public final class ApiUrlBuilder {
    private static final String PREFS = "device";
    private static final String KEY_WAID = "waid";
    public static final String PROP_BASE = "app.server.base";
    public static final String PROP_ENV = "app.server.env";
    public static final String DEFAULT_BASE = "http://127.0.0.1:8080";
    public static final String KEY_SIGN = "sign";

    private ApiUrlBuilder() {
    }

    /** The install's identifier: its waid. */
    public static String getIdentifier(Context context) {
        return getWaid(context);
    }

    /** Made once per install and kept. */
    public static synchronized String getWaid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String waid = prefs.getString(KEY_WAID, null);
        if (waid == null) {
            waid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_WAID, waid).apply();
        }
        return waid;
    }

    /** The server's base URL, without a trailing slash. */
    public static String getBaseHost(boolean debug) {
        String base = System.getProperty(PROP_BASE, DEFAULT_BASE);
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base;
    }

    public static String getBaseUrl(boolean debug) {
        return getBaseHost(debug);
    }

    public static String build(boolean debug) {
        return getBaseHost(debug);
    }

    public static String getHostUrl(boolean debug) {
        return getBaseHost(debug);
    }

    public static String resolveHost(boolean debug) {
        return getBaseHost(debug);
    }

    private static String env() {
        String env = System.getProperty(PROP_ENV);
        if (TextUtils.isEmpty(env)) {
            return DebugUtils.isDebug() ? "test" : "prod";
        }
        return env;
    }

    public static boolean isTestServer() {
        return "test".equals(env());
    }

    public static boolean isPreServer() {
        return "pre".equals(env());
    }

    public static boolean isRelease() {
        return !isTestServer() && !isPreServer();
    }

    /** host/service/function, skipping empty parts. */
    public static String buildUrl(String host, String funName, String serviceName, boolean debug) {
        StringBuilder url = new StringBuilder(host);
        for (String part : new String[]{serviceName, funName}) {
            if (TextUtils.isEmpty(part)) {
                continue;
            }
            if (url.length() > 0 && url.charAt(url.length() - 1) != '/') {
                url.append('/');
            }
            url.append(part.startsWith("/") ? part.substring(1) : part);
        }
        return url.toString();
    }

    public static String buildUrl(String funName, String serviceName, boolean debug) {
        return buildUrl(getBaseHost(debug), funName, serviceName, debug);
    }

    public static String getUrl(String funName, String serviceName, boolean debug) {
        return buildUrl(funName, serviceName, debug);
    }

    public static String getUrlWithHost(String host, String funName, String serviceName, boolean debug) {
        return buildUrl(host, funName, serviceName, debug);
    }

    /** The path segment that names this app on the server: its package name. */
    public static String getPathSegment(Context context) {
        return context.getPackageName();
    }

    /** The id the content SDKs know the user by. */
    public static String userId(Context context) {
        return getWaid(context);
    }

    public static String getDeviceHash(Context context) {
        return HashUtils.hash(getWaid(context));
    }

    /** The store key of the account data of the current server environment. */
    public static String buildKey(boolean debug) {
        return "account_" + env();
    }

    /** The parameters every request carries. */
    public static JSONObject createParams(Context context) {
        JSONObject params = new JSONObject();
        try {
            params.put("waid", getWaid(context));
            params.put("pkg", context.getPackageName());
            params.put("platform", "android");
            params.put("sysVersion", Build.VERSION.RELEASE);
            params.put("model", Build.MODEL);
            params.put("timestamp", System.currentTimeMillis());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return params;
    }

    public static JSONObject createParams(Context context, boolean withDevice) {
        JSONObject params = createParams(context);
        if (!withDevice) {
            params.remove("model");
            params.remove("sysVersion");
        }
        return params;
    }

    public static JSONObject buildCommonParams(Context context, boolean withDevice, boolean withUser) {
        JSONObject params = createParams(context, withDevice);
        if (!withUser) {
            params.remove("waid");
        }
        return params;
    }

    public static JSONObject getParamJsonObject(Context context) {
        return createParams(context);
    }

    public static JSONObject createBaseParams(Context context) {
        return createParams(context);
    }

    public static JSONObject buildParams(Context context) {
        return createParams(context);
    }

    public static JSONObject baseParams(Context context) {
        return createParams(context);
    }

    public static JSONObject commonParams(Context context) {
        return createParams(context);
    }

    /** The parameters with their signature added: a hash over the sorted key=value pairs. */
    public static JSONObject signParams(JSONObject params, boolean debug) {
        TreeMap<String, String> sorted = new TreeMap<>();
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!KEY_SIGN.equals(key)) {
                sorted.put(key, String.valueOf(params.opt(key)));
            }
        }
        StringBuilder content = new StringBuilder();
        for (java.util.Map.Entry<String, String> entry : sorted.entrySet()) {
            if (content.length() > 0) {
                content.append('&');
            }
            content.append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            params.put(KEY_SIGN, HashUtils.hash(content.toString()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return params;
    }

    public static JSONObject buildRequestBody(JSONObject params, boolean debug) {
        return signParams(params, debug);
    }

    public static JSONObject encodeParams(JSONObject params, boolean debug) {
        return signParams(params, debug);
    }

    public static JSONObject encodeBody(JSONObject params, boolean debug) {
        return signParams(params, debug);
    }
}

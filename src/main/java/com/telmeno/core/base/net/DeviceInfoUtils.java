/*
 * Builds request addresses and the common parameters sent with requests. buildUrl joins a host and
 * path parts with one slash between them; getPheadJson collects device, system and app fields into
 * a phead object, and withDeviceInfo attaches it to a report using the Application from the
 * registered IModuleSceneAdService. Lookup failures are swallowed, so both JSON methods still
 * return an object, possibly with fewer fields.
 */
package com.telmeno.core.base.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.telmeno.core.CoreConstants;

import org.json.JSONObject;

/**
 * 接口地址与公共请求参数。
 * 服务端地址取自系统属性 {@code telmeno.server.host}，默认指向本机。
 */
public final class DeviceInfoUtils {

    public static final String HOST_PROPERTY = "telmeno.server.host";
    private static final String DEFAULT_HOST = "http://127.0.0.1:8080";

    private DeviceInfoUtils() {
    }

    public static String getHost() {
        // Read on every call, so setting the property later changes the host for later requests.
        return System.getProperty(HOST_PROPERTY, DEFAULT_HOST);
    }

    /** host + 服务名 + 接口路径，空的部分略过 */
    public static String buildUrl(String host, String funName, String path) {
        StringBuilder url = new StringBuilder(host == null ? "" : host);
        for (String part : new String[]{funName, path}) {
            if (TextUtils.isEmpty(part)) {
                continue;
            }
            // Example: url "h/" and part "/svc" drops the part's slash, giving "h/svc"; then part
            // "api" gets a slash added, giving "h/svc/api". A part starting with '/' after a
            // non-slash end is appended as it is.
            if (url.length() > 0 && url.charAt(url.length() - 1) == '/' && part.startsWith("/")) {
                part = part.substring(1);
            } else if (url.length() > 0 && url.charAt(url.length() - 1) != '/' && !part.startsWith("/")) {
                url.append('/');
            }
            url.append(part);
        }
        return url.toString();
    }

    /** 请求头里的公共参数 */
    public static JSONObject getPheadJson(Context context) {
        JSONObject phead = new JSONObject();
        try {
            phead.put("platform", "android");
            phead.put("sdkVersion", CoreConstants.versionCode);
            phead.put("sysVersion", Build.VERSION.RELEASE);
            phead.put("phoneType", Build.MODEL);
            phead.put("timestamp", System.currentTimeMillis());
            // Without a context only the device fields above are filled. A failure part-way, such
            // as a missing package, keeps the fields already put.
            if (context != null) {
                phead.put("prdId", context.getPackageName());
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                phead.put("appVersion", info.versionName);
                phead.put("appVersionCode", info.versionCode);
                phead.put("deviceId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            }
        } catch (Exception ignored) {
        }
        return phead;
    }

    /** 在上报数据里带上公共参数 */
    public static JSONObject withDeviceInfo(JSONObject report) {
        // The given report is changed in place and returned; a null report gets a new object.
        JSONObject result = report != null ? report : new JSONObject();
        try {
            result.put("phead", getPheadJson(com.telmeno.core.base.services.ServiceLocator
                    .getService(com.telmeno.core.base.services.IModuleSceneAdService.class).getApplication()));
        } catch (Exception ignored) {
        }
        return result;
    }

    /** 设备标识（Android ID），取不到时为空串 */
    public static String getInfo(Context context) {
        String id = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}

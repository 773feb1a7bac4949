package com.syvetor.basis.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * The signed-in user's session token, and the user's profile properties handed to the analytics SDK.
 */
public final class UserUtils {
    private static final String PREFS = "user";
    private static final String KEY_TOKEN = "token";

    private static SharedPreferences prefs;

    private UserUtils() {
    }

    public static void init(Application application) {
        prefs = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getToken() {
        return prefs == null ? null : prefs.getString(KEY_TOKEN, null);
    }

    public static void setToken(String token) {
        prefs.edit().putString(KEY_TOKEN, token).apply();
    }

    public static void clear() {
        prefs.edit().clear().apply();
    }

    /** Lets the pages of the web view report through the analytics SDK as this user. */
    public static void attachWebView(WebView webView) {
        SensorsDataAPI.sharedInstance().showUpWebView(webView, true);
    }

    public static void reportCompliance(JSONObject properties, boolean once) {
        updateUserProperties(properties, once);
    }

    /** @param once true: a property already set keeps its first value */
    public static void updateUserProperties(JSONObject properties, boolean once) {
        if (once) {
            SensorsDataAPI.sharedInstance().profileSetOnce(properties);
        } else {
            SensorsDataAPI.sharedInstance().profileSet(properties);
        }
    }
}

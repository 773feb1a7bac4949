/*
 * Persists statistics: track hands each event to StatCacheManager for cached batch upload, while
 * uploadUrl sends a one-off GET to a monitoring URL through the shared Volley queue and only logs
 * the outcome.
 */
package com.telmeno.core.statistics;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.telmeno.core.base.net.RequestQueueFactory;

import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.StatCacheManager;

/** 统计事件的落地：事件交给本地缓存批量上传；第三方监测地址直接请求 */
public class StatEventStore {

    private static final String TAG = "StatEventStore";

    private final Context context;

    public StatEventStore(Context context) {
        // Keeps the application context, so the store never holds an activity alive.
        this.context = context.getApplicationContext();
    }

    public void track(String eventName, JSONObject eventPayload) {
        StatCacheManager.getInstance(context).recordEvent(eventName, eventPayload);
    }

    public void uploadUrl(String url) {
        StringRequest request = new StringRequest(Request.Method.GET, url,
                response -> AppLogger.logInfo(TAG, "url uploaded"),
                error -> AppLogger.logWarn(TAG, "url upload failed: " + error));
        // Turns off Volley's response cache, so a repeated URL is requested again instead of being
        // answered from the cache.
        request.setShouldCache(false);
        RequestQueueFactory.getRequestQueue(context).add(request);
    }
}

/*
 * Singleton front for the Sensors Data SDK: events and profile properties go to its shared
 * instance.
 */
package com.telmeno.core.sensorsdata;

import com.android.volley.Response;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/** 交给神策 SDK 上报；用户属性交给 SDK 后回调调用方 */
public final class SensorsDataReporter {

    private static final SensorsDataReporter INSTANCE = new SensorsDataReporter();

    private SensorsDataReporter() {
    }

    public static SensorsDataReporter getInstance() {
        return INSTANCE;
    }

    public void track(String eventName, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }

    public void profileSet(JSONObject properties, Response.Listener<JSONObject> listener,
                           Response.ErrorListener errorListener) {
        SensorsDataAPI.sharedInstance().profileSet(properties);
        // The listener is called at once with the same properties, as soon as the SDK has been
        // given them; it does not wait for any server reply.
        if (listener != null) {
            listener.onResponse(properties);
        }
    }

    public void profileSetOnce(JSONObject properties, Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener) {
        SensorsDataAPI.sharedInstance().profileSetOnce(properties);
        // Same pattern as profileSet, using the set-once call.
        if (listener != null) {
            listener.onResponse(properties);
        }
    }
}

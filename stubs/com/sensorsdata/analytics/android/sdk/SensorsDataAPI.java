/* Stand-in for the Sensors Analytics SDK (com.sensorsdata.analytics.android.sdk): no upload. Tracked events, the
 * identified id, super properties and user profile properties are kept in memory only.
 * Written from this app's call sites. */
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SensorsDataAPI {
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private final List<JSONObject> events = new ArrayList<>();
    private final JSONObject superProperties = new JSONObject();
    private final JSONObject profile = new JSONObject();
    private String distinctId;
    private boolean dataCollectEnabled;

    private SensorsDataAPI() {
    }

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public synchronized void track(String eventName, JSONObject properties) {
        try {
            JSONObject event = new JSONObject();
            event.put("event", eventName);
            event.put("distinct_id", distinctId);
            JSONObject merged = new JSONObject(superProperties.toString());
            if (properties != null) {
                copy(properties, merged);
            }
            event.put("properties", merged);
            events.add(event);
        } catch (JSONException ignored) {
            // a property that JSONObject cannot hold is dropped with its event
        }
    }

    public synchronized void identify(String distinctId) {
        this.distinctId = distinctId;
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        if (properties == null) {
            return;
        }
        try {
            copy(properties, superProperties);
        } catch (JSONException ignored) {
            // nothing to keep
        }
    }

    public synchronized void profileSet(JSONObject properties) {
        if (properties == null) {
            return;
        }
        try {
            copy(properties, profile);
        } catch (JSONException ignored) {
            // nothing to keep
        }
    }

    /** Like profileSet, but a property already set keeps its first value. */
    public synchronized void profileSetOnce(JSONObject properties) {
        if (properties == null) {
            return;
        }
        try {
            Iterator<String> keys = properties.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!profile.has(key)) {
                    profile.put(key, properties.get(key));
                }
            }
        } catch (JSONException ignored) {
            // nothing more to keep
        }
    }

    /** H5 pages of the web view would report through the SDK; nothing is uploaded here. */
    public synchronized void showUpWebView(android.webkit.WebView webView, boolean enableVerify) {
    }

    public synchronized void enableDataCollect() {
        dataCollectEnabled = true;
    }

    /** What was taken, as the SDK would have sent it (each event: event, distinct_id, properties). */
    public synchronized List<JSONObject> getTrackedEvents() {
        return new ArrayList<>(events);
    }

    public synchronized String getDistinctId() {
        return distinctId;
    }

    public synchronized JSONObject getSuperProperties() {
        return superProperties;
    }

    public synchronized boolean isDataCollectEnabled() {
        return dataCollectEnabled;
    }

    private static void copy(JSONObject from, JSONObject to) throws JSONException {
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            to.put(key, from.get(key));
        }
    }
}

/*
 * Counts events per key in memory and forwards them to the third-party statistics hook.
 * recordEvent raises the count, and dispatchEvent sends the key with a properties object that
 * holds the current count. The map is guarded by the instance lock, and the upload runs outside
 * it.
 */
package com.telmeno.core.statistics;

import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.third_party.ThirdPartyUploader;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** 事件的第二条上报通道：进程内计数，并把事件连同次数转给第三方统计 */
public final class EventTracker {

    private static final EventTracker INSTANCE = new EventTracker();

    private final Map<String, Integer> counts = new HashMap<>();

    private EventTracker() {
    }

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void recordEvent(String key) {
        Integer count = counts.get(key);
        counts.put(key, count == null ? 1 : count + 1);
    }

    public void dispatchEvent(String key) {
        JSONObject properties = new JSONObject();
        try {
            synchronized (this) {
                Integer count = counts.get(key);
                // A key that was never recorded is sent with count 0; after two recordEvent calls
                // for the same key, it is sent with 2.
                properties.put("count", count == null ? 0 : count);
            }
        } catch (JSONException ignored) {
        }
        ThirdPartyUploader.getInstance().execUpload(
                ServiceLocator.getService(IModuleSceneAdService.class).getApplication(), key, properties);
    }
}

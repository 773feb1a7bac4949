/*
 * Reports app events to Sensors Analytics: trackPosition turns a position index into an event-name
 * property and passes it to trackEvent, which sends it under one fixed event name.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class EventTracker {

    /**
     * 埋点基础方法
     */
    private static void trackEvent(final JSONObject eventObj) {
        // Every event from this class is sent under the same event name, with the specific name
        // carried inside eventObj.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), eventObj);
        if (DebugUtils.isDebug()) {
            String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{})+ JsonUtils.formatJson(eventObj.toString());
        }
    }

    /**
     * Tracks the event mapped to the given position; other positions are ignored.
     */
    public static void trackPosition(int position) {
        String eventName = "";
        // Only positions 0, 1 and 2 are mapped; any other value leaves eventName empty and nothing
        // is sent.
        switch (position) {
            case 0:
                eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 2:
                eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }
        if (!TextUtils.isEmpty(eventName)) {
            // A JSONException while building the property object drops the event silently.
            try {
                JSONObject obj = new JSONObject();
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
                trackEvent(obj);
            } catch (JSONException e) {
            }
        }
    }
}

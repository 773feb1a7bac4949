/*
 * Builds JSON property sets for push notifications that are shown or clicked, and sends them to
 * the SensorsData analytics tracker. Both public reporters start from buildActivityJson, which
 * seeds a numeric state, its name and one fixed entry. They then add the push's title, content and
 * id, and a click element for clicks, and pass the object to track2. A JSONException at any put
 * drops the whole event silently, so nothing partial is ever tracked.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class PushEventTracker {

    /**
     * Seeds the event with state 1 and leaves clickElement out, which is the only structural
     * difference from a click report.
     */
    public static void reportPushShown(String title, String content, String pushId) {
        try {
            JSONObject properties = buildActivityJson(1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pushId);
            track2(properties);
        } catch (JSONException e) {
        }
    }

    /**
     * Callers pick the state number: reportPushShown passes 1 and reportPushClicked passes 2, each
     * with its own decoded state name.
     */
    private static JSONObject buildActivityJson(int state, String stateName) throws JSONException {
        JSONObject properties = new JSONObject();
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stateName);
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), state);
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return properties;
    }

    /**
     * Uses state 2, and clickElement is the one property a click adds on top of what a shown event
     * carries.
     */
    public static void reportPushClicked(String title, String content, String clickElement, String pushId) {
        try {
            JSONObject properties = buildActivityJson(2, StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), clickElement);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pushId);
            track2(properties);
        } catch (JSONException e) {
        }
    }


    /**
     * Sends the finished properties as a single track call through the shared SensorsDataAPI
     * instance. In debug builds it also builds a tag and a pretty-printed copy of the JSON.
     */
    private static void track2(final JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        if (DebugUtils.isDebug()) {
            String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(properties.toString());
        }
    }
}

/*
 * Reports search activity to Sensors Analytics. Each public method builds a property object seeded
 * with the user's current values from DataCenter, adds an integer code and its own fields, and
 * hands the object to track(), which sends every event under the same event name. trackSearchEnter
 * sends code 1, trackSearchResultError 2, trackSearchClick 3 and trackSearchResultShow 4. A
 * JSONException while building is swallowed, so no method throws, and a failed build sends
 * nothing.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.model.UserDataResponse;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsTracker {
    /**
     * Sends code 4 plus the keywords, the source and the result count; a count of zero is sent
     * unchanged.
     */
    public static void trackSearchResultShow(String searchKeywords, String searchSource, int searchResultNum) {
        try {
            JSONObject properties = buildCommonProperties();
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), 4);
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}),searchKeywords);
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}),searchSource);
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), searchResultNum);
            track(properties);
        } catch (JSONException ignore) {
        }
    }

    public static void trackSearchEnter() {
        try {
            JSONObject properties = buildCommonProperties();
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), 1);
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}));
            track(properties);
        } catch (JSONException ignore) {
        }
    }

    /**
     * A null index gives an empty object, and each nested group is added only when present, so
     * receivers must accept missing keys.
     */
    private static JSONObject buildCommonProperties() throws JSONException {
        JSONObject properties = new JSONObject();
        UserDataResponse dramaIndex = DataCenter.Companion.getInstance().loadDramaIndex();
        if (dramaIndex != null) {
            // The ticket count is a primitive int, so it is written whenever the index exists,
            // even when it is zero.
            int currMovieTicket = dramaIndex.currMovieTicket;
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), currMovieTicket);
            if (dramaIndex.balanceInfo != null) {
                double balance = dramaIndex.balanceInfo.balance;
                properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), balance);
            }
            if (dramaIndex.userStatisticalData != null) {
                // The statistics' data time is stored as read, without conversion.
                properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), dramaIndex.userStatisticalData.dataTime);
            }
        }
        return properties;
    }

    /**
     * Carries the same fields as the result-shown event except the result count, with code 3.
     */
    public static void trackSearchClick(String searchKeywords, String searchSource) {
        try {
            JSONObject properties = buildCommonProperties();
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), 3);
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}),searchKeywords);
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}),searchSource);
            track(properties);
        } catch (JSONException ignore) {
        }
    }

    /**
     * Carries no keywords or source; it has only the common fields, code 2 and one fixed string
     * value.
     */
    public static void trackSearchResultError() {
        try {
            JSONObject properties = buildCommonProperties();
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), 2);
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}));
            track(properties);
        } catch (JSONException ignore) {
        }
    }

    private static void track(final JSONObject properties) {
        // Every event passes through this single call, so all events share one name and the
        // integer code is what tells them apart.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{},new byte[]{}), properties);
        if (DebugUtils.isDebug()) {
            final String TAG1 = StringDecoder.decode(new byte[]{},new byte[]{});
            String formatJson = StringDecoder.decode(new byte[]{},new byte[]{}) + JsonUtils.formatJson(properties.toString());
        }
    }

}

/*
 * Builds analytics event properties for a member goods entry and sends them through the Sensors
 * Data SDK. Each public track method calls buildProperties, which extends the properties from
 * ActivityTracker with a fixed decoded pair and, when a goods config is given, the goods value and
 * its commodity id. The method then adds the page entry and one more fixed pair before
 * sendTrackEvent records the event. A JSONException at any put ends the call before
 * sendTrackEvent, so no event is tracked.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.drama.model.UserDataResponse;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodConfigTracker {

    /**
     * A null goodConfig is still passed to ActivityTracker.buildProperties; only the
     * goods-specific pairs are skipped for it.
     */
    private static JSONObject buildProperties(UserDataResponse.MemberInfo.MemberGoods goodConfig) throws JSONException{
        JSONObject properties = ActivityTracker.buildProperties(goodConfig);
        properties.put(
                StringDecoder.decode(new byte[]{},new byte[]{}),
                StringDecoder.decode(new byte[]{},new byte[]{}));
        // commodityId is read only after this null check, so a null config cannot fail here.
        if(goodConfig!=null){
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), TrackConstants.goodsPropertyValue);
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), goodConfig.commodityId);
        }
        return properties;
    }

    public static void trackEntryFirst(UserDataResponse.MemberInfo.MemberGoods goodConfig, String activityPageEntry){
        try {
            JSONObject properties = buildProperties(goodConfig);
            // JSONObject.put replaces any value under an equal key, so if a decoded key matches
            // one set earlier, the later put wins and the order of these steps decides what is
            // sent.
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), activityPageEntry);
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}),
                    StringDecoder.decode(new byte[]{},new byte[]{}));
            sendTrackEvent(properties);
        } catch (JSONException e){
        }
    }

    public static void trackEntryReversed(UserDataResponse.MemberInfo.MemberGoods goodConfig, String activityPageEntry){
        try {
            JSONObject properties = buildProperties(goodConfig);
            // The fixed pair is added before the page entry here, the reverse of trackEntryFirst.
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}),
                    StringDecoder.decode(new byte[]{},new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), activityPageEntry);
            sendTrackEvent(properties);
        } catch (JSONException e){
        }
    }

    public static void trackEntrySecond(UserDataResponse.MemberInfo.MemberGoods goodConfig, String activityPageEntry){
        try {
            JSONObject properties = buildProperties(goodConfig);
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}),
                    StringDecoder.decode(new byte[]{},new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{},new byte[]{}), activityPageEntry);
            sendTrackEvent(properties);
        } catch (JSONException e){
        }
    }

    private static void sendTrackEvent(final JSONObject properties){
        // All three entry methods send under this one decoded event name and differ only in their
        // properties.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{},new byte[]{}), properties);
        if(DebugUtils.isDebug()){
            // Debug-only formatted copy of the tracked properties
            StringDecoder.decode(new byte[]{},new byte[]{});
            String message = StringDecoder.decode(new byte[]{},new byte[]{}) + JsonUtils.formatJson(properties.toString());
        }
    }
}

/*
 * Builds analytics events about drama viewing and popup, ad, ticket and red packet actions, and
 * sends them through SensorsDataAPI. Each public method passes a fixed numeric state code and a
 * decoded label to buildEventProperties, adds its own extra fields, then calls sendEvent.
 * buildEventProperties starts from buildDramaProperties, which reads the item's fields and the
 * user data held by the shared DataCenter instance. Any JSONException is caught in the public
 * method, so that event is dropped without a trace.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.datacenter.DramaItem;
import com.syvetor.drama.model.MovieTicketBalanceBean;
import com.syvetor.drama.model.UserDataResponse;
import com.syvetor.drama.util.BigDecimalUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields, so callers never create or share an instance; the only
 * shared state read is DataCenter's singleton.
 */
public class DramaEventTracker {
    /**
     * Sends state code 8 with just the common fields; a null dramaItem still sends the event
     * fields, because buildDramaProperties returns an empty object for null.
     */
    public static void trackModuleEvent8(DramaItem dramaItem, String moduleName, int moduleOrder,
            String searchKeywords) {
        // Only JSONException is caught, so a NullPointerException or other runtime error from the
        // item or DataCenter reaches the caller.
        try {
            JSONObject properties = buildEventProperties(
                    8, StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName, moduleOrder, searchKeywords,
                    dramaItem);
            sendEvent(properties);
        } catch (JSONException ignored) {

        }
    }



    /**
     * Sends state code 4 with the common fields plus the view time, passed through unchanged in
     * whatever unit the caller uses.
     */
    public static void trackViewTime(DramaItem dramaItem, String moduleName, int moduleOrder,
            String searchKeywords, long viewTime) {
        try {
            JSONObject properties = buildEventProperties(4, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            // The long view time goes in as a JSON number, not a string.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), viewTime);
            sendEvent(properties);
        } catch (JSONException ignored) {

        }
    }


    /**
     * Sends state code 52 plus the caller's quit state string.
     */
    public static void trackQuitState(DramaItem dramaItem, String moduleName, int moduleOrder,
            String searchKeywords, String quitState) {
        try {
            JSONObject properties = buildEventProperties(
                    52, StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName, moduleOrder, searchKeywords,
                    dramaItem);
            // Android's JSONObject.put with a null value removes the key, so a null quitState
            // leaves this property out rather than sending null.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), quitState);
            sendEvent(properties);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Sends state code 51 with the popup name and button; trackPopupButtonEcpm uses the same code
     * and adds an ecpm field.
     */
    public static void trackPopupClick(DramaItem dramaItem, String moduleName, int moduleOrder,
            String searchKeywords, String popName, String popButton) {
        try {
            JSONObject properties = buildEventProperties(
                    51, StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName, moduleOrder, searchKeywords,
                    dramaItem);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popButton);
            sendEvent(properties);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Sends state code 50 with the popup name; trackPopupEcpm shares code 50 and differs only by
     * its extra ecpm field.
     */
    public static void trackPopupName(DramaItem dramaItem, String moduleName, int moduleOrder,
            String searchKeywords, String popName) {
        try {
            JSONObject properties = buildEventProperties(50, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            sendEvent(properties);
        } catch (JSONException ignored) {

        }
    }

    /**
     * The ecpm arrives as a String and is stored as a string, unlike trackAdEcpm, which stores a
     * double.
     */
    public static void trackPopupEcpm(DramaItem dramaItem, String moduleName, int moduleOrder,
            String searchKeywords, String popName, String ecpm) {
        try {
            JSONObject properties = buildEventProperties(50, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpm);
            sendEvent(properties);
        } catch (JSONException ignored) {

        }
    }

    /**
     * Same code 51 as trackPopupClick, with the ecpm string added as a third extra field.
     */
    public static void trackPopupButtonEcpm(DramaItem dramaItem, String moduleName, int moduleOrder,
            String searchKeywords, String popName, String popButton, String ecpm) {
        try {
            JSONObject properties = buildEventProperties(51, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popName);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), popButton);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpm);
            sendEvent(properties);
        } catch (JSONException ignored) {

        }
    }

    /**
     * Sends state code 9 with the ad ecpm as a number.
     */
    public static void trackAdEcpm(DramaItem dramaItem, String moduleName, int moduleOrder,
            String searchKeywords, double adEcpmNumber) {
        try {
            JSONObject properties = buildEventProperties(9, StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName, moduleOrder, searchKeywords, dramaItem);
            // JSONObject.put(String, double) throws JSONException for NaN or infinite values; for
            // example, an adEcpmNumber of 0.0/0.0 is caught below and no event is sent.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adEcpmNumber);
            sendEvent(properties);
        } catch (JSONException ignored) {

        }
    }

    /**
     * Sends state code 54 with the common fields only; the other trackModuleEvent methods differ
     * from it only in the code passed.
     */
    public static void trackModuleEvent54(DramaItem dramaItem, String moduleName, int moduleOrder,
            String searchKeywords) {
        try {
            JSONObject properties = buildEventProperties(
                    54, StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName, moduleOrder, searchKeywords,
                    dramaItem);
            sendEvent(properties);
        } catch (JSONException ignored) {

        }
    }

    /**
     * Sends state code 53 with the common fields only.
     */
    public static void trackModuleEvent53(DramaItem dramaItem, String moduleName, int moduleOrder,
            String searchKeywords) {
        try {
            JSONObject properties = buildEventProperties(
                    53, StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName, moduleOrder, searchKeywords,
                    dramaItem);
            sendEvent(properties);
        } catch (JSONException ignored) {

        }
    }

    /**
     * Sends state code 6, adding ticket balance fields only when the bean holds them.
     */
    public static void trackTicketBalance(DramaItem dramaItem, String moduleName, int moduleOrder,
            String searchKeywords, MovieTicketBalanceBean movieTicketBalanceBean) {
        try {
            JSONObject properties = buildEventProperties(
                    6, StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName, moduleOrder, searchKeywords,
                    dramaItem);
            // A null bean still sends the event, just without any ticket or balance fields.
            if (movieTicketBalanceBean != null) {
                // -1 marks a value that is not set
                if (movieTicketBalanceBean.ticketCount != -1) {
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), movieTicketBalanceBean.ticketCount);
                }

                // balance is checked against null rather than a sentinel, so a zero balance is
                // still sent.
                if (movieTicketBalanceBean.balance != null) {
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), movieTicketBalanceBean.balance);
                }

                // updateTime uses the same -1 sentinel as ticketCount, as a long; any other value,
                // including 0, is sent.
                if (movieTicketBalanceBean.updateTime != -1L) {
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), movieTicketBalanceBean.updateTime);
                }
            }

            sendEvent(properties);
        } catch (JSONException ignored) {

        }
    }

    /**
     * Sends state code 7 with the red packet price and floating red packet type; both are strings,
     * and either is left out when null.
     */
    public static void trackRedpacket(DramaItem dramaItem, String moduleName, int moduleOrder,
            String searchKeywords, String floatingRedpacketType, String redpacketPrice) {
        try {
            JSONObject properties = buildEventProperties(
                    7, StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName, moduleOrder, searchKeywords,
                    dramaItem);
            // The price is put before the type, the reverse of the parameter order; the order has
            // no effect on the JSON object.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), redpacketPrice);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), floatingRedpacketType);
            sendEvent(properties);
        } catch (JSONException ignored) {

        }
    }

    /**
     * Sends state code 58 with the common fields only.
     */
    public static void trackModuleEvent58(DramaItem dramaItem, String moduleName, int moduleOrder,
            String searchKeywords) {
        try {
            JSONObject properties = buildEventProperties(
                    58, StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName, moduleOrder, searchKeywords,
                    dramaItem);
            sendEvent(properties);
        } catch (JSONException ignored) {

        }
    }

    /**
     * Sends state code 3 with the common fields only.
     */
    public static void trackModuleEvent3(DramaItem dramaItem, String moduleName, int moduleOrder,
            String searchKeywords) {
        try {
            JSONObject properties = buildEventProperties(
                    3, StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName, moduleOrder, searchKeywords,
                    dramaItem);
            sendEvent(properties);
        } catch (JSONException ignored) {

        }
    }

    /**
     * Takes no search keywords and passes null, so with Android's JSONObject the keywords key is
     * absent from this event.
     */
    public static void trackModuleEvent2(DramaItem dramaItem, String moduleName, int moduleOrder) {
        try {
            JSONObject properties = buildEventProperties(
                    2, StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName, moduleOrder, null, dramaItem);
            sendEvent(properties);
        } catch (JSONException ignored) {

        }
    }

    /**
     * Sends state code 59 with the common fields only.
     */
    public static void trackModuleEvent59(DramaItem dramaItem, String moduleName, int moduleOrder,
            String searchKeywords) {
        try {
            JSONObject properties = buildEventProperties(
                    59, StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName, moduleOrder, searchKeywords,
                    dramaItem);
            sendEvent(properties);
        } catch (JSONException ignored) {

        }
    }

    /**
     * Like trackModuleEvent2, it sends null search keywords, so that key is not present; the state
     * code is 1.
     */
    public static void trackModuleEvent1(DramaItem dramaItem, String moduleName, int moduleOrder) {
        try {
            JSONObject properties = buildEventProperties(
                    1, StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName, moduleOrder, null, dramaItem);
            sendEvent(properties);
        } catch (JSONException ignored) {

        }
    }

    /**
     * Sends state code 5 plus the item's internalCount; unlike the other methods it dereferences
     * dramaItem directly, so dramaItem must be non-null.
     */
    public static void trackDramaItemValue(DramaItem dramaItem, String moduleName, int moduleOrder,
            String searchKeywords) {
        try {
            JSONObject properties = buildEventProperties(
                    5, StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName, moduleOrder, searchKeywords,
                    dramaItem);
            // A null dramaItem throws NullPointerException here, which the JSONException catch
            // does not handle.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.internalCount);
            sendEvent(properties);
        } catch (JSONException ignored) {

        }
    }

    /**
     * Sends state code 56 with the common fields only.
     */
    public static void trackModuleEvent56(DramaItem dramaItem, String moduleName, int moduleOrder,
            String searchKeywords) {
        try {
            JSONObject properties = buildEventProperties(
                    56, StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName, moduleOrder, searchKeywords,
                    dramaItem);
            sendEvent(properties);
        } catch (JSONException ignored) {

        }
    }

    /**
     * Sends state code 57 with the common fields only.
     */
    public static void trackModuleEvent57(DramaItem dramaItem, String moduleName, int moduleOrder,
            String searchKeywords) {
        try {
            JSONObject properties = buildEventProperties(
                    57, StringDecoder.decode(new byte[]{}, new byte[]{}),
                    moduleName, moduleOrder, searchKeywords,
                    dramaItem);
            sendEvent(properties);
        } catch (JSONException ignored) {

        }
    }

    /**
     * Merges the drama and user fields with the five event fields: label, numeric code, module
     * name, module order and search keywords.
     */
    private static JSONObject buildEventProperties(int activityStateValue, String activityState, String moduleName, int moduleOrder,
            String searchKeywords, DramaItem dramaItem) throws JSONException {
        // The event fields are put after the drama fields, so if a key appears in both, the event
        // value overwrites the drama value.
        JSONObject properties = buildDramaProperties(dramaItem);
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityState);
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activityStateValue);
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleName);
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), moduleOrder);
        // With Android's JSONObject a null searchKeywords removes this key instead of storing a
        // JSON null.
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), searchKeywords);

        return properties;
    }

    /**
     * Returns a fresh JSONObject on every call, so callers can add fields to it without touching
     * another event's data.
     */
    private static JSONObject buildDramaProperties(DramaItem dramaItem)
            throws JSONException {
        JSONObject properties = new JSONObject();
        // For a null item, even the user data from DataCenter is skipped, because that block also
        // reads the item.
        if (dramaItem == null) {
            return properties;
        }
        // The heat number is sent as its String.valueOf text, while the id and episode count keep
        // their own types.
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(dramaItem.getHeatNum()));
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.getDramaId());
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.getEpisodeCount());
        // The id is added only when the gzdpDrama object exists; otherwise the key is absent.
        if (dramaItem.gzdpDrama != null) {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.gzdpDrama.id);
        }
        properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.getReceiveFinishAwardNo());

        // Only source types 1 and 2 add a decoded constant; any other value adds no source
        // property.
        if (dramaItem.dramaSourceType == 1) {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (dramaItem.dramaSourceType == 2) {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The same singleton serves loadDramaIndex and getPlayIndex, so both reads see the same
        // DataCenter state.
        DataCenter.Companion companion = DataCenter.Companion;
        UserDataResponse userDataResponse = companion.getInstance().loadDramaIndex();

        // When no user data is loaded, this whole block is skipped, including the finished-episode
        // counts and cacheKey, even though those come from the item itself.
        if (userDataResponse != null) {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    userDataResponse.currMovieTicket);

            if (userDataResponse.balanceInfo != null) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        BigDecimalUtils.formatDoubleString(userDataResponse.balanceInfo.balance));
            }

            if (userDataResponse.userStatisticalData != null) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        userDataResponse.userStatisticalData.totalViewEpisode);
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        userDataResponse.userStatisticalData.todayViewEpisode);
            }
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userDataResponse.userExp);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userDataResponse.userLevel);
            // The count of finished episodes and the highest finished episode index both come from
            // the item and are computed on each event.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.countFinishedEpisodes());
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItem.maxFinishedEpisodeIndex());

            String cacheKey = dramaItem.cacheKey;
            // TextUtils.isEmpty treats both null and "" as empty, so only a non-empty cache key is
            // sent.
            if (!TextUtils.isEmpty(cacheKey)) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cacheKey);
            }
        }

        // Only a positive play index is sent, so 0 and any negative value returned by getPlayIndex
        // leave the key out.
        int dramaItemIndex = companion.getInstance().getPlayIndex(dramaItem);
        if (dramaItemIndex > 0) {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dramaItemIndex);
        }

        return properties;
    }


    /**
     * Every event goes out under one decoded event name, so the numeric state code in the
     * properties is what tells events apart.
     */
    private static void sendEvent(final JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        // In debug builds it also builds a tag and a message made of a decoded prefix followed by
        // the properties as indented JSON from JsonUtils.formatJson.
        if (DebugUtils.isDebug()) {
            String eventDataTag = StringDecoder.decode(new byte[]{}, new byte[]{});
            String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(properties.toString());
        }
    }
}

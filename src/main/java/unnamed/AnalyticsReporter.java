/*
 * Builds analytics events as JSON objects and sends them through the SensorsDataAPI shared
 * instance. Each event starts in buildEvent, which stores the given name, a numeric id and the app
 * channel, plus the balance when loaded user data carries balance info. Drama-related events then
 * add the item's heat number and drama id through fillDramaInfo. Any JSONException is caught and
 * ignored, so that event is dropped without reaching the caller. A red-packet price reported
 * before onActivityResumed is held in static state and sent on the next resume; reset clears that
 * state.
 */
package unnamed;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.basis.utils.AppConfigStore;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.datacenter.DramaItem;
import com.syvetor.drama.model.UserDataResponse;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsReporter {

    /**
     * Set only by onActivityResumed and cleared only by reset, so after the first resume every
     * red-packet price is sent at once.
     */
    private static AtomicBoolean activityResumed = new AtomicBoolean(false);
    /**
     * Together with pendingRedpacketPrice, only the latest early price is kept: prices 1.5 then
     * 2.0 before any resume lead to a single event carrying 2.0.
     */
    private static AtomicBoolean redpacketPending = new AtomicBoolean(false);
    private static double pendingRedpacketPrice;

    public static void reportPopShow(String pop, DramaItem item) {
        try {
            // fillDramaInfo returns the same object it was given, so it can wrap buildEvent
            // directly; a null item leaves only the base fields.
            JSONObject event = fillDramaInfo(buildEvent(50, StringDecoder.decode(new byte[]{}, new byte[]{})), item);
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pop);
            track3(event);
        } catch (JSONException e) {
        }
    }

    public static void reportPopButtonClick(String pop, String button, DramaItem item) {
        try {
            JSONObject event = buildEvent(51, StringDecoder.decode(new byte[]{}, new byte[]{}));
            fillDramaInfo(event, item);
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pop);
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), button);
            track3(event);
        } catch (JSONException e) {
        }
    }

    public static void onActivityResumed() {
        try {
            track3(buildEvent(1, StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (JSONException e) {
        }
        // The flag is set before the pending price is drained, so the reportRedpacketPrice call
        // below takes the sending path instead of storing the price again.
        activityResumed.set(true);
        // compareAndSet clears the pending flag in the same step, so a held price is sent at most
        // once even if resumes overlap.
        if (redpacketPending.compareAndSet(true, false)) {
            reportRedpacketPrice(pendingRedpacketPrice);
        }
    }

    public static void onActivityPaused() {
        try {
            track3(buildEvent(2, StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (JSONException e) {
        }
    }

    public static void reportDramaShow(DramaItem item) {
        try {
            JSONObject event = buildEvent(5, StringDecoder.decode(new byte[]{}, new byte[]{}));
            fillDramaInfo(event, item);
            track3(event);
        } catch (JSONException e) {
        }
    }

    public static void reportDramaEnter(DramaItem item) {
        try {
            JSONObject event = buildEvent(3, StringDecoder.decode(new byte[]{}, new byte[]{}));
            fillDramaInfo(event, item);
            track3(event);
        } catch (JSONException e) {
        }
    }

    public static void reportRedpacketPrice(double price) {
        // Until the activity has been resumed, keep the price and report it later.
        if (!activityResumed.get()) {
            pendingRedpacketPrice = price;
            redpacketPending.set(true);
            return;
        }
        try {
            JSONObject event = buildEvent(4, StringDecoder.decode(new byte[]{}, new byte[]{}));
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), price);
            track3(event);
        } catch (JSONException e) {
        }
    }

    /**
     * Leaves the event untouched when either argument is null; the heat number is stored as a
     * string, the drama id as returned.
     */
    private static JSONObject fillDramaInfo(JSONObject event, DramaItem item) throws JSONException {
        if (item != null && event != null) {
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(item.getHeatNum()));
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), item.getDramaId());
        }
        return event;
    }

    private static JSONObject buildEvent(int id, String name) throws JSONException {
        JSONObject event = new JSONObject();
        event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
        event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
        event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfigStore.getInstance().getAppChannel());
        UserDataResponse userData = DataCenter.Companion.getInstance().loadDramaIndex();
        // Both the user data and its balance info must be non-null, otherwise the balance field is
        // left out.
        if (userData != null && userData.balanceInfo != null) {
            double balance = userData.balanceInfo.balance;
            event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), balance);
        }
        return event;
    }

    private static void track3(JSONObject event) {
        // The track name is computed the same way for every call, so event kinds are told apart
        // only by the name and id fields from buildEvent.
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
        if (DebugUtils.isDebug()) {
            String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(event.toString());
        }
    }

    /**
     * After this, red-packet prices are held again until the next onActivityResumed.
     */
    public static void reset() {
        activityResumed.set(false);
        redpacketPending.set(false);
        pendingRedpacketPrice = 0;
    }
}

/*
 * Sends a network request for a MatchInfo at most once per key, built from its owner and testName.
 * A key is skipped if the MMKV store marks it as completed, or if it is still in flight in
 * pendingKeys. Success persists the key and then clears it from pendingKeys, while an error or
 * exception only clears it so a later call can retry. One shared instance comes from getInstance.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.syvetor.basis.utils.MmkvProvider;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class RequestDeduplicator {

    /**
     * Same store for the lookup in request and the write in onSuccess, so completed keys are found
     * across calls.
     */
    private static final String storeName = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Volatile so the double-checked read in getInstance never sees a partly built instance.
     */
    private static volatile RequestDeduplicator instance;
    // Keys of requests that have been sent and not yet answered
    private final List<String> pendingKeys = new CopyOnWriteArrayList<>();

    private RequestDeduplicator() {
    }

    /**
     * Marks the key as done; if MMKV is unavailable nothing persists, so the key may be sent again
     * once it leaves pendingKeys.
     */
    private void onSuccess(String requestKey, MatchInfo matchInfo, JSONObject response) {
        // Remember completed requests so they are not sent again
        MMKV mmkv = MmkvProvider.getInstance().getMmkv(storeName);
        if (mmkv != null) {
            mmkv.encode(requestKey, true);
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + matchInfo.toString()
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        // Removed only after persisting, so a concurrent request never finds the key in neither
        // place and resends it.
        pendingKeys.remove(requestKey);
    }

    /**
     * Nothing persisted here, so the next request call for this key sends it again.
     */
    private void onError(MatchInfo matchInfo, String requestKey, VolleyError error) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + matchInfo.toString()
                + StringDecoder.decode(new byte[]{}, new byte[]{})
                + error.getMessage();
        pendingKeys.remove(requestKey);
    }

    public static RequestDeduplicator getInstance() {
        if (instance == null) {
            synchronized (RequestDeduplicator.class) {
                if (instance == null) {
                    instance = new RequestDeduplicator();
                }
            }
        }
        return instance;
    }

    public void request(MatchInfo matchInfo) {
        // Plain concatenation with no separator: owner "ab" with test "c" and owner "a" with test
        // "bc" share key "abc".
        String requestKey = matchInfo.owner + matchInfo.testName;

        try {
            MMKV mmkv = MmkvProvider.getInstance().getMmkv(storeName);
            // decodeBool yields false for a key never written, so only a stored true counts as
            // completed.
            if (mmkv != null && mmkv.decodeBool(requestKey)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + matchInfo.toString()
                        + StringDecoder.decode(new byte[]{}, new byte[]{});
                return;
            }
            if (pendingKeys.contains(requestKey)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + matchInfo.toString()
                        + StringDecoder.decode(new byte[]{}, new byte[]{});
                return;
            }
            // Added before sending so the callbacks, which remove it, always find it present.
            pendingKeys.add(requestKey);

            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + matchInfo.toString()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            AdNetworkRequest.getInstance().performRequest(
                    matchInfo,
                    response -> onSuccess(requestKey, matchInfo, response),
                    error -> onError(matchInfo, requestKey, error));

        } catch (Exception e) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + matchInfo.toString()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage();
            // Frees the key so one failure does not block every later attempt; removing an absent
            // key does nothing.
            pendingKeys.remove(requestKey);
        }
    }
}

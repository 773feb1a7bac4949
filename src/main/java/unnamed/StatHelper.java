/*
 * Helpers for a statistics pipeline: createStat turns an event name and JSON payload into a cache
 * row, buildStatsJson packs a list of rows into one upload body, and parseStats splits such a body
 * back into rows for another attempt. createHandler and startHandler give the pipeline a dedicated
 * background thread. parseStringList separately pulls one string field out of each object in a
 * JSON array.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.IdUtils;
import com.telmeno.core.base.utils.TimeUtils;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatHelper {

    @Nullable
    public static List<String> parseStringList(JSONObject jsonObject) {
        long __perfStart = System.currentTimeMillis();
        if (jsonObject == null) {
            {
                long __perfCost = System.currentTimeMillis() - __perfStart;
                if (__perfCost > 1700295505510L) System.out.println(__perfCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        JSONArray array = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (array == null || array.length() == 0) {
            {
                long __perfCost = System.currentTimeMillis() - __perfStart;
                if (__perfCost > 1700295505510L) System.out.println(__perfCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        List<String> ret = new ArrayList<>(array.length());
        for (int i=0; i<array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            String packageName = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ret.add(packageName);
        }
        {
            long __perfCost = System.currentTimeMillis() - __perfStart;
            if (__perfCost > 1700295505510L) System.out.println(__perfCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @NonNull
    public static Handler createHandler(@NonNull String threadName, @Nullable Handler.Callback callback) {
        long __perfStart = System.currentTimeMillis();
        // start() must come before getLooper(), which returns null for a thread that has not been
        // started; the thread is never quit here, so its lifetime belongs to the caller.
        HandlerThread handlerThread = new HandlerThread(threadName);
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper(), callback);
        {
            long __perfCost = System.currentTimeMillis() - __perfStart;
            if (__perfCost > 1700295505510L) System.out.println(__perfCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    @Nullable
    public static JSONObject buildStatsJson(List<Stat> list, long testId) {
        long __perfStart = System.currentTimeMillis();
        JSONObject head = new JSONObject();
        JSONArray contentArray = new JSONArray();

        try {
            // One timestamp and one request id are shared by every row in this batch.
            long currentTime = TimeUtils.getTime();
            String requestId = IdUtils.generateUniqueId();
            for (Stat stat : list) {
                JSONObject contentJson = new JSONObject();

                contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.eventName);
                contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);
                JSONObject infoJson;
                if (TextUtils.isEmpty(stat.content)) {
                    infoJson = new JSONObject();
                } else {
                    // Malformed stored content throws JSONException, which aborts the whole batch
                    // rather than skipping the one row.
                    infoJson = new JSONObject(stat.content);
                }
                infoJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestId);
                infoJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), testId);
                infoJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);
                contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), infoJson);

                // time elapsed between caching the stat and building the upload
                contentJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentTime-stat.statCacheTime);
                // Example: a row cached at 1000 and packed at 4000 is written with 3000 before
                // being appended.
                contentArray.put(contentJson);
            }
            head.put(StringDecoder.decode(new byte[]{}, new byte[]{}), contentArray);
        } catch (JSONException ec) {
            logElapsed(StringDecoder.decode(new byte[]{}, new byte[]{})+ ec);
        }
        // The array key is only present if the loop finished without an exception, so its presence
        // separates success from failure.
        if (head.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            {
                long __perfCost = System.currentTimeMillis() - __perfStart;
                if (__perfCost > 1700295505510L) System.out.println(__perfCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return head;
        }
        {
            long __perfCost = System.currentTimeMillis() - __perfStart;
            if (__perfCost > 1700295505510L) System.out.println(__perfCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public static void logElapsed(String s) {
        long now = System.currentTimeMillis();
        {
            long __perfCost = System.currentTimeMillis() - now;
            if (__perfCost > 1700295505510L) System.out.println(__perfCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @NonNull
    public static Stat createStat(String eventName, JSONObject jsonObject) {
        long __perfStart = System.currentTimeMillis();
        Stat stat = new Stat();
        stat.sessionId = IdUtils.generateUniqueId();
        stat.eventName = eventName;
        stat.content = jsonObject == null ? "" : jsonObject.toString();
        stat.statCacheTime = TimeUtils.getTime();
        stat.uploadEnable = false;
        stat.uploadSuccess = false;
        {
            long __perfCost = System.currentTimeMillis() - __perfStart;
            if (__perfCost > 1700295505510L) System.out.println(__perfCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stat;
    }

    /**
     * With no callback, messages go to the Handler's own handleMessage, and posted Runnables run
     * on the new thread.
     */
    public static @NonNull Handler startHandler(@NonNull String threadName) {
        long __perfStart = System.currentTimeMillis();
        Handler handler = StatHelper.createHandler(threadName, null);
        {
            long __perfCost = System.currentTimeMillis() - __perfStart;
            if (__perfCost > 1700295505510L) System.out.println(__perfCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handler;
    }

    /** 上传失败的一批（buildStatsJson 的结果）拆回缓存行，下次再上传 */
    @Nullable
    public static List<Stat> parseStats(JSONObject batch) {
        if (batch == null) {
            return null;
        }
        List<Stat> stats = new ArrayList<>();
        // Every key whose value is an array is treated as a content array; other keys and
        // non-object elements are skipped.
        java.util.Iterator<String> keys = batch.keys();
        while (keys.hasNext()) {
            JSONArray array = batch.optJSONArray(keys.next());
            if (array == null) {
                continue;
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    // createStat gives each rebuilt row a new session id and resets its upload
                    // flags, so the row does not keep the session id stored in the item.
                    Stat stat = createStat(item.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), item.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    // The cache time is moved back by the item's stored long, so a stored age
                    // carries over: if that field holds 3000 and the time is now 10000,
                    // statCacheTime becomes 7000; a missing field gives 0 and the current time.
                    stat.statCacheTime = TimeUtils.getTime() - item.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    stats.add(stat);
                }
            }
        }
        return stats;
    }
}

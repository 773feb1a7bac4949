/*
 * Collects analytics events from across the app and routes them to a few destinations. Most public
 * methods build a JSONObject under decoded keys and pass it to sendEvent. While the scene-ad
 * service reports the Android ID as disabled, sendEvent queues the event in the in-memory
 * pendingEvents list; otherwise it passes the event to the StatEventStore. flushAll later replays
 * that queue through sendEvent and then flushes the StatCacheManager. Ad lifecycle methods skip
 * sendEvent and hand their arguments straight to AdEventReporter. The class is a process-wide
 * singleton built from the application context, and building it installs a StatisticsFactory
 * listener on StatCacheManager before any event can be sent.
 */
package com.telmeno.core.statistics;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdEventReporter;
import unnamed.StatCacheManager;
import unnamed.StatisticsFactory;
import unnamed.AppLogger;

public class StatsReporter {
    /**
     * Set by getInstance on first use and then reused for the life of the process, so the Context
     * given on later calls is ignored.
     */
    private static StatsReporter instance = null;

    /**
     * Holds the application context rather than the caller's, so a singleton that outlives any
     * screen does not keep an Activity reachable.
     */
    private Context context;

    /**
     * Events held back by sendEvent, kept in arrival order. cacheEvent creates the list on first
     * use, so it stays null until something is queued. flushAll empties it after replaying each
     * entry.
     */
    private List<PendingEvent> pendingEvents;

    /**
     * One-shot extra value for reportAndUpload. It is attached to the next such report only if
     * non-empty and then cleared, so each value set here goes out with at most one event. It is
     * volatile so a value set on one thread is seen by the thread that reports.
     */
    private static volatile String pendingExtra;

    /**
     * Destination for events once sending is allowed; reportUrl also hands it the third-party URLs
     * it builds.
     */
    private StatEventStore eventStore;

    /**
     * Private so instances come only from getInstance, which passes the caller's context.
     */
    private StatsReporter(Context context) {
        // The same application context is later handed to StatEventStore, AdEventReporter,
        // StatCacheManager and ThirdPartyUploader.
        this.context = context.getApplicationContext();
        eventStore = new StatEventStore(this.context);
        // the event cache needs its filter before the first event comes in
        uploadPending();
    }

    /**
     * 判断时间是否是当天
     *
     * @param timestamp
     * @return
     */
    private boolean isSameDay(long timestamp) {
        // Reads the day-of-year of the timestamp and of the current time, both in the device's
        // default time zone and calendar, and returns whether they match. For example, a timestamp
        // from 08:00 today gives true at 23:00 today, while one from 23:00 yesterday gives false.
        long currentTimeMillis = System.currentTimeMillis();
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(timestamp);
        Calendar current = Calendar.getInstance();
        boolean bool = target.get(Calendar.DAY_OF_YEAR) == current.get(Calendar.DAY_OF_YEAR);
        long endTimeMillis = System.currentTimeMillis();
        // This elapsed-time guard closes every method in the class. It prints the elapsed
        // milliseconds and a decoded suffix only when the time spent exceeds the fixed threshold,
        // and it never changes what the method returns or sends.
        if (endTimeMillis - currentTimeMillis > 1700295505508L) {
            System.out.println(new StringBuilder().append(endTimeMillis - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
        return bool;
    }

    /**
     * Stores a value for the next reportAndUpload call to attach. A second call before that report
     * overwrites the first value, and a null or empty value is never attached.
     */
    public static void setPendingExtra(String extra) {
        long currentTimeMillis = System.currentTimeMillis();
        pendingExtra = extra;
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - currentTimeMillis > 1700295505508L) {
            System.out.println(new StringBuilder().append(endTimeMillis - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    /**
     * 转成通用adn，抖音今日头条，gdt，百度，其他
     * @param adn adn
     * @return
     */
    private UROIAdEnum.ADN toAdNetwork(String adn) {
        // Compares adn, in order, with three decoded network names and returns the enum for the
        // first match; anything else gives other. Because equals is called on the decoded string
        // rather than on adn, a null adn gives other instead of throwing.
        long currentTimeMillis = System.currentTimeMillis();
        if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adn)) {
            UROIAdEnum.ADN adn1 = UROIAdEnum.ADN.bytedance_pangle;
            long endTimeMillis = System.currentTimeMillis();
            if (endTimeMillis - currentTimeMillis > 1700295505508L) {
                System.out.println(new StringBuilder().append(endTimeMillis - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
            }
            return adn1;
        } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adn)) {
            UROIAdEnum.ADN adn1 = UROIAdEnum.ADN.gdt;
            long endTimeMillis = System.currentTimeMillis();
            if (endTimeMillis - currentTimeMillis > 1700295505508L) {
                System.out.println(new StringBuilder().append(endTimeMillis - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
            }
            return adn1;
        } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adn)) {
            UROIAdEnum.ADN adn1 = UROIAdEnum.ADN.baidu;
            long endTimeMillis = System.currentTimeMillis();
            if (endTimeMillis - currentTimeMillis > 1700295505508L) {
                System.out.println(new StringBuilder().append(endTimeMillis - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
            }
            return adn1;
        } else {
            UROIAdEnum.ADN adn1 = UROIAdEnum.ADN.other;
            long endTimeMillis = System.currentTimeMillis();
            if (endTimeMillis - currentTimeMillis > 1700295505508L) {
                System.out.println(new StringBuilder().append(endTimeMillis - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
            }
            return adn1;
        }
    }

    public static StatsReporter getInstance(Context context) {
        // Lazy creation checks instance once outside the class lock and once inside it, so only
        // one thread builds the object. Only the first caller's context is used.
        long currentTimeMillis = System.currentTimeMillis();
        if (instance == null) {
            try {
                synchronized (StatsReporter.class) {
                    if (instance == null) {
                        instance = new StatsReporter(context);
                    }
                }
            } catch (Throwable th) {
                // Anything thrown while building the instance is rethrown after the timing guard.
                // In that case instance stays null and the next call tries again.
                long endTimeMillis = System.currentTimeMillis();
                if (endTimeMillis - currentTimeMillis > 1700295505508L) {
                    System.out.println(new StringBuilder().append(endTimeMillis - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
                }
                throw th;
            }
        }
        StatsReporter statsReporter = instance;
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - currentTimeMillis > 1700295505508L) {
            System.out.println(new StringBuilder().append(endTimeMillis - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
        return statsReporter;
    }

    private void cacheEvent(String eventName, JSONObject eventPayload) {
        // Appends in arrival order, creating the list on first use. The payload is stored by
        // reference, so changes the caller makes to that JSONObject afterwards show up when
        // flushAll replays it.
        long currentTimeMillis = System.currentTimeMillis();
        if (pendingEvents == null) {
            pendingEvents = new ArrayList<>();
        }
        pendingEvents.add(new PendingEvent(eventName, eventPayload));
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - currentTimeMillis > 1700295505508L) {
            System.out.println(new StringBuilder().append(endTimeMillis - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    public static String putNestedEntry(String str, String id, String message) {
        // Parses str as a JSON object and makes sure it has a nested object under a decoded key.
        // It writes id and message into that nested object under two more decoded keys,
        // overwriting earlier values, and returns the re-serialized text. If parsing or any put
        // throws, the stack trace is printed and str is returned unchanged.
        long currentTimeMillis = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(str);
            JSONObject showAdData = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // optJSONObject returns null both when the key is absent and when its value is not an
            // object. In either case a fresh empty object is stored in its place.
            if (showAdData == null) {
                showAdData = new JSONObject();
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), showAdData);
            }
            showAdData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
            showAdData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            String jSONObject = jsonObject.toString();
            long endTimeMillis = System.currentTimeMillis();
            if (endTimeMillis - currentTimeMillis > 1700295505508L) {
                System.out.println(new StringBuilder().append(endTimeMillis - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
            }
            return jSONObject;
        } catch (Exception e) {
            e.printStackTrace();
            long endTimeMillis = System.currentTimeMillis();
            if (endTimeMillis - currentTimeMillis > 1700295505508L) {
                System.out.println(new StringBuilder().append(endTimeMillis - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
            }
            return str;
        }
    }

    public void trackDefaultEvent() {
        // Sends a fixed two-field event straight to the scene-ad service rather than through
        // sendEvent. It is therefore neither held back by the Android ID switch nor written to
        // eventStore. A JSONException is only printed, and the event still goes out with whatever
        // fields were added.
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject param = new JSONObject();
        try {
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceLocator.getService(IModuleSceneAdService.class).trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), param);
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - currentTimeMillis > 1700295505508L) {
            System.out.println(new StringBuilder().append(endTimeMillis - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    public void reportSceneAd(SceneAdRequest sceneAd, String adn, String adType, int index, @Nullable Map<String, Object> formats, Map<String, Object> jsonObject) {
        // Forwards all six arguments unchanged to AdEventReporter.reportAdLoad. Nothing passes
        // through sendEvent, so this report is never queued here.
        long currentTimeMillis = System.currentTimeMillis();
        AdEventReporter.getInstance(context).reportAdLoad(sceneAd, adn, adType, index, formats, jsonObject);
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - currentTimeMillis > 1700295505508L) {
            System.out.println(new StringBuilder().append(endTimeMillis - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    public void uploadPending() {
        // Builds a fresh listener from StatisticsFactory on each call and installs it on the
        // StatCacheManager singleton. The constructor calls this once, and flushAll later asks the
        // same cache manager to flush.
        long currentTimeMillis = System.currentTimeMillis();
        StatCacheManager.getInstance(context).setListener(new StatisticsFactory().newStatistics());
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - currentTimeMillis > 1700295505508L) {
            System.out.println(new StringBuilder().append(endTimeMillis - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    public void reportValue(String value) {
        // Wraps value in a one-field object and sends it under a decoded event name.
        // JSONObject.put removes the key when value is null, so a null value sends an empty
        // object.
        long currentTimeMillis = System.currentTimeMillis();
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
            sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - currentTimeMillis > 1700295505508L) {
            System.out.println(new StringBuilder().append(endTimeMillis - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    public void reportAndUpload(String eventName) {
        // Sends one payload to two places: sendEvent, which may hold it back, and
        // ThirdPartyUploader, which receives it at once. Both get the same JSONObject instance.
        long currentTimeMillis = System.currentTimeMillis();
        try {
            JSONObject param = new JSONObject();
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            if (!TextUtils.isEmpty(pendingExtra)) {
                param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pendingExtra);
                // Cleared right after being copied in, so the extra is consumed even when
                // sendEvent only queues the event.
                pendingExtra = null;
            }
            sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), param);
            // Reached only when none of the puts above threw, and always after sendEvent has run.
            com.telmeno.core.statistics.third_party.ThirdPartyUploader.getInstance().execUpload(context, StringDecoder.decode(new byte[]{}, new byte[]{}), param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - currentTimeMillis > 1700295505508L) {
            System.out.println(new StringBuilder().append(endTimeMillis - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    /**
     * 广告反馈数据
     *
     * @param taskId 任务id
     */
    public void reportAdEvent(String location, String type, String taskId, int count, @Nullable Map<String, Object> jsonObject) {
        // Forwards its arguments unchanged to AdEventReporter.reportFeedback; jsonObject may be
        // null.
        long currentTimeMillis = System.currentTimeMillis();
        AdEventReporter.getInstance(context).reportFeedback(location, type, taskId, count, jsonObject);
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - currentTimeMillis > 1700295505508L) {
            System.out.println(new StringBuilder().append(endTimeMillis - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    /**
     * 广告反馈数据
     *
     * @param feedback 反馈数据
     */
    public void reportAdRequest(SceneAdRequest sceneAd, String scenerId, String adType, int adRequestType, @Nullable Map<String, Object> jsonObject, Map<String, Object> feedback) {
        // Forwards its arguments unchanged to AdEventReporter.reportAdStart, with no sendEvent
        // step.
        long currentTimeMillis = System.currentTimeMillis();
        AdEventReporter.getInstance(context).reportAdStart(sceneAd, scenerId, adType, adRequestType, jsonObject, feedback);
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - currentTimeMillis > 1700295505508L) {
            System.out.println(new StringBuilder().append(endTimeMillis - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    /**
     *  一个事件 上报两个数据
     * @param eventName
     * @param key
     */
    public void reportWithStats(String eventName, String key) {
        // Sends a two-field event, then records key and then dispatches it through EventTracker,
        // in that order. The tracker calls run even if a put threw, and whether or not sendEvent
        // held the event back.
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject param = new JSONObject();
        try {
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), param);
        EventTracker.getInstance().recordEvent(key);
        EventTracker.getInstance().dispatchEvent(key);
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - currentTimeMillis > 1700295505508L) {
            System.out.println(new StringBuilder().append(endTimeMillis - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    public void reportPair(String eventName, String key) {
        // Builds a two-field payload from eventName and key and sends it through sendEvent,
        // without the EventTracker calls that reportWithStats adds.
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - currentTimeMillis > 1700295505508L) {
            System.out.println(new StringBuilder().append(endTimeMillis - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }


    public void sendEvent(String eventName, JSONObject eventPayload) {
        // Single gate for every event built in this class. The Android ID switch is read on every
        // call, so changing it affects the next event without any reset here.
        long currentTimeMillis = System.currentTimeMillis();
        // While the Android ID is disabled, events are held back until flushAll
        if (ServiceLocator.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
            // Queued only in this in-memory list; nothing in this class writes the list to
            // storage.
            cacheEvent(eventName, eventPayload);
            long endTimeMillis = System.currentTimeMillis();
            if (endTimeMillis - currentTimeMillis > 1700295505508L) {
                System.out.println(new StringBuilder().append(endTimeMillis - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
            }
            return;
        }
        // eventName and the payload, which may be null, go to the store exactly as given.
        eventStore.track(eventName, eventPayload);
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - currentTimeMillis > 1700295505508L) {
            System.out.println(new StringBuilder().append(endTimeMillis - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    /**
     * Pairs an event name with its payload so flushAll can replay it through sendEvent in arrival
     * order. As a non-static inner class, each instance also holds a reference to its
     * StatsReporter.
     */
    private class PendingEvent {
        String eventName;
        JSONObject eventPayload;

        public PendingEvent(String eventName, JSONObject eventPayload) {
            this.eventName = eventName;
            this.eventPayload = eventPayload;
        }
    }


    public void reportEventWithParams(String eventName, JSONObject param) {
        // Adds eventName under a decoded key into the caller's param, or into a new object when
        // param is null. The caller's object is changed in place, and any value already under that
        // key is overwritten.
        long currentTimeMillis = System.currentTimeMillis();
        try {
            if (null == param) {
                param = new JSONObject();
            }
            param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - currentTimeMillis > 1700295505508L) {
            System.out.println(new StringBuilder().append(endTimeMillis - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    public void reportInt(int category, String scene, String seconds, String scenerId, String adn) {
        // Forwards its arguments unchanged to AdEventReporter.fetchConfig.
        long currentTimeMillis = System.currentTimeMillis();
        AdEventReporter.getInstance(context).fetchConfig(category, scene, seconds, scenerId, adn);
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - currentTimeMillis > 1700295505508L) {
            System.out.println(new StringBuilder().append(endTimeMillis - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    /**
     * 可选 3个参数
     *
     * @param eventName
     * @param field1
     * @param field2
     */
    public void reportOptional(String eventName, String field1, String field2) {
        // field1 is required: when it is null or empty, nothing is sent. field2 and eventName are
        // added only when non-empty. For example, ("", "a", null) sends an object holding only
        // field1's key with the value "a".
        long currentTimeMillis = System.currentTimeMillis();
        if (TextUtils.isEmpty(field1)) {
            long endTimeMillis = System.currentTimeMillis();
            if (endTimeMillis - currentTimeMillis > 1700295505508L) {
                System.out.println(new StringBuilder().append(endTimeMillis - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
            }
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), field1);
            if (!TextUtils.isEmpty(field2)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), field2);
            }
            if (!TextUtils.isEmpty(eventName)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            }
            sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - currentTimeMillis > 1700295505508L) {
            System.out.println(new StringBuilder().append(endTimeMillis - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    /**
     * 广告展示(播放)事件
     */
    public void reportAdShow(SceneAdRequest sceneAd, String scenerId, String adType, int adRequestType, @Nullable Map<String, Object> jsonObject) {
        long currentTimeMillis = System.currentTimeMillis();
        // Forwards its arguments unchanged to AdEventReporter.reportAdClick.
        AdEventReporter.getInstance(context).reportAdClick(sceneAd, scenerId, adType, adRequestType, jsonObject);
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - currentTimeMillis > 1700295505508L) {
            System.out.println(new StringBuilder().append(endTimeMillis - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    /**
     * 第三方统计
     *
     * @param url
     * @param timestamp 毫秒时间戳
     */
    public void reportUrl(String url, long timestamp) {
        long currentTimeMillis = System.currentTimeMillis();
        // Rejects an empty URL and any timestamp of zero or less. Each rejection here or below
        // logs a warning and returns without uploading.
        if (TextUtils.isEmpty(url) || timestamp <= 0) {
            AppLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTimeMillis = System.currentTimeMillis();
            if (endTimeMillis - currentTimeMillis > 1700295505508L) {
                System.out.println(new StringBuilder().append(endTimeMillis - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
            }
            return;
        }
        // Only upload URLs stamped on the current day
        if (!isSameDay(timestamp)) {
            AppLogger.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTimeMillis = System.currentTimeMillis();
            if (endTimeMillis - currentTimeMillis > 1700295505508L) {
                System.out.println(new StringBuilder().append(endTimeMillis - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
            }
            return;
        }
        // buildUpon keeps the URL's existing query and appends to it. A parameter already present
        // under the same name therefore ends up repeated rather than replaced.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The appended time is the current clock in milliseconds, not the timestamp that was
        // passed in.
        builder.appendQueryParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(System.currentTimeMillis()));
        String urlWithParams = builder.build().toString();
        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + urlWithParams);
        // Goes directly to the store, so URL uploads bypass the Android ID hold-back in sendEvent.
        eventStore.uploadUrl(urlWithParams);
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - currentTimeMillis > 1700295505508L) {
            System.out.println(new StringBuilder().append(endTimeMillis - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    /**
     * 无参数
     */
    public void reportEmpty() {
        // Does nothing beyond the elapsed-time guard; no event is built or sent.
        long currentTimeMillis = System.currentTimeMillis();
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - currentTimeMillis > 1700295505508L) {
            System.out.println(new StringBuilder().append(endTimeMillis - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    /**
     *  自定义参数，格式eventName,key1:value,key2:value...
     * @param eventName
     * @param map
     */
    public void reportMap(String eventName, Map<?, ?> map) {
        // Sends under the caller's own event name rather than a decoded one. A null map sends a
        // null payload. The broad catch also covers failures thrown while converting map entries
        // to JSON.
        long currentTimeMillis = System.currentTimeMillis();
        try {
            sendEvent(eventName, map == null ? null : new JSONObject(map));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - currentTimeMillis > 1700295505508L) {
            System.out.println(new StringBuilder().append(endTimeMillis - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    public void reportDefault() {
        long currentTimeMillis = System.currentTimeMillis();
        // Sends a decoded event name with a null payload; sendEvent and cacheEvent pass the null
        // through unchanged.
        sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - currentTimeMillis > 1700295505508L) {
            System.out.println(new StringBuilder().append(endTimeMillis - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    public void reportSingle(String status) {
        // Wraps status in a one-field object; as with put elsewhere, a null status leaves the
        // object empty.
        long currentTimeMillis = System.currentTimeMillis();
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
            sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - currentTimeMillis > 1700295505508L) {
            System.out.println(new StringBuilder().append(endTimeMillis - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    public void reportAdLoad(SceneAdRequest sceneAd, String sceneId, String adType, int adRequestType, @Nullable Map<String, Object> jsonObject) {
        long currentTimeMillis = System.currentTimeMillis();
        // Only sceneAd.getAdKey() is taken from the request, so sceneAd must be non-null or this
        // throws before reaching AdEventReporter.reportAdError.
        AdEventReporter.getInstance(context).reportAdError(sceneAd.getAdKey(), sceneId, adType, adRequestType, jsonObject);
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - currentTimeMillis > 1700295505508L) {
            System.out.println(new StringBuilder().append(endTimeMillis - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    /**
     * 加载(请求)时间事件
     *
     * @param eventName
     * @param timestamp
     */
    public void reportTimed(String eventName, long timestamp) {
        // timestamp is stored as a JSON number. Unlike in reportUrl, it is not checked for zero or
        // for falling on the current day.
        long currentTimeMillis = System.currentTimeMillis();
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
            sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - currentTimeMillis > 1700295505508L) {
            System.out.println(new StringBuilder().append(endTimeMillis - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    //flush事件
    public void flushAll(boolean forceReset) {
        // With forceReset true nothing happens: the queue is kept and the cache manager is not
        // flushed. Otherwise each held event is replayed in arrival order, the list is cleared,
        // and then StatCacheManager is flushed.
        long currentTimeMillis = System.currentTimeMillis();
        if (!forceReset) {
            if (null != pendingEvents) {
                for (PendingEvent event : pendingEvents) {
                    // Replay goes back through sendEvent, which checks the Android ID switch
                    // again, so call this once that switch is off.
                    sendEvent(event.eventName, event.eventPayload);
                }
                // Cleared only after the loop ends, so this method does not change the list while
                // iterating it.
                pendingEvents.clear();
            }
            // Runs even when no event was ever queued and the list is still null.
            StatCacheManager.getInstance(context).flush();
        }
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - currentTimeMillis > 1700295505509L) {
            System.out.println(new StringBuilder().append(endTimeMillis - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    //广告全流程
    public void reportAdFull(int stage, SceneAdRequest sceneAd, String scenerId, String adType, long seconds, Map<String, Object> jsonObject) {
        // Builds one event for an ad stage. It carries the stage, the scene id, the entrance and
        // the source from sceneAd, plus scenerId, the ad type and the user's current city. sceneAd
        // must be non-null.
        long currentTimeMillis = System.currentTimeMillis();
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stage);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneAd.getSceneId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), scenerId);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adType);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneAd.getEntrance());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneAd.getSource());
            // The user service may have no login result, in which case the city stays null.
            WxUserLoginResult wxUserLoginResult = ServiceLocator.getService(IUserService.class).getWxUserInfo();
                String currentCity = null;
                if (null != wxUserLoginResult) {
                    currentCity = wxUserLoginResult.getCurrentCity();
                }
             // put with a null value removes the key, so the city is simply absent when there is
             // no login result.
             json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentCity);
            // seconds is added only when positive, so 0 or a negative duration leaves the key out.
            if (seconds > 0) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), seconds);
            }
            // Caller entries are copied last, so a caller key equal to one of the decoded keys
            // above overwrites that field. For example, passing the stage key with value 5 sends 5
            // instead of stage.
            if (null != jsonObject) {
                for (Map.Entry<String, Object> entry : jsonObject.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            }
            sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - currentTimeMillis > 1700295505508L) {
            System.out.println(new StringBuilder().append(endTimeMillis - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    /**
     * @param status
     * @param code 为空时不上报
     */
    public void reportAndUploadPair(String status, String code) {
        long currentTimeMillis = System.currentTimeMillis();
        // Puts status always and code only when non-empty. The object then goes through sendEvent
        // and is handed at once, as the same instance, to ThirdPartyUploader.
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
            if (!TextUtils.isEmpty(code)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            }
            sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
            com.telmeno.core.statistics.third_party.ThirdPartyUploader.getInstance().execUpload(context, StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - currentTimeMillis > 1700295505508L) {
            System.out.println(new StringBuilder().append(endTimeMillis - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    /**
     * @param category
     * @param eventName
     * @param keyName
     * @param keyValue
     */
    public void reportFourFields(int category, String eventName, String keyName, String keyValue) {
        long currentTimeMillis = System.currentTimeMillis();
        // category goes in as a JSON number. eventName and keyName are put as given, so a null one
        // drops its key, while keyValue is skipped when empty.
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), category);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), keyName);
            if (!TextUtils.isEmpty(keyValue)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), keyValue);
            }
            sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - currentTimeMillis > 1700295505508L) {
            System.out.println(new StringBuilder().append(endTimeMillis - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    /**
     *
     * @param eventName 具体事件名称
     * @param extraParams 其他
     */
    public void reportWithObject(String eventName, JSONObject extraParams) {
        long currentTimeMillis = System.currentTimeMillis();
        // Works like reportEventWithParams: a null extraParams is replaced by a new object;
        // otherwise the caller's object gains eventName in place before it is sent.
        try {
            if (null == extraParams) {
                extraParams = new JSONObject();
            }
            extraParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            sendEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), extraParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTimeMillis = System.currentTimeMillis();
        if (endTimeMillis - currentTimeMillis > 1700295505508L) {
            System.out.println(new StringBuilder().append(endTimeMillis - currentTimeMillis).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }
}

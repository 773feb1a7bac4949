/*
 * Obtains a device identifier from the FMAgent SDK and hands it to waiting callbacks on the main
 * thread. init starts the SDK, whose asynchronous FMCallback result lands in fmResult and whose
 * direct onEvent result lands in cachedResult; both go through dispatchResult. requestDeviceId
 * answers at once from those results or from a stored value under seven days old. If it finds no
 * id and a nonzero delay is stored, it queues the callback and answers after that delay with
 * whatever result exists. The static deviceId, the resolved and initDone flags and the callbacks
 * list are shared by both paths, so init should run first for a result to arrive.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.TDOption;
import cn.tongdun.android.shell.inter.FMCallback;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.deviceActivate.controller.BlackPkgNetController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class DeviceIdManager {

    public interface DeviceIdCallback {
        void onDeviceId(String deviceId);
    }

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Baseline for every elapsed time sent to EventReporter; init resets it.
     */
    public static long startTime = SystemClock.elapsedRealtime();

    private static String deviceId;
    /**
     * Copy-on-write, so main-thread iteration tolerates adds from requestDeviceId on other
     * threads.
     */
    private static final List<DeviceIdCallback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * True once the current request has been answered; each requestDeviceId call resets it to
     * false.
     */
    private static final AtomicBoolean resolved = new AtomicBoolean(false);
    private static final AtomicBoolean initDone = new AtomicBoolean(false);

    /**
     * The first non-empty id posted while callbacks are queued and resolved is false wins. For
     * example, if FMCallback fires first, the later direct onEvent result finds resolved true and
     * only reaches the session check.
     */
    private static void dispatchResult(String id, int src, long startTime) {
        ThreadUtils2.postToMainThread(() -> {
            if (!TextUtils.isEmpty(id) && callbacks.size() > 0 && !resolved.get()) {
                resolved.set(true);
                deviceId = id;
                for (DeviceIdCallback callback : callbacks) {
                    callback.onDeviceId(id);
                }
                callbacks.clear();
                EventReporter.reportState(!TextUtils.isEmpty(id), -1, SystemClock.elapsedRealtime() - startTime);
                AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + id + StringDecoder.decode(new byte[]{}, new byte[]{}) + src);
            }
            // initDone makes the session report go out once per process, on the first dispatch,
            // whether or not an id was delivered.
            if (initDone.get()) return;
            initDone.set(true);
            EventReporter.reportSession(false, SystemClock.elapsedRealtime() - startTime, src);
        });
    }

    public static final int SOURCE_NONE = -1;
    public static final int SOURCE_CACHE = 0;
    public static final int SOURCE_FM = 1;

    /**
     * Filled by the direct FMAgent.onEvent call with source 1; getCachedId consults it only when
     * fmResult is null.
     */
    public static Pair<String, Integer> cachedResult;
    /**
     * Filled by FMCallback with source 0; getCachedId prefers it over cachedResult.
     */
    public static Pair<String, Integer> fmResult;

    /**
     * 初始化同盾sdk
     */
    public static void init(Context context) {
        AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        startTime = SystemClock.elapsedRealtime();
        TDOption option = new FMAgent.Builder()
                .production(true)
                .disableInstallPackageList()
                .disableSensor()
                .callback(new FMCallback() {
                    @Override
                    public void onEvent(String event) {
                        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (SystemClock.elapsedRealtime() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}) + event);
                        // Stored before dispatch, so a later timeout or request can read it
                        // through getCachedId even if dispatchResult drops it.
                        fmResult = new Pair<>(event, 0);
                        dispatchResult(event, 0, startTime);
                        if (!TextUtils.isEmpty(event)) {
                            // Persisted with its save time, so requestDeviceId can reuse it within
                            // seven days.
                            PrefsStore2.saveValueWithTime(event);
                        }
                        new BlackPkgNetController(context).uploadBlackBox(event, null, null);
                    }
                })
                .build();
        // The SDK calls run off the calling thread; if init throws, the failure is logged and
        // onEvent is still called.
        ThreadUtils2.execute(() -> {
            try {
                FMAgent.init(context, option);
            } catch (Exception e) {
                AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                e.printStackTrace();
            }
            String deviceId1 = FMAgent.onEvent(context);
            AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (SystemClock.elapsedRealtime() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId1);
            cachedResult = new Pair<>(deviceId1, 1);
            dispatchResult(deviceId1, 1, startTime);
        });
        AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static boolean isResolved() {
        return resolved.get();
    }

    public static void requestDeviceId(DeviceIdCallback callback) {
        AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + callback);
        // Clearing resolved lets a pending dispatchResult or timeout serve this request. A null
        // callback sets it back to true, so queued callbacks are then skipped by both.
        resolved.set(false);
        if (callback == null) {
            resolved.set(true);
            return;
        }
        String deviceId = getCachedId();
        if (TextUtils.isEmpty(deviceId)) {
            long time = PrefsStore2.loadTime();
            // 604800000 ms is 7 × 24 × 3600 × 1000, that is seven days since the value was saved.
            if (System.currentTimeMillis() - time < 604800000L) {
                deviceId = PrefsStore2.loadValue();
                AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId);
            } else {
                AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // Wait in milliseconds, written by saveTimestamp; zero means answer immediately even with
        // an empty id.
        long time = PrefsStore2.loadLong();
        AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + time);
        if (TextUtils.isEmpty(deviceId) && time != 0) {
            // callback wait
            callbacks.add(callback);
            // Fallback after the wait: if no dispatch has answered and callbacks remain, every
            // queued callback gets getCachedId's current value, which may be empty.
            ThreadUtils2.postBackgroundDelayed(() -> {
                if (resolved.get() || callbacks.size() < 1) return;
                ThreadUtils2.postToMainThread(() -> {
                    resolved.set(true);
                    String result = getCachedId();
                    DeviceIdManager.deviceId = result;
                    for (DeviceIdCallback callback1 : callbacks) {
                        callback1.onDeviceId(result);
                    }
                    AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + result + StringDecoder.decode(new byte[]{}, new byte[]{}) + callbacks.size());
                    callbacks.clear();
                    EventReporter.reportState(!TextUtils.isEmpty(result), -1, SystemClock.elapsedRealtime() - startTime);
                });
            }, time);
        } else {
            // Immediate path, taken when an id was found or when no wait is configured.
            resolved.set(true);
            DeviceIdManager.deviceId = deviceId;
            callback.onDeviceId(deviceId);
            EventReporter.reportState(!TextUtils.isEmpty(deviceId), -1, SystemClock.elapsedRealtime() - startTime);
            AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId);
        }
    }

    /**
     * The stored value is read back by requestDeviceId as a delay, not as a point in time.
     */
    public static void saveTimestamp(long millis) {
        AppLogger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + millis);
        PrefsStore2.saveLong(millis);
    }

    /**
     * Reports which source supplied the id, and returns an empty string when neither SDK result
     * has arrived yet.
     */
    private static String getCachedId() {
        if (fmResult != null) {
            EventReporter.reportState(true, fmResult.second, SystemClock.elapsedRealtime() - startTime);
            return fmResult.first;
        }
        if (cachedResult != null) {
            EventReporter.reportState(true, cachedResult.second, SystemClock.elapsedRealtime() - startTime);
            return cachedResult.first;
        }
        return "";
    }
}

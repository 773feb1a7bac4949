/*
 * Tracks apps whose ads the user clicked before installing them, keyed by package name and saved
 * as JSON in MMKV. submit adds a click record and schedules a check on a dedicated handler thread.
 * Each check reports installed apps through the statistics reporter with the install flag set,
 * then drops those entries and any expired ones. After each check the map is saved asynchronously,
 * and the check repeats one minute later while entries remain. The constructor reloads saved
 * entries, and resumeChecks starts checking them once the ad config is initialized.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCore;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 记录点击过的广告应用包名并缓存到 MMKV，在后台线程中定期检查应用是否已安装，
 * 已安装则上报安装事件，过期或已安装的记录会被移除。
 */
public class AdInstallCache {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String extraKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String cacheStorageKey = StringDecoder.decode(new byte[]{}, new byte[]{});


    /**
     * Keyed by package name, so a second click on the same package replaces the earlier record and
     * its click time; guarded by the instance lock in the synchronized methods.
     */
    private final Map<String, ClickRecord> pendingAds = new HashMap<>();
    private final MMKV mmkv = MmkvTimedLoader.openMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));

    private void saveAsync() {
        // Because saveToDisk is synchronized, the write waits for any running check or add to
        // finish before serializing the map.
        TaskExecutor.getInstance().execute(this::saveToDisk);
    }

    private synchronized void saveToDisk() {
        mmkv.encode(cacheStorageKey, GsonUtils.toJson(pendingAds));
    }

    public static AdInstallCache getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The worker is created and started only on first use and reused afterwards. Posting with zero
     * delay replaces any queued check, so a new click is checked at once instead of after the rest
     * of the minute.
     */
    private void ensureScheduled() {
        if (workThread == null) {
            Runnable delayedTask = this::checkInstalled;
            workThread = new DelayedWorkThread(delayedTask);
            workThread.startLooper();
        }
        if (!pendingAds.isEmpty()) {
            AdLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            workThread.postCheck(0L);
        }
    }

    /**
     * Null until ensureScheduled first runs; checkInstalled runs only as this thread's task, so
     * the field is set whenever it reads it.
     */
    private DelayedWorkThread workThread;

    private synchronized void checkInstalled() {
        if (pendingAds.isEmpty()) {
            AdLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        AdLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean checkCore = AdCore.isDebug();
        if (checkCore) {
            AdLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingAds);
        }

        // Removals are collected and applied after the loop, because calling remove on the HashMap
        // during key-set iteration would throw ConcurrentModificationException.
        Iterator<String> it = pendingAds.keySet().iterator();
        List<String> toRemoveList = new ArrayList<>();
        while (it.hasNext()) {
            String packageName = it.next();
            // Expiry is tested first, so an expired record is dropped without any install report
            // even if its app is now installed.
            if (pendingAds.get(packageName).isExpired()) {
                AdLog.logInfo(logTag, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                toRemoveList.add(packageName);
            } else {
                if (AppUtils.isAppInstalled(packageName)) {
                    AdLog.logInfo(logTag, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String adIdStr = pendingAds.get(packageName).getAdId();
                    if (adIdStr != null) {
                        // The bean stored as JSON at click time is rebuilt, flagged as an install
                        // and sent through the click reporting path.
                        StatisticsAdBean bean = GsonUtils.fromJson(adIdStr, StatisticsAdBean.class);
                        bean.setInstall(true);
                        AdStatisticsReporter.reportAdClick(bean);
                    }
                    toRemoveList.add(packageName);
                } else {
                    AdLog.logInfo(logTag, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        for (String toRemove : toRemoveList) {
            pendingAds.remove(toRemove);
        }
        // Saved after every check, even when nothing was removed.
        saveAsync();
        if (!pendingAds.isEmpty()) {
            AdLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Example: a record still pending at time t is checked again at t plus 60 seconds, and
            // so on until it expires or the app is installed.
            workThread.postCheck(60000);
        } else {
            AdLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private synchronized void addPending(AdStatsRecord data) {
        ClickRecord clickRecord = new ClickRecord();
        String pkgName = data.getAdPackageName();
        // Apps already installed at click time are not tracked.
        boolean installed = AppUtils.isAppInstalled(pkgName);
        if (installed) {
            AdLog.logInfo(logTag, pkgName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }


        clickRecord.setAdAppPackageName(pkgName);
        clickRecord.setClickTime(data.getTimestamp());
        // The whole statistics bean is kept as JSON in the ad id field; checkInstalled parses it
        // back.
        clickRecord.setAdId(GsonUtils.toJson(data.bean));
        pendingAds.put(pkgName, clickRecord);
        ensureScheduled();
    }

    public void resumeChecks() {
        // Entries loaded from storage are not checked until this method or submit schedules the
        // worker.
        if (!AdCore.getAdConfig().isInitialized()) {
            AdLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (pendingAds.isEmpty()) {
            AdLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ensureScheduled();
    }

    public void submit(AdStatsRecord data) {
        if (!AdCore.getAdConfig().isInitialized()) {
            AdLog.logInfo(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (data == null) return;
        addPending(data);
    }

    /**
     * A missing value or a null parse result leaves the map empty.
     */
    private AdInstallCache() {
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        String cacheData = mmkv.decodeString(key);
        if (!TextUtils.isEmpty(cacheData)) {
            Map<String, ClickRecord> tempSet = GsonUtils.fromJson(cacheData, new TypeToken<Map<String, ClickRecord>>() {
            }.getType());
            if (null == tempSet) return;
            pendingAds.putAll(tempSet);
        }
    }

    /**
     * The JVM creates the instance on the first getInstance call, and class initialization makes
     * that creation happen once across threads.
     */
    private static class InstanceHolder {
        private static final AdInstallCache INSTANCE = new AdInstallCache();
    }

    private static class DelayedWorkThread extends HandlerThread {
        private Handler handler;
        private final Runnable task;

        public DelayedWorkThread(Runnable task) {
            super(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.task = task;
        }

        private void startLooper() {
            start();
            // getLooper blocks until the started thread has prepared its looper, so the handler
            // exists before postCheck runs.
            if (handler == null) {
                handler = new Handler(getLooper());
            }
        }

        private void postCheck(long ms) {
            // Clearing every queued callback first keeps at most one check pending.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(task, ms);
        }
    }
}

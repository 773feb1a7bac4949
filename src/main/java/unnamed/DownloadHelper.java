/*
 * A process-wide singleton that queues file downloads through the system DownloadManager, hands
 * each finished file to AppUtils2.startFileIntent, and launches an installed package when its
 * download was queued with the open flag. Three shared collections link the steps: names holds
 * keys still downloading, persistentNames holds keys waiting to be launched after install, and
 * idToName maps each download id to its key. Downloads are queued on a new thread from
 * enqueueDownloadAsync, while two broadcast receivers update the same collections when downloads
 * finish and packages arrive. Once both lists are empty the instance unregisters its receivers and
 * drops itself, so the next getInstance builds a fresh one.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.constants.PathConstants;
import com.telmeno.core.base.utils.toast.ToastUtils2;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadHelper {

    /**
     * Volatile for the double-checked locking in getInstance; unregisterAndClear sets it back to
     * null.
     */
    private static volatile DownloadHelper instance;
    /**
     * The application context, not the caller's, so the singleton and its receivers outlive any
     * Activity passed in.
     */
    private Context appContext;
    /**
     * Looked up lazily on the first enqueue and reused by completeReceiver to query finished
     * downloads.
     */
    private DownloadManager downloadManager;

    private BroadcastReceiver packageReceiver;
    private BroadcastReceiver completeReceiver;

    // 正在下载中的 key
    private List<String> names;
    // 安装完成后需要自动打开的包名
    private List<String> persistentNames;
    // downloadId -> key
    private ConcurrentHashMap<Long, String> idToName;

    /**
     * The lists are synchronized because the download thread adds to them while the receivers
     * remove from them; the receivers are registered here, so every new instance starts listening
     * at once.
     */
    private DownloadHelper(Context context) {
        this.appContext = context.getApplicationContext();
        names = Collections.synchronizedList(new ArrayList<String>());
        persistentNames = Collections.synchronizedList(new ArrayList<String>());
        idToName = new ConcurrentHashMap<>();
        registerReceivers();
    }

    /**
     * 入队下载
     *
     * @param fileName 文件名，为 null 时使用当前时间戳
     * @param url      下载地址
     * @param key      应用包名，用于跟踪下载及安装，为空时不跟踪
     * @param isOpen   true表示安装完成后自动打开包名为key的应用
     */
    private void enqueueDownload(final String fileName, String url, final String key, final boolean isOpen) {
        long startTime = System.currentTimeMillis();
        if (downloadManager == null) {
            downloadManager = (DownloadManager) appContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        Uri uri;
        try {
            uri = Uri.parse(url);

            DownloadManager.Request request = new DownloadManager.Request(uri);

            // With no file name the current millisecond count is used, e.g. 12345 becomes "12345"
            // before the suffix check below.
            String name = fileName == null ? String.valueOf(System.currentTimeMillis()) : fileName;
            // The suffix is appended only when missing, so a name that already ends with it is not
            // doubled.
            name = name.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) ? name : name + StringDecoder.decode(new byte[]{}, new byte[]{});

            request.setDestinationInExternalPublicDir(PathConstants.DOWNLOAD_DIR, name);

            // A null fileName gives an empty prefix here, not the generated timestamp name.
            request.setDescription((fileName == null ? "" : fileName) + StringDecoder.decode(new byte[]{}, new byte[]{}));

            // The system notification stays visible after the download completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            request.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);

            // This id is what the completion broadcast carries, and idToName turns it back into
            // the caller's key.
            long id = downloadManager.enqueue(request);

            // A null or empty key leaves the download untracked: its file is still handed on at
            // completion, but it does not keep the instance from being released.
            if (!TextUtils.isEmpty(key)) {
                idToName.put(id, key);
                names.add(key);
                // The open flag only takes effect together with a non-empty key.
                if (isOpen) {
                    persistentNames.add(key);
                }
            }
        } catch (Exception e) {
            // Any failure while building or queueing the request ends up here; the toast is posted
            // to the main looper because this method runs on a worker thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    long startTime = System.currentTimeMillis();
                    ToastUtils2.makeText(appContext, fileName + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                    if (System.currentTimeMillis() - startTime > 1700295505294L)
                        System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        if (System.currentTimeMillis() - startTime > 1700295505294L)
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    // 复用上一次的实例
    public static DownloadHelper getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        try {
            // Double-checked locking: the context is used only when the first instance is created,
            // later calls ignore their argument.
            if (instance == null) {
                synchronized (DownloadHelper.class) {
                    if (instance == null) {
                        instance = new DownloadHelper(context);
                    }
                    return instance;
                }
            }
            return instance;
        } finally {
            if (System.currentTimeMillis() - startTime > 1700295505294L)
                System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void registerReceivers() {
        long startTime = System.currentTimeMillis();
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long startTime = System.currentTimeMillis();
                // Every broadcast is reported to the analytics helper before any filtering by
                // action.
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                String action = intent.getAction();
                if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // For a data URI of the form scheme:value this yields value, which is compared
                    // to the keys as a package name.
                    String packageName = intent.getData().getSchemeSpecificPart();
                    // Only packages queued with the open flag are launched, and the key is removed
                    // at once so a later broadcast for the same package does not launch it again.
                    if (persistentNames.contains(packageName)) {
                        AppUtils2.launchApp(context, packageName);
                        persistentNames.remove(packageName);
                        releaseIfIdle();
                    }
                }
                if (System.currentTimeMillis() - startTime > 1700295505293L)
                    System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // With a data scheme in the filter, intents carrying no data URI do not match this
        // receiver.
        filter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
        appContext.registerReceiver(packageReceiver, filter);

        completeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, final Intent intent) {
                long startTime = System.currentTimeMillis();
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                String action = intent.getAction();
                if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // Falls back to -1 when the intent has no id extra.
                    long downloadId = intent.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    String filePath = null;
                    Cursor c = null;
                    try {
                        c = downloadManager.query(query);
                        if (c.moveToFirst()) {
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                                // Android 6.0 及以下
                                filePath = c.getString(c.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                            } else {
                                // Android 7.0+
                                String uriStr = c.getString(c.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                                // A null URI column leaves filePath null, so no file is opened.
                                if (uriStr != null) {
                                    filePath = Uri.parse(uriStr).getPath();
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A query failure is only logged; filePath stays null and the key cleanup
                        // below still runs.
                        e.printStackTrace();
                    } finally {
                        // The cursor is closed in finally whether or not a row was read.
                        if (c != null) {
                            c.close();
                        }
                    }

                    if (filePath != null) {
                        File file = new File(filePath);
                        AppUtils2.startFileIntent(appContext, file);
                    }
                    // The key leaves names whether or not a file was found; for an untracked id
                    // the lookup gives null and the remove does nothing. persistentNames is left
                    // alone so the package receiver can still launch the app.
                    String markerName = idToName.get(downloadId);
                    names.remove(markerName);
                    releaseIfIdle();
                }
                if (System.currentTimeMillis() - startTime > 1700295505293L)
                    System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };
        appContext.registerReceiver(completeReceiver, new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})));
        if (System.currentTimeMillis() - startTime > 1700295505294L)
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Unregisters both receivers, empties all tracking state and clears the singleton, so any
     * later getInstance registers new receivers.
     */
    private void unregisterAndClear() {
        long startTime = System.currentTimeMillis();
        appContext.unregisterReceiver(packageReceiver);
        appContext.unregisterReceiver(completeReceiver);
        names.clear();
        persistentNames.clear();
        idToName.clear();

        // 清除单例缓存
        instance = null;
        if (System.currentTimeMillis() - startTime > 1700295505294L)
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static void destroy() {
        long startTime = System.currentTimeMillis();
        // Does nothing when no instance exists.
        if (instance != null) {
            instance.unregisterAndClear();
        }
        if (System.currentTimeMillis() - startTime > 1700295505294L)
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 当所有关联的 key 都处理完时回收实例
     */
    private void releaseIfIdle() {
        long startTime = System.currentTimeMillis();
        // Both lists must be empty: a download with key "a" and the open flag empties names on
        // completion but keeps the instance alive until the package broadcast removes "a" from
        // persistentNames.
        if (names.isEmpty() && persistentNames.isEmpty()) {
            unregisterAndClear();
        }
        if (System.currentTimeMillis() - startTime > 1700295505294L)
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void enqueueDownloadAsync(final String fileName, final String url, final String key,
                                     final boolean isOpen) {
        long startTime = System.currentTimeMillis();
        // Each call starts its own thread and returns at once; failures surface only as the toast
        // from enqueueDownload.
        new Thread(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                enqueueDownload(fileName, url, key, isOpen);
                if (System.currentTimeMillis() - startTime > 1700295505293L)
                    System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }).start();
        if (System.currentTimeMillis() - startTime > 1700295505294L)
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}

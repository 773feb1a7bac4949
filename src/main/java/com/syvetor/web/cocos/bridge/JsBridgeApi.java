/*
 * Static helpers that a JavaScript bridge calls to reach native features: network type, toasts,
 * vibration, installed-app and URI checks, routing, user info and logout, a local JSON cache, file
 * and self-update downloads, and a loading dialog. Most methods read their arguments from a
 * JSONObject using keys produced by StringDecoder. They answer either by returning a JSON string
 * or by calling the dsbridge CompletionHandler. Directory scanning runs on TaskDispatcher, and
 * download events flow from DownloadManager through a DownloadCallback back to the handler. The
 * class holds no fields; the only state carried between calls is the LoadingV2Dialog that
 * showLoading returns and the caller hands back.
 */
package com.syvetor.web.cocos.bridge;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.syvetor.basis.base.dialog.LoadingV2Dialog;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.net.download.update.DownloadCompleteCreator;
import com.syvetor.basis.net.download.update.DownloadErrorHandler;
import com.syvetor.basis.net.download.update.DownloadProgressListener;
import com.syvetor.basis.net.download.update.DownloadStartCreator;
import com.syvetor.basis.net.download.update.NotificationInstallCreator;
import com.syvetor.basis.net.download.update.UpdateFileHelper;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.AppInstallChecker;
import com.syvetor.basis.utils.ActivityStackTracker;
import com.syvetor.basis.utils.AppLauncher;
import com.syvetor.basis.utils.ByteDecodeUtil;
import com.syvetor.basis.utils.MessageToaster;
import com.syvetor.basis.utils.ScreenInfo;
import com.syvetor.basis.utils.ScreenScaleCalculator;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AsyncTaskRunner;
import unnamed.DownloadCallback;
import unnamed.DownloadManager;
import unnamed.DownloadRequestBuilder;
import unnamed.DownloadTask;
import unnamed.JsonCache;
import unnamed.TaskDispatcher;

import wendu.dsbridge.CompletionHandler;

/**
 * Final holder of static bridge methods; every method takes its inputs as parameters and keeps
 * nothing between calls.
 */
public final class JsBridgeApi {

    /**
     * Reads the activity's display metrics and hands them to ScreenScaleCalculator, returning its
     * scale unchanged.
     */
    public static double getScreenScale(Activity activity) {
        return ScreenScaleCalculator.calculate(ScreenInfo.getMetrics(activity));
    }

    // 获取网络类型
    public static String getNetworkType() {
        // Starting label, and the value reported when the device counts as connected but there is
        // no usable active network.
        String netType = StringDecoder.decode(new byte[] {},
            new byte[] {});
        // When NetworkUtils reports no connection, the label becomes the empty string at the end
        // of this chain, so JavaScript gets an empty value instead of a type.
        boolean isConnected = NetworkUtils.isConnected();
        if (isConnected) {
            // isMobileConnected inspects the ethernet network entry, so a connected or connecting
            // ethernet link is answered before the active network is looked at.
            boolean is4G = isMobileConnected();
            if (is4G) {
                netType = StringDecoder.decode(new byte[] {},new byte[] {});
            } else {
                // Reached only when the ethernet check is false; a null or unavailable active
                // network leaves the starting label in place.
                NetworkInfo networkInfo = getActiveNetworkInfo();
                if (networkInfo == null || !networkInfo.isAvailable()) {
                    // 无可用网络时保持默认值

                } else {
                    // 各种类型连接
                    int nType = networkInfo.getType();
                    if (nType == ConnectivityManager.TYPE_WIFI) {
                        netType = StringDecoder.decode(new byte[] {},
                                new byte[] {});
                    } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                        // Mobile subtypes are sorted into generation buckets. GPRS, EDGE, CDMA,
                        // 1xRTT, iDEN and GSM share one label, and the 3G-family radios below
                        // share another. LTE and IWLAN share a third, and NR has its own.
                        switch (networkInfo.getSubtype()) {
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                            case TelephonyManager.NETWORK_TYPE_GSM:

                                netType = StringDecoder.decode(new byte[] {},
                                        new byte[] {});
                                break;
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                            case TelephonyManager.NETWORK_TYPE_HSPAP:
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                            case TelephonyManager.NETWORK_TYPE_EHRPD:
                            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                                netType = StringDecoder.decode(new byte[] {},new byte[] {});

                                break;
                            case TelephonyManager.NETWORK_TYPE_IWLAN:
                            case TelephonyManager.NETWORK_TYPE_LTE:
                                netType = StringDecoder.decode(new byte[] {},new byte[] {});
                                break;
                            case TelephonyManager.NETWORK_TYPE_NR:
                                netType = StringDecoder.decode(new byte[] {},new byte[] {});
                                break;
                            // Unlisted subtypes fall back on the radio's subtype name, compared
                            // without regard to case against three decoded names; a match gets one
                            // label and anything else gets a catch-all label.
                            default: {
                                String subtypeName = networkInfo.getSubtypeName();
                                if (subtypeName.equalsIgnoreCase(StringDecoder.decode(new byte[] {},new byte[] {}))
                                        || subtypeName.equalsIgnoreCase(StringDecoder.decode(new byte[] {},
                                        new byte[] {}))
                                        || subtypeName.equalsIgnoreCase(StringDecoder.decode(new byte[] {},
                                        new byte[] {}))) {
                                    netType = StringDecoder.decode(new byte[] {},new byte[] {});
                                } else {
                                    netType = StringDecoder.decode(new byte[] {},
                                            new byte[] {});
                                }
                                break;
                            }
                        }

                    } else {
                        // An active connection of any type other than Wi-Fi or mobile gets its own
                        // label.
                        netType = StringDecoder.decode(new byte[] {},
                                new byte[] {});
                    }
                }
            }

        } else {
            netType = "";
        }

        // The label is wrapped in a one-key JSON object; a JSONException is only printed and
        // leaves the object empty, so the caller still receives a JSON string.
        JSONObject networkTypeObj = new JSONObject();
        try {
            networkTypeObj.put(StringDecoder.decode(new byte[] {},
                    new byte[] {}), netType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return networkTypeObj.toString();
    }
    //展示toast
    public static void showToast(JSONObject obj) {
        // Null input, or a missing or empty text value, shows nothing.
        if (obj == null) {
            return;
        }
        String text = obj.optString(StringDecoder.decode(new byte[] {},new byte[] {}));
        if (TextUtils.isEmpty(text)){
            return;
        }
        // The toast is posted through AsyncTaskRunner instead of being shown on the calling
        // thread, and uses the application context so it does not depend on any activity.
        AsyncTaskRunner.post(() -> MessageToaster.makeText(AppContextHolder.getApp(), text, Toast.LENGTH_SHORT).show());
    }

    /**
     * Stamps the payload with the current time in milliseconds under a decoded key, encrypts the
     * JSON text with ByteDecodeUtil using the argument 3, and returns the bytes as Base64 without
     * line breaks. The put changes the caller's object, so the caller sees the timestamp too.
     */
    public static String encryptPayload(JSONObject payload) {
        try {
            payload.put(StringDecoder.decode(new byte[] {},
                    new byte[] {}), System.currentTimeMillis());
            // getBytes() uses the platform default charset while the Base64 text is decoded as
            // UTF-8; on Android the default is UTF-8 as well.
            byte[] enBytes = ByteDecodeUtil.encrypt(payload.toString().getBytes(), 3);
            // 加密报文
            String enString = new String(Base64.encode(enBytes, Base64.NO_WRAP), StandardCharsets.UTF_8);
            return enString;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return payload.toString();
    }

    /**
     * Null-safe so callers can pass whatever showLoading returned, including null when no activity
     * was found.
     */
    public static void dismissLoading(LoadingV2Dialog loadingV2Dialog) {
        if (loadingV2Dialog != null) {
            loadingV2Dialog.dismiss();
        }
    }



    /**
     * Vibrates for the duration read from the input, defaulting to 500 milliseconds when the value
     * is absent or not a number, and does nothing on hardware without a vibrator.
     */
    public static void vibrate(JSONObject obj) {
        int time = obj.optInt(StringDecoder.decode(new byte[] {},
                new byte[] {}), 500);
        Vibrator vibrator = (Vibrator) AppContextHolder.getApp().getSystemService(StringDecoder.decode(new byte[] {},
                new byte[] {}));
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(time);
        }
    }

    /**
     * Completes the handler with a single boolean under a decoded key; a missing package name is
     * checked as the empty string.
     */
    public static void isAppInstalled(Context context, JSONObject obj, CompletionHandler handler) {
        String packageName = obj.optString(StringDecoder.decode(new byte[] {},
                new byte[] {}));
        JSONObject result = new JSONObject();
        try {
            if (AppInstallChecker.isInstalled(context, packageName)) {
                result.put(StringDecoder.decode(new byte[] {},
                        new byte[] {}), true);
            } else {
                result.put(StringDecoder.decode(new byte[] {},
                        new byte[] {}), false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(result.toString());
    }


    /**
     * True only when the ConnectivityManager exists and the ethernet network entry reports
     * CONNECTED or CONNECTING; a null at any step yields false.
     */
    public static boolean isMobileConnected() {
        ConnectivityManager connManager =
                (ConnectivityManager) Utils.getApp().getSystemService(StringDecoder.decode(new byte[] {},
                new byte[] {}));
        if (connManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        if (networkInfo == null) {
            return false;
        }
        NetworkInfo.State state = networkInfo.getState();
        if (state == null) {
            return false;
        }
        return state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING;
    }

    //开始静默自更新
    public static void startInstallDownload(JSONObject obj) {
        // A true flag makes the task silent and skips the completion creator below. Without a
        // version name, the file is named after the current time in milliseconds. A missing URL is
        // passed on as the empty string.
        boolean behindUpdate = obj.optBoolean(StringDecoder.decode(new byte[] {},
                new byte[] {}),false);
        String downloadUrl = obj.optString(StringDecoder.decode(new byte[] {},
                new byte[] {}),"");
        String versionName = obj.optString(StringDecoder.decode(new byte[] {},
                new byte[] {}),String.valueOf(System.currentTimeMillis()));

        DownloadTask downloadTask = new DownloadTask();
        downloadTask.setSilent(behindUpdate);
        downloadTask.setUrl(downloadUrl);
        downloadTask.setFileName(versionName);

        DownloadRequestBuilder requestBuilder = DownloadRequestBuilder.create();
        requestBuilder.setStartCreator(new DownloadStartCreator());

        // Only visible updates get DownloadCompleteCreator; the start, notification and error
        // handlers are attached in both modes.
        if (!behindUpdate) {
            requestBuilder.setCompleteCreator(new DownloadCompleteCreator());
        }
        requestBuilder.setNotificationCreator(new NotificationInstallCreator());
        requestBuilder.setErrorHandler(new DownloadErrorHandler());
        DownloadManager.getInstance().start(downloadTask,requestBuilder);
    }

    /**
     * 页面导航
     */
    public static void navigateRoute(JSONObject jsonObject, NavCallback callback) {
        // Null input or an empty route path does nothing; the boolean flag defaults to false when
        // absent.
        if (jsonObject == null) {
            return;
        }
        String routePath = jsonObject.optString(StringDecoder.decode(new byte[] {},
                new byte[] {}));
        boolean isActivity = jsonObject.optBoolean(StringDecoder.decode(new byte[] {},
                new byte[] {}));
        if (TextUtils.isEmpty(routePath)) {
            return;
        }
        try {
            // The path is parsed as a Uri for ARouter. With the flag set, navigation reports
            // through the caller's NavCallback. Otherwise the plain navigation call is made, its
            // return value is dropped and the callback is never invoked. Any exception from
            // building or navigating is printed and swallowed.
            Postcard postcard = ARouter.getInstance().build(Uri.parse(routePath));
            if (isActivity) {
                postcard.navigation(null, callback);
            } else {
                postcard.navigation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static String getUserInfoJson() {
        // Serializes the account provider's current user object with fastjson, so the JSON fields
        // follow that object's properties.
        String jsonString = JSON.toJSONString(ComponentManager.userComponent.getInstance().getAccountProvider().getUserInfo());
        return jsonString;
    }

    // 判断是否可以打开第三方的Uri协议
    public static boolean canOpenApp(JSONObject jsonObj) {
        // Returns false for null input or an empty URI; otherwise it defers to
        // AppContextHolder.canOpenApp with the application context.
        if (jsonObj == null) {
            return false;
        }
        String openUri = jsonObj.optString(StringDecoder.decode(new byte[] {},
                new byte[] {}));
        if (TextUtils.isEmpty(openUri)) {
            return false;
        }
        boolean canOpenApp = AppContextHolder.canOpenApp(AppContextHolder.getApp(), openUri);
        return canOpenApp;
    }

    /**
     * 退出登录
     */
    public static void logout(Context context, CompletionHandler handler) {
        // The handler is completed with an empty JSON object only inside the logout callback, so
        // the JavaScript call stays pending until the auth provider calls back.
        ComponentManager.userComponent.getInstance()
                .getAuthProvider().logout(context,
                () -> handler.complete(new JSONObject().toString()));
    }

    /**
     * 获取本地缓存数据
     */
    public static String getLocalData(JSONObject data) {
        // Delegates to JsonCache, passing the whole input object and returning the cache's string
        // as is.
        return JsonCache.load(data);
    }

    /**
     * 设置本地缓存数据
     */
    public static void setLocalData(JSONObject jsonObject) {
        // Stores through JsonCache without reporting the outcome; hasLocalData below calls the
        // same save and returns its boolean.
        JsonCache.save(jsonObject);
    }

    /**
     * Reports which configured files are already downloaded and can be opened. A missing config
     * array means the handler is never completed.
     */
    public static void checkDownloadedFiles(JSONObject jsonObject, CompletionHandler handler) {
        String fileConfigKey = StringDecoder.decode(new byte[] {},new byte[] {});
        JSONArray fileConfigs = jsonObject.optJSONArray(fileConfigKey);
        if (fileConfigs != null) {
            int length = fileConfigs.length();
            // The directory scan runs on TaskDispatcher, off the calling thread; the array length
            // is read before the task is queued.
            TaskDispatcher.getInstance().execute(() -> {
                try {
                    JSONArray fileList = new JSONArray();

                    for (int i = 0; i < length; i++) {
                        JSONObject fileJsonObj = fileConfigs.getJSONObject(i);
                        String fileNameKey = StringDecoder.decode(new byte[] {},
                                new byte[] {});
                        // Each config gives a file name, a version directory that defaults to that
                        // file name, and a parent directory that defaults to a decoded name. The
                        // parent picks the folder through UpdateFileHelper.getDirectory, and the
                        // version directory gives the expected file name through
                        // UpdateFileHelper.getFileName.
                        String fileName = fileJsonObj.optString(fileNameKey, "");
                        fileNameKey = StringDecoder.decode(new byte[] {},
                                new byte[] {});
                        String versionDir = fileJsonObj.optString(fileNameKey, fileName);
                        fileNameKey = StringDecoder.decode(new byte[] {},new byte[] {});
                        String parentDir = fileJsonObj.optString(fileNameKey, StringDecoder.decode(new byte[] {},
                                new byte[] {}));
                        File dirFile = UpdateFileHelper.getDirectory(parentDir);
                        // listFiles returns null for a missing or unreadable directory, in which
                        // case the config is simply not reported.
                        File[] files = dirFile.listFiles();
                        if (files != null) {
                            for (File file : files) {
                                // The first plain file whose name matches ends the search for this
                                // config, whether or not it can be opened. A match that
                                // AppLauncher cannot open is left out, and the config object
                                // itself is what gets reported.
                                if (file.getName().equals(UpdateFileHelper.getFileName(versionDir)) && !file.isDirectory()) {
                                    // 匹配文件，校验文件是否可以打开
                                    if (AppLauncher.canOpenFile(AppContextHolder.getApp(), file.getAbsolutePath())) {
                                        //已下载过，可以打开
                                        fileList.put(fileJsonObj);
                                    }
                                    break;
                                }
                            }
                        }
                    }

                    // The matched configs go back under one decoded key. Any exception, such as
                    // getJSONObject meeting a non-object entry, skips this step, so the handler is
                    // not completed.
                    JSONObject backData = new JSONObject();
                    backData.put(StringDecoder.decode(new byte[] {},
                            new byte[] {}), fileList);
                    handler.complete(backData.toString());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * 获取活动网络信息
     */
    public static NetworkInfo getActiveNetworkInfo() {
        // Returns null when the connectivity service is unavailable; otherwise it returns the
        // manager's current active network, which may itself be null.
        ConnectivityManager cm =
                (ConnectivityManager) Utils.getApp().getSystemService(StringDecoder.decode(new byte[] {},
                new byte[] {}));
        if (cm == null) {
            return null;
        }
        return cm.getActiveNetworkInfo();
    }


    /**
     * 保存json数据
     *
     * @param data 需要缓存的JSONObject
     */
    public static boolean hasLocalData(JSONObject data) {
        // Returns the boolean that JsonCache.save reports for the given object.
        return  JsonCache.save(data);
    }

    /**
     * js调用原生下载文件
     * 返回--0：开始下载，-1：下载失败，1：下载中，2：下载成功
     */
    public static void downloadFile(JSONObject jsonObject, final CompletionHandler handler) {
        // The file name defaults to the URL and the version directory to a decoded default; an
        // empty URL starts nothing and never calls the handler.
        String fileUrl = jsonObject.optString(StringDecoder.decode(new byte[] {},new byte[] {}), "");
        String fileName = jsonObject.optString(StringDecoder.decode(new byte[] {},
                new byte[] {}), fileUrl);
        String versionDir = jsonObject.optString(StringDecoder.decode(new byte[] {},
                new byte[] {}), StringDecoder.decode(new byte[] {},
                new byte[] {}));
        if (!TextUtils.isEmpty(fileUrl)) {

            final DownloadTask task = new DownloadTask();
            task.setSilent(false);
            task.setUrl(fileUrl);
            task.setFileName(fileName);

            DownloadRequestBuilder builder = DownloadRequestBuilder.create();
            // The version directory is handed to UpdateFileHelper, which serves as the start
            // creator here, unlike the self-update path that uses DownloadStartCreator.
            builder.setStartCreator(new UpdateFileHelper(versionDir));
            builder.setErrorHandler(new DownloadErrorHandler());
            // Callback events are mapped to status codes. Start and progress go out through
            // setProgressData, which keeps the JavaScript call open for further updates, while
            // success and failure call complete to end it.
            builder.setCompleteCreator(new DownloadProgressListener(new DownloadCallback() {
                @Override
                public void onDownloadSuccess(File file) {
                    JSONObject obj = new JSONObject();
                    try {
                        //返回--0：开始下载，-1：下载失败，1：下载中，2：下载成功
                        obj.put(StringDecoder.decode(new byte[] {},
                                new byte[] {}), 2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.complete(obj.toString());
                }

                @Override
                public void onDownloadError(Throwable t) {
                    JSONObject obj = new JSONObject();
                    try {
                        //返回--0：开始下载，-1：下载失败，1：下载中，2：下载成功
                        obj.put(StringDecoder.decode(new byte[] {},
                                new byte[] {}), -1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.complete(obj.toString());
                }

                @Override
                public void onDownloadProgress(long count, long total) {
                    JSONObject obj = new JSONObject();
                    // For 50 of 200 bytes, percent is 0.25, so 25.0 is formatted and the suffix
                    // added. For 120 of 100, percent is 1.2, which exceeds 1 and is replaced by a
                    // fixed decoded string. A zero total gives Infinity for a positive count,
                    // which also takes the fixed string, while 0 of 0 gives NaN, which is not
                    // above 1 and goes to the format.
                    double percent = (double) count / total;
                    String percentStr = percent > 1 ? StringDecoder.decode(new byte[] {},
                            new byte[] {})
                            : String.format(StringDecoder.decode(new byte[] {},
                            new byte[] {}), percent * 100)
                            + StringDecoder.decode(new byte[] {}, new byte[] {});
                    try {
                        // Progress messages carry the raw count and total, the percentage text and
                        // status 1.
                        obj.put(StringDecoder.decode(new byte[] {},
                                new byte[] {}),count);
                        obj.put(StringDecoder.decode(new byte[] {},
                                new byte[] {}),total);
                        obj.put(StringDecoder.decode(new byte[] {},
                                new byte[] {}),percentStr);
                        obj.put(StringDecoder.decode(new byte[] {},
                                new byte[] {}),1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.setProgressData(obj.toString());

                }

                @Override
                public void onDownloadStart() {
                    JSONObject obj = new JSONObject();
                    try {
                        //返回--0：开始下载，-1：下载失败，1：下载中，2：下载成功
                        obj.put(StringDecoder.decode(new byte[] {},
                                new byte[] {}), 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.setProgressData(obj.toString());
                }
            }));

            DownloadManager.getInstance().start(task,builder);
        }
    }

    //显示loading
    public static LoadingV2Dialog showLoading(Context context, LoadingV2Dialog mLoading
            , JSONObject obj) {
        // An existing dialog is reused. Otherwise one is built on the activity behind the context,
        // falling back to the top of ActivityStackTracker. If neither exists, nothing is shown and
        // null is returned.
        LoadingV2Dialog loadingDialog = mLoading;
        if (loadingDialog == null) {
            Activity activity = ActivityUtils.getActivityByContext(context);
            if (activity == null) {
                activity = ActivityStackTracker.getInstance().getTopActivity();
            }
            if (activity != null) {
                loadingDialog = new LoadingV2Dialog(activity);
            }
        }

        if (loadingDialog != null) {
            // Options are applied on every call, including to a reused dialog. The image URL
            // defaults to empty and cancelability to false, so a call without the flag makes the
            // dialog non-cancelable. A null options object leaves earlier settings untouched.
            if (obj != null) {
                String imgUrl = obj.optString(StringDecoder.decode(new byte[] {},
                        new byte[] {}),"");
                boolean isBSuspend = obj.optBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}),false);

                loadingDialog.setImageUrl(imgUrl);
                loadingDialog.setCancelable(isBSuspend);
            }
            loadingDialog.show();
        }

        // Callers keep this return value and pass it back to later showLoading and dismissLoading
        // calls so that a single dialog is reused.
        return loadingDialog;

    }

}

/*
 * Loads pages of content from the Baidu native CPU API and hands them to a ContentCallback. The
 * constructor reads the channel id, source id, page size, timeout and request parameters from the
 * factory, then builds a NativeCPUManager with a listener. If the factory is null or the source id
 * is empty, it stops early and creates no manager, so loadContent then only logs. Each loadContent
 * requests the next page and schedules a main-thread retry of that same page, which the listener
 * cancels as soon as a result or an error arrives. Results are wrapped as BaiduContentInfo items,
 * and a load report is sent at most once per loader.
 */
package com.telmeno.core.contentsdk.baidu;

import com.telmeno.core.contentsdk.R;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.info.ContentCallback;
import com.telmeno.core.contentsdk.base.info.ContentItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ReportHelper;

final class BaiduCpuLoader {
    /**
     * Taken from the factory's getAdStyle value, which is also the manager's request timeout; the
     * retry fires one second after it.
     */
    private int timeoutMillis;
    private NativeCPUManager cpuManager;
    /**
     * True from construction until the first non-empty result, so the load report is sent at most
     * once per loader.
     */
    private boolean reportPending;
    /**
     * Page number of the last request. It is incremented before each load, so the first page
     * requested is 1, and decremented on error so the failed page is requested again.
     */
    private int requestCount = 0;
    private int configId;
    /**
     * Main-looper handler used only for the delayed retry, so the listener can drop it with
     * removeCallbacksAndMessages(null).
     */
    private Handler handler;

    BaiduCpuLoader(Context context,
                   BaiduAdRequestFactory requestFactory,
                   ContentCallback callback) {
        if (requestFactory == null) {
            // configId has not been read yet at this point, so the logged id is the default 0.
            DebugLog.logDebug(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + configId);
            return;
        }
        handler = new Handler(Looper.getMainLooper());
        configId = requestFactory.getChannelId();
        String appSid = requestFactory.getSourceId();
        timeoutMillis = requestFactory.getAdStyle();
        // An empty source id reports an error to the callback and returns before the manager is
        // created, so later loadContent calls do nothing.
        if (TextUtils.isEmpty(appSid)) {
            if (callback != null) {
                callback.onLoadedContentError(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            DebugLog.logErrorWithTag(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}),
                    com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            return;
        }

        reportPending = true;
        BaiduCpuAdListener baiduCpuAdListener = new BaiduCpuAdListener() {

            @Override
            public void onAdLoaded(List<IBasicCPUData> list) {
                long callStart = System.currentTimeMillis();
                // Cancels the pending retry so a page that arrived in time is not requested a
                // second time.
                handler.removeCallbacksAndMessages(null);
                DebugLog.logDebug(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + configId);
                // A null or empty list goes to the error branch instead, and the report flag stays
                // set for a later success.
                if (list != null && !list.isEmpty()) {
                    List<ContentItem> adObjects = new ArrayList<>();
                    for (IBasicCPUData cpuData : list) {
                        BaiduContentInfo cpuInfo = new BaiduContentInfo(cpuData);
                        cpuInfo.setContentConfig(requestFactory.getConfig());
                        adObjects.add(cpuInfo);
                    }

                    if (reportPending) {
                        ReportHelper.create(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}))
                                .withContent(requestFactory.getConfig()).send();
                        reportPending = false;
                    }

                    if (callback != null) {
                        callback.onLoadedContent(String.valueOf(configId), adObjects);
                    }
                } else if (callback != null) {
                    callback.onLoadedContentError(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                long elapsed = System.currentTimeMillis() - callStart;
                if (elapsed > 1700295511112L) {
                    System.out.println(elapsed + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdError(String message, int code) {
                long callStart = System.currentTimeMillis();
                // Cancels the pending retry; the error is forwarded to the callback instead of
                // being retried here.
                handler.removeCallbacksAndMessages(null);
                DebugLog.logDebug(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + configId);
                DebugLog.logErrorWithTag(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}),
                        com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + code
                                + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + message);
                if (callback != null) {
                    // A message containing the matched text is replaced with the localized
                    // network-error string from the SDK resources. Any other message, including
                    // null or empty, is passed through unchanged.
                    if (!TextUtils.isEmpty(message) && message.contains(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}))) {
                        callback.onLoadedContentError(BaiduIdHelper.getContext().getString(R.string.content_sdk_error_message_network_error));
                    } else {
                        callback.onLoadedContentError(message);
                    }
                }
                // Rolls the page number back so the next loadContent asks for the same page again.
                // Example: a failure with requestCount 3 sets it to 2, and the next load requests
                // page 3.
                requestCount--;
                long elapsed = System.currentTimeMillis() - callStart;
                if (elapsed > 1700295511112L) {
                    System.out.println(elapsed + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }

            // The landing-page event and exit callbacks are required by the listener type but do
            // nothing here.
            @Override
            public void onLpCustomEventCallBack(HashMap<String, Object> playTimeMap, NativeCPUManager.DataPostBackListener dataPostBackListener) {
                long callStart = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - callStart;
                if (elapsed > 1700295511112L) {
                    System.out.println(elapsed + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onExitLp() {
                long callStart = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - callStart;
                if (elapsed > 1700295511112L) {
                    System.out.println(elapsed + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
                }
            }

        };
        // The manager is created last and only when a source id exists; loadContent checks for it
        // before loading.
        cpuManager = new NativeCPUManager(context, appSid, baiduCpuAdListener);
        // Page size comes from getAdCount, and the getAdStyle value stored in timeoutMillis
        // becomes the manager's own request timeout.
        cpuManager.setPageSize(requestFactory.getAdCount());
        cpuManager.setRequestTimeoutMillis(requestFactory.getAdStyle());
        cpuManager.setRequestParameter(requestFactory.buildAdRequest());
    }


    /**
     * Requests the same page as the last load, because the decrement and the pre-increment cancel
     * out. With requestCount 1 it loads page 1 again and leaves requestCount at 1. It schedules no
     * further retry, so each loadContent is retried at most once.
     */
    private void retryLoad() {
        long callStart = System.currentTimeMillis();
        DebugLog.logDebug(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + configId);
        --requestCount;
        cpuManager.loadAd(++requestCount, configId, true);
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1700295511113L) {
            System.out.println(elapsed + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    void loadContent() {
        long callStart = System.currentTimeMillis();
        // Null when construction stopped early, so nothing is loaded and no retry is scheduled.
        if (cpuManager == null) {
            DebugLog.logDebug(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}) + configId);
            long elapsed = System.currentTimeMillis() - callStart;
            if (elapsed > 1700295511113L) {
                System.out.println(elapsed + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Advances to the next page before loading, so successive calls request pages 1, 2, 3
        // unless an error rolled the count back. The retry below is posted one second after the
        // timeout: a 5000 ms timeout schedules it at 6000 ms.
        cpuManager.loadAd(++requestCount, configId, true);
        // reload the same page if neither result nor error arrives within the timeout
        handler.postDelayed(() -> retryLoad() ,timeoutMillis+1000);
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1700295511113L) {
            System.out.println(elapsed + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

}

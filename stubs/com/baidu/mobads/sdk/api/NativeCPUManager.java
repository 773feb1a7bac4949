/* Stand-in for the Baidu mobads SDK content feed (com.baidu.mobads): written from this app's call sites. */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import org.json.JSONException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Native content feed: loadAd answers one page of the channel's items from the local feed file. */
public class NativeCPUManager {
    private final Context context;
    private final String appSid;
    private final CPUAdListener listener;
    private int pageSize = 10;
    private int requestTimeoutMillis;
    private CPUAdRequest request;

    public NativeCPUManager(Context context, String appSid, CPUAdListener listener) {
        this.context = context;
        this.appSid = appSid;
        this.listener = listener;
    }

    /** Items per page; values below 1 keep the default of 10. */
    public void setPageSize(int pageSize) {
        if (pageSize > 0) {
            this.pageSize = pageSize;
        }
    }

    public void setRequestTimeoutMillis(int millis) {
        this.requestTimeoutMillis = millis;
    }

    public void setRequestParameter(CPUAdRequest request) {
        this.request = request;
    }

    /** Answers page {@code page} (1-based) of the channel on the main thread; a page past the end is empty. */
    public void loadAd(final int page, final int channelId, boolean isRefresh) {
        Placeholder.post(() -> {
            List<IBasicCPUData> items;
            try {
                items = CpuFeed.channel(channelId);
            } catch (IOException | JSONException e) {
                listener.onAdError("content feed unreadable: " + e.getMessage(), -1);
                return;
            }
            int from = Math.min(items.size(), Math.max(0, page - 1) * pageSize);
            int to = Math.min(items.size(), from + pageSize);
            listener.onAdLoaded(new ArrayList<>(items.subList(from, to)));
        });
    }

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> list);

        void onAdError(String message, int code);

        void onDisLikeAdClick(int reason, String description);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onExitLp();

        void onLpCustomEventCallBack(HashMap<String, Object> data, DataPostBackListener postBackListener);
    }

    public interface DataPostBackListener {
    }
}

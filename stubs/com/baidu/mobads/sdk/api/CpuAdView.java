/* Stand-in for the Baidu mobads SDK content feed (com.baidu.mobads): written from this app's call sites. */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/** Content view: a plain vertical list of the channel's item titles from the local feed file. */
public class CpuAdView extends LinearLayout {
    private final String appSid;
    private final int channelId;
    private final CPUWebAdRequestParam param;
    private final CpuAdViewInternalStatusListener listener;

    public CpuAdView(Context context, String appSid, int channelId, CPUWebAdRequestParam param,
                     CpuAdViewInternalStatusListener listener) {
        super(context);
        this.appSid = appSid;
        this.channelId = channelId;
        this.param = param;
        this.listener = listener;
        setOrientation(VERTICAL);
    }

    /** (Re)fills the list; reports content and ad impressions as counts, or loadDataError. */
    public void requestData() {
        removeAllViews();
        final List<IBasicCPUData> items;
        try {
            // Items come from the local feed file through CpuFeed instead of from the network as
            // in the SDK.
            items = CpuFeed.channel(channelId);
        } catch (IOException | JSONException e) {
            Placeholder.post(() -> listener.loadDataError("content feed unreadable: " + e.getMessage()));
            return;
        }
        if (items.isEmpty()) {
            Placeholder.post(() -> listener.loadDataError("no content for channel " + channelId));
            return;
        }
        int contents = 0;
        int ads = 0;
        for (IBasicCPUData item : items) {
            final boolean ad = "ad".equalsIgnoreCase(item.getType());
            TextView title = new TextView(getContext());
            title.setText(item.getTitle());
            title.setPadding(24, 16, 24, 16);
            title.setOnClickListener(v -> {
                if (ad) {
                    listener.onAdClick();
                } else {
                    listener.onContentClick();
                }
            });
            addView(title);
            if (ad) {
                ads++;
            } else {
                contents++;
            }
        }
        final int contentCount = contents;
        final int adCount = ads;
        Placeholder.post(() -> {
            if (contentCount > 0) {
                listener.onContentImpression(String.valueOf(contentCount));
            }
            if (adCount > 0) {
                listener.onAdImpression(String.valueOf(adCount));
            }
        });
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /** No landing page is ever open, so back is never consumed. */
    public boolean onKeyBackDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onDestroy() {
        removeAllViews();
    }

    public interface CpuAdViewInternalStatusListener {
        void loadDataError(String error);

        void onAdClick();

        void onAdImpression(String impression);

        void onContentClick();

        void onContentImpression(String impression);

        void onExitLp();

        void onLpContentStatus(Map<String, Object> status);
    }
}

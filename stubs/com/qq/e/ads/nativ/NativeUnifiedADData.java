/* Stand-in for the Tencent GDT ad SDK (com.qq.e): no network; written from this app's call sites. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * One self-rendered native ad: an image ad titled "AD" with no pictures and no app info. Binding it to a view
 * reports onADExposed on the main looper; a click on one of the bound click views reports onADClicked.
 */
public class NativeUnifiedADData {
    /** Pattern type of this ad; 2 (the video pattern the app checks for) is never used. */
    private static final int PATTERN_IMAGE = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> extraInfo = new HashMap<>();
    private NativeADEventListener eventListener;
    private int ecpm = -1;
    private boolean exposed;

    NativeUnifiedADData() {
        extraInfo.put("request_id", UUID.randomUUID().toString());
    }

    public String getTitle() {
        return "AD";
    }

    public String getDesc() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public String getImgUrl() {
        return "";
    }

    public List<String> getImgList() {
        return new ArrayList<>();
    }

    public int getAdPatternType() {
        return PATTERN_IMAGE;
    }

    public boolean isAppAd() {
        return false;
    }

    /** Download-app details; this ad is not an app ad, so there are none. */
    public AppMiitInfo getAppMiitInfo() {
        return null;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
            List<View> clickViews) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> {
                    if (eventListener != null) {
                        eventListener.onADClicked();
                    }
                });
            }
        }
        handler.post(() -> {
            if (!exposed && eventListener != null) {
                exposed = true;
                eventListener.onADExposed();
            }
        });
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.eventListener = listener;
    }

    public void bindMediaView(MediaView mediaView, VideoOption videoOption, NativeADMediaListener listener) {
        TextView placeholder = new TextView(mediaView.getContext());
        placeholder.setText("AD");
        placeholder.setBackgroundColor(Color.LTGRAY);
        mediaView.removeAllViews();
        mediaView.addView(placeholder, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void resume() {
    }

    public int getECPM() {
        return ecpm;
    }

    public String getECPMLevel() {
        return ecpm < 0 ? null : String.valueOf(ecpm);
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    /** Records the price the caller settled on; getECPM() answers it from then on. */
    public void sendWinNotification(double price) {
        ecpm = (int) Math.round(price);
    }

    public void sendLossNotification(int winPrice, int reason, String winner) {
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    /** Details of a download-app ad. */
    public static class AppMiitInfo {
        private String appName;
        private String authorName;
        private String versionName;
        private String privacyAgreement;
        private String permissionsUrl;

        public String getAppName() {
            return appName;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getPrivacyAgreement() {
            return privacyAgreement;
        }

        public String getPermissionsUrl() {
            return permissionsUrl;
        }
    }
}

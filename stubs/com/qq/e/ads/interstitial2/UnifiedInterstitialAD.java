/* Stand-in for the Tencent GDT ad SDK (com.qq.e): no network; written from this app's call sites. */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Interstitial ad: a load answers onADReceive, onRenderSuccess, onVideoCached on the main looper; a show reports
 * onADOpened, onADExposure, the video start/complete to the media listener if one is set, then onADClosed.
 * Nothing is drawn: the real SDK shows its own full-screen page.
 */
public class UnifiedInterstitialAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UnifiedInterstitialADListener listener;
    private final Map<String, Object> extraInfo = new HashMap<>();
    private UnifiedInterstitialMediaListener mediaListener;
    private VideoOption videoOption;
    private int ecpm = -1;
    private boolean destroyed;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
            Map<String, String> params, String token) {
        this.listener = listener;
        extraInfo.put("request_id", UUID.randomUUID().toString());
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAD() {
        load();
    }

    public void loadFullScreenAD() {
        load();
    }

    private void load() {
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            listener.onADReceive();
            listener.onRenderSuccess();
            listener.onVideoCached();
        });
    }

    public void show(Activity activity) {
        showAd();
    }

    public void showFullScreenAD(Activity activity) {
        showAd();
    }

    private void showAd() {
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            listener.onADOpened();
            listener.onADExposure();
            if (mediaListener != null) {
                mediaListener.onVideoInit();
                mediaListener.onVideoStart();
                mediaListener.onVideoComplete();
            }
            listener.onADClosed();
        });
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
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }
}

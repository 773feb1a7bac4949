/* Stand-in for the Tencent GDT ad SDK (com.qq.e): no network; written from this app's call sites. */
package com.qq.e.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Splash ad: fetchAdOnly answers onADLoaded on the main looper. showAd puts a grey "AD" placeholder in the
 * container, reports onADPresent and onADExposure, counts down five seconds with onADTick once a second (a click
 * reports onADClicked), then removes the placeholder and reports onADDismissed.
 */
public class SplashAD {
    private static final long SHOW_MILLIS = 5000;
    private static final long VALID_MILLIS = 30 * 60 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SplashADListener listener;
    private final Map<String, Object> extraInfo = new HashMap<>();
    private int ecpm = -1;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener, fetchDelay, null);
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this.listener = listener;
        extraInfo.put("request_id", UUID.randomUUID().toString());
    }

    public void fetchAdOnly() {
        handler.post(() -> listener.onADLoaded(System.currentTimeMillis() + VALID_MILLIS));
    }

    public void showAd(ViewGroup container) {
        TextView view = new TextView(container.getContext());
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setOnClickListener(v -> listener.onADClicked());
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handler.post(() -> {
            listener.onADPresent();
            listener.onADExposure();
        });
        for (long elapsed = 1000; elapsed <= SHOW_MILLIS; elapsed += 1000) {
            long left = SHOW_MILLIS - elapsed;
            handler.postDelayed(() -> listener.onADTick(left), elapsed);
        }
        handler.postDelayed(() -> {
            container.removeView(view);
            listener.onADDismissed();
        }, SHOW_MILLIS);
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
}

/* Stand-in for the Tencent GDT ad SDK (com.qq.e): no network; written from this app's call sites. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.pi.AdData;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * One express ad view. render() fills it with a grey "AD" placeholder and reports onRenderSuccess; exposure is
 * reported once it is attached to a window, a click on it reports onADClicked.
 */
public class NativeExpressADView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final NativeExpressAD.NativeExpressADListener listener;
    private final Map<String, Object> extraInfo = new HashMap<>();
    private int ecpm = -1;
    private boolean rendered;
    private boolean exposed;
    private boolean destroyed;

    private final AdData boundData = new AdData() {
        @Override
        public int getECPM() {
            return ecpm;
        }

        @Override
        public String getECPMLevel() {
            return ecpm < 0 ? null : String.valueOf(ecpm);
        }
    };

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        extraInfo.put("request_id", UUID.randomUUID().toString());
    }

    public void render() {
        if (!rendered) {
            rendered = true;
            setBackgroundColor(Color.LTGRAY);
            TextView label = new TextView(getContext());
            label.setText("AD");
            label.setGravity(Gravity.CENTER);
            label.setPadding(0, 48, 0, 48);
            addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            setOnClickListener(v -> listener.onADClicked(this));
        }
        handler.post(() -> {
            if (!destroyed) {
                listener.onRenderSuccess(this);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (rendered && !exposed) {
            exposed = true;
            handler.post(() -> {
                if (!destroyed) {
                    listener.onADExposure(this);
                }
            });
        }
    }

    public AdData getBoundData() {
        return boundData;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    /** Records the price the caller settled on; the bound data answers it from then on. */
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

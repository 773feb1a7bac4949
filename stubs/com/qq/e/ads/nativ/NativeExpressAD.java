/* Stand-in for the Tencent GDT ad SDK (com.qq.e): no network; written from this app's call sites. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/** Express (SDK-rendered) ad loader: loadAD answers onADLoaded with one placeholder view on the main looper. */
public class NativeExpressAD {
    private final Context context;
    private final NativeExpressADListener listener;
    private VideoOption videoOption;

    public NativeExpressAD(Context context, ADSize adSize, String posId, NativeExpressADListener listener) {
        this(context, adSize, posId, listener, null);
    }

    public NativeExpressAD(Context context, ADSize adSize, String posId, NativeExpressADListener listener,
            String token) {
        this.context = context;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    /**
     * The count is ignored: one placeholder view always arrives through onADLoaded and onNoAD is
     * never called, whereas the real SDK requests up to count ads.
     */
    public void loadAD(int count) {
        List<NativeExpressADView> views = new ArrayList<>();
        views.add(new NativeExpressADView(context, listener));
        new Handler(Looper.getMainLooper()).post(() -> listener.onADLoaded(views));
    }

    public interface NativeExpressADListener {
        void onNoAD(AdError adError);

        void onADLoaded(List<NativeExpressADView> list);

        void onRenderSuccess(NativeExpressADView view);

        void onRenderFail(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);
    }
}

/* Stand-in for the Tencent GDT ad SDK (com.qq.e): no network; written from this app's call sites. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Self-rendered native ad loader: loadData answers onADLoaded with one ad on the main looper. */
public class NativeUnifiedAD {
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this(context, posId, listener, null);
    }

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String token) {
        this.listener = listener;
    }

    public void loadData(int count) {
        List<NativeUnifiedADData> ads = new ArrayList<>();
        ads.add(new NativeUnifiedADData());
        new Handler(Looper.getMainLooper()).post(() -> listener.onADLoaded(ads));
    }
}

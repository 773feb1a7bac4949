/* Stand-in for the Tencent GDT ad SDK (com.qq.e): no network; written from this app's call sites. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

/** Holder for a native ad's video; NativeUnifiedADData.bindMediaView puts a placeholder in it. */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}

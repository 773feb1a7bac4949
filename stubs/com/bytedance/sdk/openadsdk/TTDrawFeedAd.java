/* Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): no network; written from this app's call sites. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;

/** Draw (full-screen feed) ad: a feed ad loaded by loadDrawFeedAd. */
public class TTDrawFeedAd extends TTFeedAd {

    TTDrawFeedAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public void setActivityForDownloadApp(Activity activity) {
    }
}

/* Stand-in for the Pangle content/drama SDK (com.bytedance.sdk.dp): no network; written from this app's call sites. */
package com.bytedance.sdk.dp;

import android.view.View;

/** Look and listener of the drama detail widget. */
public final class DPDramaDetailConfig {

    int bottomOffset;
    boolean hideLeftTopTips = true;
    View.OnClickListener leftTopTipsListener;
    IDPDramaListener listener;

    private DPDramaDetailConfig() {
    }

    public static DPDramaDetailConfig obtain(String mode) {
        return new DPDramaDetailConfig();
    }

    public DPDramaDetailConfig bottomOffset(int offset) {
        this.bottomOffset = offset;
        return this;
    }

    /**
     * Ignored here, as are scriptTipsTopMargin and hideMore, while the SDK applies these options
     * to its detail widget.
     */
    public DPDramaDetailConfig infiniteScrollEnabled(boolean enabled) {
        return this;
    }

    public DPDramaDetailConfig scriptTipsTopMargin(int margin) {
        return this;
    }

    public DPDramaDetailConfig hideLeftTopTips(boolean hide, View.OnClickListener listener) {
        this.hideLeftTopTips = hide;
        this.leftTopTipsListener = listener;
        return this;
    }

    public DPDramaDetailConfig hideMore(boolean hide) {
        return this;
    }

    public DPDramaDetailConfig listener(IDPDramaListener listener) {
        this.listener = listener;
        return this;
    }
}

/* Stand-in for the Pangle content/drama SDK (com.bytedance.sdk.dp): no network; written from this app's call sites. */
package com.bytedance.sdk.dp;

/** Which drama and episode the detail widget opens at, and its config. */
public final class DPWidgetDramaDetailParams {

    long id;
    int index = 1;
    DPDramaDetailConfig config = DPDramaDetailConfig.obtain("");

    private DPWidgetDramaDetailParams() {
    }

    public static DPWidgetDramaDetailParams obtain() {
        return new DPWidgetDramaDetailParams();
    }

    public DPWidgetDramaDetailParams id(long id) {
        this.id = id;
        return this;
    }

    public DPWidgetDramaDetailParams index(int index) {
        this.index = index;
        return this;
    }

    public DPWidgetDramaDetailParams detailConfig(DPDramaDetailConfig config) {
        this.config = config;
        return this;
    }
}

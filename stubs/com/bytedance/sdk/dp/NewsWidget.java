/* Stand-in for the Pangle content/drama SDK (com.bytedance.sdk.dp): no network; written from this app's call sites. */
package com.bytedance.sdk.dp;

/** News feed placeholder: a titled view that reports a refresh when first shown or asked to refresh. */
final class NewsWidget extends DPWidget {

    private final IDPNewsListener listener;
    private final String title;
    private boolean loaded;

    NewsWidget(DPWidgetNewsParams params, String title) {
        this.listener = params.listener != null ? params.listener : new IDPNewsListener() { };
        this.title = title;
    }

    @Override
    String text() {
        return title;
    }

    @Override
    void onShown() {
        if (!loaded) {
            loaded = true;
            refresh();
        }
    }

    @Override
    public void refresh() {
        listener.onDPRefreshStart();
        listener.onDPRefreshFinish();
    }
}

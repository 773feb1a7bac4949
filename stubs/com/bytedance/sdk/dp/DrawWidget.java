/* Stand-in for the Pangle content/drama SDK (com.bytedance.sdk.dp): no network; written from this app's call sites. */
package com.bytedance.sdk.dp;

import java.util.Collections;
import java.util.List;

/**
 * Draw feed: one catalogue drama (its first episode) per page. Reports page changes, and play, pause and
 * over of the page's video as the feed is shown, hidden or moved.
 */
final class DrawWidget extends DPWidget {

    private final IDPDrawListener listener;
    private List<DPDrama> dramas;
    private int page = -1;
    private boolean playing;

    DrawWidget(DPWidgetDrawParams params) {
        this.listener = params.listener != null ? params.listener : new IDPDrawListener() { };
        // In this stub the feed is the local catalogue, one drama per page and always at episode
        // 1, rather than a feed the SDK loads from the network.
        this.dramas = loadDramas();
    }

    @Override
    String text() {
        if (page < 0) {
            return dramas.isEmpty() ? "No dramas" : "";
        }
        return "Drama " + dramas.get(page).id + " ep 1";
    }

    @Override
    void onShown() {
        if (page < 0) {
            setCurrentPage(0);
        } else if (!playing) {
            playing = true;
            listener.onDPVideoPlay(dramaMap(dramas.get(page), 1));
        }
    }

    @Override
    void onHidden() {
        if (playing) {
            playing = false;
            listener.onDPVideoPause(dramaMap(dramas.get(page), 1));
        }
    }

    @Override
    public void setCurrentPage(int target) {
        if (target < 0 || target >= dramas.size() || target == page) {
            return;
        }
        if (playing) {
            playing = false;
            listener.onDPVideoOver(dramaMap(dramas.get(page), 1));
        }
        page = target;
        updateText();
        listener.onDPPageChange(target, dramaMap(dramas.get(target), 1));
        if (shown) {
            playing = true;
            listener.onDPVideoPlay(dramaMap(dramas.get(target), 1));
        }
    }

    @Override
    public void refresh() {
        if (playing) {
            playing = false;
            listener.onDPVideoOver(dramaMap(dramas.get(page), 1));
        }
        dramas = loadDramas();
        page = -1;
        updateText();
        if (shown) {
            setCurrentPage(0);
        }
    }

    @Override
    public void scrollToTop() {
        setCurrentPage(0);
    }

    @Override
    public void destroy() {
        if (playing) {
            playing = false;
            listener.onDPVideoOver(dramaMap(dramas.get(page), 1));
        }
        super.destroy();
    }

    private static List<DPDrama> loadDramas() {
        try {
            return DPCatalogue.load();
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }
}

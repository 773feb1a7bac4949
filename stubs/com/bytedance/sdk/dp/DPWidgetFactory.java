/* Stand-in for the Pangle content/drama SDK (com.bytedance.sdk.dp): no network; written from this app's call sites. */
package com.bytedance.sdk.dp;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Answers drama requests from the catalogue on the main looper, and builds the widgets. */
final class DPWidgetFactory implements IDPWidgetFactory {

    static final int ERROR_CATALOGUE = -1;

    @Override
    public void requestDrama(List<Long> ids, DramaCallback callback) {
        List<DPDrama> all;
        try {
            // In this stub the dramas come from the local catalogue, not from the Pangle servers
            // that the real SDK requests them from; a catalogue that cannot be read ends in
            // onError with code -1.
            all = DPCatalogue.load();
        } catch (Exception e) {
            fail(callback, e);
            return;
        }
        List<DPDrama> found = new ArrayList<>();
        for (Long id : ids) {
            for (DPDrama drama : all) {
                if (id != null && drama.id == id) {
                    found.add(drama);
                    break;
                }
            }
        }
        succeed(callback, found);
    }

    @Override
    public void requestAllDrama(int page, int pageSize, boolean flag, DramaCallback callback) {
        List<DPDrama> all;
        try {
            all = DPCatalogue.load();
        } catch (Exception e) {
            fail(callback, e);
            return;
        }
        List<DPDrama> pageItems = new ArrayList<>();
        if (page >= 1 && pageSize >= 1) {
            long from = (long) (page - 1) * pageSize;
            long to = Math.min(all.size(), from + pageSize);
            for (long i = from; i < to; i++) {
                pageItems.add(all.get((int) i));
            }
        }
        succeed(callback, pageItems);
    }

    @Override
    public IDPWidget createDramaDetail(DPWidgetDramaDetailParams params) {
        return new DramaDetailWidget(params);
    }

    @Override
    public IDPWidget createDraw(DPWidgetDrawParams params) {
        return new DrawWidget(params);
    }

    @Override
    public IDPWidget createNewsTabs(DPWidgetNewsParams params) {
        return new NewsWidget(params, "News");
    }

    @Override
    public IDPWidget createNewsOneTab(DPWidgetNewsParams params) {
        return new NewsWidget(params, "News " + params.channelCategory);
    }

    private static void succeed(DramaCallback callback, List<DPDrama> dramas) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(dramas, new HashMap<>()));
    }

    private static void fail(DramaCallback callback, Exception e) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(ERROR_CATALOGUE, "catalogue not readable: " + e.getMessage()));
    }
}

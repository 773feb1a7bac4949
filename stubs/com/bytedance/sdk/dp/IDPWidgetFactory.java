/* Stand-in for the Pangle content/drama SDK (com.bytedance.sdk.dp): no network; written from this app's call sites. */
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

public interface IDPWidgetFactory {

    /** Dramas with the given ids, in the order asked; unknown ids are left out. */
    void requestDrama(List<Long> ids, DramaCallback callback);

    /** One page (1-based) of the whole catalogue; a page past the end is empty. The flag is not used by the stand-in. */
    void requestAllDrama(int page, int pageSize, boolean flag, DramaCallback callback);

    IDPWidget createDramaDetail(DPWidgetDramaDetailParams params);

    IDPWidget createDraw(DPWidgetDrawParams params);

    IDPWidget createNewsTabs(DPWidgetNewsParams params);

    IDPWidget createNewsOneTab(DPWidgetNewsParams params);

    interface DramaCallback {
        void onSuccess(List<? extends DPDrama> dramas, Map<String, Object> info);

        void onError(int code, String msg);
    }
}

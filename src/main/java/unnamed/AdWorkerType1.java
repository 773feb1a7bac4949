/*
 * Adds nothing to ExpressBannerAdWorker, so loading, showing and callbacks behave exactly as
 * there; AdWorkerType27 extends the same worker.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * CSJ 广告类型 1（AdLoaderFactory4）：模板渲染 banner，由 {@link ExpressBannerAdWorker} 加载
 */
public class AdWorkerType1 extends ExpressBannerAdWorker {

    /**
     * Hands all six arguments to the superclass unchanged and in order, with no checks of its own.
     */
    public AdWorkerType1(Context context, AdSource source, PositionConfigBean.PositionConfigItem config, IAdListener listener,
                          AdWorkerParams params, String sceneAdId) {
        super(context, source, config, listener, params, sceneAdId);
    }
}

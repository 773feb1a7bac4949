/*
 * Overrides nothing, so ads of this type load and show exactly as in ExpressDrawFeedAdWorker.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * CSJ 广告类型 15（AdLoaderFactory4）：模板渲染 draw 信息流，由 {@link ExpressDrawFeedAdWorker} 加载
 */
public class AdWorkerType15 extends ExpressDrawFeedAdWorker {

    /**
     * Forwards every argument unchanged and in the same order, adding no checks or state of its
     * own.
     */
    public AdWorkerType15(Context context, AdSource source, PositionConfigBean.PositionConfigItem config, IAdListener listener,
                          AdWorkerParams params, String sceneAdId) {
        super(context, source, config, listener, params, sceneAdId);
    }
}

/*
 * Overrides nothing, so this type loads and shows ads exactly as CsjSplashAdWorker does.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * CSJ 广告类型 4（AdLoaderFactory4）：开屏，由 {@link CsjSplashAdWorker} 加载
 */
public class AdWorkerType4 extends CsjSplashAdWorker {

    /**
     * Passes every argument on unchanged and in order, keeping no state here.
     */
    public AdWorkerType4(Context context, AdSource source, PositionConfigBean.PositionConfigItem config, IAdListener listener,
                          AdWorkerParams params, String sceneAdId) {
        super(context, source, config, listener, params, sceneAdId);
    }
}

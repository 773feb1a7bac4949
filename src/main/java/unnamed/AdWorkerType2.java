/*
 * Overrides nothing, so this type behaves exactly as InteractionExpressAd in loading and showing.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * CSJ 广告类型 2（AdLoaderFactory4）：模板渲染插屏，由 {@link InteractionExpressAd} 加载
 */
public class AdWorkerType2 extends InteractionExpressAd {

    /**
     * Hands the six arguments on unchanged and in order, with no checks added here.
     */
    public AdWorkerType2(Context context, AdSource source, PositionConfigBean.PositionConfigItem config, IAdListener listener,
                          AdWorkerParams params, String sceneAdId) {
        super(context, source, config, listener, params, sceneAdId);
    }
}

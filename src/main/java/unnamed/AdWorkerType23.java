/*
 * Overrides nothing, so every behavior of this type comes straight from NativeInteractionAd.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * CSJ 广告类型 23（AdLoaderFactory4）：信息流自渲染插屏，由 {@link NativeInteractionAd} 加载
 */
public class AdWorkerType23 extends NativeInteractionAd {

    /**
     * Hands the six arguments to the superclass unchanged and in order, keeping no state itself.
     */
    public AdWorkerType23(Context context, AdSource source, PositionConfigBean.PositionConfigItem config, IAdListener listener,
                          AdWorkerParams params, String sceneAdId) {
        super(context, source, config, listener, params, sceneAdId);
    }
}

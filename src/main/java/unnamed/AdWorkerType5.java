/*
 * Overrides nothing, so all behavior for this type comes straight from TTFeedAdLoader.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * CSJ 广告类型 5（AdLoaderFactory4）：自渲染信息流，由 {@link TTFeedAdLoader} 加载
 */
public class AdWorkerType5 extends TTFeedAdLoader {

    /**
     * Forwards all six arguments unchanged and in order, with no checks added.
     */
    public AdWorkerType5(Context context, AdSource source, PositionConfigBean.PositionConfigItem config, IAdListener listener,
                          AdWorkerParams params, String sceneAdId) {
        super(context, source, config, listener, params, sceneAdId);
    }
}

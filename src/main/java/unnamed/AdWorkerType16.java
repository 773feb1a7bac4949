/*
 * Overrides nothing, so every behavior of this type comes straight from DrawFeedAdWrapper.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * CSJ 广告类型 16（AdLoaderFactory4）：自渲染 draw 信息流，由 {@link DrawFeedAdWrapper} 加载
 */
public class AdWorkerType16 extends DrawFeedAdWrapper {

    /**
     * Forwards all six arguments unchanged and in order; nothing is checked, stored or changed
     * here.
     */
    public AdWorkerType16(Context context, AdSource source, PositionConfigBean.PositionConfigItem config, IAdListener listener,
                          AdWorkerParams params, String sceneAdId) {
        super(context, source, config, listener, params, sceneAdId);
    }
}

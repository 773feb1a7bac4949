/*
 * Overrides nothing, so this type loads and shows exactly as TTFullScreenAdWorker does.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * CSJ 广告类型 20（AdLoaderFactory4）：全屏视频（插屏样式），由 {@link TTFullScreenAdWorker} 加载
 */
public class AdWorkerType20 extends TTFullScreenAdWorker {

    /**
     * Forwards all six arguments unchanged and in order; any null handling belongs to the
     * superclass.
     */
    public AdWorkerType20(Context context, AdSource source, PositionConfigBean.PositionConfigItem config, IAdListener listener,
                          AdWorkerParams params, String sceneAdId) {
        super(context, source, config, listener, params, sceneAdId);
    }
}

/*
 * Overrides nothing, so this type loads, shows and rewards exactly as RewardVideoAdWorker2 does.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * CSJ 广告类型 7（AdLoaderFactory4）：激励视频，由 {@link RewardVideoAdWorker2} 加载
 */
public class AdWorkerType7 extends RewardVideoAdWorker2 {

    /**
     * Passes every argument through unchanged and in order, adding nothing.
     */
    public AdWorkerType7(Context context, AdSource source, PositionConfigBean.PositionConfigItem config, IAdListener listener,
                          AdWorkerParams params, String sceneAdId) {
        super(context, source, config, listener, params, sceneAdId);
    }
}

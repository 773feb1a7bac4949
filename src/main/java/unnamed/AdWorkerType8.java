/*
 * Overrides nothing, so ads of this type load and show exactly as in FullScreenVideoAdWorker.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * CSJ 广告类型 8（AdLoaderFactory4）：全屏视频，由 {@link FullScreenVideoAdWorker} 加载
 */
public class AdWorkerType8 extends FullScreenVideoAdWorker {

    /**
     * Forwards all six arguments unchanged and in order, with no checks or state of its own.
     */
    public AdWorkerType8(Context context, AdSource source, PositionConfigBean.PositionConfigItem config, IAdListener listener,
                          AdWorkerParams params, String sceneAdId) {
        super(context, source, config, listener, params, sceneAdId);
    }
}

/*
 * Overrides nothing, so this type loads and shows ads exactly as TtNativeAdLoader does.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * CSJ 广告类型 17（AdLoaderFactory4）：自渲染原生插屏，由 {@link TtNativeAdLoader} 加载
 */
public class AdWorkerType17 extends TtNativeAdLoader {

    /**
     * Passes every argument through unchanged and in order, keeping no state of its own.
     */
    public AdWorkerType17(Context context, AdSource source, PositionConfigBean.PositionConfigItem config, IAdListener listener,
                          AdWorkerParams params, String sceneAdId) {
        super(context, source, config, listener, params, sceneAdId);
    }
}

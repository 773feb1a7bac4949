/*
 * Overrides nothing, so this type loads and shows ads exactly as NativeAdLoader2 does.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * CSJ 广告类型 12（AdLoaderFactory4）：自渲染原生，由 {@link NativeAdLoader2} 加载
 */
public class AdWorkerType12 extends NativeAdLoader2 {

    /**
     * Passes all six arguments on unchanged and in order; null handling is left wholly to the
     * superclass.
     */
    public AdWorkerType12(Context context, AdSource source, PositionConfigBean.PositionConfigItem config, IAdListener listener,
                          AdWorkerParams params, String sceneAdId) {
        super(context, source, config, listener, params, sceneAdId);
    }
}

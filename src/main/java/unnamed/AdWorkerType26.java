/*
 * Overrides nothing, so this type loads, shows and reports exactly as TtBiddingAd does.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * CSJ 广告类型 26（AdLoaderFactory4）：竞价插屏，由 {@link TtBiddingAd} 加载
 */
public class AdWorkerType26 extends TtBiddingAd {

    /**
     * Forwards all six arguments unchanged and in order, adding no checks.
     */
    public AdWorkerType26(Context context, AdSource source, PositionConfigBean.PositionConfigItem config, IAdListener listener,
                          AdWorkerParams params, String sceneAdId) {
        super(context, source, config, listener, params, sceneAdId);
    }
}

/*
 * Makes an ExpressInterstitialAdapter subclass report the SPLASH ad source type, passing every
 * construction argument unchanged to the parent.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.syvetor.vipgift.StringDecoder;

public class SplashAdWorker extends  ExpressInterstitialAdapter{
    public SplashAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener userAdListener, AdWorkerParams adWorkerParams, String sceneAdId){
        super(ctx,adSource,positionConfigItem,userAdListener,adWorkerParams,sceneAdId);
    }

    /**
     * Overrides the parent's hook to always return AdSourceType.SPLASH; the timing around the
     * assignment does not change the result.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        // Prints the elapsed milliseconds plus a StringDecoder string only when they exceed this
        // fixed threshold.
        if (elapsed > 1700295504731L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }
}

/*
 * A TTFeedAdLoader subclass for native interstitial ads: the constructor forwards its arguments
 * unchanged, and showing is delegated to the inherited renderNativeInteraction.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class NativeInteractionAd extends TTFeedAdLoader {
    public NativeInteractionAd(Context ctx, AdSource loader, PositionConfigBean.PositionConfigItem source, IAdListener listener,
                               AdWorkerParams requestParams,
                               String adPositionId) {
        super(ctx, loader, source
                , listener, requestParams, adPositionId);
    }

    /**
     * 原生插屏
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Renders the native interstitial with the Activity passed to doShow.
        renderNativeInteraction(activity);
        if (System.currentTimeMillis() - startTime > 1700295504790L)
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}

/*
 * Specialises KsNativeAdWorker for interaction ads. The constructor forwards every argument
 * unchanged to the parent. Showing is routed to the inherited renderNativeInteraction with the
 * given activity, and the reported source type is INTERACTION.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class InteractionAdWorker extends KsNativeAdWorker {
    public InteractionAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionId, IAdListener adListener, AdWorkerParams params, String placeId) {
        super(ctx, adSource, positionId, adListener, params, placeId);
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        renderNativeInteraction(activity);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295504753L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295504753L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }
}

/*
 * Bidding ad loader built on CsjBiddingAdLoader that overrides failure handling and supplies the
 * bid token from TTAdSdk. Each override times itself and prints the elapsed milliseconds only when
 * they exceed the fixed constant.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.syvetor.vipgift.StringDecoder;

public class TtBiddingAd extends CsjBiddingAdLoader {


    /**
     * Passes every argument, including prevEcpm, straight to the superclass.
     */
    public TtBiddingAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String prevEcpm) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, prevEcpm);
    }


    @Override
    protected void handleLoadFailure() {
        long t = System.currentTimeMillis();
        try {
            // The failure stat is recorded first, so it is logged for this loader before loadNext
            // moves control on.
            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            loadNext();
        } finally {
            t = System.currentTimeMillis() - t;
            if (t > 1700295504790L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected void doShow(final Activity activity) {
        long t = System.currentTimeMillis();
        try {
        } finally {
            t = System.currentTimeMillis() - t;
            if (t > 1700295504790L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected String getBidRequestToken() {
        long t = System.currentTimeMillis();
        try {
            // The token comes from the SDK's ad manager for the slot that buildAdSlot describes.
            // It is returned unchanged, without caching.
            String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 2);
            return token;
        } finally {
            t = System.currentTimeMillis() - t;
            if (t > 1700295504790L) {
                System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


}

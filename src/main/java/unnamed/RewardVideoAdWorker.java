/*
 * Reward-video ad worker that hands every constructor argument unchanged to GdtRewardVideoAdapter
 * and reports its ad source type as REWARD_VIDEO.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class RewardVideoAdWorker extends GdtRewardVideoAdapter {

    public RewardVideoAdWorker(Context context, AdSource adSource,
                               PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener,
                               AdWorkerParams adWorkerParams, String aD) {
        super(context, adSource, positionConfigItem, listener, adWorkerParams, aD);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // The lookup is timed, and the elapsed milliseconds are printed with a suffix only when
        // they exceed the fixed threshold; the returned type is REWARD_VIDEO in every case.
        long start = System.currentTimeMillis();
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700295504927L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }
}

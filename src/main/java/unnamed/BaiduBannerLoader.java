/*
 * Banner loader for Baidu ads that no longer loads anything: once initialised, it reports a load
 * failure and hands over to the next source. It turns caching off, doShow only makes the shared
 * banner container visible, and destroy defers to AdLoader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.baidu.mobads.sdk.api.AdView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.concurrent.atomic.AtomicBoolean;

@Deprecated
public class BaiduBannerLoader extends AdLoader {
    private final AtomicBoolean shown;
    private AdView adView;

    public BaiduBannerLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, positionId);
        this.shown = new AtomicBoolean(false);
    }

    /**
     * Returning false keeps this loader out of any ad cache, since it never produces an ad to
     * reuse.
     */
    @Override
    public boolean isSupportCache() {
        long time = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1700295504736L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    // 已废弃：直接上报加载失败并加载下一个
    @Override
    protected void loadAfterInit() {
        long time = System.currentTimeMillis();
        // The failure is recorded with code -100 before loadNext runs, so the statistic exists
        // before control passes to the next loader.
        loadFailStat(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadNext();
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1700295504736L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only switches the container to visible; any ad view must already be inside it, as
     * attachBannerView arranges while keeping it hidden.
     */
    @Override
    protected void doShow(Activity activity) {
        long time = System.currentTimeMillis();
        this.params.getBannerContainer().setVisibility(View.VISIBLE);
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1700295504736L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void attachBannerView() {
        long time = System.currentTimeMillis();
        // The container is hidden before the view is added at MATCH_PARENT (-1) in both
        // directions, so nothing appears until doShow reveals it.
        this.params.getBannerContainer().setVisibility(View.GONE);
        this.params.getBannerContainer().addView(this.adView, -1, -1);
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1700295504736L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds no cleanup of its own and relies entirely on the base class.
     */
    @Override
    public void destroy() {
        long time = System.currentTimeMillis();
        super.destroy();
        long costTime = System.currentTimeMillis() - time;
        if (costTime > 1700295504736L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

/*
 * Loads and shows a Baidu splash ad for one ad position and passes its lifecycle events into the
 * shared ad framework. loadAfterInit builds screen-sized request parameters, creates the SplashAd
 * with an interaction listener, sets the app sid from AdCore and starts loading; the resulting
 * splashAd field is then used by the show, bidding, reflection and destroy methods. When the ad is
 * cached, the listener records the ECPM price (in bidding mode) and reports it as loaded; when
 * loading fails, it records the failure and hands over to the next loader. Auction results go back
 * to the SDK: a loss through biddingECPMLoss, and a win when the ad is presented.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

public class SplashAdLoader extends AbstractAdLoaderWithStats {

    /**
     * Null until loadAfterInit runs; biddingECPMLoss, destroy and onAdPresent check for null,
     * while doShow and loadAdvertiserInfo use it directly.
     */
    private SplashAd splashAd;

    public SplashAdLoader(Context ctx,
                          AdSource adSource,
                          PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener adListener,
                          AdWorkerParams params,
                          final String posId) {
        super(ctx, adSource, positionConfigItem, adListener, params, posId);

    }

    /**
     * Runs the superclass loss handling first, then tells the SDK this ad lost the auction. It
     * passes this loader's ECPM description and a parameter map built from the winning loader.
     * Nothing is sent to the SDK if no ad was ever created.
     */
    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        long currentTimeMillis = System.currentTimeMillis();
        super.biddingECPMLoss(winner);
        if (splashAd != null) {
            String ecpmLevel = getEcpmDescription();
            HashMap biddingMap = buildLoaderParams(winner);

            AppLogger.logDebugChunked(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmLevel + StringDecoder.decode(new byte[]{}, new byte[]{}) + biddingMap.toString());
            splashAd.biddingFail(ecpmLevel, biddingMap);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295504726L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the superclass teardown first, then releases the SDK ad; if loading never started, only
     * the superclass part runs.
     */
    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295504726L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Meant to run after a successful load, because splashAd is dereferenced here without a null
     * check.
     */
    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // The splash view needs a host container from the worker params; without one, the method
        // logs an error, shows a debug toast and returns without displaying anything.
        if (params.getBannerContainer() == null) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.logError(AD_LOG_TAG, message);
            debugToast(message);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1700295504726L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        splashAd.show(params.getBannerContainer());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295504726L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always reports SPLASH, whatever the source or position.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType type = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295504726L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * Adds nothing to the superclass decision; the result is passed through unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean support = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295504726L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return support;
    }

    // Reads a nested object out of the SDK's internal fields via reflection.
    @Override
    protected Object loadAdvertiserInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        Object apkInfo = ReflectUtils.reflect((Object) ReflectUtils.reflect(splashAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295504726L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return apkInfo;
    }

    /**
     * Order matters here: the parameters are built first, the SplashAd is created with its
     * listener, the app sid is set, and only then is load called.
     */
    @Override
    protected void loadAfterInit() {
        long currentTimeMillis = System.currentTimeMillis();
        // Width and height come from the configuration in dp, not pixels; a phone reporting 800 dp
        // by 360 dp sends height 800 and width 360. Three extra key/value pairs are added on top
        // of the shared Baidu parameters.
        RequestParameters.Builder builder = buildBaiduRequestParameters()
                .setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Uses the application context rather than the one passed in, so the SDK ad is not tied to
        // an Activity's lifetime.
        splashAd = new SplashAd(context.getApplicationContext(), positionId, builder.build(), new SplashInteractionListener() {

            // Intentionally empty; loading is reported to the framework from onAdCacheSuccess
            // instead.
            @Override
            public void onADLoaded() {
                long currentTimeMillis = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1700295504726L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A cache failure is not reported as a load failure, so no failure stat is recorded
            // and loadNext is not called from here.
            @Override
            public void onAdCacheFailed() {
                long currentTimeMillis = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1700295504726L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // This is the point where the ad counts as loaded for the framework.
            @Override
            public void onAdCacheSuccess() {
                long currentTimeMillis = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // In bidding mode, the SDK's ECPM level string is parsed and stored as this
                // source's price. This happens before onAdLoaded, so anything reacting to the load
                // already sees the price.
                if (isBiddingProperty()) {
                    double ecpm = parseEcpm(splashAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1700295504726L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Clicks are logged and forwarded to the framework listener, if one was supplied.
            @Override
            public void onAdClick() {
                long currentTimeMillis = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) adListener.onAdClicked();

                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1700295504726L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A dismissed splash is reported to the framework as a closed ad.
            @Override
            public void onAdDismissed() {
                long currentTimeMillis = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) adListener.onAdClosed();

                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1700295504726L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The adListener is not told about the failure here; the failure is recorded with
            // loadFailStat, and loadNext moves on to the next loader in the chain.
            @Override
            public void onAdFailed(String message) {
                long currentTimeMillis = System.currentTimeMillis();

                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadFailStat(message);
                loadNext();

                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1700295504726L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Showing the ad is forwarded as onAdShowed.
            @Override
            public void onAdPresent() {
                long currentTimeMillis = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) adListener.onAdShowed();
                // A presented ad is treated as a won auction: the SDK's own ECPM level is logged
                // and sent back as the winning price.
                if (splashAd != null) {

                    AppLogger.logDebugChunked(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + splashAd.getECPMLevel());
                    splashAd.biddingSuccess(splashAd.getECPMLevel());
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1700295504726L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Closing the landing page is only logged; no framework event is raised.
            @Override
            public void onLpClosed() {
                long currentTimeMillis = System.currentTimeMillis();

                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1700295504726L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // The app sid is read from AdCore and set before load, so the request goes out with it.
        splashAd.setAppSid(AdCore.getInstance().getBaiduAppSid());
        splashAd.load();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295504726L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

/*
 * Loads one feed ad through the KsAdSDK load manager and shows its view inside the banner
 * container given in the worker params. loadAd builds a scene that asks for a single ad, sized to
 * the container width when that is known, and passes the request to runWithLoadManager. The SDK
 * callback either keeps the first ad with an interaction listener and reports onAdLoaded, or calls
 * loadNext and records a failure statistic. doShow and getAdvertisersInformation both read the
 * stored ad, so they depend on a successful load having happened first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 信息流广告
 */
public class KsFeedAdWorker extends KsRewardLoader{

    /**
     * Set only by a successful load callback and null until then, in which case doShow adds
     * nothing.
     */
    private KsFeedAd feedAd;
    /**
     * Kept in a field so doShow can set the same listener again before it adds the view.
     */
    private KsFeedAd.AdInteractionListener interactionListener;
    public KsFeedAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                          AdWorkerParams params, String supplierAdPlaceId) {
        super(ctx, adSource, positionConfigItem, adListener, params,supplierAdPlaceId);

    }

    /**
     * The error callback and the empty-result branch both call loadNext before loadFailStat, so
     * the two kinds of failure are handled the same way.
     */
    private void loadFeedAd(KsScene.Builder builder) {
        KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                AppLogger.logError(AD_LOG_TAG, StringDecoder.formatTag(new byte[] {},new byte[] {})+i+StringDecoder.formatTag(new byte[] {},new byte[] {})+s);
                loadNext();
                loadFailStat(i+StringDecoder.formatTag(new byte[] {},new byte[] {})+s);
            }
            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                AppLogger.logError(AD_LOG_TAG, StringDecoder.formatTag(new byte[] {},new byte[] {}));
                // Only the first entry is used, which matches adNum(1) in loadAd; a null list, an
                // empty list or a null first entry goes to the failure branch.
                if (list != null && list.size() > 0 && list.get(0) != null){
                    feedAd = list.get(0);
                    applyPlacementRequestId(feedAd.getMediaExtraInfo());
                    // Video sound is turned off before the ad can be shown.
                    feedAd.setVideoSoundEnable(false);
                    // Each callback forwards to adListener only when it is non-null; a dislike
                    // click is reported as a close, and the download tips dialog events are
                    // ignored.
                    interactionListener = new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.formatTag(new byte[] {},new byte[] {}));
                            if (adListener != null){
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdShow() {
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.formatTag(new byte[] {},new byte[] {}));
                            if (adListener != null){
                                adListener.onAdShowed();
                            }
                        }

                        @Override
                        public void onDislikeClicked() {
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.formatTag(new byte[] {},new byte[] {}));
                            if (adListener != null){
                                adListener.onAdClosed();
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {

                        }

                        @Override
                        public void onDownloadTipsDialogShow() {

                        }
                    };
                    // The listener is set before onAdLoaded, so a show started from that callback
                    // already reports clicks and impressions.
                    feedAd.setAdInteractionListener(interactionListener);
                    if (adListener != null){
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.formatTag(new byte[] {},new byte[] {}));
                }
            }
        });
    }

    @Override
    protected void loadAd() {
        KsScene.Builder builder = createSceneBuilder();
        builder.adNum(1);
        if (params != null){
            if (params.getBannerContainer() != null){
                 int width = params.getBannerContainer().getWidth();
                 // A width of 0, as from a container that has not been laid out yet, leaves the
                 // width unset on the builder.
                 if (width != 0){
                     builder.width(width);
                 }
            }
        }
        // The lambda captures the finished builder, and the request only runs when
        // runWithLoadManager invokes it.
        runWithLoadManager(() -> loadFeedAd(builder));
    }

    @Override
    protected void doShow(Activity activity) {
        // The view must have no parent, because Android's addView throws IllegalStateException for
        // a child that is already attached, so a second call after the view is shown adds nothing.
        if (feedAd != null && activity != null && feedAd.getFeedView(activity).getParent() == null){
            if (params != null){
               if (params.getBannerContainer() != null ){
                   feedAd.setAdInteractionListener(interactionListener);
                   params.getBannerContainer().addView(feedAd.getFeedView(activity));
               }
            }
        }

    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // 通过反射读取广告对象内部的 AdInfo
        Field field = feedAd.getClass().getDeclaredField(StringDecoder.formatTag(new byte[] {},new byte[] {}));
        // The declared field is not public, so access has to be opened before reading it; any
        // reflection failure propagates as the declared Throwable.
        field.setAccessible(true);
        return (AdInfo) field.get(feedAd);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Always returns true, whether or not an ad has been loaded.
        return true;
    }
}

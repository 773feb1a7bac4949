/*
 * Loads one draw ad through the KsAdSDK load manager, keeps the first ad returned, and later adds
 * its view to the banner container held in params. loadAd runs loadDrawAd2 inside
 * runWithLoadManager, and the result arrives asynchronously in onDrawAdLoad or onError. On success
 * the fields drawAd and adInteractionListener are filled before adListener.onAdLoaded fires. On
 * failure the code calls loadNext and then loadFailStat. doShow and getAdvertisersInformation
 * depend on drawAd having been set by an earlier successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsDrawAdWrapper extends KsRewardLoader {
    /**
     * Built when a load succeeds and kept so doShow can attach it again just before the view is
     * added. It stays null until a load succeeds.
     */
    private KsDrawAd.AdInteractionListener adInteractionListener;
    /**
     * Holds the first ad from the latest successful load. While it is null, doShow does nothing
     * and getAdvertisersInformation throws a NullPointerException at drawAd.getClass().
     */
    private KsDrawAd drawAd;
    public KsDrawAdWrapper(Context context, final AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adListener, AdWorkerParams params, String strategyName) {
        // Passes every argument to the superclass and sets no state of its own.
        super(context, adSource, positionConfigItem, adListener, params, strategyName);
    }

    /**
     * Sends the draw-ad request and returns right away without waiting for it. Exactly one of the
     * two callbacks below then reports the outcome.
     */
    private void loadDrawAd2() {
        long start = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadDrawAd(createSceneBuilder().build(), new KsLoadManager.DrawAdListener() {
            @Override
            public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
                long loadStart = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first element is used. A null list, an empty list or a null first
                // element goes down the same failure path as onError, except that there is no
                // error code.
                if(list != null && list.size() > 0 && list.get(0) != null){
                    drawAd = list.get(0);
                    // Passes the chosen ad's media extra info to applyPlacementRequestId before
                    // any listener hears about the load.
                    applyPlacementRequestId(drawAd.getMediaExtraInfo());
                    // Only clicks and impressions reach adListener, as onAdClicked and onAdShowed.
                    // The five video-playback callbacks only write a log line.
                    adInteractionListener = new KsDrawAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            long start = System.currentTimeMillis();
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // adListener may be null; in that case the event is logged and nothing
                            // else happens.
                            if(adListener != null){
                                adListener.onAdClicked();
                            }
                            // Prints the elapsed time only when it exceeds the large constant. The
                            // same measure-and-compare block appears at the end of each method in
                            // the class.
                            long elapsed = System.currentTimeMillis() - start;
                            if (elapsed > 1700295504755L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdShow() {
                            long start = System.currentTimeMillis();
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if(adListener != null){
                                adListener.onAdShowed();
                            }
                            long elapsed = System.currentTimeMillis() - start;
                            if (elapsed > 1700295504755L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            long start = System.currentTimeMillis();
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long elapsed = System.currentTimeMillis() - start;
                            if (elapsed > 1700295504755L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayError() {
                            long start = System.currentTimeMillis();
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long elapsed = System.currentTimeMillis() - start;
                            if (elapsed > 1700295504755L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayPause() {
                            long start = System.currentTimeMillis();
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long elapsed = System.currentTimeMillis() - start;
                            if (elapsed > 1700295504755L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayResume() {
                            long start = System.currentTimeMillis();
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long elapsed = System.currentTimeMillis() - start;
                            if (elapsed > 1700295504755L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayStart() {
                            long start = System.currentTimeMillis();
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long elapsed = System.currentTimeMillis() - start;
                            if (elapsed > 1700295504755L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    };
                    // The listener is set on the ad here and set again in doShow, so the ad has it
                    // both after loading and at display time.
                    drawAd.setAdInteractionListener(adInteractionListener);
                    // onAdLoaded is called only after drawAd and the listener are stored, so a
                    // show that starts from this callback already finds them.
                    if(adListener != null){
                        adListener.onAdLoaded();
                    }
                }else {
                    // loadNext runs before the failure is recorded through loadFailStat.
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long loadElapsed = System.currentTimeMillis() - loadStart;
                if (loadElapsed > 1700295504755L) {
                    System.out.println(loadElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onError(int i, String s) {
                long start = System.currentTimeMillis();
                // Logs the SDK's error code i and message s. They are joined again below to form
                // the failure-stat text.
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // On an error the code takes the same path as an empty result: loadNext first,
                // then loadFailStat.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1700295504755L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // This measures only the time taken to send the request, not the time until a callback
        // arrives.
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700295504756L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        // The request is not made directly; it is sent through runWithLoadManager, which receives
        // loadDrawAd2 as a callback.
        runWithLoadManager(() -> {

            loadDrawAd2();
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700295504756L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        // Needs a loaded ad, an activity, and a draw view that has no parent yet. The parent check
        // stops a second call from adding the same view again, which Android's ViewGroup.addView
        // would reject with an IllegalStateException.
        if(drawAd != null && activity != null && drawAd.getDrawView(activity).getParent() == null){
            // If params or its banner container is missing, nothing is shown and no error is
            // reported.
            if(this.params != null && this.params.getBannerContainer() != null){
                drawAd.setAdInteractionListener(adInteractionListener);
                this.params.getBannerContainer().addView(drawAd.getDrawView(activity));
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700295504756L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long start = System.currentTimeMillis();
        // Read the ad template held by the draw ad through reflection
        Field declaredField = drawAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Makes the reflective read possible even when the field is not public.
        declaredField.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) declaredField.get(drawAd);
        AdInfo adInfo = null;
        // Only the first entry of adInfoList is used; any other entries are ignored.
        if(adTemplate != null && adTemplate.adInfoList.size() > 0){
            adInfo = adTemplate.adInfoList.get(0);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700295504756L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1700295504756L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}

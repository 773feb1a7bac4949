/*
 * Loads one express draw-feed ad through the TTAdNative API, renders it, and later attaches its
 * view to the banner container from the worker params. buildAdSlot sizes the request to the
 * laid-out container, or else to the app screen, and the same slot feeds both loadAd and
 * getBidRequestToken. Load and render failures log, record a failure stat and call loadNext, while
 * a successful render reports onAdLoaded. The loaded ad is kept in expressAd, which doShow,
 * destroy and the reflective advertiser read all use, so it must be set by a load before those
 * calls do anything.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.List;

import org.json.JSONObject;

public class ExpressDrawFeedAdWorker extends CsjBiddingAdLoader {

    /**
     * Holds the first ad of a successful load and is null before loading and after destroy.
     */
    TTNativeExpressAd expressAd;

    public ExpressDrawFeedAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem adPosItem, IAdListener adListener, AdWorkerParams params, String requestId) {
        super(ctx, adSource, adPosItem, adListener, params, requestId);
    }

    /**
     * The screen size is the default and is replaced only when params, a container and a positive
     * width and height all exist. For example, a 1080x0 container that has not been laid out yet
     * keeps the screen size.
     */
    protected AdSlot buildAdSlot(){
        long start = System.currentTimeMillis();
        int adWidth = ScreenUtils.getAppScreenWidth();
        int adHeight = ScreenUtils.getAppScreenHeight();
        if(params != null){
            ViewGroup container = params.getBannerContainer();
            if(container != null){
                int width = container.getWidth();
                int height = container.getHeight();
                if(width > 0 && height > 0){
                    adWidth = width;
                    adHeight = height;
                }
            }
        }
        // The express view size is converted to dp while the image size stays in pixels, and only
        // one ad is requested.
        AdSlot.Builder slotBuilder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DensityUtils.pxToDp(adWidth), DensityUtils.pxToDp(adHeight))
                .setImageAcceptedSize(adWidth, adHeight)
                .setOrientation(1);
        // Bid markup is attached only when it is non-empty, so a load without bid markup uses the
        // code id alone.
        if (!TextUtils.isEmpty(bidAdMarkup)) {
            slotBuilder.withBid(bidAdMarkup);
        }
        // The parent loader's bidding parameters go on the builder before build so that they end
        // up in the slot.
        applyBiddingParams(slotBuilder);
        AdSlot slot = slotBuilder.build();
        // Elapsed milliseconds are compared against a fixed threshold, and a line is printed only
        // above it; the same pattern closes every method here.
        long end = System.currentTimeMillis() - start;
        if(end > 1700295504793l){
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        AdSlot slot = buildAdSlot();
        // The result arrives asynchronously, so loadAd returns before any callback runs.
        createAdNative2().loadExpressDrawFeedAd(slot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int i, String s) {
                long start = System.currentTimeMillis();
                // The error code and message are logged and recorded as a failure before control
                // passes to the next source.
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadFailStat( i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadNext();
                long end = System.currentTimeMillis() - start;
                if(end > 1700295504792l){
                    System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long start = System.currentTimeMillis();
                // A null or empty list moves on to the next source without recording a failure
                // stat.
                if (ads == null || ads.size() == 0) {
                    loadNext();
                    long end = System.currentTimeMillis() - start;
                    if(end > 1700295504792l){
                        System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is used, which matches the count of one set on the slot.
                expressAd = ads.get(0);
                // The request ids are taken from the ad's media extra info.
                applyRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setCanInterruptVideoPlay(true);
                // Download events are routed through a listener bound to this worker.
                expressAd.setDownloadListener(new AppDownloadListener(ExpressDrawFeedAdWorker.this));
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int i) {
                        long start = System.currentTimeMillis();
                        // adListener may be null, so each callback checks it before forwarding.
                        if(adListener != null){
                            adListener.onAdClicked();
                        }
                        long end = System.currentTimeMillis() - start;
                        if(end > 1700295504792l){
                            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        long start = System.currentTimeMillis();
                        if(adListener != null){
                            adListener.onAdShowed();
                        }
                        long end = System.currentTimeMillis() - start;
                        if(end > 1700295504792l){
                            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        long start = System.currentTimeMillis();
                        AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                        // Here loadNext runs before loadFailStat, which is the reverse of the
                        // order in onError.
                        loadNext();
                        loadFailStat( i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                        long end = System.currentTimeMillis() - start;
                        if(end > 1700295504792l){
                            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long start = System.currentTimeMillis();
                        if(adListener != null){
                            // A load is reported only after rendering succeeds, not when the ad
                            // list arrives.
                            adListener.onAdLoaded();
                        }
                        long end = System.currentTimeMillis() - start;
                        if(end > 1700295504792l){
                            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // Rendering starts here and ends in either onRenderSuccess or onRenderFail.
                expressAd.render();
                long end = System.currentTimeMillis() - start;
                if(end > 1700295504792l){
                    System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long end = System.currentTimeMillis() - start;
        if(end > 1700295504793l){
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long start = System.currentTimeMillis();
        // After the parent cleanup, the ad is destroyed and cleared so that a second destroy skips
        // it and doShow does nothing.
        super.destroy();
        if(expressAd != null){
            expressAd.destroy();
            expressAd = null;
        }
        long end = System.currentTimeMillis() - start;
        if(end > 1700295504793l){
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity act) {
        long start = System.currentTimeMillis();
        // The parent check stops the same view from being added twice, because Android throws when
        // a view that already has a parent is added to another.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null) {
            if(params != null && params.getBannerContainer() != null){
                params.getBannerContainer().addView(expressAd.getExpressAdView());
            }
        }
        long end = System.currentTimeMillis() - start;
        if(end > 1700295504793l){
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long start = System.currentTimeMillis();
        // This delegates to the reflective read, and any Throwable from it reaches the caller.
        JSONObject obj = readAdvertisersInformation();
        long end = System.currentTimeMillis() - start;
        if(end > 1700295504793l){
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    /**
     * Reads the advertiser information out of the loaded ad's internals by reflection.
     */
    protected JSONObject readAdvertisersInformation() throws Throwable{
        long start = System.currentTimeMillis();
        // Two private fields are walked in turn and a method is then called whose result is cast
        // to JSONObject. The names are decoded at runtime. A missing member, a null step or a
        // result of another type throws.
        Object outerField = ReflectUtils.reflect(expressAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object innerField = ReflectUtils.reflect(outerField).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        JSONObject obj = (JSONObject) ReflectUtils.reflect(innerField).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long end = System.currentTimeMillis() - start;
        if(end > 1700295504793l){
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    @Override
    protected String getBidRequestToken() {
        long start = System.currentTimeMillis();
        // The token is requested for the same slot that a load would use, so any bid markup
        // already set is included.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 9);
        long end = System.currentTimeMillis() - start;
        if(end > 1700295504793l){
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

}

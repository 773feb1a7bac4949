/*
 * Loads a single native ad through the TTAdSdk ad SDK as one bidding source of the inherited
 * loader. loadAd builds an AdSlot, with the bid markup if there is one, and asks the SDK for ads.
 * The first ad returned is kept in nativeAd and wrapped in a TtNativeAdAdapter, and the listener
 * is told. On an SDK error or an empty result it moves on with loadNext and records the failure.
 * The kept ad is later used for display, advertiser details read by reflection, and release in
 * destroy. The bid token is requested with the same slot settings.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.List;

import org.json.JSONObject;

/**
 * Holds at most one SDK ad at a time; the parent class drives the load, show and destroy order.
 */
public class NativeAdLoader2 extends CsjBiddingAdLoader {
    /**
     * Null until a load succeeds; destroy, and the advertiser lookup through its reflection,
     * depend on it.
     */
    private TTNativeAd nativeAd;

    public NativeAdLoader2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String posId) {
        super(context, adSource, positionConfigItem, listener, adWorkerParams, posId);
    }


    /**
     * Shared by loadAd and getBidRequestToken so the bid token and the real request describe the
     * same slot.
     */
    protected AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();
        // Requests exactly one ad; the 600 by 257 image size and native type 1 are passed to the
        // SDK as given.
        AdSlot.Builder builder = new AdSlot.Builder()
            .setCodeId(positionId)
            .setSupportDeepLink(true)
            .setImageAcceptedSize(600, 257)
            .setNativeAdType(1)
            .setAdCount(1);
        // TextUtils.isEmpty is true for both null and "", so without markup the slot is built as a
        // plain request.
        if (!TextUtils.isEmpty(bidAdMarkup)) {
            builder.withBid(bidAdMarkup);
        }
        // Runs after withBid, so the parent's bidding settings are applied to the builder last.
        applyBiddingParams(builder);

        AdSlot slot = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504796L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0],
                    new byte[0]));
        }
        return slot;
    }

    /**
     * Starts an asynchronous load; the method returns at once and the result arrives in one of the
     * two callbacks.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        AdSlot slot = buildAdSlot();
        // A new TTAdNative is made for each load through the parent's createAdNative2.
        TTAdNative ttAdNative = createAdNative2();
        ttAdNative.loadNativeAd(slot, new TTAdNative.NativeAdListener() {
            // loadNext runs before the failure is logged, so the next source starts even if
            // logging is slow; the logged text is the error code, a decoded separator and the SDK
            // message.
            @Override
            public void onError(int code, String message) {
                long callbackStart = System.currentTimeMillis();
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[0],
                        new byte[0]) + message);
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1700295504796L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[0],
                            new byte[0]));
                }
            }

            // A null or empty list counts as a failure, the same as onError.
            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                long callbackStart = System.currentTimeMillis();
                if(list != null && !list.isEmpty()){
                    // Only the first ad is used; any extra ads in the list are ignored, matching
                    // the count of 1 requested in the slot.
                    nativeAd = list.get(0);
                    // Request ids are taken from the SDK ad's media extra info before the adapter
                    // is built.
                    applyRequestIds(nativeAd.getMediaExtraInfo());

                    // Stored in the inherited nativeAdData, which the rendering path shows later.
                    nativeAdData = new TtNativeAdAdapter(nativeAd, adListener,NativeAdLoader2.this);
                    AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[0],
                            new byte[0]));
                    // The listener may be null; the ad is still kept and can be shown.
                    if(adListener != null) {
                        adListener.onAdLoaded();
                    }
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1700295504796L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[0],
                                new byte[0]));
                    }
                    return;
                }
                // Reached only when the list was null or empty, so the following source is tried.
                loadNext();
                loadFailStat(StringDecoder.decode(new byte[0],
                        new byte[0]));
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1700295504796L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[0],
                            new byte[0]));
                }

            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504796L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0],
                    new byte[0]));
        }
    }

    /**
     * Releases the SDK ad first, then the parent's resources; nativeAd stays null when no load
     * succeeded, so only super.destroy runs then.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        if(nativeAd != null){
            nativeAd.destroy();
        }
        super.destroy();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504796L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0],
                    new byte[0]));
        }
    }

    /**
     * Display goes through the parent's renderNativeView, which works from the adapter set on a
     * successful load.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        renderNativeView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504796L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0],
                    new byte[0]));
        }
    }

    /**
     * Delegates to getAdvertisersJson; any reflection failure propagates to the caller as a
     * Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object information = getAdvertisersJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504796L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0],
                    new byte[0]));
        }
        return information;
    }

    // Reads two nested private fields of the SDK ad object and calls a method on the inner one.
    protected JSONObject getAdvertisersJson() throws Throwable {
        // If a field or method is missing from the SDK class, the error is not caught here and
        // reaches the caller.
        long startTime = System.currentTimeMillis();
        Object fieldValue = ReflectUtils.reflect(nativeAd)
                .field(StringDecoder.decode(new byte[0],
                        new byte[0])).get();
        Object nestedValue = ReflectUtils.reflect(fieldValue)
                .field(StringDecoder.decode(new byte[0],
                        new byte[0])).get();
        // The result is returned as the JSONObject the SDK method gives back, without checks.
        JSONObject json = ReflectUtils.reflect(nestedValue)
                .method(StringDecoder.decode(new byte[0],
                        new byte[0])).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504796L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0],
                    new byte[0]));
        }
        return json;
    }

    /**
     * Builds a fresh slot each time, so if bidAdMarkup is already set the slot used for the token
     * includes it.
     */
    @Override
    protected String getBidRequestToken() {
        long startTime = System.currentTimeMillis();
        // Passes false and 1 to getBiddingToken as given; the token is returned unchanged,
        // including null if the SDK gives none.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),false,1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504796L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0],
                    new byte[0]));
        }
        return biddingToken;
    }
}

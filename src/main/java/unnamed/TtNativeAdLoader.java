/*
 * Loads one native feed ad from the Pangle SDK for a bidding ad position and exposes it to the
 * shared ad framework. requestAd builds an AdSlot through buildAdSlot and asks the SDK to load it.
 * If the load fails or returns no ads, it moves on to the next source and records the failure. If
 * it succeeds, it keeps the first ad, wraps it in TtNativeAdAdapter as nativeAdData and notifies
 * the listener. The nativeAd it keeps is shared state: destroy releases it, and reflectExtraInfo
 * reads advertiser data out of it, so both depend on a load having finished.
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
 * 穿山甲信息流对接
 */

@Deprecated
public class TtNativeAdLoader extends CsjBiddingAdLoader {

    /**
     * Stays null until onNativeAdLoad receives a non-empty list, then holds the first ad of the
     * latest successful load.
     */
    private TTNativeAd nativeAd;
    
    public TtNativeAdLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positonConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String  adUnitId) {
        super(ctx, adSource, positonConfig, adListener, adWorkerParams, adUnitId);
    }


    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        renderNativeInteraction(activity);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295504801L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Both requestAd and getBidRequestToken use this slot, so they share the position id, the 600
     * by 257 image size, native ad type 2 and a count of one ad.
     */
    protected AdSlot buildAdSlot() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1);
        // Bid markup is attached only when it is non-empty, so without it the slot is sent as an
        // ordinary request.
        if (!TextUtils.isEmpty(bidAdMarkup)) {
            builder.withBid(bidAdMarkup);
        }
        // The base class's bidding parameters are applied after the markup and just before the
        // slot is built.
        applyBiddingParams(builder);
        AdSlot slot = builder.build();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295504801L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    @Override
    protected void requestAd() {
        long currentTimeMillis = System.currentTimeMillis();
        TTAdNative mTTAdNative = createAdNative2();
        AdSlot mAdSlot = buildAdSlot();
        // The SDK reports the result through this listener, so requestAd returns before onError or
        // onNativeAdLoad runs.
        mTTAdNative.loadNativeAd(mAdSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                long currentTimeMillis = System.currentTimeMillis();
                // Loading moves to the next source first, then the failure is recorded as the SDK
                // error code followed by its message.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1700295504801L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                long currentTimeMillis = System.currentTimeMillis();
                // A null or empty list is handled the same way as onError, so onAdLoaded never
                // fires without an ad.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1700295504801L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first element is kept, which matches the single ad requested through
                // setAdCount(1).
                nativeAd = list.get(0);
                applyRequestIds(nativeAd.getMediaExtraInfo());

                // nativeAdData is assigned before onAdLoaded is called, so the listener can
                // already read the wrapped ad.
                nativeAdData = new TtNativeAdAdapter(nativeAd, adListener, TtNativeAdLoader.this);
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // With no listener the load still finishes and stores the ad, but nobody is
                // notified.
                if (adListener != null){
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1700295504801L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295504801L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public void destroy()
    {
        long currentTimeMillis = System.currentTimeMillis();
        // The null check lets destroy run safely before any ad has loaded.
        if(nativeAd != null)
        {
            nativeAd.destroy();
        }
        // The SDK ad is released before the base class cleans up its own state.
        super.destroy();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295504801L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

   

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject info = reflectExtraInfo();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295504801L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    /**
     * Walks a chain by reflection: it reads a field of nativeAd, then a field of that object, then
     * calls a method on the result and casts the return value to JSONObject. A failure at any
     * step, including a wrong return type, propagates as a Throwable to getAdvertisersInformation.
     */
    protected JSONObject reflectExtraInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject info = (JSONObject) ReflectUtils
                .reflect((Object)
                    ReflectUtils.reflect((Object) ReflectUtils.reflect(nativeAd)
                        .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                        .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295504801L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    @Override
    protected String getBidRequestToken(){
        long currentTimeMillis = System.currentTimeMillis();
        // A fresh slot is built on each call, including any bid markup already set, and the SDK's
        // ad manager returns a bidding token for it.
        AdSlot mAdSlot = buildAdSlot();
        String token = TTAdSdk.getAdManager().getBiddingToken(mAdSlot, false, 2);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295504801L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }
}

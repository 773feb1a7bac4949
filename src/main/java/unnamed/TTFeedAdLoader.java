/*
 * Loads one feed ad from the ByteDance ad SDK and makes it available for showing, bidding and
 * advertiser lookup. buildAdSlot builds the request for both loadAd and getBidRequestToken, so a
 * token and a load use the same slot settings. A successful load keeps the first returned ad in
 * feedAd, wraps it in TtNativeAdAdapter as nativeAdData and then signals adListener. A failed or
 * empty load hands over to the next source through loadNext. doShow, getAdvertiserInfoJson and
 * destroy all work on the stored ad, so they expect loadAd to have completed first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.List;

import org.json.JSONObject;

public class TTFeedAdLoader extends CsjBiddingAdLoader {

    /**
     * First ad from the latest successful load. It is null before any load and after destroy, and
     * getAdvertiserInfoJson reads through it.
     */
    private TTFeedAd feedAd;

    public TTFeedAdLoader(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfig, IAdListener listener, AdWorkerParams param, String sceneAdId) {
        super(context, sourceConfig, positionConfig, listener, param, sceneAdId);
        // Set here, before any slot is built, so that buildAdSlot requests render control for this
        // loader.
        this.renderControlEnabled = true;
    }

    /**
     * Builds a new slot on each call, from positionId, the reward callback user id and extra data,
     * the bidding parameters and any stored bid markup.
     */
    protected AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(this.positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320) // 这个属性设置可以接收期望的图片大小
                .setUserID(makeRewardCallbackUserid())//用户id
                .setMediaExtra(makeRewardCallbackExtraData())//附加参数
                .setOrientation(1);//期望视频的播放方向
        // Bidding parameters go onto the builder before build(), so they are part of the slot that
        // is sent.
        applyBiddingParams(builder);
        if(renderControlEnabled) {
            builder.supportRenderControl();
        }
        // The bid markup is attached only when it is non-empty, so a load with no markup stays an
        // ordinary request for positionId.
        if(!TextUtils.isEmpty(bidAdMarkup)) {
            builder.withBid(this.bidAdMarkup);
        }
        AdSlot adSlot = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1700295504800L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return adSlot;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        createAdNative2()
                .loadFeedAd(buildAdSlot(), new TTAdNative.FeedAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        long errorStartTime = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                                new byte[]{}) + sceneAdId
                                + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + positionId
                                + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + code
                                + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + message);
                        // Control passes to the next ad source first, and then the failure is
                        // recorded as the error code joined with the message.
                        loadNext();
                        loadFailStat(code + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + message);
                        long elapsed = System.currentTimeMillis() - errorStartTime;
                        if(elapsed > 1700295504800L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                    @Override
                    public void onFeedAdLoad(List<TTFeedAd> ads) {
                        long loadStartTime = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                                new byte[]{}) + sceneAdId
                                + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + positionId);
                        // A null or empty list moves on to the next source, like an error, but
                        // records no failure stat.
                        if(null == ads || ads.isEmpty()) {
                            loadNext();
                            long elapsed = System.currentTimeMillis() - loadStartTime;
                            if(elapsed > 1700295504800L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                            }
                            return;
                        }
                        // Only the first ad is kept, which matches the single ad asked for by
                        // setAdCount(1).
                        feedAd = ads.get(0);
                        // The adapter gets both the listener and this loader, and it becomes the
                        // nativeAdData that renderNativeView later shows.
                        nativeAdData = new TtNativeAdAdapter(feedAd, adListener,
                                TTFeedAdLoader.this);
                        // Request ids come from the media extra info of the ad that was kept, so
                        // they match nativeAdData.
                        TTFeedAdLoader.this.applyRequestIds(ads.get(0).getMediaExtraInfo());
                        // adListener may be null, and then the load completes without telling
                        // anyone.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis() - loadStartTime;
                        if(elapsed > 1700295504800L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                        }
                    }

                });
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1700295504800L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        if(feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1700295504800L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        renderNativeView();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1700295504800L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long startTime = System.currentTimeMillis();
        JSONObject info = getAdvertiserInfoJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1700295504800L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return info;
    }

    // Reads the advertiser info out of the SDK's internal ad objects by reflection
    protected JSONObject getAdvertiserInfoJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Follows three field reads starting from feedAd, calls a method on the last object
        // reached and casts the result to JSONObject. A null feedAd, a field or method that is not
        // present, or a result of another type throws, and the Throwable goes to the caller.
        JSONObject info = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(feedAd)
                .field(StringDecoder.decode(new byte[]{},
                        new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{},
                        new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{},
                        new byte[]{})).get())
                .method(StringDecoder.decode(new byte[]{},
                        new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1700295504800L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return info;
    }

    @Override
    protected String getBidRequestToken() {
        long startTime = System.currentTimeMillis();
        // The token is taken from a newly built slot, so it reflects positionId, bidding
        // parameters and bid markup as they stand at the moment of this call.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 5);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1700295504800L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return biddingToken;
    }
}

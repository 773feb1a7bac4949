/*
 * Loads and shows one template banner ad from the ad SDK, with optional bidding. loadAd builds a
 * request slot sized to the banner container, keeps the first ad returned and renders it. Render
 * success reports loaded to the listener, while load errors and render failures pass to loadNext.
 * doShow later attaches the rendered view to the container from params, with a dislike callback
 * that removes it and reports close. The fields expressAd and expressInteractionListener are
 * filled in the load callback and read by doShow, so doShow does nothing before a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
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

public class ExpressBannerAdWorker extends CsjBiddingAdLoader{
    /**
     * Set from the first ad of a successful load. It is null before that and again after
     * onDestroy, and doShow and readAdvertisersInformation both read it.
     */
    private TTNativeExpressAd expressAd;

    /**
     * Kept in a field so doShow can set the same callbacks on the ad again before attaching its
     * view.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener expressInteractionListener;

    /**
     * Height passed to setExpressViewAcceptedSize. It stays 0 unless a subclass assigns it.
     */
    protected int expressViewHeight = 0;
    public ExpressBannerAdWorker(Context ctx, AdSource adsResp, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener adListener, AdWorkerParams params, String requestId) {
        super(ctx, adsResp, adPositionItem, adListener, params, requestId);
    }

    /**
     * Builds a request for one ad. The width defaults to 320 and is replaced by the container's
     * inner width in dp once the container has a width. Both loadAd and getBidRequestToken call
     * this, so the token and the load describe the same size.
     */
    protected AdSlot buildAdSlot() {
long startTime = System.currentTimeMillis();
        int adWidth = 320;
        if(params != null && params.getBannerContainer()!=null){
            ViewGroup bannerContainer = params.getBannerContainer();
            // Padding is subtracted so the ad fits the content area. For example, 1080 px wide
            // with 24 px padding on each side gives 1032 px, which is then converted to dp. A
            // container not yet laid out reports width 0, so w <= 0 and the 320 default stays.
            int w = bannerContainer.getWidth() - bannerContainer.getPaddingStart() - bannerContainer.getPaddingEnd();
            if(w > 0){
                adWidth = DensityUtils.pxToDp(w);
            }
        }

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                //设置期望的模板广告尺寸
                .setExpressViewAcceptedSize(adWidth,expressViewHeight)
                //设置图片大小
                .setImageAcceptedSize(640,320)
                ;
        // Bid markup is attached only when it is non-empty. Otherwise the slot is a plain request.
        if(!TextUtils.isEmpty(bidAdMarkup)){
            builder.withBid(bidAdMarkup);
        }
        // Bidding parameters are applied after the fixed builder settings and before build.
        applyBiddingParams(builder);
        AdSlot adSlot = builder.build();
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1700295504795L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}return adSlot;
    }

    @Override
    protected void loadAd() {
// Loading alone does not report success. The listener hears onAdLoaded only after the returned ad
// renders.
long startTime = System.currentTimeMillis();
        //创建广告请求参数AdSlot
        AdSlot adSlot = buildAdSlot();
        //创建TTAdNative对象
        TTAdNative mTTAdNative = createAdNative2();
        //调用loadBannerExpressAd()
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
long startTime = System.currentTimeMillis();
                //广告加载失败
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // The failure is recorded first, then control is handed to loadNext.
                loadNext();
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1700295504795L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}}
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
long startTime = System.currentTimeMillis();
                //广告加载成功
                if(ads == null || ads.size()==0){
// On a null or empty list the callback returns here, with no listener call and no loadNext.
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1700295504795L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}return;
                }
                // Only the first ad is used, since the slot asks for a count of 1.
                expressAd = ads.get(0);
                applyRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AppDownloadListener(ExpressBannerAdWorker.this));
                // Stored in the field rather than a local so doShow can reuse it.
                expressInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    //广告被点击
                    public void onAdClicked(View view, int type) {
long startTime = System.currentTimeMillis();
                        if(ExpressBannerAdWorker.this.adListener !=null){
                            ExpressBannerAdWorker.this.adListener.onAdClicked();
                        }
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1700295504794L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}}
                    //广告展示
                    @Override
                    public void onAdShow(View view, int type) {
long startTime = System.currentTimeMillis();
                        // The inherited click and show-notified flags are cleared at each
                        // impression, before the listener is told.
                        mIsClick = false;
                        mIsNotifyShowEvent = false;
                        if(ExpressBannerAdWorker.this.adListener !=null){
                            ExpressBannerAdWorker.this.adListener.onAdShowed();
                        }
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1700295504794L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}}
                    //广告渲染失败时的回调
                    @Override
                    public void onRenderFail(View view, String msg, int code) {
long startTime = System.currentTimeMillis();
                        // A render failure is handled like a load failure. It moves on through
                        // loadNext, and onAdLoaded is never sent for this ad.
                        loadNext();
                        AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1700295504794L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}}
                    //广告渲染成功
                    @Override
                    public void onRenderSuccess(View view, float w, float h) {
long startTime = System.currentTimeMillis();
                        // This is the only place onAdLoaded is sent, so the listener learns of the
                        // ad once its view has rendered.
                        if(ExpressBannerAdWorker.this.adListener != null){
                            ExpressBannerAdWorker.this.adListener.onAdLoaded();
                        }
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1700295504794L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}}
                };
                // 交互监听
                expressAd.setExpressInteractionListener(expressInteractionListener);
                //执行广告渲染
                expressAd.render();
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1700295504795L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}}
        });
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1700295504795L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    @Override
    protected void doShow(Activity act) {
long startTime = System.currentTimeMillis();
        if(expressAd != null){
            // The view is attached only when it has no parent and a container exists. A repeated
            // doShow therefore does not add the same view twice, which Android's addView would
            // reject.
            if(expressAd.getExpressAdView().getParent()==null && params != null && params.getBannerContainer()!=null){
                // The download and interaction listeners are set again right before the view is
                // attached.
                expressAd.setDownloadListener(new AppDownloadListener(this));
                expressAd.setExpressInteractionListener(expressInteractionListener);
                // The dislike callback is bound to the activity passed to doShow.
                expressAd.setDislikeCallback(act, new TTAdDislike.DislikeInteractionCallback(){
                    @Override
                    public void onShow() {
long startTime = System.currentTimeMillis();
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1700295504795L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}}

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
long startTime = System.currentTimeMillis();
                        if(expressAd != null){
                            // The view is removed from its container before the close is reported.
                            // Its parent is then null, so a later doShow can attach it again.
                            ViewUtils.removeFromParent(expressAd.getExpressAdView());
                        }
                        if(ExpressBannerAdWorker.this.adListener !=null){
                            ExpressBannerAdWorker.this.adListener.onAdClosed();
                        }
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1700295504795L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}}

                    @Override
                    public void onCancel() {
long startTime = System.currentTimeMillis();
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1700295504795L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}}
                });
                // The view is added last, after all callbacks are in place.
                params.getBannerContainer().addView(expressAd.getExpressAdView());
            }
        }
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1700295504795L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}}

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
long startTime = System.currentTimeMillis();
// Delegates to readAdvertisersInformation, and any reflection failure propagates to the caller.
JSONObject info = readAdvertisersInformation();
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1700295504795L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}return info;}

    // 通过反射从广告对象中读取广告主信息
    protected JSONObject readAdvertisersInformation() throws Throwable {
long startTime = System.currentTimeMillis();
// Reads two nested fields off expressAd, then invokes a method on the inner object and casts the
// result to JSONObject. A missing field or method, or a result of another type, throws.
JSONObject info = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(expressAd)
        .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
        .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
        .method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1700295504795L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}return info;}

    @Override
    protected String getBidRequestToken() {
        //获取竞价token
long startTime = System.currentTimeMillis();
// The token is built from a fresh slot, so its width reflects the container at the time of this
// call.
String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 1);
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1700295504795L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}return biddingToken;}

    @Override
    protected void onDestroy() {
long startTime = System.currentTimeMillis();
        // The parent cleanup runs first. The ad is then destroyed and the field nulled, so a later
        // doShow skips it.
        super.onDestroy();
        if(expressAd !=null){
            expressAd.destroy();
            expressAd = null;
        }
long elapsed = System.currentTimeMillis() - startTime;
if(elapsed > 1700295504795L){System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}}


}

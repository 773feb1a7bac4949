/*
 * Loads one vertical-video feed ad through the bytedance ad SDK as a bidding loader and hands it
 * to the rest of the ad framework. loadAd requests ads with the slot from buildAdSlot. On success
 * it keeps the first ad, records its request ids, wraps it in TtNativeAdAdapter as nativeAdData
 * and tells the listener; an empty result or an error moves on with loadNext and records a
 * failure. doShow and reflectAdvertisersInfo read drawFeedAd, so both need a successful load
 * first. wrapperRender puts the result in VideoDrawStyle when a banner container is present.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.VideoDrawStyle;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.List;

import org.json.JSONObject;

public class DrawFeedAdWrapper extends CsjBiddingAdLoader {
    /**
     * Set only in onDrawFeedAdLoad from a non-empty list, and stays null after an empty result or
     * an error; destroy checks for null, doShow and reflectAdvertisersInfo do not.
     */
    private TTDrawFeedAd drawFeedAd;

    public DrawFeedAdWrapper(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, str);
    }

    @Override
    protected void loadAd() {

        long stime = System.currentTimeMillis();

        // The listener runs later, so the code after this call finishes before any result is
        // known.
        createAdNative2().loadDrawFeedAd(buildAdSlot(), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
                long stime = System.currentTimeMillis();
                // Only the first ad is used and any others in the list are ignored; a null or
                // empty list takes the same loadNext and loadFailStat path as onError.
                if (list != null && !list.isEmpty()) {
                    drawFeedAd = list.get(0);
                    applyRequestIds(drawFeedAd.getMediaExtraInfo());
                    drawFeedAd.setCanInterruptVideoPlay(true);
                    // nativeAdData is assigned before onAdLoaded so that a listener reacting to
                    // the load already finds the wrapped ad.
                    nativeAdData = new TtNativeAdAdapter(drawFeedAd, adListener, DrawFeedAdWrapper.this);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    long etime = System.currentTimeMillis();

                    if (etime - stime > 1700295504803L) {

                        System.out.println("" + (etime - stime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    }
                    // Returning here keeps a successful load from falling through to loadNext.
                    return;
                }

                // The next source is started before this failure is recorded.
                loadNext();
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));

                long etime = System.currentTimeMillis();

                if (etime - stime > 1700295504803L) {

                    System.out.println("" + (etime - stime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }

            }

            @Override
            public void onError(int i, String str2) {
                long stime = System.currentTimeMillis();
                loadNext();
                // The recorded failure joins the SDK error code and message around a decoded
                // separator.
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long etime = System.currentTimeMillis();

                if (etime - stime > 1700295504803L) {

                    System.out.println("" + (etime - stime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

                }

            }
        });

        long etime = System.currentTimeMillis();

        if (etime - stime > 1700295504804L) {

            System.out.println("" + (etime - stime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

    }

    @Override
    public void destroy() {
        long stime = System.currentTimeMillis();
        // The null check lets destroy run when no ad was loaded; the SDK ad is released before the
        // parent's cleanup.
        if (this.drawFeedAd != null) {
            this.drawFeedAd.destroy();
        }
        super.destroy();
        long etime = System.currentTimeMillis();

        if (etime - stime > 1700295504804L) {

            System.out.println("" + (etime - stime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

    }


    @Override
    protected void doShow(Activity activity) {

        long stime = System.currentTimeMillis();
        // A null activity only skips the download-activity binding, and the view is still
        // rendered.
        if (activity != null) {
            this.drawFeedAd.setActivityForDownloadApp(activity);
        }
        renderNativeView();

        long etime = System.currentTimeMillis();

        if (etime - stime > 1700295504804L) {

            System.out.println("" + (etime - stime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long stime = System.currentTimeMillis();
        JSONObject jSONObject = reflectAdvertisersInfo();

        long etime = System.currentTimeMillis();

        if (etime - stime > 1700295504804L) {

            System.out.println("" + (etime - stime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

        return jSONObject;
    }

    /**
     * ReflectUtils reads a field of drawFeedAd, then a field of that value, then calls a method on
     * the result and casts it to JSONObject; a missing member or a non-JSONObject result is thrown
     * to the caller instead of returning null.
     */
    protected JSONObject reflectAdvertisersInfo() throws Throwable {

        long stime = System.currentTimeMillis();

        // 通过反射逐层读取广告对象内部字段，取出广告主信息
        JSONObject jSONObject = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(this.drawFeedAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();

        long etime = System.currentTimeMillis();

        if (etime - stime > 1700295504804L) {

            System.out.println("" + (etime - stime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

        return jSONObject;
    }

    @Override
    protected String getBidRequestToken() {

        long stime = System.currentTimeMillis();
        // The slot comes from a fresh buildAdSlot call, the same way loadAd builds its request,
        // and the other two arguments are passed as they stand.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 9);

        long etime = System.currentTimeMillis();

        if (etime - stime > 1700295504804L) {

            System.out.println("" + (etime - stime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

        return biddingToken;

    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender iNativeAdRender) {
        long stime = System.currentTimeMillis();
        // The parent's render comes first, and one that is already a VideoDrawStyle is returned
        // unchanged.
        INativeAdRender wrapperRender = super.wrapperRender(iNativeAdRender);
        if (wrapperRender instanceof VideoDrawStyle) {
            long etime = System.currentTimeMillis();

            if (etime - stime > 1700295504804L) {

                System.out.println("" + (etime - stime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return wrapperRender;
        }
        // With no params or no banner container, the parent's render is kept.
        ViewGroup bannerContainer = this.params == null ? null : this.params.getBannerContainer();
        if (bannerContainer == null) {
            long etime = System.currentTimeMillis();

            if (etime - stime > 1700295504804L) {

                System.out.println("" + (etime - stime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
            return wrapperRender;
        }
        // The new VideoDrawStyle replaces the parent's render outright instead of wrapping it.
        VideoDrawStyle videoDrawStyle = new VideoDrawStyle(this.application, bannerContainer);
        if (this.params.getDrawVideoBtnColors() != null) {
            videoDrawStyle.setBtnBackgroundColors(this.params.getDrawVideoBtnColors());
        }
        // A text color of 0 counts as unset, so 0 can't be chosen here and the style keeps its own
        // text color.
        if (this.params.getDrawVideoBtnTextColor() != 0) {
            videoDrawStyle.setBtnTextColor(this.params.getDrawVideoBtnTextColor());
        }
        long etime = System.currentTimeMillis();

        if (etime - stime > 1700295504804L) {

            System.out.println("" + (etime - stime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        return videoDrawStyle;
    }

}

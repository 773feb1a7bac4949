/*
 * Loads and shows one template-rendered banner ad through the ad SDK, on top of a bidding-aware
 * loader base class. loadAd builds a request slot sized to the banner container and asks for one
 * express ad, then renders it. Only a successful render stores the view and its size and reports
 * onAdLoaded; load errors, empty results and render failures move on through loadNext. doShow
 * later wraps the stored view in a centered FrameLayout inside the container, so it depends on a
 * render having succeeded first. The steps share state through expressAd, adView, the two size
 * fields and interactionListener, and destroy releases the SDK ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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

public class BannerExpressAd extends CsjBiddingAdLoader {

    /**
     * The one ad taken from the load result. It is set in onNativeExpressAdLoad and cleared by
     * destroy, and doShow and getAdvertisersJson skip their work while it is null.
     */
    private TTNativeExpressAd expressAd;

    /**
     * View passed back by a successful render. doShow attaches it only while it has no parent, so
     * a repeated show does not add it twice.
     */
    private View adView;

    /**
     * Rendered width in pixels, converted from the float width given to onRenderSuccess. While it
     * or expressHeight is still zero, doShow adds the view with default layout params instead.
     */
    private int expressWidth;

    private int expressHeight;

    public BannerExpressAd(Context context, AdSource adsConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adSourceId) {
        super(context, adsConfig, positionConfigItem, adListener, params, adSourceId);
    }

    /**
     * Shared by loadAd and getBidRequestToken, so the bid token and the later load describe the
     * same slot. Width starts at 320 dp and is replaced only when the container's inner width is
     * positive. For example, a 1080 px container with 24 px padding on each side gives 1032 px,
     * which pxToDp then converts. A container not yet laid out reports width 0, which keeps the
     * 320 default.
     */
    protected AdSlot buildAdSlot() {
        long millis1 = System.currentTimeMillis();

        int width = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup container = params.getBannerContainer();
            int tmp = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            if (tmp > 0) {
                width = DensityUtils.pxToDp(tmp);
            }
        }
        // Only one ad is requested, and onNativeExpressAdLoad relies on this when it reads element
        // 0 alone.
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                //期望模板广告view的size,单位dp
                .setExpressViewAcceptedSize(width, 0)
                .setImageAcceptedSize(640, 320);
        // Bid markup from the bidding base class is attached only when it is neither null nor
        // empty; otherwise the request goes out without it.
        if (!TextUtils.isEmpty(bidAdMarkup)) {
            adSlotBuilder.withBid(bidAdMarkup);
        }
        // Bidding params are applied to the same builder after the markup and before build, so
        // they end up in the returned slot.
        applyBiddingParams(adSlotBuilder);
        AdSlot adSlot = adSlotBuilder
                .build();
        long millis2 = System.currentTimeMillis();
        long offset = millis2 - millis1;
        if (offset > 1700295504792L) {
            System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }


    @Override
    protected void loadAd() {
        long millis1 = System.currentTimeMillis();

        // The slot is rebuilt on every load, so a container resized between loads changes the
        // requested width.
        AdSlot adslot = buildAdSlot();

        // The request is asynchronous, and every outcome arrives through this listener.
        createAdNative2().loadNativeExpressAd(adslot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                long millis1 = System.currentTimeMillis();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadNext();
                long millis2 = System.currentTimeMillis();
                long offset = millis2 - millis1;
                if (offset > 1700295504791L) {
                    System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {

                long millis1 = System.currentTimeMillis();
                // A null or empty result also moves on, but unlike onError it writes no failure
                // stat.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    long millis2 = System.currentTimeMillis();
                    long offset = millis2 - millis1;
                    if (offset > 1700295504791L) {
                        System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                expressAd = list.get(0);
                // Request ids are read from the ad's media extra info before the listeners are
                // set.
                applyRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AppDownloadListener(BannerExpressAd.this));
                // The listener is kept in a field because doShow attaches it to the same ad again
                // at show time.
                interactionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {

                        long millis = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long millis2 = System.currentTimeMillis();
                        long offset = millis2 - millis;
                        if (offset > 1700295504791L) {
                            System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {

                        long millis = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long millis2 = System.currentTimeMillis();
                        long offset = millis2 - millis;
                        if (offset > 1700295504791L) {
                            System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // A render failure follows the same path as a load error. adView stays unset,
                    // so a later doShow adds no view.
                    @Override
                    public void onRenderFail(View view, String s, int i) {

                        long millis = System.currentTimeMillis();
                        AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                        loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                        loadNext();
                        long millis2 = System.currentTimeMillis();
                        long offset = millis2 - millis;
                        if (offset > 1700295504791L) {
                            System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {

                        long millis = System.currentTimeMillis();
                        adView = view;
                        expressWidth = DensityUtil.spToPx(v);
                        expressHeight = DensityUtil.spToPx(v1);
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        long millis2 = System.currentTimeMillis();
                        long offset = millis2 - millis;
                        if (offset > 1700295504791L) {
                            System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                expressAd.setExpressInteractionListener(interactionListener);
                // Rendering reports back through interactionListener, which is why the listener is
                // set on the ad just before this call.
                expressAd.render();
                long millis2 = System.currentTimeMillis();
                long offset = millis2 - millis1;
                if (offset > 1700295504791L) {
                    System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long millis2 = System.currentTimeMillis();
        long offset = millis2 - millis1;
        if (offset > 1700295504792L) {
            System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long millis1 = System.currentTimeMillis();

        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long millis2 = System.currentTimeMillis();
        long offset = millis2 - millis1;
        if (offset > 1700295504792L) {
            System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    private TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    @Override
    protected void doShow(Activity activity) {
        long millis1 = System.currentTimeMillis();
        if (activity == null) {
            AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long millis2 = System.currentTimeMillis();
            long offset = millis2 - millis1;
            if (offset > 1700295504792L) {
                System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (expressAd != null) {
            // Download and interaction listeners are bound again on the ad at show time, the
            // latter reusing the instance created during load.
            expressAd.setDownloadListener(new AppDownloadListener(this));
            expressAd.setExpressInteractionListener(interactionListener);
            //dislike设置
            expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {

                    long millis = System.currentTimeMillis();
                    if (expressAd != null) {
                        ViewUtils.removeFromParent(expressAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                    long millis2 = System.currentTimeMillis();
                    long offset = millis2 - millis;
                    if (offset > 1700295504792L) {
                        System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onCancel() {
                    long millis1 = System.currentTimeMillis();
                    long millis2 = System.currentTimeMillis();
                    long offset = millis2 - millis1;
                    if (offset > 1700295504792L) {
                        System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onShow() {
                    long millis1 = System.currentTimeMillis();
                    long millis2 = System.currentTimeMillis();
                    long offset = millis2 - millis1;
                    if (offset > 1700295504792L) {
                        System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // The view is attached only if it exists, has no parent and a banner container is
        // available. In every other case the method adds nothing and reports nothing.
        if (adView != null) {
            if (adView.getParent() == null) {
                if (params != null && params.getBannerContainer() != null) {
                    ViewGroup container = params.getBannerContainer();
                    // The wrapper fills the container's width, wraps its content height and is
                    // centered.
                    ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    FrameLayout parentView = new FrameLayout(activity);
                    ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER;
                    container.addView(parentView, layoutParams);
                    // With both rendered sizes positive, the ad sits centered at exactly that
                    // pixel size. Otherwise the FrameLayout's default params apply.
                    if (expressWidth > 0 && expressHeight > 0) {
                        FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(expressWidth, expressHeight);
                        adViewLayoutParams.gravity = Gravity.CENTER;
                        parentView.addView(adView, adViewLayoutParams);
                    } else {
                        parentView.addView(adView);
                    }
                }
            }
        }
        long millis2 = System.currentTimeMillis();
        long offset = millis2 - millis1;
        if (offset > 1700295504792L) {
            System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long millis1 = System.currentTimeMillis();

        JSONObject json = getAdvertisersJson();

        long millis2 = System.currentTimeMillis();
        long offset = millis2 - millis1;
        if (offset > 1700295504792L) {
            System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    /**
     * Returns null when no ad is held. Otherwise it reads a field of the ad, then a field of that
     * value, then invokes a method on the result and returns it as a JSONObject. The field and
     * method names come from StringDecoder at runtime, and nothing here catches a reflection
     * failure, so it propagates to the caller.
     */
    protected JSONObject getAdvertisersJson() throws Throwable {
        long millis1 = System.currentTimeMillis();

        Object newOne = expressAd;
        if (newOne == null) {
            long millis2 = System.currentTimeMillis();
            long offset = millis2 - millis1;
            if (offset > 1700295504792L) {
                System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        JSONObject json = ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(newOne).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();

        long millis2 = System.currentTimeMillis();
        long offset = millis2 - millis1;
        if (offset > 1700295504792L) {
            System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    @Override
    protected String getBidRequestToken() {
        long millis1 = System.currentTimeMillis();

        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 5);
        long millis2 = System.currentTimeMillis();
        long offset = millis2 - millis1;
        if (offset > 1700295504792L) {
            System.out.println(offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }


}

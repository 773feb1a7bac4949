/*
 * Loads, shows and reports one splash ad through the ad SDK as a bidding-capable ad source. loadAd
 * builds a slot with createAdSlot and requests the ad. The listener stores the rendered ad in
 * splashAd and forwards load, show, click and close events to adListener. A failed load or render
 * falls through to loadNext. doShow may only show once splashAd is set. When the position uses the
 * icon mode, doShow also wires a ClickEyeListener and the shared AdUtilsManager singleton, which
 * shrink the finished splash into a small view; the close handler and the listener both reset that
 * singleton.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.utils.AdUtilsManager;
import com.telmeno.core.adcore.ad.utils.AdUtilsManager.ClickEyeCallback;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;

import org.json.JSONObject;

/**
 * Per-position worker; the base loader supplies positionId, params, context, adListener,
 * bidAdMarkup and the load and stat helpers used below.
 */
public class CsjSplashAdWorker extends CsjBiddingAdLoader {

    /**
     * Read once from the position config in the constructor. It decides the slot building path,
     * the click-eye setup in doShow, and the reset rules on close.
     */
    private final boolean useIcon;
    /**
     * Null until onSplashRenderSuccess assigns it, so doShow, getAdInstance and
     * reflectAdvertiserInfo depend on a completed render.
     */
    private CSJSplashAd splashAd;
    /**
     * Set only in showClickEye; reportAdStatus treats null as "click-eye never started" and skips
     * its icon branch.
     */
    private AdUtilsManager adUtils;
    /**
     * Kept as a field so the SDK callback object stays reachable for as long as this worker is.
     */
    private ClickEyeListener clickEyeListener;

    public CsjSplashAdWorker(
            Context ctx,
            AdSource adSource,
            PositionConfigBean.PositionConfigItem positionConfig,
            IAdListener adListener,
            AdWorkerParams adWorkerParams,
            String adLogTag) {

        super(ctx, adSource, positionConfig, adListener, adWorkerParams, adLogTag);

        useIcon = positionConfig.isUseIcon();
    }

    /**
     * Builds the request slot; icon mode builds it here, every other position uses the base class
     * buildAdSlot. getBidRequestToken calls this too, so token and load use the same slot
     * settings.
     */
    private AdSlot createAdSlot() {
        long startTime=System.currentTimeMillis();
        AdSlot defaultSlot;
        if (useIcon) {
            AdSlot.Builder builder = new AdSlot.Builder();
            // 1080x1920 is the fallback size kept when no banner container was supplied.
            builder.setCodeId(positionId).setImageAcceptedSize(1080, 1920);
            // A container of, say, 720x1280 replaces the default with 720x1280. A container not
            // yet laid out reports 0 and gets the app screen size instead.
            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {
                int width = bannerContainer.getWidth();
                int height = bannerContainer.getHeight();
                if (width > 0 && height > 0) {
                    builder.setImageAcceptedSize(width, height);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }
            AdSlot iconSlot;
            // Bid markup is attached only when the base class holds one, so a non-bidding load
            // sends a plain slot.
            if (!TextUtils.isEmpty(bidAdMarkup)) {
                builder.withBid(bidAdMarkup);
            }

            // Bidding parameters are applied after the size and markup so they act on the fully
            // set builder before build().
            applyBiddingParams(builder);
            iconSlot = builder.build();
            long endTime=System.currentTimeMillis();
            long elapsed=endTime-startTime;
            if (elapsed>1700295504803L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return iconSlot;
        } else {
            defaultSlot = buildAdSlot();
            long endTime=System.currentTimeMillis();
            long elapsed=endTime-startTime;
            if (elapsed>1700295504803L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return defaultSlot;
        }
    }

    // 设置点睛监听并挂载点睛视图
    private void showClickEye(Activity activity, CSJSplashAd splashAd, View view) {
        long startTime=System.currentTimeMillis();
        // A missing ad or splash view leaves clickEyeListener and adUtils untouched, which
        // reportAdStatus later reads as "no click-eye".
        if (splashAd != null && view != null) {
            clickEyeListener = new ClickEyeListener(activity,
                    splashAd,
                    params.getBannerContainer(),
                    view,
                    params.isShouldShowTTSplashAnim()
            );
            // The listener must be registered before attachClickEye so the SDK's ready-to-show
            // callback finds it. The decor view is handed over so the small view can be placed
            // over the whole window.
            splashAd.setSplashClickEyeListener(clickEyeListener);
            adUtils = AdUtilsManager.getInstance();
            adUtils.attachClickEye(splashAd, view, activity.getWindow().getDecorView());

        }
        long endTime=System.currentTimeMillis();
        long elapsed=endTime-startTime;
        if (elapsed>1700295504803L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Called from the close handler to log whether the click-eye view is still up.
     */
    private void reportAdStatus() {
        long startTime=System.currentTimeMillis();
        // Icon mode with adUtils set logs the showing flag. A toast appears only when toasts are
        // enabled and the small view is not showing. Icon mode without adUtils falls through both
        // branches and only logs nothing.
        if (useIcon && adUtils != null) {
            boolean clickEyeShowing = adUtils.isClickEyeShowing();
            //点能是否在显示过程中
            String statusMsg = StringDecoder.decode(new byte[]{},new byte[]{}) + clickEyeShowing;
            AppLogger.logWarn(null, statusMsg);
            if (AdCore.isToastEnabled() && !clickEyeShowing) {
                Toast.makeText(context, statusMsg, Toast.LENGTH_SHORT).show();
            }
        } else if (!useIcon) {
            AppLogger.logDebugChunked(null, StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        long endTime=System.currentTimeMillis();
        long elapsed=endTime-startTime;
        if (elapsed>1700295504803L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long startTime=System.currentTimeMillis();
        // The slot is built fresh on each load, so container size and bid markup are read at
        // request time.
        AdSlot adSlot = createAdSlot();
        // The trailing 5000 is the load timeout passed to the SDK. Success of loading alone does
        // nothing here; the ad counts as loaded only after render succeeds.
        createAdNative2().loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess() {
                long startTime=System.currentTimeMillis();

                long endTime=System.currentTimeMillis();
                long elapsed=endTime-startTime;
                if (elapsed>1700295504802L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                }

            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                long startTime=System.currentTimeMillis();
                // Moves the worker on to the next source before recording the failure text, made
                // from the error code and message.
                loadNext();
                String msg = csjAdError.getCode() + StringDecoder.decode(new byte[]{},new byte[]{}) + csjAdError.getMsg();
                loadFailStat(msg);
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                long endTime=System.currentTimeMillis();
                long elapsed=endTime-startTime;
                if (elapsed>1700295504802L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                long startTime=System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                // Storing the ad here is what enables doShow and getAdInstance. Its media extra
                // map is passed to applyRequestIds before adListener hears onAdLoaded.
                splashAd = csjSplashAd;
                java.util.Map<String, Object> mediaExtra = splashAd.getMediaExtraInfo();
                applyRequestIds(mediaExtra);
                if (adListener!= null) {
                    adListener.onAdLoaded();
                }
                // Interaction type 4 gets a download listener bound to this worker; other types
                // get none.
                if (csjSplashAd.getInteractionType() == 4) {
                    csjSplashAd.setDownloadListener(new AppDownloadListener(CsjSplashAdWorker.this));
                }

                // The show, click and close listener is attached per rendered ad, after onAdLoaded
                // has already fired.
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        long startTime=System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long endTime=System.currentTimeMillis();
                        long elapsed=endTime-startTime;
                        if (elapsed>1700295504802L) {
                            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }
                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        long startTime=System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }

                        long endTime=System.currentTimeMillis();
                        long elapsed=endTime-startTime;
                        if (elapsed>1700295504802L) {
                            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int type) {
                        long startTime=System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}) + type);
                        // Runs before the listener callbacks so the status is logged while the
                        // click-eye state is still as the SDK left it.
                        reportAdStatus();
                        // Every close type ends in onAdClosed when a listener exists. Types 2 and
                        // 4 call onVideoFinish first, so type 4 yields onVideoFinish then
                        // onAdClosed. Type 1, type 3 and any other value yield only onAdClosed;
                        // types 1 and 3 add a log line.
                        if (type == 1) {
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                            if (adListener!= null) {
                                adListener.onAdClosed();
                            }
                        } else if (type != 2 && type != 4) {
                            if (type == 3) {
                                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                                if (adListener!= null) {
                                    adListener.onAdClosed();
                                }
                            } else if (adListener!= null) {
                                adListener.onAdClosed();
                            }
                        } else {
                            // 视频播放完成的情况也要回调onAdClosed
                            AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                            if (adListener!= null) {
                                adListener.onVideoFinish();
                                adListener.onAdClosed();
                            }
                        }

                        // 使用icon且点睛没有在展示, 则需要重置
                        boolean clickEyeShowing = AdUtilsManager.getInstance().isClickEyeShowing();
                        // In icon mode the shared manager is cleared only when no small view is on
                        // screen. While one is showing, its own callbacks perform the reset
                        // instead.
                        if (useIcon && !clickEyeShowing) {
                            AdUtilsManager.getInstance().reset();
                        }

                        long endTime=System.currentTimeMillis();
                        long elapsed=endTime-startTime;
                        if (elapsed>1700295504802L) {
                            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }
                });
                long endTime=System.currentTimeMillis();
                long elapsed=endTime-startTime;
                if (elapsed>1700295504802L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                long startTime=System.currentTimeMillis();
                // Same fallback order as a load failure: loadNext first, then the failure
                // statistic.
                loadNext();
                String msg = csjAdError.getCode() + StringDecoder.decode(new byte[]{},new byte[]{}) + csjAdError.getMsg();
                loadFailStat(msg);
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                long endTime=System.currentTimeMillis();
                long elapsed=endTime-startTime;
                if (elapsed>1700295504802L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        }, 5000);
        long endTime=System.currentTimeMillis();
        long elapsed=endTime-startTime;
        if (elapsed>1700295504803L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime=System.currentTimeMillis();
        // Does nothing before a successful render or without a banner container. The splash is
        // placed into that container first, and in icon mode its view is then handed to the
        // click-eye setup.
        if (splashAd != null && params != null && params.getBannerContainer() != null) {
            splashAd.showSplashView(params.getBannerContainer());
            if (useIcon) {
                AppLogger.logWarn(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                showClickEye(activity, splashAd, splashAd.getSplashView()); //展示点睛动画
            } else {
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
            }

        }

        long endTime=System.currentTimeMillis();
        long elapsed=endTime-startTime;
        if (elapsed>1700295504803L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Marks this worker as a splash source for the shared ad core.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime=System.currentTimeMillis();
        AdSourceType sourceType = AdSourceType.SPLASH;
        long endTime=System.currentTimeMillis();
        long elapsed=endTime-startTime;
        if (elapsed>1700295504803L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return sourceType;
    }

    /**
     * Delegates to the reflective lookup; any reflection failure propagates to the caller as
     * declared.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime=System.currentTimeMillis();
        JSONObject info = reflectAdvertiserInfo();
        long endTime=System.currentTimeMillis();
        long elapsed=endTime-startTime;
        if (elapsed>1700295504803L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return info;
    }

    /**
     * Walks two private fields of the SDK ad object and then calls a no-argument method on the
     * last one, casting its result to JSONObject. It needs splashAd from a completed render, and
     * any lookup or cast failure is thrown.
     */
    protected JSONObject reflectAdvertiserInfo() throws Throwable {
        long startTime=System.currentTimeMillis();
        ReflectUtils reflector = ReflectUtils.reflect(splashAd);
        reflector = reflector.field(StringDecoder.decode(new byte[]{},new byte[]{}));
        reflector = ReflectUtils.reflect((Object) reflector.get());
        reflector = reflector.field(StringDecoder.decode(new byte[]{},new byte[]{}));
        reflector = ReflectUtils.reflect((Object) reflector.get());
        reflector = reflector.method(StringDecoder.decode(new byte[]{},new byte[]{}));
        JSONObject info = (JSONObject)reflector.get();
        long endTime=System.currentTimeMillis();
        long elapsed=endTime-startTime;
        if (elapsed>1700295504803L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return info;
    }
    /**
     * Requests a bidding token for the same slot createAdSlot builds, with true and 3 as passed to
     * the SDK call.
     */
    @Override
    protected String getBidRequestToken() {
        long startTime=System.currentTimeMillis();
        String bidingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true,
                3);

        long endTime=System.currentTimeMillis();
        long elapsed=endTime-startTime;
        if (elapsed>1700295504803L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return bidingToken;
    }

    /**
     * Returns null until a render has succeeded.
     */
    @Override
    protected Object getAdInstance() {
        long startTime=System.currentTimeMillis();
        CSJSplashAd splashAd1 = splashAd;

        long endTime=System.currentTimeMillis();
        long elapsed=endTime-startTime;
        if (elapsed>1700295504803L) {
            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return splashAd1;
    }

    /**
     * 点睛状态监听
     */
    public static class ClickEyeListener implements CSJSplashAd.SplashClickEyeListener {
        private static final String TAG = StringDecoder.decode(new byte[]{},new byte[]{});
        private CSJSplashAd splashAd;
        /**
         * Soft reference so the listener does not keep the activity alive; every use checks get()
         * for null.
         */
        private SoftReference<Activity> activityRef;
        private ViewGroup container;
        private View clickEyeView;
        /**
         * Copied from params at construction; false means the ready callback marks the ad ready
         * but shows no small view.
         */
        private boolean shouldShowAnim = false;

        /**
         * Captures the container and the splash view at showClickEye time; later container changes
         * are not seen.
         */
        public ClickEyeListener(Activity activity, CSJSplashAd splashAd, ViewGroup container, View clickEyeView, boolean showAnim) {
            this.activityRef = new SoftReference<Activity>(activity);
            this.splashAd = splashAd;
            this.container = container;
            this.clickEyeView = clickEyeView;
            this.shouldShowAnim = showAnim;
        }

        @Override
        public void onSplashClickEyeClick() {
            long startTime=System.currentTimeMillis();
            AppLogger.logDebugChunked(TAG, StringDecoder.decode(new byte[]{},new byte[]{}));

            long endTime=System.currentTimeMillis();
            long elapsed=endTime-startTime;
            if (elapsed>1700295504802L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }

        }

        /**
         * Checks the stored ad but shows the one the SDK passed to the ready callback. A reclaimed
         * activity or a missing container skips the whole step.
         */
        private void showClickEyeView(final CSJSplashAd readyAd) {
            long startTime=System.currentTimeMillis();
            if (activityRef.get() != null && splashAd != null && container != null) {

                if (!shouldShowAnim) {// 不展示动画
                    long endTime=System.currentTimeMillis();
                    long elapsed=endTime-startTime;
                    if (elapsed>1700295504802L) {
                        System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    return;
                }

                // The manager animates clickEyeView into the container and reports back. On show,
                // the SDK draws its small view in the same container and the manager is reset at
                // once; an error does nothing.
                AdUtilsManager.getInstance().showClickEyeView(clickEyeView, container, new ClickEyeCallback(){
                    @Override
                    public void onClickEyeShow() {
                        long startTime=System.currentTimeMillis();
                        readyAd.showSplashClickEyeView(container);
                        AdUtilsManager.getInstance().reset();

                        long endTime=System.currentTimeMillis();
                        long elapsed=endTime-startTime;
                        if (elapsed>1700295504802L) {
                            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                        }

                    }

                    @Override
                    public void onClickEyeError(int err) {
                        long startTime=System.currentTimeMillis();
                        long endTime=System.currentTimeMillis();
                        long elapsed=endTime-startTime;
                        if (elapsed>1700295504802L) {
                            System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }
                });
                long endTime=System.currentTimeMillis();
                long elapsed=endTime-startTime;
                if (elapsed>1700295504802L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return;
            }
            long endTime=System.currentTimeMillis();
            long elapsed=endTime-startTime;
            if (elapsed>1700295504802L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }


        /**
         * The SDK signals that the splash may shrink. The manager is marked ready before
         * showClickEyeView so its state is set even when animation is off or the activity is gone.
         */
        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd splashAd) {
            long startTime=System.currentTimeMillis();
            AppLogger.logDebugChunked(TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
            AdUtilsManager.getInstance().setReadyToShow(true);

            // 开始展示小屏幕
            showClickEyeView(splashAd);


            long endTime=System.currentTimeMillis();
            long elapsed=endTime-startTime;
            if (elapsed>1700295504802L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }


        /**
         * Closing the small view always resets the shared manager, ending the icon flow that the
         * close handler left running while it was showing.
         */
        @Override
        public void onSplashClickEyeClose() {
            long startTime=System.currentTimeMillis();
            AppLogger.logDebugChunked(TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
            AdUtilsManager adUtils = AdUtilsManager.getInstance();
            boolean clickEyeShowing = adUtils.isClickEyeShowing(); //点能是否在显示过程中
            adUtils.reset();

            long endTime=System.currentTimeMillis();
            long elapsed=endTime-startTime;
            if (elapsed>1700295504802L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }

        /**
         * 结束当前Activity
         */
        private void finishActivity() {
            long startTime=System.currentTimeMillis();
            if (activityRef.get() == null) {
                long endTime=System.currentTimeMillis();
                long elapsed=endTime-startTime;
                if (elapsed>1700295504802L) {
                    System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                return;
            }
            activityRef.get().finish();

            long endTime=System.currentTimeMillis();
            long elapsed=endTime-startTime;
            if (elapsed>1700295504802L) {
                System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }
}

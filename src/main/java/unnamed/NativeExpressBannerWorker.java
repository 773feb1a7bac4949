/*
 * Loads one native express ad from the com.qq.e SDK, sized to the host's banner container, and
 * turns the SDK's callbacks into calls on the shared IAdListener. loadAd builds the listener and
 * the request. onADLoaded keeps the first returned view in expressAdView, and the bidding reports,
 * doShow and getBiddingJson all read that field afterwards. So they do nothing, or in
 * getBiddingJson's case throw, until a load has succeeded. doShow renders the view, wraps it in a
 * centred FrameLayout inside the container and registers destroyExpressAdView as the detach
 * callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.AdViewDetachHelper;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

/**
 * Reuses the base loader's state (params, positionId, bidToken, adListener, settlementPrice,
 * application) and supplies only the express-ad steps of loading, bidding notices, showing and
 * raw-data access.
 */
public class NativeExpressBannerWorker
        extends GdtRewardVideoLoader {
    /**
     * Holds the single view from the last successful load and stays null until onADLoaded receives
     * a non-empty list; every later step reads it.
     */
    private NativeExpressADView expressAdView;

    public NativeExpressBannerWorker(
            Context context,
            AdSource source,
            PositionConfigBean.PositionConfigItem configItem,
            IAdListener adListener,
            AdWorkerParams params,
            String adm) {
        super(context, source, configItem, adListener, params, adm);
    }

    /**
     * Runs as the detach callback bound in doShow; when no ad was loaded it does nothing.
     */
    private void destroyExpressAdView() {
        long startTime = System.currentTimeMillis();
        if (expressAdView != null) {
            expressAdView.destroy();
        }
        
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1700295504928l) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The callbacks map SDK events to IAdListener calls; onRenderSuccess, onRenderFail and
        // onADLeftApplication only log.
        NativeExpressAD.NativeExpressADListener nativeExpressADListener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // On no fill, the bid is reported with an empty string, 0 and 3, and the next
                // source is tried through loadNext. Then the failure is recorded as the error code
                // joined to the error message.
                sendBidReport("", 0, 3);
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1700295504928l) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // loadAD asks for one ad, so only element 0 is used; a null or empty list is
                // treated like no fill and goes to loadNext, but without a failure stat.
                if (list != null && !list.isEmpty()) {
                    expressAdView = list.get(0);
                    AdData bi = expressAdView.getBoundData();
                    // The price and its level come from the bound AdData when the SDK supplies it;
                    // without it setEcpmPrice is not called and the price stays as the base class
                    // had it.
                    if (bi != null) {
                        setEcpmPrice(bi.getECPM(), bi.getECPMLevel());
                    }

                    // The SDK's extra info for this view is handed to the base class to take the
                    // placement request id from.
                    applyPlacementRequestId(expressAdView.getExtraInfo());

                    // loadSucceed is set before the listener is told, so code reacting to
                    // onAdLoaded already sees the loaded state.
                    loadSucceed = true;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                }
                
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1700295504928l) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1700295504928l) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1700295504928l) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Exposure is what counts as shown for the generic listener, not the render or
                // attach in doShow.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1700295504928l) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1700295504928l) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1700295504928l) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                long startTime = System.currentTimeMillis();
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1700295504928l) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        ContextWrapper currentContext = getActivity();
        // Prefers the current Activity as the SDK context and falls back to the application when
        // there is none.
        ContextWrapper aContext = currentContext != null ? currentContext : application;

        // Width is in dp and defaults to 320; a laid-out container's inner width replaces it.
        // Example: 1080px wide with 24px padding on each side at density 3.0 gives 1032px, which
        // px2dp turns into 344dp.
        int width = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup container = params.getBannerContainer();
            int oldWidth = container.getWidth();
            int paddingLeft = container.getPaddingLeft();
            int paddingRight = container.getPaddingRight();
            int contentWidth = oldWidth - paddingLeft - paddingRight;
            // A container that hasn't been measured yet reports width 0, so the content width is
            // not positive and the default of 320 stays.
            if (contentWidth > 0) {
                width = SizeUtils.px2dp(contentWidth);
            }
        }

        NativeExpressAD expressAD;
        // An empty token means a normal request; otherwise the token is passed to the constructor
        // so the load serves that bid.
        if (TextUtils.isEmpty(bidToken)) {
            expressAD = new NativeExpressAD(aContext, new ADSize(width, ADSize.AUTO_HEIGHT), positionId, nativeExpressADListener);
        } else {
            expressAD = new NativeExpressAD(aContext, new ADSize(width, ADSize.AUTO_HEIGHT), positionId, nativeExpressADListener, bidToken);
        }
        // Video creatives use autoplay policy 0 and start muted.
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build();
        expressAD.setVideoOption(videoOption);
        // Requests exactly one ad, matching onADLoaded, which reads only the first element.
        expressAD.loadAD(1);
        
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1700295504928l) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingWin() {
        long startTime = System.currentTimeMillis();
        if (expressAdView != null) {
            // The win notice carries the base class's settlementPrice; without a loaded view no
            // notice is sent.
            expressAdView.sendWinNotification(settlementPrice);
        }
        
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1700295504928l) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingLoss(String channelWin, int This) {
        long startTime = System.currentTimeMillis();
        if (expressAdView != null) {
            // Logs the source type, position id, winning channel and This before the notice is
            // sent.
            AppLogger.logDebugChunked(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + channelWin + StringDecoder.decode(new byte[]{}, new byte[]{}) + This);
            // This is passed first, followed by the constant 1 and channelWin.
            expressAdView.sendLossNotification(This, 1, channelWin);
        }
        
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1700295504928l) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // A view that already has a parent is skipped, so a repeated doShow does not add it twice;
        // without a container nothing happens either.
        if (expressAdView != null && expressAdView.getParent() == null) {
            ViewGroup bannerContainer = (params != null) ? params.getBannerContainer() : null;
            if (bannerContainer != null) {
                // render is started before attaching; its outcome arrives in onRenderSuccess or
                // onRenderFail, and both only log.
                expressAdView.render();
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // The wrapper frame takes the container's full width and wraps its height,
                // centred; the ad view sits centred inside it at its own size.
                FrameLayout frameLayout = new FrameLayout(activity);
                layoutParams.gravity = Gravity.CENTER;
                bannerContainer.addView(frameLayout, layoutParams);

                FrameLayout.LayoutParams reallyLayoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                reallyLayoutParams.gravity = Gravity.CENTER;
                frameLayout.addView(expressAdView, reallyLayoutParams);

                // The helper receives the wrapper frame, the ad view, and destroyExpressAdView as
                // the callback to run on detach.
                AdViewDetachHelper.bindDetachCallback(frameLayout, expressAdView, () -> destroyExpressAdView());
            }
        }
        
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1700295504928l) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1700295504928l) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns true unconditionally, declaring that this source reports an ECPM through
        // setEcpmPrice.
        return true;
    }

    // Walks the SDK's internal fields by reflection down to the ad's raw JSON.
    protected JSONObject getBiddingJson() throws Throwable {
        // expressAdView must already be loaded. A null value at any step makes the next getClass()
        // call throw NullPointerException, which reaches callers through throws Throwable.
        long startTime = System.currentTimeMillis();
        Object field0 = ReflectUtil.getFieldValue(
                expressAdView, expressAdView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object field1 = ReflectUtil.getFieldValue(field0, field0.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The last two fields are looked up on the superclass of each object's runtime class, not
        // on the runtime class itself.
        Object field3 = ReflectUtil.getFieldValue(
                field1, field1.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The final field is cast to JSONObject; a value of another type throws
        // ClassCastException.
        JSONObject json = (JSONObject) ReflectUtil.getFieldValue(
                field3, field3.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1700295504928l) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Returns the same raw JSON as getBiddingJson, and anything thrown along the reflection
        // chain propagates unchanged.
        JSONObject json = getBiddingJson();
        
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1700295504928l) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }
}

/*
 * Loads one interstitial-style express ad through the TTAdNative SDK as a bidding loader, then
 * shows it on request. loadAd builds an AdSlot and requests the ad. It keeps the first result and
 * attaches a listener that passes show, click, close and render success to adListener, then
 * renders the ad. Load errors, empty results and render failures all fall through to loadNext.
 * doShow reuses the stored ad and listener, so it does something only after a successful load, and
 * destroy releases that ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

@Deprecated
public class InteractionExpressAd extends CsjBiddingAdLoader {

    /**
     * Ad from the last successful load; null before any load and after destroy. doShow and
     * getExtraJson read it.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Built in the load callback and attached again in doShow, so callbacks after showing reach
     * the same forwarding code.
     */
    private TTNativeExpressAd.AdInteractionListener interactionListener;
    /**
     * Read once from the position config in the constructor; convertSize uses it to choose the
     * height-to-width ratio.
     */
    private int adStyle;

    public InteractionExpressAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adLogTag) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adLogTag);
        adStyle = positionConfigItem.getAdStyle();
    }

    /**
     * Builds a request for exactly one ad, 350 wide, with its height taken from convertSize. Both
     * loadAd and getBidRequestToken call it, so the bidding token and the later load describe the
     * same slot.
     */
    protected AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(350, convertSize(350))
                .setImageAcceptedSize(640, 320);
        // A non-empty bid markup is attached so that the load fetches the ad that won the bid.
        // With no markup, the slot is an ordinary request.
        if (!TextUtils.isEmpty(bidAdMarkup)) builder.withBid(bidAdMarkup);
        // Lets the parent add its bidding fields before the slot is built, since AdSlot cannot be
        // changed after build.
        applyBiddingParams(builder);
        AdSlot adSlot = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504791L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adSlot;
    }

    // Height for the given width according to the ad style's aspect ratio
    private int convertSize(int size){
        long startTime = System.currentTimeMillis();
        int result = 0;
        // The division happens before the multiplication, so the result is truncated. For 350,
        // style 52 gives 350, style 53 gives 350/2*3 = 525, and style 54 gives 350/3*2 = 116*2 =
        // 232 rather than 233. Any other style leaves the height at 0.
        if (adStyle == 52) {
            result = size;
        }else if (adStyle == 53) {
            result =  size / 2 * 3;
        }else if (adStyle == 54) {
            result = size / 3 *2;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504791L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The slot is built fresh on every load, so it picks up the current bidAdMarkup.
        final AdSlot adSlot = buildAdSlot();
        createAdNative2().loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int errCode, String message) {
                long startTime = System.currentTimeMillis();
                AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // Only the SDK error path records a load-failure statistic; the empty-list and
                // render-failure paths skip it and only move on.
                loadFailStat(errCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295504790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long startTime = System.currentTimeMillis();
                // A null or empty list counts as a failed load and hands over to the next source.
                if (ads == null ||  ads.size() == 0){
                    loadNext();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1700295504790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // The slot asks for one ad, so only the first entry is kept.
                expressAd = ads.get(0);
                // Passes the SDK's extra media info to the parent's applyRequestIds before the ad
                // is used.
                applyRequestIds(expressAd.getMediaExtraInfo());
                // The download listener receives this loader as its owner; doShow attaches a fresh
                // one again before display.
                expressAd.setDownloadListener(new AppDownloadListener(InteractionExpressAd.this));
                interactionListener = new TTNativeExpressAd.AdInteractionListener() {

                    @Override
                    public void onAdDismiss() {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) adListener.onAdClosed();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1700295504790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) adListener.onAdShowed();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1700295504790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null){
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1700295504790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long startTime = System.currentTimeMillis();
                        // Loaded is reported here, after rendering, and not when the ad data
                        // arrives. A caller therefore never sees loaded for an ad whose view
                        // failed to render.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1700295504790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        long startTime = System.currentTimeMillis();
                        AppLogger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        // Render failure is treated like a load failure: the next source is tried,
                        // and expressAd still holds the failed ad.
                        loadNext();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1700295504790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                };
                expressAd.setExpressInteractionListener(interactionListener);
                // Rendering is asynchronous, and its result comes back through onRenderSuccess or
                // onRenderFail on the listener set just above.
                expressAd.render();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295504790L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504791L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The parent is cleaned up first. Then the SDK ad is released and cleared, so a later
        // doShow does nothing.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504791L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // If no ad has loaded or no activity is given, the call silently does nothing. Both
        // listeners are set again before showing, so the displayed ad reports to this loader.
        if (expressAd !=null && activity != null) {
            expressAd.setDownloadListener(new AppDownloadListener(this));
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.showInteractionExpressAd(activity);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504791L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Any reflection failure from getExtraJson propagates to the caller as a Throwable.
        JSONObject json = getExtraJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504791L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return json;
    }

    // Reads a JSON object from a private member of the SDK's ad object via reflection
    protected JSONObject getExtraJson() throws Throwable {
        // If no ad has loaded, expressAd.getClass() throws a NullPointerException, so call this
        // only after a successful load.
        long startTime = System.currentTimeMillis();
        Class<? extends TTNativeExpressAd> clazz = expressAd.getClass();
        // getDeclaredField looks only at fields declared on the ad's runtime class, not inherited
        // ones, and throws NoSuchFieldException if there is no match. setAccessible lets a private
        // field be read.
        Field ad = clazz.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ad.setAccessible(true);
        Object valueObj = ad.get(expressAd);
        Class<?> valueClass = valueObj.getClass();
        // The method is looked up with no parameters on the field value's own class. Its result is
        // cast to JSONObject, which throws ClassCastException if it returns anything else.
        Method adMethod = valueClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject resultObj = (JSONObject)adMethod.invoke(valueObj);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504791L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return resultObj;
    }

    @Override
    protected String getBidRequestToken() {
        long startTime = System.currentTimeMillis();
        // Builds the same slot that loadAd will use, so the token matches the later request.
        AdSlot adSlot = buildAdSlot();
        String token = TTAdSdk.getAdManager().getBiddingToken(adSlot, true, 2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295504791L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return token;
    }
}

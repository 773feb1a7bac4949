/*
 * Loads, shows and settles bids for a banner ad through the com.qq.e UnifiedBannerView. loadAd
 * builds the view with a listener that forwards load, exposure, click and close events to
 * adListener and, on failure, hands over to the next source through loadNext. doShow attaches the
 * loaded view to the container from params, and reportBiddingWin and reportBiddingLoss act through
 * the same bannerView field, so they have an effect only after loadAd has created it.
 * extractAdvertiserJson walks internal SDK fields by reflection to reach the ad's JSONObject. Most
 * methods also time themselves and print the elapsed milliseconds only when it exceeds a fixed
 * literal.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.AdViewController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class BannerAdAdapter extends GdtRewardVideoLoader {
    /**
     * Created anew on each loadAd call that has an activity and stays null if loadAd returned
     * early, which is why destroy, doShow and both bid reports check it first.
     */
    private UnifiedBannerView bannerView;
    /**
     * Set after the first onNoAD is handled and never reset in this class, so on this instance
     * only the first failure sends the bid report, calls loadNext and records a failure stat.
     */
    private boolean loadFailed;
    public BannerAdAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem adPosItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, adSource, adPosItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAd() {
        long currentTime = System.currentTimeMillis();
        // Without an activity no view can be built, so the request is abandoned: the error is
        // logged, loadNext passes the turn to the next source, the failure is recorded, and in
        // debug mode a toast shows sceneAdId with the error.
        if (getActivity() == null) {
            String err = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLogger.logInfo(AD_LOG_TAG, err);
            loadNext();
            loadFailStat(err);
            if (AdCore.getInstance().isDebugMode()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + err, Toast.LENGTH_SHORT).show();
            }
            long currentTime1 = System.currentTimeMillis() - currentTime;
            // Prints only when the elapsed time exceeds the fixed literal; the same check closes
            // most methods below.
            if (currentTime1 > 1700295504924L) {
                System.out.println(currentTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        UnifiedBannerADListener bannerADListener = new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                long currentTime2 = System.currentTimeMillis();
                // The error code is logged on every call, including repeats that the loadFailed
                // guard then ignores.
                AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode());
                if (!loadFailed) {
                    sendBidReport("", 0, 3);
                    loadNext();
                    loadFailStat(adError.getErrorCode() +StringDecoder.decode(new byte[]{}, new byte[]{}) +adError.getErrorMsg());
                    loadFailed = true;
                }
                long currentTime3 = System.currentTimeMillis() - currentTime2;
                if (currentTime3 > 1700295504924L) {
                    System.out.println(currentTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADReceive() {
                long currentTime4 = System.currentTimeMillis();
                // Price, price level and request id are stored before onAdLoaded fires, so they
                // are already set when the listener runs; bannerView is read without a null check
                // here because this callback comes from the view that loadAd just created.
                setEcpmPrice(bannerView.getECPM(), bannerView.getECPMLevel());
                applyPlacementRequestId(bannerView.getExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long currentTime5 = System.currentTimeMillis() - currentTime4;
                if (currentTime5 > 1700295504924L) {
                    System.out.println(currentTime5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long currentTime6 =  System.currentTimeMillis();
                if(adListener != null) {
                    adListener.onAdShowed();
                }
                long currentTime7 = System.currentTimeMillis() - currentTime6;
                if (currentTime7 > 1700295504924L) {
                    System.out.println(currentTime7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long currentTime8 = System.currentTimeMillis();
                if(adListener != null){
                    adListener.onAdClosed();
                }
                long currentTime9 = System.currentTimeMillis() - currentTime8;
                if (currentTime9 > 1700295504924L) {
                    System.out.println(currentTime9 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long currentTime10 = System.currentTimeMillis();
                if(adListener != null){
                    adListener.onAdClicked();
                }
                long currentTime11 = System.currentTimeMillis() - currentTime10;
                if (currentTime11 > 1700295504924L) {
                    System.out.println(currentTime11 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Leaving the application is not forwarded to adListener; only the timing check runs.
            @Override
            public void onADLeftApplication() {
                long currentTime12 = System.currentTimeMillis();
                long currentTime13 = System.currentTimeMillis() - currentTime12;
                if (currentTime13 > 1700295504924L) {
                    System.out.println(currentTime13 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        Activity activity = getActivity();
        // isEmpty is true for both null and an empty string, so only a non-empty bidToken picks
        // the constructor that carries it, with null passed in its fourth argument.
        if (TextUtils.isEmpty(bidToken)) {
            this.bannerView = new UnifiedBannerView(activity, positionId, bannerADListener);
        }else {
            this.bannerView = new UnifiedBannerView(activity, positionId, bannerADListener, null, bidToken);
        }
        // The refresh interval is set before loadAD so the request starts with it; the outcome
        // arrives later through bannerADListener, not as a return value.
        this.bannerView.setRefresh(0);
        this.bannerView.loadAD();
        long currentTime14 = System.currentTimeMillis() - currentTime;
        if (currentTime14 > 1700295504924L) {
            System.out.println(currentTime14 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingLoss(String s, int i) {
        long currentTime = System.currentTimeMillis();
        if (bannerView != null) {
            // The log line joins the source type, positionId, the string and the int so a loss can
            // be matched to its slot.
            AppLogger.logDebugChunked(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + s + StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
            // Passes the int first, the constant 1 second and the string last; with no view
            // neither the log nor the notification happens.
            bannerView.sendLossNotification(i, 1, s);
        }
        long currentTime1 = System.currentTimeMillis() - currentTime;
        if (currentTime1 > 1700295504924L) {
            System.out.println(currentTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long currentTime = System.currentTimeMillis();
        // The base class is torn down first, then the SDK view if one was created; a load that
        // ended early leaves nothing else to release.
        super.destroy();
        // Logged with a null tag, unlike the other log calls, which use AD_LOG_TAG.
        AppLogger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (bannerView != null) {
            bannerView.destroy();
        }
        long currentTime1 = System.currentTimeMillis() - currentTime;
        if (currentTime1 > 1700295504924L) {
            System.out.println(currentTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTime = System.currentTimeMillis();
        // All three must be present: a missing view, params or container turns the call into a
        // no-op apart from the timing check.
        if (bannerView != null && params != null && params.getBannerContainer() != null) {
            // A view that already has a parent is not added again, since Android's addView throws
            // for a child that has one; repeated doShow calls therefore leave the layout as it is.
            if (bannerView.getParent() == null) {
                params.getBannerContainer().addView(bannerView);
                // Hands the container, the view and this::destroy to AdViewController.bindDestroy
                // together, only on the call that actually adds the view.
                AdViewController.bindDestroy(params.getBannerContainer(), bannerView, this::destroy);
            }
        }
        long currentTime1 = System.currentTimeMillis() - currentTime;
        if (currentTime1 > 1700295504924L) {
            System.out.println(currentTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long currentTime = System.currentTimeMillis();
        // Any Throwable from the reflective walk is not caught here and reaches the caller
        // unchanged.
        JSONObject json = extractAdvertiserJson();
        long currentTime1 = System.currentTimeMillis() - currentTime;
        if (currentTime1 > 1700295504924L) {
            System.out.println(currentTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    protected JSONObject extractAdvertiserJson() throws Throwable{
        long currentTime = System.currentTimeMillis();
        // Follows a chain of internal SDK fields by reflection down to a JSONObject
        Object firstHop = ReflectUtil.getFieldValue(bannerView, bannerView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Each hop passes the object with its own class, its superclass or its super-superclass; a
        // null value at any hop makes the next getClass() call throw NullPointerException, which
        // ends the walk.
        Object secondHop = ReflectUtil.getFieldValue(firstHop, firstHop.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object thirdHop = ReflectUtil.getFieldValue(secondHop, secondHop.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fourthHop = ReflectUtil.getFieldValue(thirdHop, thirdHop.getClass(),StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fifthHop = ReflectUtil.getFieldValue(fourthHop, fourthHop.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object sixthHop = ReflectUtil.getFieldValue(fifthHop, fifthHop.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object seventhHop = ReflectUtil.getFieldValue(sixthHop, sixthHop.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object eighthHop = ReflectUtil.getFieldValue(seventhHop,seventhHop.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object ninthHop = ReflectUtil.getFieldValue(eighthHop,eighthHop.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cast throws ClassCastException if the last field holds something other than a
        // JSONObject, while a null there passes through and is returned.
        JSONObject adJSONObject = (JSONObject) ReflectUtil.getFieldValue(ninthHop,ninthHop.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTime1 = System.currentTimeMillis() - currentTime;
        if (currentTime1 > 1700295504924L) {
            System.out.println(currentTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adJSONObject;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTime = System.currentTimeMillis();
        long currentTime1 = System.currentTimeMillis() - currentTime;
        if (currentTime1 > 1700295504924L) {
            System.out.println(currentTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns a constant true; the price this adapter reports comes from setEcpmPrice in
        // onADReceive.
        return true;
    }

    @Override
    protected void reportBiddingWin() {
        long currentTime = System.currentTimeMillis();
        if (bannerView != null) {
            // settlementPrice is inherited from the base class; with no view the win is not sent
            // at all.
            bannerView.sendWinNotification(settlementPrice);
        }
        long currentTime1 = System.currentTimeMillis() - currentTime;
        if (currentTime1 > 1700295504924L) {
            System.out.println(currentTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

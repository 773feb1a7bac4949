/*
 * Loads a single unified native ad through the com.qq.e SDK and adapts it to the loader base
 * class. loadAd requests one ad (with bidToken when one is present); on success the first ad is
 * kept in nativeUnifiedAd, wrapped into nativeAdData, loadSucceed is set and adListener is told.
 * Showing, bid win or loss reports, resume, destroy and render wrapping all act later on that
 * stored ad and skip the SDK call when no ad has loaded. Advertiser data is read through three
 * reflected fields of the SDK object, so that path needs a completed load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdStyle29;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GdtNativeAd2 extends GdtRewardVideoLoader {
    /**
     * Set only by onADLoaded; every method below checks it for null except getAdvertiserInfoJson,
     * which needs it already loaded.
     */
    private NativeUnifiedADData nativeUnifiedAd;

    public GdtNativeAd2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem , IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
    }

    @Override
    protected void loadAd() {
        // Each method records a start time here and compares the elapsed time with a fixed
        // constant at its end; that check only prints and changes no state.
        long a = System.currentTimeMillis();
        NativeADUnifiedListener mListener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                long a = System.currentTimeMillis();
                // A null or empty result goes straight to loadNext, with no bid report or fail
                // stat, unlike onNoAD.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    long c = System.currentTimeMillis() - a;
                    if (c > 1700295504930l) {
                        System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }
                // Only the first entry is used, which matches the request count of 1 passed to
                // loadData.
                nativeUnifiedAd = list.get(0);
                // The price comes from the SDK's ECPM value and level for this exact ad, before it
                // is wrapped.
                setEcpmPrice(nativeUnifiedAd.getECPM(), nativeUnifiedAd.getECPMLevel());
                Map<String, Object> ext = nativeUnifiedAd.getExtraInfo();
                applyPlacementRequestId(ext);
                nativeAdData = new UnifiedNativeAdItem(nativeUnifiedAd, sceneAdId, getSource().getSourceType(), positionId, adListener);
                // Set before onAdLoaded fires, so a listener that reads loadSucceed during the
                // callback already sees true.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long c = System.currentTimeMillis() - a;
                if (c > 1700295504930l) {
                    System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(com.qq.e.comm.util.AdError adError) {
                long a = System.currentTimeMillis();
                // A failed load still sends a bid report, with an empty id, price 0 and code 3.
                sendBidReport("", 0, 3);
                LogUtils.logError(AD_LOG_TAG , StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                // The next source is tried before the failure stat is recorded, and both use the
                // SDK's error code and message.
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long c = System.currentTimeMillis() - a;
                if (c > 1700295504930l) {
                    System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        NativeUnifiedAD mAdManager;
        // TextUtils.isEmpty treats null and "" alike, so either one picks the plain constructor;
        // any other token goes to the four-argument bidding form.
        if (TextUtils.isEmpty(bidToken)) {
            mAdManager = new NativeUnifiedAD(application, positionId, mListener);
        } else {
            mAdManager = new NativeUnifiedAD(application, positionId, mListener, bidToken);
        }
        // Asks for one ad; the result arrives later through mListener, not as a return value.
        mAdManager.loadData(1);
        long c = System.currentTimeMillis() - a;
        if (c > 1700295504930l) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingLoss(String id, int mXECPM) {
        long a = System.currentTimeMillis();
        // Without a loaded ad the loss is neither logged nor sent.
        if (nativeUnifiedAd != null) {
            LogUtils.log(AD_LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + id + StringDecoder.decode(new byte[]{}, new byte[]{}) + mXECPM);
            // Passes the winning price mXECPM, a fixed reason code 1 and the winner id to the SDK.
            nativeUnifiedAd.sendLossNotification(mXECPM, 1, id);
        }
        long c = System.currentTimeMillis() - a;
        if (c > 1700295504930l) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long a = System.currentTimeMillis();
        if (nativeAdData != null) {
            // The listener is replaced before rendering, so show callbacks pass through
            // AdShowListener, whose super call forwards them to adListener.
            nativeAdData.setAdListener(new AdShowListener(adListener,null) {
                @Override
                public void onAdShowed() {
                    long a = System.currentTimeMillis();
                    super.onAdShowed();
                    long c = System.currentTimeMillis() - a;
                    if (c > 1700295504930l) {
                        System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Runs even when nativeAdData is null, so rendering does not depend on the listener swap
        // above.
        renderNativeView();
        long c = System.currentTimeMillis() - a;
        if (c > 1700295504930l) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long a = System.currentTimeMillis();
        Object info = this.getAdvertiserInfoJson();
        long c = System.currentTimeMillis() - a;
        if (c > 1700295504930l) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The value is cast back to JSONObject; a non-JSON value from the reflection chain fails
        // here or earlier with ClassCastException.
        return (JSONObject) info;
    }

    // Reads the advertiser JSON out of the SDK's internal objects via reflection.
    protected JSONObject getAdvertiserInfoJson() throws Throwable {
        long a = System.currentTimeMillis();
        Object holder = nativeUnifiedAd;
        // Reads a field declared on the ad object's own class, then one on that result's class,
        // then one declared on the superclass of the second object's class. A null at any step
        // throws on getClass, and every Throwable propagates to the caller.
        Object field = ReflectUtil.getFieldValue(holder, holder.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        holder = ReflectUtil.getFieldValue(field, field.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        field = ReflectUtil.getFieldValue(holder, holder.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long c = System.currentTimeMillis() - a;
        if (c > 1700295504930l) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (JSONObject) field;
    }

    public void applyAppInfo(NativeAdStyle29 nativeAdRender) {
        long a = System.currentTimeMillis();
        // When the SDK gives no app info, the renderer's app fields are left as they were.
        if (nativeUnifiedAd != null && nativeUnifiedAd.getAppMiitInfo() != null) {
            // getAppMiitInfo is called again for each of the four setters rather than stored once.
            nativeAdRender.setAdAppVersionName(nativeUnifiedAd.getAppMiitInfo().getVersionName());
            nativeAdRender.setAdAppAuthorName(nativeUnifiedAd.getAppMiitInfo().getAuthorName());
            nativeAdRender.setAdAppPrivacyAgreement(nativeUnifiedAd.getAppMiitInfo().getPrivacyAgreement());
            nativeAdRender.setAdAppPermissions(nativeUnifiedAd.getAppMiitInfo().getPermissionsUrl());
        }
        long c = System.currentTimeMillis() - a;
        if (c > 1700295504930l) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCache() {
        long a = System.currentTimeMillis();
        long c = System.currentTimeMillis() - a;
        if (c > 1700295504930l) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The loaded ad may be cached instead of shown at once.
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long a = System.currentTimeMillis();
        long c = System.currentTimeMillis() - a;
        if (c > 1700295504930l) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Declares that this source gives its own ECPM, which onADLoaded supplies through
        // setEcpmPrice.
        return true;
    }

    @Override
    protected void reportBiddingWin() {
        long a = System.currentTimeMillis();
        if (nativeUnifiedAd != null) {
            // settlementPrice is the inherited settled price sent as the win price; with no loaded
            // ad nothing is sent.
            nativeUnifiedAd.sendWinNotification(settlementPrice);
        }
        long c = System.currentTimeMillis() - a;
        if (c > 1700295504930l) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onDestroy() {
        long a = System.currentTimeMillis();
        // The base class cleanup runs first, then the SDK ad is released.
        super.onDestroy();
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.destroy();
        }
        long c = System.currentTimeMillis() - a;
        if (c > 1700295504930l) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onResume() {
        long a = System.currentTimeMillis();
        // Forwards the resume to the SDK ad only after the base class has handled it.
        super.onResume();
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.resume();
        }
        long c = System.currentTimeMillis() - a;
        if (c > 1700295504930l) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender iNativeAdRender) {
        long a = System.currentTimeMillis();
        // App info is filled in before the base wrapping, so the renderer the base class receives
        // already holds it; other renderer types pass through unchanged.
        if (iNativeAdRender instanceof NativeAdStyle29) {
            applyAppInfo((NativeAdStyle29) iNativeAdRender);
        }
        Object wrapped = super.wrapperRender(iNativeAdRender);
        long c = System.currentTimeMillis() - a;
        if (c > 1700295504930l) {
            System.out.println(c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return (INativeAdRender) wrapped;
    }
}

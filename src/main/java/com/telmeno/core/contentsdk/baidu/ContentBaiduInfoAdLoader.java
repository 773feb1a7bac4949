/*
 * Wraps one AdWorker that loads a banner ad into a given container and exposes the view it shows.
 * The constructor only wires the worker and its callbacks, and nothing loads until refreshAdView
 * is called. A load that succeeds is shown at once, after which onAdShowed records the container's
 * last child as the ad view. Later refreshAdView calls re-show that view or retry loading a
 * bounded number of times. Closing the ad reports the psid to the removal listener, and destroy
 * releases the worker and drops both references.
 */
package com.telmeno.core.contentsdk.baidu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import unnamed.AdCallbackLogger;
import unnamed.StringHolder;
import unnamed.ViewUtils;

public final class ContentBaiduInfoAdLoader {
    /**
     * Null when the container's context resolves to no Activity, and again after destroy.
     */
    private AdWorker adWorker;
    /**
     * Set only by onAdShowed and null until an ad has been shown; while null, refreshAdView loads
     * instead of re-showing.
     */
    private View adView;
    private ContentBaiduInfoItemXmView.OnItemRemovedListener listener;
    /**
     * Counts the loads refreshAdView has started while no ad view existed.
     */
    private int retryCount;
    private static final int MAX_RETRY_COUNT = 5;

    /**
     * If the context yields no Activity, the loader has no worker and no callbacks, so
     * refreshAdView will never load anything.
     */
    public ContentBaiduInfoAdLoader(ViewGroup container, StringHolder psid) {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        Activity activity = ActivityUtils.getActivityByContext(container.getContext());
        if (activity == null) {
            return;
        }
        adWorker = new AdWorker(activity, new SceneAdRequest(psid.getValue()), params);
        adWorker.setAdListener(new AdCallbackLogger() {
            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                // Shows the ad in the same Activity that created the worker, straight after it
                // loads.
                adWorker.show(activity);
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1700295504841L) {
                    System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClosed() {
                long startTime = System.currentTimeMillis();
                // Passes the constructor's psid so the listener can tell which loader's ad was
                // closed.
                if (listener != null) {
                    listener.onItemRemoved(psid);
                }
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1700295504842L) {
                    System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdShowed() {
                long startTime = System.currentTimeMillis();
                // destroy nulls the worker, so a callback arriving after it leaves adView unset.
                if (adWorker == null) {
                    long cost = System.currentTimeMillis() - startTime;
                    if (cost > 1700295504841L) {
                        System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                AdWorkerParams params = adWorker.getAdWorkerParams();
                ViewGroup container = (params == null) ? null : params.getBannerContainer();
                // The ad view is the last child added to the banner container
                if (container != null) {
                    // An empty container gives getChildAt(-1), which returns null, so adView stays
                    // null and refreshAdView keeps retrying.
                    adView = container.getChildAt(container.getChildCount() - 1);
                }
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1700295504842L) {
                    System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    /**
     * After this, refreshAdView only bumps the retry count and loads nothing, because both the
     * worker and the ad view are null.
     */
    public void destroy() {
        long startTime = System.currentTimeMillis();
        if (adWorker != null) {
            adWorker.destroy();
            adWorker = null;
        }
        adView = null;
        listener = null;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1700295504842L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public void setListener(ContentBaiduInfoItemXmView.OnItemRemovedListener listener) {
        long startTime = System.currentTimeMillis();
        this.listener = listener;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1700295504842L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null until onAdShowed has captured a view.
     */
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        View rst = adView;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1700295504842L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    /**
     * Either re-shows the captured ad view or, when there is none yet, starts another load through
     * the worker; this is the only place a load begins.
     */
    public void refreshAdView() {
        long startTime = System.currentTimeMillis();
        // Without a shown ad view, reload the ad a limited number of times
        if (adView == null) {
            // The test comes before the increment, so six loads happen in all: retryCount 0
            // through 5 each load and count up, and at 6 the check 6 > 5 returns early.
            if (retryCount > MAX_RETRY_COUNT) {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1700295504842L) {
                    System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
                return;
            }
            retryCount++;
            if (adWorker != null) {
                adWorker.load();
            }
        } else {
            // Makes the existing view visible again without reloading the ad.
            ViewUtils.show(adView);
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1700295504842L) {
            System.out.println(cost + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

}

/*
 * Wraps a content-feed CpuAdView so it can be shown as a plain View. createView makes a
 * FrameLayout, then loadAd builds the CpuAdView from the ids and request parameters that adParams
 * supplies, starts its request and attaches it to that container. The status listener feeds load
 * and error state into the optional AdSettings, sends ReportHelper events, records the config in
 * AppActivityTracker on clicks, and passes each event on to the AdListener from adParams. pause,
 * resume, requestData2, handleBackKey and destroy hand off to the CpuAdView and do nothing until
 * createView has run.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.CpuAdView;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.AdSettings;
import com.telmeno.core.contentsdk.base.ContentAdView;
import com.telmeno.core.contentsdk.base.DebugLog;
import com.telmeno.core.contentsdk.base.info.AdListener;

import java.util.Map;

import unnamed.ReportHelper;

final class BaiduCpuAdView implements ContentAdView {
    private final static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Supplies the source id, channel id, request parameters, config and listener; the callbacks
     * read it again on each event, so they use whatever listener it returns at that moment.
     */
    private final BaiduAdRequestFactory adParams;
    /**
     * Null until loadAd runs, which is why every lifecycle method checks it first.
     */
    private CpuAdView adView;
    /**
     * Created in createView just before loadAd, so it exists by the time the new ad view is added.
     */
    private FrameLayout container;
    /**
     * May be null when setLoading was never called; each callback checks it before updating state.
     */
    private AdSettings adSettings;
    /**
     * Set by every loadAd and cleared by the first content impression after it, so the one-off
     * load report goes out once per load.
     */
    private boolean loadRequested;

    BaiduCpuAdView(BaiduAdRequestFactory adParams) {
        this.adParams = adParams;
    }

    private void loadAd(Context context) {
        long startTime = System.currentTimeMillis();
        // Set before the request starts, so the first onContentImpression for this load finds it
        // true.
        loadRequested = true;

        CpuAdView.CpuAdViewInternalStatusListener statusListener = new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                DebugLog.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                //点击
                AppActivityTracker.setContentConfig(adParams.getConfig());
                AdListener platformInfo = adParams.getPlatformInfo();
                if (platformInfo != null) {
                    platformInfo.onAdClick();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295511113L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdImpression(String s) {
                long startTime = System.currentTimeMillis();
                if (adSettings != null) {
                    // Same loading value that onContentImpression passes, so whichever impression
                    // arrives first moves the settings out of loading.
                    adSettings.changeLoading(4);
                }
                DebugLog.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + s);

                AdListener platformInfo = adParams.getPlatformInfo();
                if (platformInfo != null) {
                    platformInfo.onAdImpression(s);
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295511113L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpContentStatus(Map<String, Object> map) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295511113L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onExitLp() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295511113L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void loadDataError(String error) {
                long startTime = System.currentTimeMillis();
                //请求失败
                DebugLog.logErrorWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error);
                if (adSettings != null) {
                    // Failure is sent both to AdSettings and to the external listener; no report
                    // event is sent.
                    adSettings.changeError(0);
                }
                AdListener platformInfo = adParams.getPlatformInfo();
                if (platformInfo != null) {
                    platformInfo.loadDataError(error);
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295511113L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onContentImpression(String s) {
                long startTime = System.currentTimeMillis();
                if (adSettings != null) {
                    adSettings.changeLoading(4);
                }
                DebugLog.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // the SDK may report the number of impressions as text; default to one
                int count = 1;
                // Text such as "3" gives three reports; null or non-numeric text throws inside the
                // try, and the default of one is kept.
                try {
                    count = Integer.parseInt(s);
                } catch (Exception e) {
                }
                // Example: the first impression after a load with s = "3" sends 1 + 3 = 4 reports,
                // and a later impression with s = "3" sends only 3.
                if (loadRequested) {
                    ReportHelper.create(StringDecoder.decode(new byte[]{}, new byte[]{})).withContent(adParams.getConfig()).send();
                    loadRequested = false;
                }
                // A parsed value of zero or below runs the loop zero times, so no per-impression
                // report is sent.
                for (int i = 0; i < count; i++) {
                    ReportHelper.create(StringDecoder.decode(new byte[]{}, new byte[]{})).withContent(adParams.getConfig()).send();
                }
                AdListener platformInfo = adParams.getPlatformInfo();
                if (platformInfo != null) {
                    platformInfo.onContentImpression(s);
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295511113L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onContentClick() {
                long startTime = System.currentTimeMillis();
                DebugLog.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The click report is sent before the config is recorded and before the listener
                // is told.
                ReportHelper.create(StringDecoder.decode(new byte[]{}, new byte[]{})).withContent(adParams.getConfig()).send();
                AppActivityTracker.setContentConfig(adParams.getConfig());
                AdListener platformInfo = adParams.getPlatformInfo();
                if (platformInfo != null) {
                    platformInfo.onContentClick();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1700295511113L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // The listener built above is handed to the SDK view here, so every callback can reach
        // this instance's fields.
        adView = new CpuAdView(context, adParams.getSourceId(), adParams.getChannelId(), adParams.buildWebAdRequestParam(), statusListener);
        // Data is requested before the view is attached; the callbacks may fire later, after
        // createView has returned.
        adView.requestData();
        if (container != null) {
            container.addView(adView);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511113L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void pause() {
        long startTime = System.currentTimeMillis();
        if (adView != null) {
            adView.onPause();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511113L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void resume() {
        long startTime = System.currentTimeMillis();
        if (adView != null) {
            adView.onResume();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511113L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public CpuAdView getAdView() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511113L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adView;
    }

    /**
     * Requests data again on the existing view without setting loadRequested, so the one-off load
     * report is not repeated once the first impression has cleared it.
     */
    public void requestData2() {
        long startTime = System.currentTimeMillis();

        if (adView != null) {
            adView.requestData();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511113L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Returns false when there is no ad view or the SDK does not consume the key, leaving back
     * handling to the caller.
     */
    public boolean handleBackKey(int keyCode, KeyEvent keyEvent) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511113L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The null check comes first, so onKeyBackDown is never called before createView.
        return adView != null && adView.onKeyBackDown(keyCode, keyEvent);
    }

    public void destroy() {
        long startTime = System.currentTimeMillis();
        if (adView != null) {
            adView.onDestroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511113L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each call builds a new container and a new ad view and sets loadRequested again; the fields
     * then point to the newest pair.
     */
    public View createView(Context context) {
        long startTime = System.currentTimeMillis();
        container = new FrameLayout(context);
        loadAd(context);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511113L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns the container, not the CpuAdView; callers that need the SDK view use getAdView.
        return container;
    }

    @Override
    public void setLoading(AdSettings adSettings) {
        long startTime = System.currentTimeMillis();
        this.adSettings = adSettings;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1700295511113L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

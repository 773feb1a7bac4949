/*
 * Wraps a single AdWorker and fans each of its ad events out to one replaceable user listener and
 * to a list of extra listeners. The four-argument constructor builds the dispatching listener and
 * then the worker that reports to it; the other constructors delegate to it. startAd and stopAd
 * flip the running flag and ask AdRequestQueue about this wrapper. When the queue answers false,
 * they hand follow-up work on the worker to AsyncTaskRunner. The remaining public methods pass
 * straight through to the worker.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdWrapper implements IlAdWrapper {

    /**
     * Assigned once, at the end of the four-argument constructor, and every delegating method and
     * queue callback goes through it.
     */
    private final AdWorker adWorker;
    /**
     * Copy-on-write, so the dispatch loops iterate over a snapshot; a listener added during an
     * event does not throw and is first called on the next event. Duplicates are kept, so a
     * listener added twice gets every event twice.
     */
    private final List<IAdListener2> listeners = new CopyOnWriteArrayList<>();
    /**
     * Set by startAd and cleared by stopAd before the queue answers, whatever the answer turns out
     * to be; only isRunning reads it.
     */
    private boolean isRunning = false;

    /**
     * Read through AdWrapper.this at each event, so a listener set later with setUserListener
     * receives the very next callback.
     */
    private IAdListener2 userListener;

    /**
     * Delegates with fresh default AdWorkerParams and no user listener.
     */
    public AdWrapper(Context context, @NonNull SceneAdRequest adRequest) {
        this(context, adRequest, new AdWorkerParams(), null);
    }

    /**
     * The flag is set before the queue request, so isRunning already returns true when the
     * callback runs. This wrapper itself is passed to the queue.
     */
    public void startAd() {
        isRunning = true;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String logMessage = adWorker.getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{});
        AdRequestQueue.getInstance().requestAd(this, new BoolListener<Boolean>() {
            @Override
            public void onResult(Boolean canRequest) {
                // A true answer only builds a log string from the ad key; the worker is not
                // touched here.
                if (canRequest) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String logMessage = adWorker.getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String logMessage = adWorker.getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    // On a false answer the worker's loadPushCacheSafe is handed to
                    // AsyncTaskRunner instead of being called inside the callback.
                    AsyncTaskRunner.execute(adWorker::loadPushCacheSafe);
                }
            }
        });
    }

    public AdLoader getAdLoader() {
        return adWorker.getLoader();
    }

    /**
     * The activity and these params go straight to the worker for this load. They are separate
     * from the params object that was given to the constructor.
     */
    public void loadAd(Activity activity, AdWorkerParams adParams) {
        this.adWorker.load(activity, adParams);
    }

    public boolean isRunning() {
        return isRunning;
    }

    public void release() {
        this.adWorker.destroy();
    }

    public void setUserListener(IAdListener2 userListener) {
        this.userListener = userListener;
    }

    public void pause() {
        this.adWorker.pause();
    }

    public void resume() {
        this.adWorker.resume();
    }

    public void addListener(IAdListener2 listener) {
        listeners.add(listener);
    }

    /**
     * Mirrors startAd but clears the flag first; on a false queue answer it schedules the worker's
     * resume through AsyncTaskRunner.
     */
    public void stopAd() {
        isRunning = false;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String logMessage = adWorker.getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{});
        AdRequestQueue.getInstance().requestAd(this, new BoolListener<Boolean>() {
            @Override
            public void onResult(Boolean canRequest) {
                if (canRequest) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String logMessage = adWorker.getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String logMessage = adWorker.getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    AsyncTaskRunner.execute(adWorker::resume);
                }
            }
        });
    }

    public AdWorkerParams getParams() {
        return this.adWorker.getAdWorkerParams();
    }

    public void show(Activity activity) {
        this.adWorker.show(activity);
    }

    public String getPlacementId() {
        return this.adWorker.getAdKey();
    }

    public void trackGet() {
        this.adWorker.trackMGet();
    }

    public com.telmeno.core.adcore.ad.data.LoadedAdInfo getAdData() {
        return this.adWorker.getLoadedAdInfo();
    }

    public void trackPrepare() {
        this.adWorker.trackMPrepare();
    }

    /**
     * Delegates to the full constructor with no user listener.
     */
    public AdWrapper(Context context, @NonNull SceneAdRequest adRequest, AdWorkerParams params) {
        this(context, adRequest, params, null);
    }

    /**
     * The user listener is stored before the dispatcher is built, and adWorker is assigned last
     * because the worker needs the dispatcher as an argument. The dispatcher reaches the worker
     * through AdWrapper.this, so it reads the field at event time, not at construction.
     */
    public AdWrapper(Context context, @NonNull SceneAdRequest adRequest, AdWorkerParams params, IAdListener2 userListener) {
        this.userListener = userListener;
        IAdListener2 listener = new IAdListener2() {
            @Override
            public void onAdLoaded() {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String logMessage = AdWrapper.this.adWorker.getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{});
                // Every forwarding callback calls the user listener first, if one is set, and then
                // each registered listener in insertion order.
                if (AdWrapper.this.userListener != null) {
                    AdWrapper.this.userListener.onAdLoaded();
                }
                for (IAdListener2 listener : listeners) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailed(String msg) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String logMessage = AdWrapper.this.adWorker.getAdKey() + StringDecoder.decode(new byte[]{}, new byte[]{});
                if (AdWrapper.this.userListener != null) {
                    AdWrapper.this.userListener.onAdFailed(msg);
                }
                for (IAdListener2 listener : listeners) {
                    listener.onAdFailed(msg);
                }
            }

            @Override
            public void onAdShowed() {
                if (AdWrapper.this.userListener != null) {
                    AdWrapper.this.userListener.onAdShowed();
                }
                for (IAdListener2 listener : listeners) {
                    listener.onAdShowed();
                }
            }

            @Override
            public void onAdClicked() {
                if (AdWrapper.this.userListener != null) {
                    AdWrapper.this.userListener.onAdClicked();
                }
                for (IAdListener2 listener : listeners) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdClosed() {
                if (AdWrapper.this.userListener != null) {
                    AdWrapper.this.userListener.onAdClosed();
                }
                for (IAdListener2 listener : listeners) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onAdShowFailed(ErrorInfo info) {
                if (AdWrapper.this.userListener != null) {
                    AdWrapper.this.userListener.onAdShowFailed(info);
                }
                for (IAdListener2 listener : listeners) {
                    listener.onAdShowFailed(info);
                }
            }

            @Override
            public void onRewardFinish() {
                if (AdWrapper.this.userListener != null) {
                    AdWrapper.this.userListener.onRewardFinish();
                }
                for (IAdListener2 listener : listeners) {
                    listener.onRewardFinish();
                }
            }

            @Override
            public void onStimulateSuccess() {
                if (AdWrapper.this.userListener != null) {
                    AdWrapper.this.userListener.onStimulateSuccess();
                }
                for (IAdListener2 listener : listeners) {
                    listener.onStimulateSuccess();
                }
            }

            @Override
            public void onSkippedVideo() {
                if (AdWrapper.this.userListener != null) {
                    AdWrapper.this.userListener.onSkippedVideo();
                }
                for (IAdListener2 listener : listeners) {
                    listener.onSkippedVideo();
                }
            }

            @Override
            public void onVideoFinish() {
                if (AdWrapper.this.userListener != null) {
                    AdWrapper.this.userListener.onVideoFinish();
                }
                for (IAdListener2 listener : listeners) {
                    listener.onVideoFinish();
                }
            }

            // The last three callbacks have empty bodies, so these events reach neither the user
            // listener nor the registered listeners.
            @Override
            public void onAdExtraReward(com.telmeno.core.adcore.core.bean.ExtraRewardInfo reward) {}

            @Override
            public void onAdShowFailed() {}

            @Override
            public void onStimulateFail(ErrorInfo info) {}
        };
        // From here on the worker reports every event to the dispatcher built above.
        this.adWorker = new AdWorker(context, adRequest, params, listener);
    }


}

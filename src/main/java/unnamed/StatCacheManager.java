/*
 * Routes statistics events through an EventFilter to a StatCacheNetController, and flushes that
 * controller when the app's activities have all stopped. getInstance builds one shared manager
 * with double-checked locking. setListener must be called before recordEvent: recordEvent calls
 * the filter with no null check, and setListener is also where the lifecycle callback gets
 * registered. Filtered events go only to AdLog, and all others go to the cache controller.
 * Flushing happens on explicit flush calls and whenever the started-activity count drops to zero
 * or below.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.cache.net.StatCacheNetController;
import com.telmeno.core.statistics.support.EventFilter;

import org.json.JSONObject;

public final class StatCacheManager implements EventSink {

    /**
     * Does the actual caching and flushing; this class forwards both recordEvent and flush to it
     * through the EventSink interface.
     */
    private final EventSink cacheController;

    /**
     * Declared volatile so that the unlocked first read in getInstance sees a fully constructed
     * instance.
     */
    private static volatile StatCacheManager instance;

    /**
     * Decides per event whether it is intercepted; assigned only by setListener.
     */
    private EventFilter listener;

    private StatCacheManager(Context context) {
        cacheController = new StatCacheNetController(context);
    }

    public static StatCacheManager getInstance(Context context) {
        long beginTs = System.currentTimeMillis();

        if (instance == null) {
            synchronized (StatCacheManager.class) {
                if (instance == null) {
                    // The context from the first call is the one the controller keeps; later
                    // contexts are ignored.
                    instance = new StatCacheManager(context);
                };
            }
        }
        StatCacheManager temp = instance;

        long delta = System.currentTimeMillis() - beginTs;
        if (delta > 1700295505510L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return temp;
    }

    @Override
    public void flush() {
        long beginTs = System.currentTimeMillis();

        cacheController.flush();

        long delta = System.currentTimeMillis() - beginTs;
        if (delta > 1700295505510L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void setListener(EventFilter listener) {
        long beginTs = System.currentTimeMillis();

        this.listener = listener;
        // Each call registers another callback on the application obtained from the scene ad
        // service, so calling setListener twice means two counters and two flushes per last stop.
        ServiceLocator.getService(IModuleSceneAdService.class).getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            // Counts activities between onStart and onStop from the moment of registration;
            // activities already started before then are not counted, so unmatched stops can drive
            // it below zero.
            private int visibleCount;

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                long beginTs = System.currentTimeMillis();

                long delta = System.currentTimeMillis() - beginTs;
                if (delta > 1700295505510L) {
                    System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                long beginTs = System.currentTimeMillis();

                long delta = System.currentTimeMillis() - beginTs;
                if (delta > 1700295505510L) {
                    System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                long beginTs = System.currentTimeMillis();

                long delta = System.currentTimeMillis() - beginTs;
                if (delta > 1700295505510L) {
                    System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                long beginTs = System.currentTimeMillis();

                long delta = System.currentTimeMillis() - beginTs;
                if (delta > 1700295505510L) {
                    System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                long beginTs = System.currentTimeMillis();

                long delta = System.currentTimeMillis() - beginTs;
                if (delta > 1700295505510L) {
                    System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                long beginTs = System.currentTimeMillis();

                // Opening activity A and then B brings the count to 2, and stopping both brings it
                // back to 0.
                visibleCount++;

                long delta = System.currentTimeMillis() - beginTs;
                if (delta > 1700295505510L) {
                    System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                long beginTs = System.currentTimeMillis();

                visibleCount--;
                // Checked after every stop, so the flush fires when the last started activity
                // stops, e.g. the count going from 1 to 0.
                flushIfHidden();

                long delta = System.currentTimeMillis() - beginTs;
                if (delta > 1700295505510L) {
                    System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Flushes the cached events once no activity is started anymore.
            private void flushIfHidden() {
                long beginTs = System.currentTimeMillis();

                // A positive count means some activity is still started, so nothing is flushed;
                // zero or a negative count falls through to the flush.
                if (visibleCount > 0) {
                    long delta = System.currentTimeMillis() - beginTs;
                    if (delta > 1700295505510L) {
                        System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Resolves to the enclosing manager's flush, which forwards to cacheController.
                flush();

                long delta = System.currentTimeMillis() - beginTs;
                if (delta > 1700295505510L) {
                    System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        long delta = System.currentTimeMillis() - beginTs;
        if (delta > 1700295505510L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void recordEvent(String event, JSONObject extras) {
        long beginTs = System.currentTimeMillis();

        // A true result from shouldFilterEvent keeps the event out of the cache controller;
        // listener must already be set, or this throws NullPointerException.
        if (!listener.shouldFilterEvent(event, extras)) {
            cacheController.recordEvent(event, extras);
        } else {
            // intercepted events are only logged
            AdLog.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + event
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long delta = System.currentTimeMillis() - beginTs;
        if (delta > 1700295505510L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

/*
 * Measures how long two content activity types stay alive and reports it. Registered as lifecycle
 * callbacks, it records a timestamp when either activity is created, keyed by class name. When the
 * activity is destroyed, it sends an event carrying the elapsed milliseconds and the shared
 * ContentConfig set through setConfig.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.core.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.core.act.DPNewsDetailActivity;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import java.util.HashMap;
import java.util.Map;

public final class ContentActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static ContentConfig config;
    /**
     * Keyed by class name, not by instance, so two open instances of the same class share one
     * start time, the latest; entries are overwritten but never removed.
     */
    private final Map<String, Long> activityStartTimes = new HashMap<>();

    public static void setConfig(ContentConfig contentConfig) {
        config = contentConfig;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        if ((activity instanceof DPNewsDetailActivity) || (activity instanceof DPDrawPlayActivity)) {
            this.activityStartTimes.put(activity.getClass().getName(), Long.valueOf(System.currentTimeMillis()));
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Example: an activity created at 1,000 and destroyed at 6,500 reports 5,500; with no
        // recorded start, l is 0 and the report carries the raw current time.
        if ((activity instanceof DPNewsDetailActivity) || (activity instanceof DPDrawPlayActivity)) {
            Long l = this.activityStartTimes.get(activity.getClass().getName());
            if (l == null) {
                l = 0L;
            }
            // config is whatever setConfig stored last, and it is null if setConfig was never
            // called.
            ReportHelper.create(StringDecoder.decode(new byte[]{}, new byte[]{})).withContent(config).put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis() - l.longValue()).send();
        }
    }
}

/*
 * Measures how long an AppActivity stays alive and reports it. Once registered as lifecycle
 * callbacks, the creation of an AppActivity stores the current time in a map. Its destruction
 * reads that time back, computes the elapsed milliseconds and sends them in a report tagged with
 * the static content config. The config is shared by every tracker instance and is read at destroy
 * time, so it must be set through setContentConfig before then to appear in the report.
 */
package com.telmeno.core.contentsdk.baidu;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.AppActivity;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import java.util.HashMap;
import java.util.Map;

import unnamed.ReportHelper;

final class AppActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Keyed by the AppActivity class name rather than by instance, so it holds at most one entry.
     * A second AppActivity created before the first is destroyed overwrites the earlier start
     * time.
     */
    private final Map<String, Long> activityStartTimes = new HashMap<>();
    private static ContentConfig contentConfig;

    /**
     * Replaces the config shared by all tracker instances; the new value applies to any destroy
     * report sent afterwards.
     */
    public static void setContentConfig(ContentConfig contentConfig) {
        long callStart = System.currentTimeMillis();
        AppActivityTracker.contentConfig = contentConfig;
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1700295511110L) {
            System.out.println(elapsed + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        long callStart = System.currentTimeMillis();
        if (activity instanceof AppActivity) {
            activityStartTimes.put(AppActivity.class.getName(), System.currentTimeMillis());
        }
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1700295511111L) {
            System.out.println(elapsed + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        long callStart = System.currentTimeMillis();
        if (activity instanceof AppActivity) {
            // With no recorded start, for example when the tracker was registered after the
            // activity was created, the start falls back to 0. The stayTime below then becomes the
            // current epoch time in milliseconds rather than a duration.
            Long startTime = activityStartTimes.get(AppActivity.class.getName());
            if (startTime == null) {
                startTime = 0L;
            }
            // Example: created at 1,000,000 ms and destroyed at 1,045,000 ms gives a stayTime of
            // 45,000. The map entry is not removed, so a later destroy with no new creation reuses
            // the same start.
            long stayTime = System.currentTimeMillis() - startTime;
            // The report carries the static config as it is at this moment plus the stay time
            // under one key, and is sent straight from the lifecycle callback.
            ReportHelper.create(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}))
                    .withContent(contentConfig)
                    .put(com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}), stayTime)
                    .send();
        }
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1700295511111L) {
            System.out.println(elapsed + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The paused, resumed, save-state, started and stopped callbacks are required by the interface
     * but only time themselves and record nothing.
     */
    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        long callStart = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1700295511111L) {
            System.out.println(elapsed + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        long callStart = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1700295511111L) {
            System.out.println(elapsed + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        long callStart = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1700295511111L) {
            System.out.println(elapsed + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        long callStart = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1700295511111L) {
            System.out.println(elapsed + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        long callStart = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - callStart;
        if (elapsed > 1700295511111L) {
            System.out.println(elapsed + com.syvetor.vipgift.illIIl.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

}

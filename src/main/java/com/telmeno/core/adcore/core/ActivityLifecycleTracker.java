/*
 * Follows the app's activities through the Application lifecycle callbacks, keeping a weak
 * reference to the latest created, started or resumed activity in a static field and counting
 * started activities. When that count goes from 0 to 1 it tells the device-activation manager the
 * app is in the foreground, posts UserStatusEvent(1) on the default EventBus and asks the user
 * service to check a delayed login. When the count drops to 0 it posts UserStatusEvent(2). A
 * SessionTracker, built only when the config holds a non-empty app id, gets the resumed, started
 * and stopped callbacks, the last two with the updated count.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppLogger;
import unnamed.SessionTracker;
import unnamed.UserStatusEvent;

final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Activities started and not yet stopped; for example A starts (1), B starts (2), A stops (1),
     * so switching activities never reaches 0 and never signals background.
     */
    private int startedCount;
    private boolean isFirstCreate = true;
    /**
     * Static so getCurrentActivity works without an instance; weak so holding it does not keep a
     * finished activity in memory.
     */
    private static WeakReference<Activity> currentActivity;
    /**
     * Null when there is no app id; every use below checks for null first.
     */
    private final SessionTracker reporter;

    ActivityLifecycleTracker(SdkConfig config) {
        // A null config and an empty app id both leave the reporter null.
        String appId = config == null ? null : config.getAppId();
        if (TextUtils.isEmpty(appId)) {
            reporter = null;
        } else {
            reporter = new SessionTracker(appId);
        }
    }

    private void updateCurrentActivity(Activity activity) {
        long startTime = System.currentTimeMillis();
        // A different activity clears the old reference, so the next check sees get() as null and
        // stores a fresh reference to the new one.
        if ((currentActivity != null) && (currentActivity.get() != activity)) {
            currentActivity.clear();
        }
        // Also covers the very first call and a reference whose activity has already been
        // garbage-collected.
        if ((currentActivity == null) || ((currentActivity.get() == null))) {
            currentActivity = new WeakReference<Activity>(activity);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1700295505268L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    static Activity getCurrentActivity() {
        long startTime = System.currentTimeMillis();
        // Null before any activity has been recorded, or once the current one was destroyed or
        // collected.
        Activity var = currentActivity == null ? null : currentActivity.get();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1700295505268L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return var;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
        updateCurrentActivity(activity);
        if (isFirstCreate) {

            isFirstCreate = false;
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1700295505268L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Only the current activity's destruction clears the reference; destroying any other
        // activity leaves it in place.
        if ((currentActivity != null) && (currentActivity.get() == activity)) {
            currentActivity.clear();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1700295505268L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1700295505268L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        long startTime = System.currentTimeMillis();
        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
        updateCurrentActivity(activity);
        com.telmeno.core.standard.StandardActivityHelper.onActivityResumed(activity);
        if (reporter != null) {
            reporter.onActivityResumed(activity);
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1700295505268L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1700295505268L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        long startTime = System.currentTimeMillis();
        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
        updateCurrentActivity(activity);
        // Incremented before the check, so the first start reads exactly 1.
        startedCount++;

        // first started activity: the app has come to the foreground
        if (startedCount == 1) {

            com.telmeno.core.deviceActivate.DeviceActivateManager.getInstance().onForeground();

            // 1 marks the move to foreground, paired with the 2 posted when the count returns to
            // 0.
            EventBus.getDefault().post(new UserStatusEvent(1));
            ServiceLocator.getService(IUserService.class).checkDelayLogin();
        }


        if (reporter != null) {
            // Called after the increment, so the tracker sees the new count, for example 1 for the
            // first started activity.
            reporter.onActivityStarted(activity, startedCount);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1700295505268L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        long startTime = System.currentTimeMillis();
        // when the count becomes zero at the app level, trigger the background event
        startedCount--;
        if(startedCount == 0){
            EventBus.getDefault().post(new UserStatusEvent(2));
        }
        if (reporter != null) {
            // Called after the decrement, so a count of 0 here means the last visible activity has
            // stopped.
            reporter.onActivityStopped(activity, startedCount);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1700295505268L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

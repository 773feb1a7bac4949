/*
 * Detects foreground and background switches by counting started activities through callbacks that
 * registerLifecycle attaches to the Application, and keeps ActivityStackTracker in step with
 * created, resumed and destroyed activities. When the count rises from 0 after a recorded
 * background period, it may route to a page over the starting activity. That happens only if the
 * time away exceeds the configured interval, ads are enabled, the user is logged in and the ad
 * service is not already showing one. When the count falls to 0 it records the time, may schedule
 * tasks from session preferences, and tells the ad service. All state sits in the fields of the
 * single instance returned by getInstance.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.utils.ActivityStackTracker;
import com.syvetor.basis.utils.AppConfigStore;
import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AppLifecycleHandler {
    /**
     * Created through InstanceHolder when this class initializes; with the constructor private,
     * getInstance is the only way to reach it.
     */
    private static final AppLifecycleHandler instance = InstanceHolder.instance;
    /**
     * Holds exact local class names that count as excluded in isExcludedActivity; filled once by
     * the static block and only read afterwards.
     */
    private static final List<String> excludedActivityNames = new ArrayList<String>();
    /**
     * Set on each switch to foreground and compared with backgroundTime to get the time spent
     * away.
     */
    private long lastForegroundTime = System.currentTimeMillis();
    /**
     * Holds the time the last started activity stopped, or -1 when no background period is
     * pending, as after a cold start or once MainActivity is created.
     */
    private long backgroundTime = -1L;
    // 已启动的页面数，为 0 时应用处于后台
    private int startedActivityCount;
    /**
     * Grows by 10 on each periodic tick, matching the 10000 ms repost delay, so it tracks roughly
     * the seconds the tick chain has run.
     */
    private int tickCount = 0;
    private Runnable delayedTask = new Runnable() {
        @Override
        public void run() {
        }
    };
    /**
     * Each run calls scheduleTick, which reposts this runnable, so once posted it keeps repeating
     * every 10 s.
     */
    private Runnable periodicTask = new Runnable() {
        @Override
        public void run() {
            scheduleTick();
        }
    };

    static {
        // Filled once at class load; isExcludedActivity compares activity local class names
        // against these entries with List.contains.
        excludedActivityNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        excludedActivityNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        excludedActivityNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        excludedActivityNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        excludedActivityNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));

        excludedActivityNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        excludedActivityNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static AppLifecycleHandler getInstance() {
        return instance;
    }

    /**
     * Returns true when the local class name is listed, or when the full class name contains the
     * external keyword and a static filter method, found by reflection, returns true. Any failure,
     * such as a missing class or method or a non-boolean result, is printed and treated as not
     * excluded.
     */
    private boolean isExcludedActivity(Activity activity) {
        if (excludedActivityNames.contains(activity.getLocalClassName())) {
            return true;
        }
        if (activity.getClass().getName().contains(AppConstants.EXTERNAL_ACTIVITY_KEYWORD)) {
            // 通过反射交由外部类判断该页面是否排除
            try {
                Class<?> clazz = Class.forName(AppConstants.ACTIVITY_FILTER_CLASS);
                Method method = clazz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Activity.class);
                // A null receiver works only because the looked-up method is expected to be
                // static.
                return (boolean) method.invoke(null, activity);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }

        return false;
    }

    public void registerLifecycle(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String createdMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();
                String className = activity.getLocalClassName();
                // Only activities whose local class name contains either marker are pushed, and
                // the entry activity named by the app service returns early, so it also skips the
                // MainActivity check below.
                if (className.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || className.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (TextUtils.equals(ComponentManager.Companion.getInstance().getAppService().getEntryActivityName(), className)) {
                        return;
                    }
                    ActivityStackTracker.getInstance().push(activity);
                }
                // Clearing backgroundTime here keeps the next first start from being treated as a
                // return from background; a logged-out user is sent to login.
                if (activity instanceof MainActivity) {
                    backgroundTime = -1;

                    if (!AppConfigStore.getInstance().isLoggedIn()) {
                        ActivityRouter.getInstance().goLogin();
                    }
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Called for every destroyed activity, including ones that were never pushed.
                ActivityStackTracker.getInstance().remove(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                ActivityStackTracker.getInstance().setResumed(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String startedMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();
                // Android starts the new activity before stopping the old one, so switching from A
                // to B moves the count 1→2→1, and only a real return from background reaches 1
                // from 0.
                AppLifecycleHandler.this.startedActivityCount++;
                if (AppLifecycleHandler.this.startedActivityCount == 1) {
                    ForegroundTracker.getInstance().markForeground();
                    AppLifecycleHandler.this.lastForegroundTime = System.currentTimeMillis();
                    // -1 means there was no recorded background period, so a cold start skips the
                    // whole interval check.
                    if (AppLifecycleHandler.this.backgroundTime != -1) {
                        String excludedMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + isExcludedActivity(activity);
                        if (!AppLifecycleHandler.this.isExcludedActivity(activity)) {
                            // The configured seconds become milliseconds, and a negative value
                            // falls back to the default. For example, 30 s gives 30000 ms:
                            // stopping at t=1000000 and returning at t=1045000 gives a gap of
                            // 45000 > 30000, so the route opens.
                            long intervalMs = AppConfigStore.getInstance().getAdIntervalSeconds() * 1000L;
                            if (intervalMs < 0) {
                                intervalMs = AppConstants.DEFAULT_AD_INTERVAL_MS;
                            }
                            // 在后台停留超过间隔后回到前台才跳转
                            if (AppLifecycleHandler.this.lastForegroundTime - AppLifecycleHandler.this.backgroundTime > intervalMs
                                    && AppConfigStore.getInstance().isAdEnabled() && AppConfigStore.getInstance().isLoggedIn()) {
                                StringDecoder.decode(new byte[]{}, new byte[]{});
                                StringDecoder.decode(new byte[]{}, new byte[]{});
                                if (!ComponentManager.Companion.getInstance().getAdService().isShowingAd()) {
                                    // Opens the route with no transition animation, using the
                                    // starting activity as the navigation context.
                                    ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withTransition(0, 0).navigation(activity);
                                }
                            }
                        }
                        // Reset whether or not the route opened, so each background period is
                        // checked at most once.
                        AppLifecycleHandler.this.backgroundTime = -1;
                    }
                    // Cancels delayedTask if the app returned before its delay ran, then starts
                    // the periodic task at once.
                    DelayedTaskScheduler.removeCallbacks(AppLifecycleHandler.this.delayedTask);
                    DelayedTaskScheduler.post(AppLifecycleHandler.this.periodicTask);
                    if (!isExcludedActivity(activity)) {
                        // Excluded activities still count toward foreground state but do not
                        // notify the ad service.
                        ComponentManager.Companion.getInstance().getAdService().onAppForeground();
                    }
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String stoppedMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();
                AppLifecycleHandler.this.startedActivityCount--;
                // Zero means the last visible activity stopped, so the app is now in the
                // background.
                if (AppLifecycleHandler.this.startedActivityCount == 0) {
                    ForegroundTracker.getInstance().markBackground();
                    AppLifecycleHandler.this.backgroundTime = System.currentTimeMillis();
                    PreferenceStore sessionPrefs = PreferenceStore.getSessionPrefs(AppContextHolder.getContext());
                    boolean showOnColdStart = sessionPrefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                    int closeDelayS = sessionPrefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String prefsMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + showOnColdStart + closeDelayS;
                    // Both tasks are scheduled only if the session flag is false, the user is not
                    // VIP, and the delay is positive. For example, closeDelayS = 5 posts
                    // delayedTask after 5000 ms and the periodic task after 10000 ms.
                    if (!showOnColdStart && !AppConfigStore.getInstance().isVip() && closeDelayS > 0) {
                        DelayedTaskScheduler.removeAndPostDelayed(AppLifecycleHandler.this.delayedTask, closeDelayS * 1000);
                        DelayedTaskScheduler.postDelayed(AppLifecycleHandler.this.periodicTask, 10000L);
                    }
                    // Unlike the foreground notice, this one is sent on every switch to
                    // background, whatever the activity.
                    ComponentManager.Companion.getInstance().getAdService().onAppBackground();
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

        });
    }

    /**
     * Adds 10 and reposts periodicTask 10000 ms later, which is what keeps the chain repeating.
     */
    private void scheduleTick() {
        tickCount += 10;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String tickMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + tickCount;
        DelayedTaskScheduler.postDelayed(periodicTask, 10000L);
    }

    private AppLifecycleHandler() {
    }

    /**
     * Holder class whose static field builds the single instance.
     */
    private static class InstanceHolder {
        private static final AppLifecycleHandler instance = new AppLifecycleHandler();
    }
}

/*
 * Measures how long the app stays in use once a given activity class has started, and counts how
 * often that activity is resumed each day. Activity lifecycle callbacks drive it: the first start
 * of the target activity creates a PeriodicTaskRunner that schedules PeriodicTask with a
 * one-minute delay and a three-minute period. Each run calls reportSession, which saves the daily
 * count and day through PrefsStore and submits a ReportTask with the elapsed milliseconds and the
 * count to TaskExecutor. The callbacks and the periodic task share sessionStartMillis,
 * elapsedMillis and resetPending. Zero in sessionStartMillis means no session is open, and
 * resetPending tells the next onTick to leave it at zero instead of restarting it.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.common.ReportTask;

import java.util.Calendar;

public class SessionTracker {
    /**
     * logTag is passed as the tag to every AppLogger call in this class.
     */
    public static final String logTag = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    public static final String sessionTag = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    public static final String countTag = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    /**
     * isExcludedName matches these entries as substrings of an activity's simple name. A matching
     * activity neither opens a session in onActivityStarted nor ends one in onActivityStopped.
     */
    public static final String[] excludedActivities = {
    };
    /**
     * Both values go to timer.schedule: one minute before the first PeriodicTask run, then a
     * three-minute period.
     */
    private static final int INITIAL_DELAY_MS = 60000;
    private static final int PERIOD_MS = 180000;
    /**
     * isTargetActivity compares this with getCanonicalName(), so it must be the fully qualified
     * class name, not the simple name.
     */
    private final String activityClassName;
    private final Runnable periodicTask;
    /**
     * saveCounts stores dailyCount and lastDay together. lastDay holds Calendar.DAY_OF_YEAR (1 to
     * 366), not a full date.
     */
    private int dailyCount;
    private int lastDay;
    /**
     * Stays null until the target activity first starts, and nothing in this class sets it back to
     * null.
     */
    private PeriodicTaskRunner timer;
    /**
     * Zero means no session is open; onActivityStarted opens a new session only when it finds zero
     * here.
     */
    private long sessionStartMillis;
    private long elapsedMillis;
    /**
     * onActivityStopped sets this before timer.runTask(); updateSessionStart reads it once and
     * clears it.
     */
    private boolean resetPending;
    private PrefsStore prefs;

    public SessionTracker(String activityClassName) {
        this.activityClassName = activityClassName;
        this.periodicTask = this::onTick;
        this.sessionStartMillis = 0L;
        this.elapsedMillis = 0L;
        this.resetPending = false;
        // Reads the stored count and day before any lifecycle callback can arrive.
        loadState();
    }

    /**
     * This is the Runnable held in periodicTask. PeriodicTask hands it off after each report, so
     * the next measured interval starts fresh, or the session stays closed when resetPending is
     * set.
     */
    private void onTick() {
        long executionStartTime = System.currentTimeMillis();
        AppLogger.logInfo(logTag, StringDecoder.decode(
                new byte[]{}, new byte[]{}));
        updateSessionStart();
        long executionTime = System.currentTimeMillis() - executionStartTime;
        if (executionTime > 1700295505061L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Until this runs, a reset made by loadState or updateDailyCount exists only in memory.
     */
    private void saveCounts() {
        long executionStartTime = System.currentTimeMillis();
        prefs.putInt(StringDecoder.decode(
                new byte[]{}, new byte[]{}), dailyCount);
        prefs.putInt(StringDecoder.decode(
                new byte[]{}, new byte[]{}), lastDay);
        long executionTime = System.currentTimeMillis() - executionStartTime;
        if (executionTime > 1700295505061L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
    }

    private int getElapsedSeconds() {
        long executionStartTime = System.currentTimeMillis();
        // Integer division truncates, e.g. 2999 ms gives 2 seconds.
        int result = (int) (elapsedMillis / 1000L);
        long executionTime = System.currentTimeMillis() - executionStartTime;
        if (executionTime > 1700295505061L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private void reportSession() {
        long executionStartTime = System.currentTimeMillis();
        // Compute the elapsed milliseconds
        elapsedMillis = computeSessionDuration();
        // Pass false to prevent incrementing the daily count
        updateDailyCount(false);
        // Saving before submitting means the stored count matches the one sent in the report.
        saveCounts();
        // ReportTask gets the values as they are at this moment and runs on TaskExecutor's pool,
        // not on the caller's thread.
        TaskExecutor.executeAsync(new ReportTask(elapsedMillis, dailyCount));
        long executionTime = System.currentTimeMillis() - executionStartTime;
        if (executionTime > 1700295505061L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
    }

    private Runnable getPeriodicTask() {
        long executionStartTime = System.currentTimeMillis();
        Runnable result = periodicTask;
        long executionTime = System.currentTimeMillis() - executionStartTime;
        if (executionTime > 1700295505062L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private void loadState() {
        long executionStartTime = System.currentTimeMillis();
        prefs = new PrefsStore(AdCore.getContext(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // These keys must match the ones saveCounts writes, or the counts will not survive a
        // restart.
        dailyCount = prefs.getInt(StringDecoder.decode(
                new byte[]{}, new byte[]{}));
        lastDay = prefs.getInt(StringDecoder.decode(
                new byte[]{}, new byte[]{}));
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // When the stored day is not today, the count restarts at 0 and lastDay moves to today.
        // For example, stored day 40 with count 7 and today 41 gives count 0 and lastDay 41.
        if (lastDay != currentDay) {
            dailyCount = 0;
            lastDay = currentDay;
        }
        long executionTime = System.currentTimeMillis() - executionStartTime;
        if (executionTime > 1700295505061L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
    }

    private long computeSessionDuration() {
        long executionStartTime = System.currentTimeMillis();
        // With no session open (sessionStartMillis 0), the result equals the current epoch time in
        // milliseconds rather than a session length.
        long result = System.currentTimeMillis() - sessionStartMillis;
        long executionTime = System.currentTimeMillis() - executionStartTime;
        if (executionTime > 1700295505061L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private boolean isTimerRunning() {
        long executionStartTime = System.currentTimeMillis();
        // Once the target activity has started, this stays true, because timer is never reset to
        // null.
        boolean result = timer != null;
        long executionTime = System.currentTimeMillis() - executionStartTime;
        if (executionTime > 1700295505061L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private void updateSessionStart() {
        long executionStartTime = System.currentTimeMillis();
        // A pending reset closes the session by zeroing the start, so the next non-excluded
        // onActivityStarted opens a new one. Otherwise measuring restarts from now. In both cases
        // elapsedMillis is cleared.
        if (resetPending) {
            resetPending = false;
            sessionStartMillis = 0L;
        } else {
            sessionStartMillis = System.currentTimeMillis();
        }
        elapsedMillis = 0L;
        long executionTime = System.currentTimeMillis() - executionStartTime;
        if (executionTime > 1700295505061L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
    }

    private void updateDailyCount(boolean incrementOnly) {
        long executionStartTime = System.currentTimeMillis();
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // On the same day, the count grows only when incrementOnly is true (onActivityResumed);
        // reportSession passes false, so reporting never adds to it. On a new day the count
        // becomes 1 even with false: lastDay 40, count 5, today 41 gives count 1 and lastDay 41.
        if (lastDay == currentDay) {
            if (incrementOnly) {
                dailyCount++;
            }
        } else {
            dailyCount = 1;
            lastDay = currentDay;
        }
        long executionTime = System.currentTimeMillis() - executionStartTime;
        if (executionTime > 1700295505061L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
    }

    private boolean isTargetActivity(Activity activity) {
        long executionStartTime = System.currentTimeMillis();
        // An exact, case-sensitive comparison of the fully qualified class name.
        boolean result = activity.getClass().getCanonicalName()
                .equals(activityClassName);
        long executionTime = System.currentTimeMillis() - executionStartTime;
        if (executionTime > 1700295505061L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private boolean isExcludedName(String activityName) {
        long executionStartTime = System.currentTimeMillis();
        for (String excluded : excludedActivities) {
            // A case-sensitive substring test; the first matching entry returns true.
            if (activityName.contains(excluded)) {
                long executionTime = System.currentTimeMillis() - executionStartTime;
                if (executionTime > 1700295505061L) {
                    System.out.println(executionTime + StringDecoder.decode(
                            new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
        long executionTime = System.currentTimeMillis() - executionStartTime;
        if (executionTime > 1700295505061L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public void onActivityStopped(Activity stoppedActivity, int activityCount) {
        long executionStartTime = System.currentTimeMillis();
        // Nothing is measured until the target activity has started once and created the timer.
        if (!isTimerRunning()) {
            long executionTime = System.currentTimeMillis() - executionStartTime;
            if (executionTime > 1700295505061L) {
                System.out.println(executionTime + StringDecoder.decode(
                        new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Compute elapsed time
        elapsedMillis = computeSessionDuration();
        // The session ends only when the caller passes zero for activityCount. If the last
        // activity to stop is excluded, the session stays open and the elapsed-time log is
        // skipped.
        if (activityCount == 0) {
            String activityName = stoppedActivity.getClass().getSimpleName();
            if (isExcludedName(activityName)) {
                AppLogger.logWarn(logTag, StringDecoder.decode(
                        new byte[]{}, new byte[]{})
                        + stoppedActivity.getClass().getSimpleName());
                long executionTime = System.currentTimeMillis() - executionStartTime;
                if (executionTime > 1700295505061L) {
                    System.out.println(executionTime + StringDecoder.decode(
                            new byte[]{}, new byte[]{}));
                }
                return;
            }
            AppLogger.logInfo(logTag, StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
            // The flag must be set before runTask, so the follow-up updateSessionStart closes the
            // session instead of restarting it.
            resetPending = true;
            timer.runTask();
        }
        // Log elapsed time
        AppLogger.logInfo(logTag, StringDecoder.decode(
                new byte[]{}, new byte[]{}) + getElapsedSeconds()
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long executionTime = System.currentTimeMillis() - executionStartTime;
        if (executionTime > 1700295505061L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
    }

    public void onActivityStarted(Activity startedActivity, int activityCount) {
        long executionStartTime = System.currentTimeMillis();
        // Initialize the timer for the target activity
        if (timer == null && isTargetActivity(startedActivity)) {
            timer = new PeriodicTaskRunner();
            timer.schedule(new PeriodicTask(), INITIAL_DELAY_MS, PERIOD_MS);
            AppLogger.logInfo(logTag, StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
        // Perform checks if the timer is running
        if (isTimerRunning()) {
            AppLogger.logInfo(logTag, StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
            // An open session only refreshes elapsedMillis. A closed one (start 0) is reopened at
            // the current time, unless the activity's simple name is excluded.
            if (sessionStartMillis != 0L) {
                elapsedMillis = computeSessionDuration();
                AppLogger.logInfo(logTag, StringDecoder.decode(
                        new byte[]{}, new byte[]{})
                        + getElapsedSeconds()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                String activityName = startedActivity.getClass().getSimpleName();
                if (!isExcludedName(activityName)) {
                    sessionStartMillis = System.currentTimeMillis();
                    if (timer != null) {
                        timer.start();
                    }
                    AppLogger.logInfo(logTag, StringDecoder.decode(
                            new byte[]{}, new byte[]{}));
                } else {
                    AppLogger.logWarn(logTag, StringDecoder.decode(
                            new byte[]{}, new byte[]{})
                            + activityName);
                }
            }
        }
        long executionTime = System.currentTimeMillis() - executionStartTime;
        if (executionTime > 1700295505061L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
    }

    public void onActivityResumed(Activity resumedActivity) {
        long executionStartTime = System.currentTimeMillis();
        // Only resumes of the target activity count; each one adds to today's count and is saved
        // at once.
        if (!isTargetActivity(resumedActivity)) {
            long executionTime = System.currentTimeMillis() - executionStartTime;
            if (executionTime > 1700295505061L) {
                System.out.println(executionTime + StringDecoder.decode(
                        new byte[]{}, new byte[]{}));
            }
            return;
        }
        updateDailyCount(true);
        saveCounts();
        long executionTime = System.currentTimeMillis() - executionStartTime;
        if (executionTime > 1700295505061L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
        }
    }

    /**
     * onActivityStarted schedules this. Each run reports the interval since sessionStartMillis,
     * then hands onTick to ThreadHelper, so the start time is reset only after reportSession has
     * read it.
     */
    private class PeriodicTask implements Runnable {
        @Override
        public void run() {
            long executionStartTime = System.currentTimeMillis();
            reportSession();
            ThreadHelper.execute(getPeriodicTask());
            long executionTime = System.currentTimeMillis() - executionStartTime;
            if (executionTime > 1700295505061L) {
                System.out.println(executionTime + StringDecoder.decode(
                        new byte[]{}, new byte[]{}));
            }
        }
    }
}

/*
 * Wraps AlarmManager so that callers schedule broadcast alarms under an int id and get a per-id
 * callback when each one fires. The constructor registers an inner receiver for the given action.
 * schedule and scheduleOnce build an intent for that action carrying the id as an extra, wrap it
 * in a PendingIntent whose request code is the id, hand it to AlarmManager and record it in the
 * alarms map. The receiver finds the entry by id, drops one-shot entries or re-arms repeating
 * ones, then runs the callback. The map is the state shared between the public methods and the
 * receiver.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class AlarmScheduler {

    public static final int INVALID_ID = -1;
    /**
     * Extra key under which schedule and scheduleOnce store the alarm id in the broadcast intent.
     */
    private static final String EXTRA_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private Context context;
    private AlarmManager alarmManager = null;
    private AlarmReceiver receiver = null;
    /**
     * Live alarms keyed by id. An entry is added only after AlarmManager accepted the
     * PendingIntent. Scheduling the same id again replaces the entry.
     */
    private SparseArray<ScheduledAlarm> alarms = new SparseArray<>();
    private String action;

    /**
     * Record of one scheduled alarm. The receiver uses exact to choose between removing the entry
     * and re-arming it for another interval.
     */
    private class ScheduledAlarm {

        PendingIntent intent;
        AlarmCallback callback;
        boolean exact;
        int mode;
        long interval;

        ScheduledAlarm(PendingIntent intent, AlarmCallback callback, boolean exact, int mode, long interval) {
            this.intent = intent;
            this.callback = callback;
            this.exact = exact;
            this.mode = mode;
            this.interval = interval;
        }
    }

    public interface AlarmCallback {
        /**
         * Called when an alarm is triggered.
         * @param id Id of the triggered alarm.
         */
        void onAlarm(int id);
    }

    /**
     * Registers the receiver right away, so one instance listens for the action from construction
     * on; broadcasts for the same action with ids not in the map are ignored.
     */
    public AlarmScheduler(Context context, String action) {
        this.context = context;
        this.alarmManager = (AlarmManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.receiver = new AlarmReceiver();
        this.action = action;
        registerReceiver();
    }

    private void registerReceiver() {

        long startTime = System.currentTimeMillis();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(this.action);
        this.context.registerReceiver(this.receiver, intentFilter);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;

        if(executionTime > 1700295505347L) {
            System.out.println(executionTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * @param id Alarm Id.
     * @param firstEventAt Delay in milliseconds from now until the first event.
     * @param interval Time in millisecond of interval between each events.
     * @param exact Selects the stored alarm mode (RTC_WAKEUP when true, RTC otherwise).
     * @param callback Callback execute when event triggered.
     */
    public void schedule(int id, long firstEventAt, long interval, boolean exact, AlarmCallback callback) {

        // A null callback is rejected before anything is scheduled, because the receiver calls it
        // without checking.
        long startTime = System.currentTimeMillis();
        if(callback == null) {
            IllegalArgumentException illegalArgumentException =  new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if(executionTime > 1700295505347L) {
                System.out.println(executionTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            throw illegalArgumentException;
        }
        try {
            Intent intent = new Intent(this.action);
            intent.putExtra(EXTRA_ID, id);
            PushAutoTrackHelper.hookIntentGetBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The request code is the id and FLAG_UPDATE_CURRENT is set, so scheduling an id that
            // already has a PendingIntent updates that one instead of creating a second alarm
            // intent.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // firstEventAt is relative. Called at 1,000,000 ms with firstEventAt 5,000, the first
            // trigger is at 1,005,000 ms wall-clock time.
            long nextEventAt = System.currentTimeMillis() + firstEventAt;
            int alarmMode = exact ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;

            // All three branches use RTC_WAKEUP whatever exact says. From API 23 the alarm fires
            // once, and the receiver re-arms it. On API 19–22 interval becomes the setWindow
            // window length and the alarm is not re-armed. Below 19 the system repeats it every
            // interval.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, nextEventAt, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, nextEventAt, interval, pendingIntent);
            } else {
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, nextEventAt, interval, pendingIntent);
            }

            // Stored with exact set to true, which marks the entry as repeating for the receiver.
            // Any exception above is printed and swallowed, so no entry is recorded for a failed
            // schedule.
            alarms.put(id, new ScheduledAlarm(pendingIntent, callback, true, alarmMode, interval));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if(executionTime > 1700295505347L) {
            System.out.println(executionTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void cancel(int id) {

        long startTime = System.currentTimeMillis();
        // An unknown id is a no-op. A known id is cancelled with AlarmManager and removed from the
        // map.
        ScheduledAlarm scheduledAlarm = alarms.get(id);

        if(scheduledAlarm != null) {
            alarmManager.cancel(scheduledAlarm.intent);
            alarms.remove(id);
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;

        if(executionTime > 1700295505347L) {
            System.out.println(executionTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * @param id Alarm Id.
     * @param triggerAt Delay in milliseconds from now until the alarm is triggered.
     * @param exact Wakes the device (RTC_WAKEUP) when true, uses RTC otherwise.
     * @param callback Callback execute when event triggered.
     */
    public void scheduleOnce(int id, long triggerAt, boolean exact, AlarmCallback callback) {

        long startTime = System.currentTimeMillis();
        if(callback == null) {
            IllegalArgumentException illegalArgumentException =  new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;

            if(executionTime > 1700295505347L) {
                System.out.println(executionTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            throw illegalArgumentException;
        }

        try {
            Intent intent = new Intent(this.action);
            intent.putExtra(EXTRA_ID, id);
            PushAutoTrackHelper.hookIntentGetBroadcast(this.context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, this.context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Same relative timing as schedule. With RTC (exact false) the alarm does not wake the
            // device and is delivered once the device is awake.
            long nextEventAt = System.currentTimeMillis() + triggerAt;
            int onceMode = exact ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
            alarmManager.set(onceMode, nextEventAt, pendingIntent);
            // Stored with exact set to false, so the receiver removes this entry after its single
            // delivery.
            alarms.put(id, new ScheduledAlarm(pendingIntent, callback, false, 0, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;

        if(executionTime > 1700295505347L) {
            System.out.println(executionTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isScheduled(int id) {

        long startTime = System.currentTimeMillis();
        // Reflects only the map. An alarm counts as scheduled from a successful schedule call
        // until cancel, or until a one-shot entry is delivered.
        boolean scheduled = (alarms.get(id) != null);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;

        if(executionTime > 1700295505347L) {
            System.out.println(executionTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return scheduled;
    }

    public void cancelAll() {

        long startTime = System.currentTimeMillis();

        // Cancels each stored PendingIntent with AlarmManager. The map entries themselves are left
        // in place.
        for (int runner = 0; runner < alarms.size(); runner++) {
            ScheduledAlarm scheduledAlarm = alarms.valueAt(runner);
            alarmManager.cancel(scheduledAlarm.intent);
        }
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;

        if(executionTime > 1700295505347L) {
            System.out.println(executionTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Receives the scheduler's own action broadcasts and routes each one to the callback stored
     * for its id.
     */
    private class AlarmReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            long startTime = System.currentTimeMillis();

            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

            String incomingAction = intent.getAction();
            // Intents for any other action are ignored. The id extra falls back to INVALID_ID when
            // missing, and then the lookup finds nothing unless an alarm was registered under -1.
            if(AlarmScheduler.this.action.equals(incomingAction)) {
                int id = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), INVALID_ID);
                ScheduledAlarm scheduledAlarm = alarms.get(id);

                if (scheduledAlarm != null) {
                    if (scheduledAlarm.exact == false) {
                        alarms.remove(id);
                    } else {
                        // Repeating alarms are re-armed manually for the next interval
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // The next run is measured from the time of delivery. An alarm
                                // with a 60,000 ms interval delivered at T is re-armed for T +
                                // 60,000. Below API 23 nothing is re-armed here, and any failure
                                // is silently ignored.
                                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + scheduledAlarm.interval, scheduledAlarm.intent);
                            }
                        } catch (Throwable throwable) {
                        }
                    }

                    // The callback runs after the map has been updated, so it can call schedule or
                    // cancel for the same id and the receiver will not overwrite the change.
                    scheduledAlarm.callback.onAlarm(id);
                }
            }

            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;

            if(executionTime > 1700295505346L) {
                System.out.println(executionTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}

/*
 * Accumulates usage time in a persisted total through a process-wide singleton driven by the
 * TimerControl start, pause, resume and stop calls. While running, a handler on its own background
 * thread calls run every DELAY_MS, which credits a full interval to the stored total and starts
 * the next one. pause credits the partial interval, and getTotalTime adds the running interval to
 * the stored total.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import com.syvetor.basis.utils.AppContextHolder;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.vipgift.StringDecoder;

public class UsageTimer implements TimerControl, Runnable {

    private static final int DELAY_MS = 60000; // 60s
    private static final String TOTAL_TIME_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Uptime when the current interval began; 0 means no interval is running, which pause and
     * getTotalTime check.
     */
    private long startTime;
    /**
     * In-memory copy of the persisted total, increased and written back by addElapsed.
     */
    private long savedTotal;
    private TimerHandler handler;

    /**
     * The holder class delays creating the singleton, with its preference read and background
     * thread, until getInstance is first called, and class initialization runs that only once.
     */
    private static class InstanceHolder {
        private static final UsageTimer INSTANCE = new UsageTimer();
    }

    public static UsageTimer getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private UsageTimer() {
        this.savedTotal = PreferenceStore.getSessionPrefs(AppContextHolder.get())
                .getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

        HandlerThread handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
        handlerThread.start();
        this.handler = new TimerHandler(handlerThread.getLooper());
    }

    /**
     * Adds e to savedTotal, writes the new total under TOTAL_TIME_KEY and then calls commit2.
     */
    private void addElapsed(long e) {
        PreferenceStore prefs = PreferenceStore.getSessionPrefs(AppContextHolder.get());
        savedTotal += e;
        prefs.putLong(TOTAL_TIME_KEY, savedTotal);
        prefs.commit2();
    }

    public long getTotalTime() {
        // Adds the running interval, if any, to the stored value; e.g. a stored 120000 with 15000
        // ms since start gives 135000.
        long e = startTime == 0 ? 0 : SystemClock.uptimeMillis() - startTime;
        PreferenceStore prefs = PreferenceStore.getSessionPrefs(AppContextHolder.get());
        return e + prefs.getLong(TOTAL_TIME_KEY, 0);
    }

    @Override
    public void start() {
        // uptimeMillis does not advance during deep sleep, so that time is not counted; run is
        // posted for one DELAY_MS later.
        startTime = SystemClock.uptimeMillis();
        handler.postDelayed(this, DELAY_MS);
    }

    @Override
    public void stop() {
        pause();
    }

    @Override
    public void pause() {
        if (startTime != 0) {
            long elapsed = SystemClock.uptimeMillis() - startTime;
            startTime = 0;
            // Only a partial interval is credited here because run credits whole intervals; e.g.
            // pausing 20000 ms after start adds 20000.
            if (elapsed < DELAY_MS) {
                addElapsed(elapsed);
            }
        }
        // Removing the pending run stops the periodic credit until start or resume posts it again.
        handler.removeCallbacks(this);
    }

    @Override
    public void resume() {
        start();
    }

    @Override
    public void run() {
        // Clearing startTime before crediting DELAY_MS keeps the finished interval from being
        // counted twice; start then opens and schedules the next one.
        startTime = 0;
        addElapsed(DELAY_MS);
        start();
    }

    public static class TimerHandler extends Handler {
        public TimerHandler(Looper looper) {
            super(looper);
        }
    }
}

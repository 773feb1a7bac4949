/*
 * Fires a one-shot timeout callback five seconds after creation by wrapping an Android
 * CountDownTimer. The private constructor starts the timer, so createAndStart both builds and
 * starts it. Ticks every 500 ms do nothing beyond timing themselves; only onFinish calls the
 * listener, passing 0. Calling cancel before the five seconds pass stops onFinish, so the listener
 * is not called.
 */
package unnamed;

import android.os.CountDownTimer;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;

public class TimeoutTimer {
    private static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(5);
    private CountDownTimer timer;

    private TimeoutTimer(TickListener onTimeout) {
        // CountDownTimer delivers its callbacks through a Handler on the creating thread's Looper,
        // so this constructor must run on a thread that has one, such as the main thread.
        timer = new CountDownTimer(TIMEOUT_MILLIS, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                long ecpmStart = System.currentTimeMillis();
                long cost = System.currentTimeMillis() - ecpmStart;
                if (cost > 1700295505291L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onFinish() {
                long jockeyStart = System.currentTimeMillis();
                onTimeout.onTick(0);
                long cost = System.currentTimeMillis() - jockeyStart;
                if (cost > 1700295505291L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        };
        timer.start();
    }

    public static TimeoutTimer createAndStart(TickListener onTimeout) {
        long jockeyStart = System.currentTimeMillis();
        TimeoutTimer result = new TimeoutTimer(onTimeout);
        long cost = System.currentTimeMillis() - jockeyStart;
        if (cost > 1700295505291L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    /**
     * There is no restart method, so after cancel another timeout needs a new instance from
     * createAndStart.
     */
    public void cancel() {
        long icmStart = System.currentTimeMillis();
        if (timer == null) {
            long cost = System.currentTimeMillis() - icmStart;
            if (cost > 1700295505291L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        return;}
        timer.cancel();
        long cost = System.currentTimeMillis() - icmStart;
        if (cost > 1700295505291L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}

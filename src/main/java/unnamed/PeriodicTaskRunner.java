/*
 * Runs a Runnable repeatedly on a Handler, with each tick re-posting the next one after period,
 * until stop removes the queued ticks. schedule stores the task and its timing, then calls start.
 * start posts either a first tick after the initial delay or, once a persisted flag says the first
 * run was reported, a first tick after one period. The reported flag is read from PrefsStore in
 * the constructor and is set, persisted and logged by reportOnce.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class PeriodicTaskRunner {

    private static final int MSG_RESET = 0;
    private static final int MSG_START = 1;
    private static final int MSG_RESUME = 2;
    private static final int MSG_TICK = 3;

    /**
     * Handler's no-argument constructor binds to the constructing thread's Looper. The runner must
     * therefore be built on a thread that has one, and every tick and the task run on that thread.
     */
    private Handler handler = new TaskMessageHandler();

    private Runnable task;
    private long initialDelay;
    private long period;
    private PrefsStore prefs;
    private boolean reported;

    /**
     * Starts true so that the first start call posts a message. start sets it false and stop sets
     * it true again, which keeps repeated start calls from posting a second tick chain.
     */
    private boolean stopped = true;

    private class TaskMessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            long intervalTime =  System.currentTimeMillis();
            switch (msg.what) {
                case MSG_RESET: {
                    // Clears any queued ticks before re-posting, so a reset leaves one tick chain
                    // due one period from now.
                    removeMessages(MSG_TICK);
                    sendEmptyMessageDelayed(MSG_TICK, period);
                    break;
                }

                case MSG_START: {
                    Message next = Message.obtain();
                    next.what = MSG_TICK;
                    // The initial delay is carried in arg1 so the tick handler can recognise this
                    // first tick. For example, a delay of 5000 ms gives arg1 5000, which matches
                    // initialDelay in MSG_TICK.
                    next.arg1 = (int) initialDelay;
                    this.sendMessageDelayed(next, initialDelay);
                    break;
                }

                case MSG_RESUME: {
                    this.sendEmptyMessageDelayed(MSG_TICK, period);
                    break;
                }

                case MSG_TICK: {
                    task.run();

                    // Ticks posted with sendEmptyMessageDelayed have arg1 0. With a nonzero
                    // initial delay, only the tick from MSG_START reports. With an initial delay
                    // of 0, every tick matches and reportOnce runs on each one.
                    if (msg.arg1 == initialDelay) {
                        reportOnce();
                    }

                    // now run next tick
                    sendEmptyMessageDelayed(MSG_TICK, period);
                    break;
                }
            }
            intervalTime = System.currentTimeMillis() - intervalTime;
            if(intervalTime>1700295505062L){
                System.out.println(intervalTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    public PeriodicTaskRunner() {
        prefs = new PrefsStore(com.telmeno.core.adcore.core.AdCore.getContext(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        reported = prefs.getBooleanOr(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    /**
     * Sets the flag in memory and in prefs, so later instances resume with period instead of the
     * initial delay. It does not check the flag itself, so callers decide when to call it.
     */
    private void reportOnce() {
        long intervalTime =  System.currentTimeMillis();
                reported = true;
                prefs.putBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                AppLogger.logInfo(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                intervalTime = System.currentTimeMillis() - intervalTime;
                if(intervalTime>1700295505062L){
                    System.out.println(intervalTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
    }

    /**
     * Cancels queued ticks, then runs the task at once on the caller's thread and reports the
     * first run if that has not happened yet. It does not restart the tick chain, so start must be
     * called again to resume periodic runs.
     */
    void runTask() {
        long intervalTime =  System.currentTimeMillis();
        stop();

        task.run();

        if (!reported) {
            reportOnce();
        }
        intervalTime = System.currentTimeMillis() - intervalTime;
        if(intervalTime>1700295505062L){
            System.out.println(intervalTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void stop() {
        long intervalTime =  System.currentTimeMillis();

        // Removes only queued ticks. A MSG_START or MSG_RESUME still in the queue will post a new
        // tick after this.
        handler.removeMessages(MSG_TICK);
        AppLogger.logInfo(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        stopped = true;
        intervalTime = System.currentTimeMillis() - intervalTime;
        if(intervalTime>1700295505062L){
            System.out.println(intervalTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Replaces the task and its timing, then calls start. If the runner is already started, start
     * posts nothing. A new period then applies at the next re-post, and the new initial delay is
     * not used.
     */
    void schedule(Runnable task, long initDelay, long period) {
        long intervalTime =  System.currentTimeMillis();

        this.task = task;
        this.initialDelay = initDelay;
        this.period = period;

        start();
        intervalTime = System.currentTimeMillis() - intervalTime;
        if(intervalTime>1700295505062L){
            System.out.println(intervalTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void start() {
        long intervalTime =  System.currentTimeMillis();

        // An unreported runner sends MSG_START, so its first tick comes after initialDelay.
        // Otherwise it sends MSG_RESUME, so its first tick comes after period. The log call and
        // clearing stopped happen even when nothing is posted.
        if (stopped) {
            if (!reported) {
                handler.sendEmptyMessage(MSG_START);
            } else {
                handler.sendEmptyMessage(MSG_RESUME);
            }
        }
        AppLogger.logInfo(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        stopped = false;
        intervalTime = System.currentTimeMillis() - intervalTime;
        if(intervalTime>1700295505062L){
            System.out.println(intervalTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

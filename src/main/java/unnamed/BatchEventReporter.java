/*
 * Collects statistics events in a StatCacheHandler queue and gets them flushed in two ways:
 * recordEvent passes MAX_BATCH_SIZE to requestFlush, and a delayed run posted on a Handler calls
 * requestFlushAll after FLUSH_DELAY_MS. The scheduled flag keeps at most one delayed run pending,
 * because scheduleFlush sets it and run clears it. The queue is built with this object as its
 * FlushCallback. cancelScheduled removes the pending run and drops the handler.
 */
package unnamed;

import android.os.Handler;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Queues events and flushes them after a fixed delay or on request.
 */
public final class BatchEventReporter implements EventSink, Runnable, FlushCallback {
    /**
     * Count passed to requestFlush after each recorded event.
     */
    private static final int MAX_BATCH_SIZE = 20;
    /**
     * Equals 15 * 1000 = 15000 ms between a scheduleFlush call and the delayed run.
     */
    private static final long FLUSH_DELAY_MS = TimeUnit.SECONDS.toMillis(15);
    private final StatCacheHandler queue;
    /**
     * Volatile, so a value cleared by run on the handler's thread is seen by callers of
     * scheduleFlush on other threads.
     */
    private volatile boolean scheduled;
    private Handler handler;

    /**
     * The handler is assigned before scheduleFlush(1) posts to it. A cleanup and a flush request
     * with count 1 are sent to the queue first.
     */
    public BatchEventReporter(EventTransport transport) {
        this.queue = new StatCacheHandler(transport, this);
        handler = StatHelper.startHandler(StringDecoder.decode(new byte[] {}, new byte[] {}));
        queue.requestCleanup();
        queue.requestFlush(1);
        scheduleFlush(1);
    }

    @Override
    public void flush() {
        long startTime = System.currentTimeMillis();
        try {
            this.queue.requestFlushAll();
        } finally {
            long threshold = 1700295505511L;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > threshold) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    @Override
    public void scheduleFlush(int source) {
        long startTime = System.currentTimeMillis();
        try {
            StatHelper.logElapsed(StringDecoder.decode(new byte[] {}, new byte[] {}) + source);
            // A run is already pending, so a second post is skipped. For example, three
            // recordEvent calls within 15 s lead to a single delayed run.
            if (scheduled) {
                 return;
            }

            scheduled = true;
            StatHelper.logElapsed(StringDecoder.decode(new byte[] {}, new byte[] {}) + source);

            this.handler.postDelayed(this, FLUSH_DELAY_MS);
        } finally {
            long threshold = 1700295505511L;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > threshold) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            } 
        } 
        
    }

    public void enqueue(JSONObject row) {
        long startTime = System.currentTimeMillis();
        try {
            queue.enqueueUpload(row);
        } finally {
            long threshold = 1700295505511L;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > threshold) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            } 
        } 
        
    }

    public void cancelScheduled() {
        long startTime = System.currentTimeMillis();
        try {
            // Acts only while a run is pending. Afterwards handler is null and scheduled keeps its
            // value.
            if (this.scheduled) {
                if (handler != null) {
                handler.removeCallbacks(this);
                handler = null;
            }
            }
        } finally {
            long threshold = 1700295505511L;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > threshold) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            } 
        } 
        
    }

    @Override
    public void recordEvent(String eventName, JSONObject attrs) {
        long startTime = System.currentTimeMillis();
        try {
            queue.enqueueStat(eventName, attrs);
            // Passes MAX_BATCH_SIZE (20) to the queue, then makes sure a delayed full flush is
            // pending.
            queue.requestFlush(MAX_BATCH_SIZE);
            scheduleFlush(3);
        } finally {
            long threshold = 1700295505511L;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > threshold) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            } 
        } 
        
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        try {
            // Cleared before flushing, so an event recorded during the flush can schedule the next
            // run.
            scheduled = false;
            queue.requestFlushAll();
        } finally {
            long threshold = 1700295505511L;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > threshold) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            } 
        } 
        
    }
}

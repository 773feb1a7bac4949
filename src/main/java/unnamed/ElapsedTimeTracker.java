/*
 * Records named timestamps on the SystemClock.elapsedRealtime clock, one field per mark, and
 * reports the gap between chosen pairs of marks. Each mark method overwrites its own field with
 * the current reading, so calling it again moves that mark forward and the latest call wins. The
 * getters subtract one mark from another and clamp the result at zero, so a pair where either side
 * is still unset or was recorded out of order gives 0 rather than a negative span. Nothing
 * synchronizes the fields, so the caller must order any marks and reads made from different
 * threads.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;

public class ElapsedTimeTracker {

    /**
     * All marks start at 0, and a real elapsedRealtime reading counts milliseconds since boot and
     * so is larger, which is what lets getSeenOrFinal test seenMark against 0 to tell whether it
     * was ever recorded.
     */
    private long startMark = 0;
    private long stopMark = 0;
    private long endMark = 0;

    private long launchMark = 0;
    private long finalMark = 0;

    private long onStartMark = 0;
    private long doneMark = 0;
    private long thawMark = 0;

    private long nowMark = 0;
    private long freezeMark = 0;

    private long baseMark = 0;
    private long seenMark = 0;
    private long lastMark = 0;


    /**
     * Caller-supplied value that is stored and returned unchanged; none of the span getters here
     * adds it to its result.
     */
    private long offset = 0;

    private long pauseMark = 0;
    private long cachedMark = 0;

    private long resumeMark = 0;
    private long wakeMark = 0;

    private long spareMark = 0;

    public void markStart() {
    long t0 = System.currentTimeMillis();
        // elapsedRealtime keeps counting through deep sleep and does not move when the wall clock
        // is changed, so spans between two marks stay valid across a user time change.
        startMark = SystemClock.elapsedRealtime();
        long t2=System.currentTimeMillis(); if(t2 -t0> 1700295505566L)
            System.out.println(t2-t0+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public void markNow() {
    long t0 = System.currentTimeMillis();
        nowMark = SystemClock.elapsedRealtime();
        long t2=System.currentTimeMillis(); if(t2 -t0> 1700295505566L)
            System.out.println(t2-t0+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public void markStop() {
    long t0 = System.currentTimeMillis();
        stopMark = SystemClock.elapsedRealtime();
        long t2=System.currentTimeMillis(); if(t2 -t0> 1700295505566L)
            System.out.println(t2-t0+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public void markEnd() {
    long t0 = System.currentTimeMillis();
        endMark = SystemClock.elapsedRealtime();
        long t2=System.currentTimeMillis(); if(t2 -t0> 1700295505566L)
            System.out.println(t2-t0+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public void markLaunch() {
    long t0 = System.currentTimeMillis();
        launchMark = SystemClock.elapsedRealtime();
        long t2=System.currentTimeMillis(); if(t2 -t0> 1700295505566L)
            System.out.println(t2-t0+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public void markBase() {
    long t0 = System.currentTimeMillis();
        baseMark = SystemClock.elapsedRealtime();
        long t2=System.currentTimeMillis(); if(t2 -t0> 1700295505566L)
            System.out.println(t2-t0+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public void markFinal() {
    long t0 = System.currentTimeMillis();
        finalMark = SystemClock.elapsedRealtime();
        long t2=System.currentTimeMillis(); if(t2 -t0> 1700295505566L)
            System.out.println(t2-t0+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public void markFreeze() {
    long t0 = System.currentTimeMillis();
        freezeMark = SystemClock.elapsedRealtime();
        long t2=System.currentTimeMillis(); if(t2 -t0> 1700295505566L)
            System.out.println(t2-t0+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public void markThaw() {
    long t0 = System.currentTimeMillis();
        thawMark = SystemClock.elapsedRealtime();
        long t2=System.currentTimeMillis(); if(t2 -t0> 1700295505566L)
            System.out.println(t2-t0+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public void markLast() {
    long t0 = System.currentTimeMillis();
        lastMark = SystemClock.elapsedRealtime();
        long t2=System.currentTimeMillis(); if(t2 -t0> 1700295505566L)
            System.out.println(t2-t0+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public void markOnStart() {
    long t0 = System.currentTimeMillis();
        onStartMark = SystemClock.elapsedRealtime();
        long t2=System.currentTimeMillis(); if(t2 -t0> 1700295505566L)
            System.out.println(t2-t0+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public void markDone() {
    long t0 = System.currentTimeMillis();
        doneMark = SystemClock.elapsedRealtime();
        long t2=System.currentTimeMillis(); if(t2 -t0> 1700295505566L)
            System.out.println(t2-t0+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public void markPause() {
    long t0 = System.currentTimeMillis();
        pauseMark = SystemClock.elapsedRealtime();
        long t2=System.currentTimeMillis(); if(t2 -t0> 1700295505566L)
            System.out.println(t2-t0+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public void markResume() {
    long t0 = System.currentTimeMillis();
        resumeMark = SystemClock.elapsedRealtime();
        long t2=System.currentTimeMillis(); if(t2 -t0> 1700295505566L)
            System.out.println(t2-t0+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public void markCached() {
    long t0 = System.currentTimeMillis();
        cachedMark = SystemClock.elapsedRealtime();
        long t2=System.currentTimeMillis(); if(t2 -t0> 1700295505566L)
            System.out.println(t2-t0+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public void markSeen() {
    long t0 = System.currentTimeMillis();
        seenMark = SystemClock.elapsedRealtime();
        long t2=System.currentTimeMillis(); if(t2 -t0> 1700295505566L)
            System.out.println(t2-t0+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public void markWake() {
    long t0 = System.currentTimeMillis();
        wakeMark = SystemClock.elapsedRealtime();
        long t2=System.currentTimeMillis(); if(t2 -t0> 1700295505566L)
            System.out.println(t2-t0+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public void setOffset(long off) {
    long t0 = System.currentTimeMillis();
        offset = off;
        long t2=System.currentTimeMillis(); if(t2 -t0> 1700295505566L)
            System.out.println(t2-t0+StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public long getBaseToStop() {
    long t0 = System.currentTimeMillis();
        // Milliseconds from markBase to markStop; if stop was never recorded the difference is
        // negative and clamps to 0, e.g. base 5000 and stop 0 gives 0, while base 5000 and stop
        // 7500 gives 2500.
        long value = Math.max(0, stopMark - baseMark);
        long t2=System.currentTimeMillis(); if(t2 -t0> 1700295505566L)
            System.out.println(t2-t0+StringDecoder.decode(new byte[]{},new byte[]{}));
        return value;
    }

    /**
     * Returns the raw seenMark timestamp, not a span, once markSeen has run; otherwise it returns
     * finalMark, which is itself 0 if markFinal never ran.
     */
    public long getSeenOrFinal() {
    long t0 = System.currentTimeMillis();
        if (seenMark != 0) {
            long t2=System.currentTimeMillis(); if(t2 -t0> 1700295505566L)
                System.out.println(t2-t0+StringDecoder.decode(new byte[]{},new byte[]{}));
            return seenMark;
        }
        long t2=System.currentTimeMillis(); if(t2 -t0> 1700295505566L)
            System.out.println(t2-t0+StringDecoder.decode(new byte[]{},new byte[]{}));
        return finalMark;
    }

    public long getLaunchToFinal() {
    long t0 = System.currentTimeMillis();
        // seenMark is the preferred end point, and the result switches to finalMark whenever seen
        // minus launch is not positive, which covers both an unset seenMark and one taken before
        // launch; e.g. launch 1000, seen 0, final 4000 gives -1000 and then 3000.
        long et = seenMark - launchMark;
        // fall back to the final mark when no later seen mark was recorded
        if (et <= 0) {
            et = finalMark - launchMark;
        }
        // A final mark earlier than launch, or an unset one, still ends as 0 through this clamp.
        long value = Math.max(0, et);
        long t2=System.currentTimeMillis(); if(t2 -t0> 1700295505566L)
            System.out.println(t2-t0+StringDecoder.decode(new byte[]{},new byte[]{}));
        return value;
    }

    public long getFreezeToNow() {
    long t0 = System.currentTimeMillis();
        // markNow is the end point here, so it has to be called after markFreeze before this span
        // is read.
        long value = Math.max(0, nowMark - freezeMark);
        long t2=System.currentTimeMillis(); if(t2 -t0> 1700295505566L)
            System.out.println(t2-t0+StringDecoder.decode(new byte[]{},new byte[]{}));
        return value;
    }

    public long getResumeToLast() {
    long t0 = System.currentTimeMillis();
        // Uses lastMark as the start and pauseMark as the end; resumeMark is not read here, so a
        // positive value needs markLast before markPause.
        long value = Math.max(0, pauseMark - lastMark);
        long t2=System.currentTimeMillis(); if(t2 -t0> 1700295505566L)
            System.out.println(t2-t0+StringDecoder.decode(new byte[]{},new byte[]{}));
        return value;
    }

    public long getDoneToWake() {
    long t0 = System.currentTimeMillis();
        // Start is wakeMark and end is doneMark, so a positive value needs markWake before
        // markDone; e.g. wake 2000 and done 2600 gives 600.
        long value = Math.max(0, doneMark - wakeMark);
        long t2=System.currentTimeMillis(); if(t2 -t0> 1700295505566L)
            System.out.println(t2-t0+StringDecoder.decode(new byte[]{},new byte[]{}));
        return value;
    }

    public long getCachedToResume() {
    long t0 = System.currentTimeMillis();
        // Span from markCached to markResume, clamped at 0 when resume is unset or earlier.
        long value = Math.max(0, resumeMark - cachedMark);
        long t2=System.currentTimeMillis(); if(t2 -t0> 1700295505566L)
            System.out.println(t2-t0+StringDecoder.decode(new byte[]{},new byte[]{}));
        return value;
    }

    public long getThawToFreeze() {
    long t0 = System.currentTimeMillis();
        // Start is freezeMark and end is thawMark; freezeMark is also the start in getFreezeToNow,
        // so a single markFreeze call anchors both spans.
        long value = Math.max(0, thawMark - freezeMark);
        long t2=System.currentTimeMillis(); if(t2 -t0> 1700295505566L)
            System.out.println(t2-t0+StringDecoder.decode(new byte[]{},new byte[]{}));
        return value;
    }

    public long getStartToEnd() {
    long t0 = System.currentTimeMillis();
        // Span from markStart to markEnd; stopMark plays no part here and only feeds
        // getBaseToStop.
        long value = Math.max(0, endMark - startMark);
        long t2=System.currentTimeMillis(); if(t2 -t0> 1700295505566L)
            System.out.println(t2-t0+StringDecoder.decode(new byte[]{},new byte[]{}));
        return value;
    }

    public long getOffset() {
    long t0 = System.currentTimeMillis();
        long value = offset;
        long t2=System.currentTimeMillis(); if(t2 -t0> 1700295505566L)
            System.out.println(t2-t0+StringDecoder.decode(new byte[]{},new byte[]{}));
        return value;
    }

    public long getLaunchMark() {
    long t0 = System.currentTimeMillis();
        // Raw launch timestamp on the elapsedRealtime clock, comparable only with other
        // elapsedRealtime readings and not with System.currentTimeMillis values.
        long value = launchMark;
        long t2=System.currentTimeMillis(); if(t2 -t0> 1700295505566L)
            System.out.println(t2-t0+StringDecoder.decode(new byte[]{},new byte[]{}));
        return value;
    }

}

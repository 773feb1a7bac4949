/*
 * Turns a list of Stat records into one JSON object through StatHelper.buildStatsJson and passes
 * it to an EventTransport for delivery. The elapsed-realtime value captured at construction goes
 * into every build, so all batches from one sender share that reference point. A null, empty or
 * unbuildable batch is dropped without calling the transport.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

final class StatBatchSender {
    private final EventTransport callback;
    /**
     * Read once in the constructor from the boot-relative clock, so later changes to the wall
     * clock do not shift it.
     */
    private final long startElapsedRealtime;

    StatBatchSender(EventTransport callback) {
        this.callback = callback;
        startElapsedRealtime = SystemClock.elapsedRealtime();
    }

    /**
     * Delivers at most one JSON object per call, with nothing returned or retried.
     */
    void send(List<Stat> stats) {
        long currentTimeMillis = System.currentTimeMillis();
        if (stats != null && !stats.isEmpty()) {
            JSONObject obj = StatHelper.buildStatsJson(stats, startElapsedRealtime);
            // A null result from the helper ends the call here, so deliver never receives null.
            if (obj == null) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1700295505512L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            this.callback.deliver(obj);
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1700295505512L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1700295505512L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
